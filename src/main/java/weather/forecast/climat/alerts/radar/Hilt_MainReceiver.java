/*
 * Injects MainReceiver lazily from the broadcast's context, because a receiver has no earlier
 * callback than onReceive in which to do it.
 */
package weather.forecast.climat.alerts.radar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of MainReceiver: the first onReceive, reached through MainReceiver's super call, fills its
 * injected fields from the application's SingletonC.
 */
public abstract class Hilt_MainReceiver extends BroadcastReceiver {
  private boolean injected;

  @Override
  public void onReceive(Context context, Intent intent) {
    // Later broadcasts to the same instance skip the lookup; the flag is set before injecting, so
    // a throw during injection is not retried.
    if (!injected) {
      injected = true;
      Object component = BroadcastReceiverComponentManager.generatedComponent(context);
      ((MainReceiver_GeneratedInjector) component)
          .injectMainReceiver(UnsafeCasts.<MainReceiver>unsafeCast(this));
    }
  }
}

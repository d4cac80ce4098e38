/*
 * Injects ReviewApp's fields once per instance from onAttach, after super.onAttach, so they are
 * ready before onCreate and onCreateView run.
 */
package weather.forecast.climat.alerts.radar.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of ReviewApp: fills its injected fields from FragmentC, built under the host activity, when
 * it is first attached.
 */
public abstract class Hilt_ReviewApp extends Fragment {
  /**
   * Survives detach and reattach of the same instance, so a second onAttach skips injection
   * instead of repeating it.
   */
  private boolean injected;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (!injected) {
      injected = true;
      Object component = new FragmentComponentManager(this).generatedComponent();
      ((ReviewApp_GeneratedInjector) component)
        .injectReviewApp(UnsafeCasts.<ReviewApp>unsafeCast(this));
    }
  }
}

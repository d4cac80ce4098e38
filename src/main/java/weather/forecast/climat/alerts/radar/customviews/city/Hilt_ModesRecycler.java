/*
 * Injects ModesRecycler right after the RecyclerAbstract constructor, before ModesRecycler's own
 * constructor body runs.
 */
package weather.forecast.climat.alerts.radar.customviews.city;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import weather.forecast.climat.alerts.radar.customviews.RecyclerAbstract;

/**
 * Base of ModesRecycler: its constructor fills the injected fields from ViewC, built under the
 * activity that the view's context belongs to.
 */
public abstract class Hilt_ModesRecycler extends RecyclerAbstract {
  Hilt_ModesRecycler(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Fields injected here are not yet set while the RecyclerAbstract constructor runs; false
    // means no fragment scope is sought.
    Object component = new ViewComponentManager(this, false).generatedComponent();
    ((ModesRecycler_GeneratedInjector) component)
        .injectModesRecycler(UnsafeCasts.<ModesRecycler>unsafeCast(this));
  }
}

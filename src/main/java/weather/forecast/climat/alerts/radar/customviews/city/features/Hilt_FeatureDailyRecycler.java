/*
 * Injects FeatureDailyRecycler right after the RecyclerAbstract constructor, before the daily
 * recycler's own constructor body runs.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import weather.forecast.climat.alerts.radar.customviews.RecyclerAbstract;

/**
 * Base of FeatureDailyRecycler: its constructor fills the injected fields from ViewC, built under
 * the activity that the view's context belongs to.
 */
public abstract class Hilt_FeatureDailyRecycler extends RecyclerAbstract {
  Hilt_FeatureDailyRecycler(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Fields injected here are not yet set while the RecyclerAbstract constructor runs; the
    // context must lead to a Hilt activity.
    Object component = new ViewComponentManager(this, false).generatedComponent();
    ((FeatureDailyRecycler_GeneratedInjector) component)
        .injectFeatureDailyRecycler(UnsafeCasts.<FeatureDailyRecycler>unsafeCast(this));
  }
}

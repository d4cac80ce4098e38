/*
 * RecyclerAbstract base of SportSchedulerRecycler; abstract and with a package-private
 * constructor, it exists only inside a same-package subclass instance.
 */
package weather.forecast.climat.alerts.radar.customviews.sport;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import weather.forecast.climat.alerts.radar.customviews.RecyclerAbstract;

/**
 * Base of SportSchedulerRecycler: its constructor fills the injected fields from ViewC, built
 * under the activity that the view's context belongs to.
 */
public abstract class Hilt_SportSchedulerRecycler extends RecyclerAbstract {
  Hilt_SportSchedulerRecycler(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Injection follows RecyclerAbstract's constructor, so fields are unset during it and set
    // before SportSchedulerRecycler's constructor body runs.
    Object component = new ViewComponentManager(this, false).generatedComponent();
    ((SportSchedulerRecycler_GeneratedInjector) component)
        .injectSportSchedulerRecycler(UnsafeCasts.<SportSchedulerRecycler>unsafeCast(this));
  }
}

/*
 * RecyclerAbstract base for SearchRecyclerCity, adding no state or methods, only one injection at
 * the end of its two-argument constructor.
 */
package weather.forecast.climat.alerts.radar.customviews.search;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import weather.forecast.climat.alerts.radar.customviews.RecyclerAbstract;

/**
 * Base of SearchRecyclerCity: its constructor fills the injected fields from ViewC, built under
 * the activity that the view's context belongs to.
 */
public abstract class Hilt_SearchRecyclerCity extends RecyclerAbstract {
  Hilt_SearchRecyclerCity(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Injected fields are unset while RecyclerAbstract's constructor runs and set before
    // SearchRecyclerCity's constructor body begins.
    Object component = new ViewComponentManager(this, false).generatedComponent();
    ((SearchRecyclerCity_GeneratedInjector) component)
        .injectSearchRecyclerCity(UnsafeCasts.<SearchRecyclerCity>unsafeCast(this));
  }
}

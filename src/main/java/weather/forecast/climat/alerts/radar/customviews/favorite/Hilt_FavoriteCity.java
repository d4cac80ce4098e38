/*
 * RecyclerAbstract base for FavoriteCity whose only work beyond the superclass is a single
 * injection at the end of the two-argument constructor.
 */
package weather.forecast.climat.alerts.radar.customviews.favorite;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import weather.forecast.climat.alerts.radar.customviews.RecyclerAbstract;

/**
 * Base of FavoriteCity: its constructor fills the injected fields from ViewC, built under the
 * activity that the view's context belongs to.
 */
public abstract class Hilt_FavoriteCity extends RecyclerAbstract {
  Hilt_FavoriteCity(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Fields stay unset while the RecyclerAbstract constructor runs and are ready when
    // FavoriteCity's constructor body begins.
    Object component = new ViewComponentManager(this, false).generatedComponent();
    ((FavoriteCity_GeneratedInjector) component)
        .injectFavoriteCity(UnsafeCasts.<FavoriteCity>unsafeCast(this));
  }
}

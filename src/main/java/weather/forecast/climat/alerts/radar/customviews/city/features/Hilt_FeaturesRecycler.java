/*
 * RecyclerView base that FeaturesRecycler extends, injected once per instance from its only
 * constructor, the two-argument form XML inflation calls.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of FeaturesRecycler: its constructor fills the injected fields from ViewC, built under the
 * activity that the view's context belongs to.
 */
public abstract class Hilt_FeaturesRecycler extends RecyclerView {
  Hilt_FeaturesRecycler(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The RecyclerView is fully constructed before this point, yet no injected field is set until
    // the call below completes.
    Object component = new ViewComponentManager(this, false).generatedComponent();
    ((FeaturesRecycler_GeneratedInjector) component)
        .injectFeaturesRecycler(UnsafeCasts.<FeaturesRecycler>unsafeCast(this));
  }
}

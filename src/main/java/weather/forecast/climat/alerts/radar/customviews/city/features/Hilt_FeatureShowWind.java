/*
 * FrameLayout base for FeatureShowWind; constructing any subclass always runs this injection,
 * since this is the only constructor a subclass can call.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of FeatureShowWind: its constructor fills the injected fields from ViewC, built under the
 * activity that the view's context belongs to.
 */
public abstract class Hilt_FeatureShowWind extends FrameLayout {
  Hilt_FeatureShowWind(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Injection follows the FrameLayout constructor, so injected fields are set by the time the
    // subclass constructor body runs.
    Object component = new ViewComponentManager(this, false).generatedComponent();
    ((FeatureShowWind_GeneratedInjector) component)
        .injectFeatureShowWind(UnsafeCasts.<FeatureShowWind>unsafeCast(this));
  }
}

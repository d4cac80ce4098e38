/*
 * FrameLayout base that injects FeatureShowSun inside the constructor that builds it, so no setup
 * call is needed after inflation.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of FeatureShowSun: its constructor fills the injected fields from ViewC, built under the
 * activity that the view's context belongs to.
 */
public abstract class Hilt_FeatureShowSun extends FrameLayout {
  Hilt_FeatureShowSun(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The manager is not kept in a field; it serves this one lookup, and the component reference
    // ends with the constructor.
    Object component = new ViewComponentManager(this, false).generatedComponent();
    ((FeatureShowSun_GeneratedInjector) component)
        .injectFeatureShowSun(UnsafeCasts.<FeatureShowSun>unsafeCast(this));
  }
}

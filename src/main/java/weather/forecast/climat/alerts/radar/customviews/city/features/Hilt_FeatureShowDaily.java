/*
 * Sits between ConstraintLayout and FeatureShowDaily and injects each instance exactly once; the
 * package-private constructor keeps subclasses inside this package.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of FeatureShowDaily: its constructor fills the injected fields from ViewC, built under the
 * activity that the view's context belongs to.
 */
public abstract class Hilt_FeatureShowDaily extends ConstraintLayout {
  Hilt_FeatureShowDaily(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Reached after super returns, so injected fields are unset during ConstraintLayout setup and
    // ready once the subclass constructor body runs.
    Object component = new ViewComponentManager(this, false).generatedComponent();
    ((FeatureShowDaily_GeneratedInjector) component)
        .injectFeatureShowDaily(UnsafeCasts.<FeatureShowDaily>unsafeCast(this));
  }
}

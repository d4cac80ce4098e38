/*
 * Injects FeatureShowCloud inside its constructor, right after ConstraintLayout is set up, so its
 * fields are ready for its own code.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of FeatureShowCloud: its constructor fills the injected fields from ViewC, built under the
 * activity that the view's context belongs to.
 */
public abstract class Hilt_FeatureShowCloud extends ConstraintLayout {
  Hilt_FeatureShowCloud(Context context, AttributeSet attrs) {
    super(context, attrs);
    // false means no fragment scope is sought; the view's context must lead to a Hilt activity, or
    // the lookup fails.
    Object component = new ViewComponentManager(this, false).generatedComponent();
    ((FeatureShowCloud_GeneratedInjector) component)
        .injectFeatureShowCloud(UnsafeCasts.<FeatureShowCloud>unsafeCast(this));
  }
}

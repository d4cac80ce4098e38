/*
 * ConstraintLayout base for ModeWeatherDependence whose single constructor both builds the layout
 * and injects it, so inflation alone yields an injected view.
 */
package weather.forecast.climat.alerts.radar.customviews.modes;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of ModeWeatherDependence: its constructor fills the injected fields from ViewC, built under
 * the activity that the view's context belongs to.
 */
public abstract class Hilt_ModeWeatherDependence extends ConstraintLayout {
  Hilt_ModeWeatherDependence(Context context, AttributeSet attrs) {
    super(context, attrs);
    // If the component does not implement ModeWeatherDependence_GeneratedInjector, the cast below
    // throws ClassCastException before any field is set.
    Object component = new ViewComponentManager(this, false).generatedComponent();
    ((ModeWeatherDependence_GeneratedInjector) component)
        .injectModeWeatherDependence(UnsafeCasts.<ModeWeatherDependence>unsafeCast(this));
  }
}

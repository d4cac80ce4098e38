/*
 * LinearLayout base that ModeLocation extends, injected once per instance from its only
 * constructor, the two-argument form XML inflation uses.
 */
package weather.forecast.climat.alerts.radar.customviews.modes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of ModeLocation: its constructor fills the injected fields from ViewC, built under the
 * activity that the view's context belongs to.
 */
public abstract class Hilt_ModeLocation extends LinearLayout {
  Hilt_ModeLocation(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Runs after the LinearLayout constructor, so injected fields are unset during it and ready
    // for ModeLocation's constructor body.
    Object component = new ViewComponentManager(this, false).generatedComponent();
    ((ModeLocation_GeneratedInjector) component)
        .injectModeLocation(UnsafeCasts.<ModeLocation>unsafeCast(this));
  }
}

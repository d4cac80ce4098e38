/*
 * ScrollView base for Mode, injected once per instance at the end of its only, two-argument
 * constructor.
 */
package weather.forecast.climat.alerts.radar.customviews.modes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of Mode: its constructor fills the injected fields from ViewC, built under the activity
 * that the view's context belongs to.
 */
public abstract class Hilt_Mode extends ScrollView {
  Hilt_Mode(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The ScrollView is fully built before this lookup, and Mode's fields are filled before its
    // own constructor body runs.
    Object component = new ViewComponentManager(this, false).generatedComponent();
    ((Mode_GeneratedInjector) component)
        .injectMode(UnsafeCasts.<Mode>unsafeCast(this));
  }
}

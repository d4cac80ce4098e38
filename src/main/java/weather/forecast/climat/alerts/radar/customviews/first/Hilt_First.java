/*
 * ConstraintLayout base that First extends, injected once per instance by its only constructor,
 * the two-argument one used for XML inflation.
 */
package weather.forecast.climat.alerts.radar.customviews.first;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of First: its constructor fills the injected fields from ViewC, built under the activity
 * that the view's context belongs to.
 */
public abstract class Hilt_First extends ConstraintLayout {
  Hilt_First(Context context, AttributeSet attrs) {
    super(context, attrs);
    // A new manager per view means a separate component lookup for each First instance.
    Object component = new ViewComponentManager(this, false).generatedComponent();
    ((First_GeneratedInjector) component)
        .injectFirst(UnsafeCasts.<First>unsafeCast(this));
  }
}

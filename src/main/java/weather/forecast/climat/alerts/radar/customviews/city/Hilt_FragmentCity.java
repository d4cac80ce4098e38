/*
 * Injects FragmentCity inside its constructor, so the injected app is set before any attach to the
 * window uses it.
 */
package weather.forecast.climat.alerts.radar.customviews.city;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of FragmentCity: its constructor fills the injected fields from ViewC, built under the
 * activity that the view's context belongs to.
 */
public abstract class Hilt_FragmentCity extends ConstraintLayout {
  Hilt_FragmentCity(Context context, AttributeSet attrs) {
    super(context, attrs);
    // false means no fragment scope is sought; the view's context must lead to a Hilt activity, or
    // the lookup fails.
    Object component = new ViewComponentManager(this, false).generatedComponent();
    ((FragmentCity_GeneratedInjector) component)
        .injectFragmentCity(UnsafeCasts.<FragmentCity>unsafeCast(this));
  }
}

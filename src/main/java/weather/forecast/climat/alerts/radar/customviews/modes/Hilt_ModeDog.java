/*
 * ConstraintLayout base of ModeDog; every construction goes through this one two-argument
 * constructor, so injection always happens.
 */
package weather.forecast.climat.alerts.radar.customviews.modes;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of ModeDog: its constructor fills the injected fields from ViewC, built under the activity
 * that the view's context belongs to.
 */
public abstract class Hilt_ModeDog extends ConstraintLayout {
  Hilt_ModeDog(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Each view creates its own manager here and keeps no reference to it or to the component
    // afterwards.
    Object component = new ViewComponentManager(this, false).generatedComponent();
    ((ModeDog_GeneratedInjector) component)
        .injectModeDog(UnsafeCasts.<ModeDog>unsafeCast(this));
  }
}

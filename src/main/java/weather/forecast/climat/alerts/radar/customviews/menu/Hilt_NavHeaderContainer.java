/*
 * ConstraintLayout base that NavHeaderContainer extends; every construction path goes through this
 * single constructor, so injection cannot be skipped.
 */
package weather.forecast.climat.alerts.radar.customviews.menu;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of NavHeaderContainer: its constructor fills the injected fields from ViewC, built under
 * the activity that the view's context belongs to.
 */
public abstract class Hilt_NavHeaderContainer extends ConstraintLayout {
  Hilt_NavHeaderContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
    // If the component does not implement NavHeaderContainer_GeneratedInjector, the cast below
    // throws ClassCastException and construction of the view fails.
    Object component = new ViewComponentManager(this, false).generatedComponent();
    ((NavHeaderContainer_GeneratedInjector) component)
        .injectNavHeaderContainer(UnsafeCasts.<NavHeaderContainer>unsafeCast(this));
  }
}

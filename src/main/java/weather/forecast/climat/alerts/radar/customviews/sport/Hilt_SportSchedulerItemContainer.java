/*
 * ConstraintLayout base that SportSchedulerItemContainer extends; its only constructor is the
 * two-argument one XML inflation calls, so every inflated item is injected once.
 */
package weather.forecast.climat.alerts.radar.customviews.sport;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of SportSchedulerItemContainer: its constructor fills the injected fields from ViewC, built
 * under the activity that the view's context belongs to.
 */
public abstract class Hilt_SportSchedulerItemContainer extends ConstraintLayout {
  Hilt_SportSchedulerItemContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Each item view makes its own manager and component lookup here, keeping no reference to
    // either afterwards.
    Object component = new ViewComponentManager(this, false).generatedComponent();
    ((SportSchedulerItemContainer_GeneratedInjector) component)
        .injectSportSchedulerItemContainer(UnsafeCasts.<SportSchedulerItemContainer>unsafeCast(this));
  }
}

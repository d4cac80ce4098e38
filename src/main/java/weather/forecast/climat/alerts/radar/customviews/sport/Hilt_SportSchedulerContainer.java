/*
 * Base of SportSchedulerContainer over SportSchedulerFragmentBase, a ConstraintLayout with nothing
 * added; the package-private constructor keeps subclasses in this package.
 */
package weather.forecast.climat.alerts.radar.customviews.sport;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of SportSchedulerContainer: its constructor fills the injected fields from ViewC, built
 * under the activity that the view's context belongs to.
 */
public abstract class Hilt_SportSchedulerContainer extends SportSchedulerContract.SportSchedulerFragmentBase {
  Hilt_SportSchedulerContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
    // A component without SportSchedulerContainer_GeneratedInjector makes the cast below throw
    // ClassCastException, so construction fails before any field is set.
    Object component = new ViewComponentManager(this, false).generatedComponent();
    ((SportSchedulerContainer_GeneratedInjector) component)
        .injectSportSchedulerContainer(UnsafeCasts.<SportSchedulerContainer>unsafeCast(this));
  }
}

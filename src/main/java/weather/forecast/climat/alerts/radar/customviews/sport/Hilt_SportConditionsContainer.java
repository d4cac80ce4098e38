/*
 * Base of SportConditionsContainer on top of SportConditionsFragmentBase, which adds nothing to
 * ConstraintLayout; this constructor only adds the injection.
 */
package weather.forecast.climat.alerts.radar.customviews.sport;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of SportConditionsContainer: its constructor fills the injected fields from ViewC, built
 * under the activity that the view's context belongs to.
 */
public abstract class Hilt_SportConditionsContainer extends SportConditionsContract.SportConditionsFragmentBase {
  Hilt_SportConditionsContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Runs after the base constructor returns, so injected fields are unset during
    // ConstraintLayout setup and ready for the subclass constructor body.
    Object component = new ViewComponentManager(this, false).generatedComponent();
    ((SportConditionsContainer_GeneratedInjector) component)
        .injectSportConditionsContainer(UnsafeCasts.<SportConditionsContainer>unsafeCast(this));
  }
}

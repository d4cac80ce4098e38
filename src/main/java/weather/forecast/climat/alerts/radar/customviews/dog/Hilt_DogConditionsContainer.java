/*
 * Sits between SimpleCustomView, itself a bare ConstraintLayout, and DogConditionsContainer; the
 * package-private constructor keeps subclasses within this package.
 */
package weather.forecast.climat.alerts.radar.customviews.dog;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of DogConditionsContainer: its constructor fills the injected fields from ViewC, built
 * under the activity that the view's context belongs to.
 */
public abstract class Hilt_DogConditionsContainer extends SimpleCustomView {
  Hilt_DogConditionsContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Runs after the SimpleCustomView constructor, so injected fields are unset during it and set
    // before the subclass constructor body starts.
    Object component = new ViewComponentManager(this, false).generatedComponent();
    ((DogConditionsContainer_GeneratedInjector) component)
        .injectDogConditionsContainer(UnsafeCasts.<DogConditionsContainer>unsafeCast(this));
  }
}

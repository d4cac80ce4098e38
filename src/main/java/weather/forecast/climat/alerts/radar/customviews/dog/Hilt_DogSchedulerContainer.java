/*
 * SimpleCustomView base for DogSchedulerContainer; since SimpleCustomView adds nothing to
 * ConstraintLayout, this constructor's only extra work is the injection.
 */
package weather.forecast.climat.alerts.radar.customviews.dog;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of DogSchedulerContainer: its constructor fills the injected fields from ViewC, built under
 * the activity that the view's context belongs to.
 */
public abstract class Hilt_DogSchedulerContainer extends SimpleCustomView {
  Hilt_DogSchedulerContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Each instance makes its own manager and component lookup; nothing from it is kept in a
    // field.
    Object component = new ViewComponentManager(this, false).generatedComponent();
    ((DogSchedulerContainer_GeneratedInjector) component)
        .injectDogSchedulerContainer(UnsafeCasts.<DogSchedulerContainer>unsafeCast(this));
  }
}

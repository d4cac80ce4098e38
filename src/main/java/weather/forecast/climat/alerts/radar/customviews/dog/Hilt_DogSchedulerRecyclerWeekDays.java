/*
 * RecyclerAbstract base of DogSchedulerRecyclerWeekDays; it adds no state or methods, only the
 * injection at the end of its one two-argument constructor.
 */
package weather.forecast.climat.alerts.radar.customviews.dog;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import weather.forecast.climat.alerts.radar.customviews.RecyclerAbstract;

/**
 * Base of DogSchedulerRecyclerWeekDays: its constructor fills the injected fields from ViewC,
 * built under the activity that the view's context belongs to.
 */
public abstract class Hilt_DogSchedulerRecyclerWeekDays extends RecyclerAbstract {
  Hilt_DogSchedulerRecyclerWeekDays(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Injection waits until RecyclerAbstract's constructor returns, so code running inside that
    // constructor sees the subclass's injected fields unset; the subclass constructor body sees
    // them set.
    Object component = new ViewComponentManager(this, false).generatedComponent();
    ((DogSchedulerRecyclerWeekDays_GeneratedInjector) component)
        .injectDogSchedulerRecyclerWeekDays(UnsafeCasts.<DogSchedulerRecyclerWeekDays>unsafeCast(this));
  }
}

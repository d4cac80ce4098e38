/*
 * Called once per DogSchedulerRecyclerWeekDays, from the end of the
 * Hilt_DogSchedulerRecyclerWeekDays constructor after the component is cast to this type.
 */
package weather.forecast.climat.alerts.radar.customviews.dog;

/**
 * ViewC implements this, so the view component can fill the injected fields of a
 * DogSchedulerRecyclerWeekDays.
 */
public interface DogSchedulerRecyclerWeekDays_GeneratedInjector {
  void injectDogSchedulerRecyclerWeekDays(DogSchedulerRecyclerWeekDays dogSchedulerRecyclerWeekDays);
}

/*
 * Hilt_DogSchedulerRecyclerWeekEnd casts its component to this type and passes itself here once,
 * at the end of its constructor.
 */
package weather.forecast.climat.alerts.radar.customviews.dog;

/**
 * ViewC implements this, so the view component can fill the injected fields of a
 * DogSchedulerRecyclerWeekEnd.
 */
public interface DogSchedulerRecyclerWeekEnd_GeneratedInjector {
  void injectDogSchedulerRecyclerWeekEnd(DogSchedulerRecyclerWeekEnd dogSchedulerRecyclerWeekEnd);
}

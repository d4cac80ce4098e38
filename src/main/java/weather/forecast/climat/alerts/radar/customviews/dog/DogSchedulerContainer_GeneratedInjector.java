/*
 * Hilt_DogSchedulerContainer casts the component to this type and calls it once, at the end of its
 * constructor.
 */
package weather.forecast.climat.alerts.radar.customviews.dog;

/**
 * ViewC implements this, so the view component can fill the injected fields of a
 * DogSchedulerContainer.
 */
public interface DogSchedulerContainer_GeneratedInjector {
  void injectDogSchedulerContainer(DogSchedulerContainer dogSchedulerContainer);
}

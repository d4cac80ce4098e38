/*
 * Hilt_DogConditionsContainer casts its component to this type and calls it once per view, from
 * its constructor.
 */
package weather.forecast.climat.alerts.radar.customviews.dog;

/**
 * ViewC implements this, so the view component can fill the injected fields of a
 * DogConditionsContainer.
 */
public interface DogConditionsContainer_GeneratedInjector {
  void injectDogConditionsContainer(DogConditionsContainer dogConditionsContainer);
}

/*
 * Declares one method that receives a DogConditions instance for injection.
 */
package weather.forecast.climat.alerts.radar.fragments;

public interface DogConditions_GeneratedInjector {
  void injectDogConditions(DogConditions DogConditions);
}

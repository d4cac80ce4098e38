/*
 * Declares one method that receives a DogScheduler instance for injection.
 */
package weather.forecast.climat.alerts.radar.fragments;

public interface DogScheduler_GeneratedInjector {
  void injectDogScheduler(DogScheduler DogScheduler);
}

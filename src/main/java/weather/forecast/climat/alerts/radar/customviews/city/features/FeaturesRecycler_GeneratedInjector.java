/*
 * Declares the one method a component implements to inject a FeaturesRecycler.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features;

public interface FeaturesRecycler_GeneratedInjector {
  void injectFeaturesRecycler(FeaturesRecycler featuresRecycler);
}

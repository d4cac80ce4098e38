/*
 * Declares the one method a component implements to inject a FeatureShowWind.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features;

public interface FeatureShowWind_GeneratedInjector {
  void injectFeatureShowWind(FeatureShowWind featureShowWind);
}

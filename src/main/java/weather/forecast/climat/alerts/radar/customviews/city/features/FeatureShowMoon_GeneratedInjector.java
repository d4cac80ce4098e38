/*
 * Declares the one method a component implements to inject a FeatureShowMoon.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features;

public interface FeatureShowMoon_GeneratedInjector {
  void injectFeatureShowMoon(FeatureShowMoon featureShowMoon);
}

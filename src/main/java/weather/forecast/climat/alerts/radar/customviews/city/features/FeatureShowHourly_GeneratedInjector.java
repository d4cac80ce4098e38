/*
 * Declares the one method a component implements to inject a FeatureShowHourly.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features;

public interface FeatureShowHourly_GeneratedInjector {
  void injectFeatureShowHourly(FeatureShowHourly featureShowHourly);
}

/*
 * Declares the one method a component implements to inject a FeatureShowDaily.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features;

public interface FeatureShowDaily_GeneratedInjector {
  void injectFeatureShowDaily(FeatureShowDaily featureShowDaily);
}

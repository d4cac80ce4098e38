/*
 * Declares the one method a component implements to inject a FeatureShowRadar.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features;

public interface FeatureShowRadar_GeneratedInjector {
  void injectFeatureShowRadar(FeatureShowRadar featureShowRadar);
}

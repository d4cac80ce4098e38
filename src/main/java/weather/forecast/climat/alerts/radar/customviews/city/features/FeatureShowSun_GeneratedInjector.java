/*
 * Declares the one method a component implements to inject a FeatureShowSun.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features;

public interface FeatureShowSun_GeneratedInjector {
  void injectFeatureShowSun(FeatureShowSun featureShowSun);
}

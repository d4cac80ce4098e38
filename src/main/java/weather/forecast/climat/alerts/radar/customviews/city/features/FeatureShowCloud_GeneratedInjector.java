/*
 * Declares the one method a component implements to inject a FeatureShowCloud.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features;

public interface FeatureShowCloud_GeneratedInjector {
  void injectFeatureShowCloud(FeatureShowCloud featureShowCloud);
}

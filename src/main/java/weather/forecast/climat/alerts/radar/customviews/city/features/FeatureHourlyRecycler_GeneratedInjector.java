/*
 * Declares the one method a component implements to inject a FeatureHourlyRecycler.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features;

public interface FeatureHourlyRecycler_GeneratedInjector {
  void injectFeatureHourlyRecycler(FeatureHourlyRecycler featureHourlyRecycler);
}

/*
 * Declares the one method a component implements to inject a FeatureDailyRecycler.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features;

public interface FeatureDailyRecycler_GeneratedInjector {
  void injectFeatureDailyRecycler(FeatureDailyRecycler featureDailyRecycler);
}

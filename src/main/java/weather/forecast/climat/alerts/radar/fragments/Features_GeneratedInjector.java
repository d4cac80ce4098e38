/*
 * Declares one method that receives a Features instance for injection.
 */
package weather.forecast.climat.alerts.radar.fragments;

public interface Features_GeneratedInjector {
  void injectFeatures(Features Features);
}

/*
 * Declares one method that receives a City instance for injection.
 */
package weather.forecast.climat.alerts.radar.fragments;

public interface City_GeneratedInjector {
  void injectCity(City City);
}

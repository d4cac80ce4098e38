/*
 * Declares one method that receives a Modes instance for injection.
 */
package weather.forecast.climat.alerts.radar.fragments;

public interface Modes_GeneratedInjector {
  void injectModes(Modes Modes);
}

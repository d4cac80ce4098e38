/*
 * Declares one method that performs member injection on a Wait.
 */
package weather.forecast.climat.alerts.radar.fragments;

public interface Wait_GeneratedInjector {
  void injectWait(Wait wait);
}

/*
 * Declares one method that receives a First instance for injection.
 */
package weather.forecast.climat.alerts.radar.fragments;

public interface First_GeneratedInjector {
  void injectFirst(First First);
}

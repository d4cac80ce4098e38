/*
 * Declares one method that performs member injection on a SportScheduler.
 */
package weather.forecast.climat.alerts.radar.fragments;

public interface SportScheduler_GeneratedInjector {
  void injectSportScheduler(SportScheduler sportScheduler);
}

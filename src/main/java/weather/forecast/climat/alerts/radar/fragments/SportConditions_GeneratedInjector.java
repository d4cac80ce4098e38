/*
 * Declares one method that performs member injection on a SportConditions.
 */
package weather.forecast.climat.alerts.radar.fragments;

public interface SportConditions_GeneratedInjector {
  void injectSportConditions(SportConditions sportConditions);
}

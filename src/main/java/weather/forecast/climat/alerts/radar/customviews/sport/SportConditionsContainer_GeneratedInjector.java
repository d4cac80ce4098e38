/*
 * Hook through which a SportConditionsContainer view receives its injected App dependency.
 */
package weather.forecast.climat.alerts.radar.customviews.sport;

public interface SportConditionsContainer_GeneratedInjector {
  void injectSportConditionsContainer(SportConditionsContainer sportConditionsContainer);
}

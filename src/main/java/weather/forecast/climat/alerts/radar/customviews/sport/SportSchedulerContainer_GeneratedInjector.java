/*
 * Hook through which a SportSchedulerContainer view receives its injected App dependency.
 */
package weather.forecast.climat.alerts.radar.customviews.sport;

public interface SportSchedulerContainer_GeneratedInjector {
  void injectSportSchedulerContainer(SportSchedulerContainer sportSchedulerContainer);
}

/*
 * Hook through which a SportSchedulerItemContainer view receives its injected App dependency.
 */
package weather.forecast.climat.alerts.radar.customviews.sport;

public interface SportSchedulerItemContainer_GeneratedInjector {
  void injectSportSchedulerItemContainer(SportSchedulerItemContainer sportSchedulerItemContainer);
}

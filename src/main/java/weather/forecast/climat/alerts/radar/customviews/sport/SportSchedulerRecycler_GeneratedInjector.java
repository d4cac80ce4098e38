/*
 * Hook through which a SportSchedulerRecycler view receives its injected App dependency.
 */
package weather.forecast.climat.alerts.radar.customviews.sport;

public interface SportSchedulerRecycler_GeneratedInjector {
  void injectSportSchedulerRecycler(SportSchedulerRecycler sportSchedulerRecycler);
}

/*
 * Declares a single method for member injection into a SportSchedulerItem.
 */
package weather.forecast.climat.alerts.radar.fragments;

public interface SportSchedulerItem_GeneratedInjector {
  void injectSportSchedulerItem(SportSchedulerItem sportSchedulerItem);
}

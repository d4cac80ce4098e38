/*
 * Declares one method that receives a Notifications instance for injection.
 */
package weather.forecast.climat.alerts.radar.fragments;

public interface Notifications_GeneratedInjector {
  void injectNotifications(Notifications Notifications);
}

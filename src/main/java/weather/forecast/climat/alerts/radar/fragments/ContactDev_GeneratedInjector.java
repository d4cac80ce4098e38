/*
 * Declares one method that receives a ContactDev instance for injection.
 */
package weather.forecast.climat.alerts.radar.fragments;

public interface ContactDev_GeneratedInjector {
  void injectContactDev(ContactDev ContactDev);
}

/*
 * Declares one method that receives a Hello instance for injection.
 */
package weather.forecast.climat.alerts.radar.fragments;

public interface Hello_GeneratedInjector {
  void injectHello(Hello Hello);
}

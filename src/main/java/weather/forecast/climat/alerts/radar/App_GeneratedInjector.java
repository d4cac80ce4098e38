/*
 * Declares the entry used to fill the fields of an App instance.
 */
package weather.forecast.climat.alerts.radar;

public interface App_GeneratedInjector {
  void injectApp(App App);
}

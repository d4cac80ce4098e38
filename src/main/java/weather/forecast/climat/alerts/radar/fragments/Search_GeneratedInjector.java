/*
 * Declares one method that receives a Search instance for injection.
 */
package weather.forecast.climat.alerts.radar.fragments;

public interface Search_GeneratedInjector {
  void injectSearch(Search Search);
}

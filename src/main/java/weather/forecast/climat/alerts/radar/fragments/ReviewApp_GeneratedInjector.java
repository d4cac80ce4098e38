/*
 * Declares one method that receives a ReviewApp instance for injection.
 */
package weather.forecast.climat.alerts.radar.fragments;

public interface ReviewApp_GeneratedInjector {
  void injectReviewApp(ReviewApp ReviewApp);
}

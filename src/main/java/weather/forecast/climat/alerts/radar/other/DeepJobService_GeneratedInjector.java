/*
 * Declares one method that injects members into a DeepJobService.
 */
package weather.forecast.climat.alerts.radar.other;

public interface DeepJobService_GeneratedInjector {
  void injectDeepJobService(DeepJobService deepJobService);
}

/*
 * Declares one method that receives an Init instance for injection.
 */
package weather.forecast.climat.alerts.radar.fragments;

public interface Init_GeneratedInjector {
  void injectInit(Init Init);
}

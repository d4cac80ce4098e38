/*
 * Declares one entry point that performs member injection on a Share.
 */
package weather.forecast.climat.alerts.radar.fragments;

public interface Share_GeneratedInjector {
  void injectShare(Share share);
}

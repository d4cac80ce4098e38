/*
 * Hilt_ModeWeatherDependence casts its component to this type and calls it once per view, from the
 * end of its constructor.
 */
package weather.forecast.climat.alerts.radar.customviews.modes;

/**
 * ViewC implements this, so the view component can fill the injected fields of a
 * ModeWeatherDependence.
 */
public interface ModeWeatherDependence_GeneratedInjector {
  void injectModeWeatherDependence(ModeWeatherDependence modeWeatherDependence);
}

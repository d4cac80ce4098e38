/*
 * Hilt_ModeAllergen casts its component to this type and calls it once per view.
 */
package weather.forecast.climat.alerts.radar.customviews.modes;

/**
 * ViewC implements this, so the view component can fill the injected fields of a ModeAllergen.
 */
public interface ModeAllergen_GeneratedInjector {
  void injectModeAllergen(ModeAllergen modeAllergen);
}

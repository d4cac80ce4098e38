/*
 * Hilt_ModeAutomobile casts its component to this type and calls it once per view.
 */
package weather.forecast.climat.alerts.radar.customviews.modes;

/**
 * ViewC implements this, so the view component can fill the injected fields of a ModeAutomobile.
 */
public interface ModeAutomobile_GeneratedInjector {
  void injectModeAutomobile(ModeAutomobile modeAutomobile);
}

/*
 * Declares one method that performs member injection on a UnitSettings.
 */
package weather.forecast.climat.alerts.radar.fragments;

public interface UnitSettings_GeneratedInjector {
  void injectUnitSettings(UnitSettings unitSettings);
}

/*
 * Hilt_ModeSport casts its component to this type and calls it once per view, after BaseViewAttr's
 * constructor.
 */
package weather.forecast.climat.alerts.radar.customviews.modes;

/**
 * ViewC implements this, so the view component can fill the injected fields of a ModeSport.
 */
public interface ModeSport_GeneratedInjector {
  void injectModeSport(ModeSport modeSport);
}

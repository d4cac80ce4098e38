/*
 * Hilt_ModesRecycler casts the view component to this type and calls this method to inject itself.
 */
package weather.forecast.climat.alerts.radar.customviews.city;

/**
 * ViewC implements this, so the view component can fill the injected fields of a ModesRecycler.
 */
public interface ModesRecycler_GeneratedInjector {
  void injectModesRecycler(ModesRecycler modesRecycler);
}

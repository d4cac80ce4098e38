/*
 * Hilt_CityTop casts the view component to this type to inject itself.
 */
package weather.forecast.climat.alerts.radar.customviews.city;

/**
 * ViewC implements this, so the view component can fill the injected fields of a CityTop.
 */
public interface CityTop_GeneratedInjector {
  void injectCityTop(CityTop cityTop);
}

/*
 * Hilt_FragmentCity casts the view component to this type and calls its one method.
 */
package weather.forecast.climat.alerts.radar.customviews.city;

/**
 * ViewC implements this, so the view component can fill the injected fields of a FragmentCity.
 */
public interface FragmentCity_GeneratedInjector {
  void injectFragmentCity(FragmentCity fragmentCity);
}

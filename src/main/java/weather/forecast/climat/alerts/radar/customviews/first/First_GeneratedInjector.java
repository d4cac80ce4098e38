/*
 * Hilt_First casts its component to this type and calls it once per view.
 */
package weather.forecast.climat.alerts.radar.customviews.first;

/**
 * ViewC implements this, so the view component can fill the injected fields of a First.
 */
public interface First_GeneratedInjector {
  void injectFirst(First first);
}

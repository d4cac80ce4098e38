/*
 * Hilt_FirstContent casts its component to this type and calls it once per view.
 */
package weather.forecast.climat.alerts.radar.customviews.first;

/**
 * ViewC implements this, so the view component can fill the injected fields of a FirstContent.
 */
public interface FirstContent_GeneratedInjector {
  void injectFirstContent(FirstContent firstContent);
}

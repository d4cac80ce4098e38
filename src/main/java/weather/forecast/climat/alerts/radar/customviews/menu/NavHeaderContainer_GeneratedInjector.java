/*
 * Hilt_NavHeaderContainer casts its component to this type and calls it once, at the end of its
 * constructor.
 */
package weather.forecast.climat.alerts.radar.customviews.menu;

/**
 * ViewC implements this, so the view component can fill the injected fields of a
 * NavHeaderContainer.
 */
public interface NavHeaderContainer_GeneratedInjector {
  void injectNavHeaderContainer(NavHeaderContainer navHeaderContainer);
}

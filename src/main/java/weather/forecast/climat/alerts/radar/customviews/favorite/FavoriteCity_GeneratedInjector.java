/*
 * Hilt_FavoriteCity casts its component to this type and calls it once per view it constructs.
 */
package weather.forecast.climat.alerts.radar.customviews.favorite;

/**
 * ViewC implements this, so the view component can fill the injected fields of a FavoriteCity.
 */
public interface FavoriteCity_GeneratedInjector {
  void injectFavoriteCity(FavoriteCity favoriteCity);
}

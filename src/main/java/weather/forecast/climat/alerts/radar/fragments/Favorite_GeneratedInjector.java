/*
 * Declares one method that receives a Favorite instance for injection.
 */
package weather.forecast.climat.alerts.radar.fragments;

public interface Favorite_GeneratedInjector {
  void injectFavorite(Favorite Favorite);
}

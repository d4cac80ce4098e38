/*
 * Hook through which a SearchRecyclerCity view receives its injected App dependency.
 */
package weather.forecast.climat.alerts.radar.customviews.search;

public interface SearchRecyclerCity_GeneratedInjector {
  void injectSearchRecyclerCity(SearchRecyclerCity searchRecyclerCity);
}

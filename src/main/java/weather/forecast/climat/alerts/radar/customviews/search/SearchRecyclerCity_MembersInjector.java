/*
 * Sets the app field of a SearchRecyclerCity: injectMembers takes an App from the stored provider
 * on each call and hands it to the static injectApp, which can also be called directly.
 */
package weather.forecast.climat.alerts.radar.customviews.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

public final class SearchRecyclerCity_MembersInjector implements MembersInjector<SearchRecyclerCity> {
  private final Provider<App> appProvider;

  public SearchRecyclerCity_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<SearchRecyclerCity> create(Provider<App> appProvider) {
    return new SearchRecyclerCity_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(SearchRecyclerCity instance) {
    injectApp(instance, appProvider.get());
  }

  public static void injectApp(SearchRecyclerCity instance, App app) {
    // This is a plain field write, so app cannot be private in SearchRecyclerCity, and a null app
    // is stored as given.
    instance.app = app;
  }
}

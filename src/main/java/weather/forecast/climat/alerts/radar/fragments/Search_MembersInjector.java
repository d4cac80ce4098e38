/*
 * Fills the app field of a Search object with an App taken from the supplied Provider, following
 * Dagger's MembersInjector contract.
 */
package weather.forecast.climat.alerts.radar.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

public final class Search_MembersInjector implements MembersInjector<Search> {
  private final Provider<App> appProvider;

  public Search_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<Search> create(Provider<App> appProvider) {
    return new Search_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(Search instance) {
    // The provider is asked once per call, so its scope decides whether repeated injections
    // receive the same App.
    injectApp(instance, appProvider.get());
  }

  public static void injectApp(Search instance, App app) {
    instance.app = app;
  }
}

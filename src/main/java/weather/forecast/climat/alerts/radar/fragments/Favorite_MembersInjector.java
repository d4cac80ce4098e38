/*
 * Implements Dagger's MembersInjector for Favorite. create and the constructor both keep the given
 * Provider of App. injectMembers pulls a value from it on each call, and the static injectApp sets
 * that value on the instance's app field.
 */
package weather.forecast.climat.alerts.radar.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Favorite_MembersInjector implements MembersInjector<Favorite> {
  private final Provider<App> appProvider;

  public Favorite_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<Favorite> create(Provider<App> appProvider) {
    return new Favorite_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(Favorite instance) {
    injectApp(instance, appProvider.get());
  }

  public static void injectApp(Favorite instance, App app) {
    // The field is assigned directly, which requires Favorite.app to be non-private.
    instance.app = app;
  }
}

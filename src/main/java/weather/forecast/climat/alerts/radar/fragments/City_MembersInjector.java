/*
 * Implements Dagger's MembersInjector for City. injectMembers asks the stored provider for an App
 * on every call and writes it into the instance through the static injectApp. injectApp can also
 * be called directly when an App is already at hand.
 */
package weather.forecast.climat.alerts.radar.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class City_MembersInjector implements MembersInjector<City> {
  private final Provider<App> appProvider;

  public City_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<City> create(Provider<App> appProvider) {
    return new City_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(City instance) {
    injectApp(instance, appProvider.get());
  }

  public static void injectApp(City instance, App app) {
    // app is assigned directly from this package, so that field must not be private.
    instance.app = app;
  }
}

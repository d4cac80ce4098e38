/*
 * Implements Dagger's MembersInjector for Modes. The Provider of App kept since construction is
 * queried on each injectMembers call. The App it returns reaches the instance's app field through
 * the static injectApp.
 */
package weather.forecast.climat.alerts.radar.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Modes_MembersInjector implements MembersInjector<Modes> {
  private final Provider<App> appProvider;

  public Modes_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<Modes> create(Provider<App> appProvider) {
    return new Modes_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(Modes instance) {
    injectApp(instance, appProvider.get());
  }

  public static void injectApp(Modes instance, App app) {
    // This field write only compiles while Modes.app is not private.
    instance.app = app;
  }
}

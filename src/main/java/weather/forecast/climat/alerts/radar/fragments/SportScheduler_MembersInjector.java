/*
 * Injects the App dependency into SportScheduler objects; the static injectApp holds the
 * assignment so it can also be called with an App obtained elsewhere.
 */
package weather.forecast.climat.alerts.radar.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

public final class SportScheduler_MembersInjector implements MembersInjector<SportScheduler> {
  private final Provider<App> appProvider;

  public SportScheduler_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<SportScheduler> create(Provider<App> appProvider) {
    return new SportScheduler_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(SportScheduler instance) {
    injectApp(instance, appProvider.get());
  }

  public static void injectApp(SportScheduler instance, App app) {
    // Overwrites any earlier value; calling injectMembers twice asks the provider again and
    // replaces the field.
    instance.app = app;
  }
}

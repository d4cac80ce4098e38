/*
 * Injects an App into SportConditions: injectMembers pulls a value from the held provider and
 * hands it to the static injectApp, which writes the field.
 */
package weather.forecast.climat.alerts.radar.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

public final class SportConditions_MembersInjector implements MembersInjector<SportConditions> {
  private final Provider<App> appProvider;

  public SportConditions_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<SportConditions> create(Provider<App> appProvider) {
    // Does the same as the public constructor; both only store the provider without calling it.
    return new SportConditions_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(SportConditions instance) {
    injectApp(instance, appProvider.get());
  }

  public static void injectApp(SportConditions instance, App app) {
    instance.app = app;
  }
}

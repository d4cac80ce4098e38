/*
 * Wires an App from a Provider into UnitSettings through injectMembers, which delegates the field
 * assignment to the static injectApp.
 */
package weather.forecast.climat.alerts.radar.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

public final class UnitSettings_MembersInjector implements MembersInjector<UnitSettings> {
  /**
   * Kept for the injector's lifetime; it holds no App itself, and each injectMembers call invokes
   * get on it.
   */
  private final Provider<App> appProvider;

  public UnitSettings_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<UnitSettings> create(Provider<App> appProvider) {
    return new UnitSettings_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(UnitSettings instance) {
    injectApp(instance, appProvider.get());
  }

  public static void injectApp(UnitSettings instance, App app) {
    instance.app = app;
  }
}

/*
 * Assigns the app field of a Wait from a Provider of App as a Dagger MembersInjector; construction
 * and injection are separate steps.
 */
package weather.forecast.climat.alerts.radar.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

public final class Wait_MembersInjector implements MembersInjector<Wait> {
  private final Provider<App> appProvider;

  public Wait_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<Wait> create(Provider<App> appProvider) {
    return new Wait_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(Wait instance) {
    // The argument is evaluated first, so a null instance fails with NullPointerException only
    // after the provider has been asked.
    injectApp(instance, appProvider.get());
  }

  public static void injectApp(Wait instance, App app) {
    instance.app = app;
  }
}

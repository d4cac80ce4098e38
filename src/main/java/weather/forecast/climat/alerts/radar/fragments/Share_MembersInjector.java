/*
 * Supplies a Share object's app field from a Provider of App, following Dagger's MembersInjector
 * contract.
 */
package weather.forecast.climat.alerts.radar.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

public final class Share_MembersInjector implements MembersInjector<Share> {
  private final Provider<App> appProvider;

  public Share_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<Share> create(Provider<App> appProvider) {
    return new Share_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(Share instance) {
    injectApp(instance, appProvider.get());
  }

  public static void injectApp(Share instance, App app) {
    // Plain field write with no null check: a null instance throws NullPointerException, while a
    // null app is stored as is.
    instance.app = app;
  }
}

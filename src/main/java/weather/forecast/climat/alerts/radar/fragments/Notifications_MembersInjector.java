/*
 * Implements Dagger's MembersInjector for Notifications. It stores a Provider of App when
 * constructed or when create is called. Each injectMembers call fetches an App from that provider
 * and assigns it to the instance's app field via the static injectApp.
 */
package weather.forecast.climat.alerts.radar.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Notifications_MembersInjector implements MembersInjector<Notifications> {
  private final Provider<App> appProvider;

  public Notifications_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<Notifications> create(Provider<App> appProvider) {
    return new Notifications_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(Notifications instance) {
    injectApp(instance, appProvider.get());
  }

  public static void injectApp(Notifications instance, App app) {
    // Notifications.app is written directly, so its visibility must include this package.
    instance.app = app;
  }
}

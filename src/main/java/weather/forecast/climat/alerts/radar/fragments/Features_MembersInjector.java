/*
 * Implements Dagger's MembersInjector for Features. It holds a Provider of App from construction
 * onward. injectMembers calls get on it each time and passes the App to injectApp, which stores it
 * in the instance's app field.
 */
package weather.forecast.climat.alerts.radar.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Features_MembersInjector implements MembersInjector<Features> {
  private final Provider<App> appProvider;

  public Features_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<Features> create(Provider<App> appProvider) {
    return new Features_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(Features instance) {
    injectApp(instance, appProvider.get());
  }

  public static void injectApp(Features instance, App app) {
    // Features.app is written directly from this package, so it must not be made private.
    instance.app = app;
  }
}

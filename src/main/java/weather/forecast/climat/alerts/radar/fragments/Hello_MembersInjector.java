/*
 * Implements Dagger's MembersInjector for Hello. The Provider of App is fixed at construction.
 * Each injectMembers call asks it for a value and routes that value through injectApp into the
 * instance's app field.
 */
package weather.forecast.climat.alerts.radar.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Hello_MembersInjector implements MembersInjector<Hello> {
  private final Provider<App> appProvider;

  public Hello_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<Hello> create(Provider<App> appProvider) {
    return new Hello_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(Hello instance) {
    injectApp(instance, appProvider.get());
  }

  public static void injectApp(Hello instance, App app) {
    // The assignment is direct, so Hello.app must keep at least package visibility.
    instance.app = app;
  }
}

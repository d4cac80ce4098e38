/*
 * Implements Dagger's MembersInjector for Init. It keeps the Provider of App passed in at
 * construction, calls get on it in every injectMembers call, and hands the result to injectApp,
 * which sets the instance's app field.
 */
package weather.forecast.climat.alerts.radar.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Init_MembersInjector implements MembersInjector<Init> {
  private final Provider<App> appProvider;

  public Init_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<Init> create(Provider<App> appProvider) {
    return new Init_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(Init instance) {
    injectApp(instance, appProvider.get());
  }

  public static void injectApp(Init instance, App app) {
    // Init.app is set directly from this package, so it must not be private.
    instance.app = app;
  }
}

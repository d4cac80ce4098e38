/*
 * Implements Dagger's MembersInjector for First. injectMembers obtains an App from the stored
 * provider on each call and sets it through the static injectApp. injectApp can also be used alone
 * when an App is already available.
 */
package weather.forecast.climat.alerts.radar.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class First_MembersInjector implements MembersInjector<First> {
  private final Provider<App> appProvider;

  public First_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<First> create(Provider<App> appProvider) {
    return new First_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(First instance) {
    injectApp(instance, appProvider.get());
  }

  public static void injectApp(First instance, App app) {
    // This needs First.app to be reachable from this package, so the field cannot be private.
    instance.app = app;
  }
}

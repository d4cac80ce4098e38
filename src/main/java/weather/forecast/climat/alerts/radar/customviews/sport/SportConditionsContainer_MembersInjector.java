/*
 * Fills the app field of a SportConditionsContainer: injectMembers asks the provider for an App
 * each time it runs and passes the result to the static injectApp.
 */
package weather.forecast.climat.alerts.radar.customviews.sport;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

public final class SportConditionsContainer_MembersInjector implements MembersInjector<SportConditionsContainer> {
  private final Provider<App> appProvider;

  public SportConditionsContainer_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<SportConditionsContainer> create(Provider<App> appProvider) {
    return new SportConditionsContainer_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(SportConditionsContainer instance) {
    // The provider is queried on every injection, so whether views share one App depends on the
    // provider.
    injectApp(instance, appProvider.get());
  }

  public static void injectApp(SportConditionsContainer instance, App app) {
    instance.app = app;
  }
}

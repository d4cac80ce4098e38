/*
 * Fills the app field of a SportSchedulerContainer: injectMembers pulls an App from the stored
 * provider and delegates the assignment to the static injectApp.
 */
package weather.forecast.climat.alerts.radar.customviews.sport;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

public final class SportSchedulerContainer_MembersInjector implements MembersInjector<SportSchedulerContainer> {
  private final Provider<App> appProvider;

  public SportSchedulerContainer_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<SportSchedulerContainer> create(Provider<App> appProvider) {
    return new SportSchedulerContainer_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(SportSchedulerContainer instance) {
    injectApp(instance, appProvider.get());
  }

  public static void injectApp(SportSchedulerContainer instance, App app) {
    // This writes the field directly, so app must be visible to this package, and a null is stored
    // without checks.
    instance.app = app;
  }
}

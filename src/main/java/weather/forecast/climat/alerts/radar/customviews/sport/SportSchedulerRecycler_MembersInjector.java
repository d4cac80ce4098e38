/*
 * Fills the app field of a SportSchedulerRecycler: injectMembers takes an App from the provider
 * and passes it to the static injectApp, which performs the assignment.
 */
package weather.forecast.climat.alerts.radar.customviews.sport;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

public final class SportSchedulerRecycler_MembersInjector implements MembersInjector<SportSchedulerRecycler> {
  private final Provider<App> appProvider;

  public SportSchedulerRecycler_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<SportSchedulerRecycler> create(Provider<App> appProvider) {
    return new SportSchedulerRecycler_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(SportSchedulerRecycler instance) {
    // Each injection calls get again, so provider scoping decides whether instances share one App.
    injectApp(instance, appProvider.get());
  }

  public static void injectApp(SportSchedulerRecycler instance, App app) {
    instance.app = app;
  }
}

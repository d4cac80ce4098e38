/*
 * Supplies the app field of a SportSchedulerItemContainer: create wraps a provider, and
 * injectMembers fetches an App from it on each call and assigns it through the static injectApp.
 */
package weather.forecast.climat.alerts.radar.customviews.sport;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

public final class SportSchedulerItemContainer_MembersInjector implements MembersInjector<SportSchedulerItemContainer> {
  private final Provider<App> appProvider;

  public SportSchedulerItemContainer_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<SportSchedulerItemContainer> create(Provider<App> appProvider) {
    return new SportSchedulerItemContainer_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(SportSchedulerItemContainer instance) {
    injectApp(instance, appProvider.get());
  }

  public static void injectApp(SportSchedulerItemContainer instance, App app) {
    // This is a direct field write with no null check, so app must not be private in
    // SportSchedulerItemContainer.
    instance.app = app;
  }
}

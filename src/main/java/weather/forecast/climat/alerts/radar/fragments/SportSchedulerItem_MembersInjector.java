/*
 * Sets the app field on SportSchedulerItem objects using an App fetched from a Provider, under
 * Dagger's MembersInjector interface.
 */
package weather.forecast.climat.alerts.radar.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

public final class SportSchedulerItem_MembersInjector implements MembersInjector<SportSchedulerItem> {
  private final Provider<App> appProvider;

  public SportSchedulerItem_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<SportSchedulerItem> create(Provider<App> appProvider) {
    return new SportSchedulerItem_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(SportSchedulerItem instance) {
    // The provider is queried only here, not at construction, so it must be able to supply an App
    // by this point.
    injectApp(instance, appProvider.get());
  }

  public static void injectApp(SportSchedulerItem instance, App app) {
    instance.app = app;
  }
}

/*
 * Sets the app field of a FeatureHourlyRecycler from a Provider of App. injectMembers pulls a
 * value from the provider on each call and hands it to the static injectApp, which performs the
 * field assignment.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

public final class FeatureHourlyRecycler_MembersInjector implements MembersInjector<FeatureHourlyRecycler> {
  /**
   * Queried on every injection, so reuse of one App across views depends on the provider.
   */
  private final Provider<App> appProvider;

  public FeatureHourlyRecycler_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<FeatureHourlyRecycler> create(Provider<App> appProvider) {
    return new FeatureHourlyRecycler_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(FeatureHourlyRecycler instance) {
    injectApp(instance, appProvider.get());
  }

  /**
   * Assigns the field directly, which requires app to be visible in this package.
   */
  public static void injectApp(FeatureHourlyRecycler instance, App app) {
    instance.app = app;
  }
}

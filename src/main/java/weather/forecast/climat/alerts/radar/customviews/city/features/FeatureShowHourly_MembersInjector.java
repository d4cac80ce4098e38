/*
 * Fills the app field of a FeatureShowHourly from a Provider of App. Each injectMembers call gets
 * a value from the provider and passes it to the static injectApp for assignment.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

public final class FeatureShowHourly_MembersInjector implements MembersInjector<FeatureShowHourly> {
  /**
   * Called on every injection, so whether the App is shared is up to the provider.
   */
  private final Provider<App> appProvider;

  public FeatureShowHourly_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<FeatureShowHourly> create(Provider<App> appProvider) {
    return new FeatureShowHourly_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(FeatureShowHourly instance) {
    injectApp(instance, appProvider.get());
  }

  /**
   * Assigns the field directly, so app must be reachable from this package.
   */
  public static void injectApp(FeatureShowHourly instance, App app) {
    instance.app = app;
  }
}

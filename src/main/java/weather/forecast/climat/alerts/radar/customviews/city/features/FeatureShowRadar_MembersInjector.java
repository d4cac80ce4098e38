/*
 * Fills the app field of a FeatureShowRadar from a Provider of App. Each injectMembers call takes
 * a value from the provider and delegates the write to the static injectApp.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

public final class FeatureShowRadar_MembersInjector implements MembersInjector<FeatureShowRadar> {
  /**
   * Queried on each injection, so reuse of a single App is decided by the provider.
   */
  private final Provider<App> appProvider;

  public FeatureShowRadar_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<FeatureShowRadar> create(Provider<App> appProvider) {
    return new FeatureShowRadar_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(FeatureShowRadar instance) {
    injectApp(instance, appProvider.get());
  }

  /**
   * Writes the field directly, which requires app to be visible in this package.
   */
  public static void injectApp(FeatureShowRadar instance, App app) {
    instance.app = app;
  }
}

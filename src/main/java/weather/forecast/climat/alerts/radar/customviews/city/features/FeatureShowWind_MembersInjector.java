/*
 * Fills the app field of a FeatureShowWind from a Provider of App. Each injectMembers call obtains
 * a value and hands it to the static injectApp.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

public final class FeatureShowWind_MembersInjector implements MembersInjector<FeatureShowWind> {
  /**
   * Consulted per injection, so sharing a single App is decided by the provider.
   */
  private final Provider<App> appProvider;

  public FeatureShowWind_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<FeatureShowWind> create(Provider<App> appProvider) {
    return new FeatureShowWind_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(FeatureShowWind instance) {
    injectApp(instance, appProvider.get());
  }

  /**
   * Sets the field directly, so app needs at least package visibility.
   */
  public static void injectApp(FeatureShowWind instance, App app) {
    instance.app = app;
  }
}

/*
 * Fills the app field of a FeatureShowMoon from a Provider of App. Each injectMembers call fetches
 * a value and hands it to the static injectApp.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

public final class FeatureShowMoon_MembersInjector implements MembersInjector<FeatureShowMoon> {
  /**
   * Read on each injection, so whether views share one App depends on the provider.
   */
  private final Provider<App> appProvider;

  public FeatureShowMoon_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<FeatureShowMoon> create(Provider<App> appProvider) {
    return new FeatureShowMoon_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(FeatureShowMoon instance) {
    injectApp(instance, appProvider.get());
  }

  /**
   * Sets the field directly, so app cannot be private in FeatureShowMoon.
   */
  public static void injectApp(FeatureShowMoon instance, App app) {
    instance.app = app;
  }
}

/*
 * Fills the app field of a FeatureShowSun from a Provider of App. Each injectMembers call fetches
 * a value and passes it to the static injectApp.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

public final class FeatureShowSun_MembersInjector implements MembersInjector<FeatureShowSun> {
  /**
   * Asked on each injection, so whether one App is shared depends on the provider.
   */
  private final Provider<App> appProvider;

  public FeatureShowSun_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<FeatureShowSun> create(Provider<App> appProvider) {
    return new FeatureShowSun_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(FeatureShowSun instance) {
    injectApp(instance, appProvider.get());
  }

  /**
   * Assigns the field directly, so app must not be private in FeatureShowSun.
   */
  public static void injectApp(FeatureShowSun instance, App app) {
    instance.app = app;
  }
}

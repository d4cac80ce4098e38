/*
 * Fills the app field of a FeatureShowCloud from a Provider of App. Each injectMembers call
 * fetches a value from the provider and delegates the assignment to the static injectApp.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

public final class FeatureShowCloud_MembersInjector implements MembersInjector<FeatureShowCloud> {
  /**
   * Consulted on each injectMembers call, so whether one App is shared depends on the provider.
   */
  private final Provider<App> appProvider;

  public FeatureShowCloud_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<FeatureShowCloud> create(Provider<App> appProvider) {
    return new FeatureShowCloud_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(FeatureShowCloud instance) {
    injectApp(instance, appProvider.get());
  }

  /**
   * Sets the field directly, so app must not be private in FeatureShowCloud.
   */
  public static void injectApp(FeatureShowCloud instance, App app) {
    instance.app = app;
  }
}

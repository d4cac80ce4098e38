/*
 * Fills the app field of a FeaturesRecycler from a Provider of App. Each injectMembers call gets a
 * value from the provider and delegates the assignment to the static injectApp.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

public final class FeaturesRecycler_MembersInjector implements MembersInjector<FeaturesRecycler> {
  /**
   * Read on every injection, so whether recyclers share one App is up to the provider.
   */
  private final Provider<App> appProvider;

  public FeaturesRecycler_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<FeaturesRecycler> create(Provider<App> appProvider) {
    return new FeaturesRecycler_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(FeaturesRecycler instance) {
    injectApp(instance, appProvider.get());
  }

  /**
   * Writes straight to the field, so app cannot be private in FeaturesRecycler.
   */
  public static void injectApp(FeaturesRecycler instance, App app) {
    instance.app = app;
  }
}

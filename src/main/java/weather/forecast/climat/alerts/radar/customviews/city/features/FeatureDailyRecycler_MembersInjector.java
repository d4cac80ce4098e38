/*
 * Sets the app field of a FeatureDailyRecycler from a Provider of App. injectMembers asks the
 * provider for a value on each call and passes it to the static injectApp, which does the actual
 * field write.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

public final class FeatureDailyRecycler_MembersInjector implements MembersInjector<FeatureDailyRecycler> {
  /**
   * Read on every injectMembers call, so whether instances share one App is up to the provider.
   */
  private final Provider<App> appProvider;

  public FeatureDailyRecycler_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<FeatureDailyRecycler> create(Provider<App> appProvider) {
    return new FeatureDailyRecycler_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(FeatureDailyRecycler instance) {
    injectApp(instance, appProvider.get());
  }

  /**
   * Writes the field directly, so app cannot be private to FeatureDailyRecycler.
   */
  public static void injectApp(FeatureDailyRecycler instance, App app) {
    instance.app = app;
  }
}

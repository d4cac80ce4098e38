/*
 * Fills the app field of a FeatureShowDaily from a Provider of App. Each injectMembers call
 * obtains a value from the provider and delegates the write to the static injectApp.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

public final class FeatureShowDaily_MembersInjector implements MembersInjector<FeatureShowDaily> {
  /**
   * Asked for a value on each injection, so sharing one App depends on the provider.
   */
  private final Provider<App> appProvider;

  public FeatureShowDaily_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<FeatureShowDaily> create(Provider<App> appProvider) {
    return new FeatureShowDaily_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(FeatureShowDaily instance) {
    injectApp(instance, appProvider.get());
  }

  /**
   * Writes straight to the field, so app needs package-level visibility or wider.
   */
  public static void injectApp(FeatureShowDaily instance, App app) {
    instance.app = app;
  }
}

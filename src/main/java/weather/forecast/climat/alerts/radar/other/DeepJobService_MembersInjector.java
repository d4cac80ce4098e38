/*
 * Populates the app field of a DeepJobService with a value drawn from a Provider of App, fitting
 * Dagger's MembersInjector interface.
 */
package weather.forecast.climat.alerts.radar.other;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

public final class DeepJobService_MembersInjector implements MembersInjector<DeepJobService> {
  private final Provider<App> appProvider;

  public DeepJobService_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<DeepJobService> create(Provider<App> appProvider) {
    return new DeepJobService_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(DeepJobService instance) {
    injectApp(instance, appProvider.get());
  }

  public static void injectApp(DeepJobService instance, App app) {
    // Writes the field directly, so app must not be private for this class in the same package to
    // compile.
    instance.app = app;
  }
}

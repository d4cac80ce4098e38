/*
 * Implements Dagger's MembersInjector for DogScheduler. The constructor or create keeps a Provider
 * of App, and injectMembers calls its get on every injection. injectMembers then forwards the
 * result to injectApp, which writes it into the instance.
 */
package weather.forecast.climat.alerts.radar.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DogScheduler_MembersInjector implements MembersInjector<DogScheduler> {
  private final Provider<App> appProvider;

  public DogScheduler_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<DogScheduler> create(Provider<App> appProvider) {
    return new DogScheduler_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(DogScheduler instance) {
    injectApp(instance, appProvider.get());
  }

  public static void injectApp(DogScheduler instance, App app) {
    // A direct field write, so DogScheduler.app must be accessible from this package and must not
    // be private.
    instance.app = app;
  }
}

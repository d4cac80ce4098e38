/*
 * Implements Dagger's MembersInjector for DogConditions. The provider is stored at construction,
 * and each injectMembers call asks it for an App and hands that value to the static injectApp.
 * injectApp assigns the instance's app field and does nothing else.
 */
package weather.forecast.climat.alerts.radar.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DogConditions_MembersInjector implements MembersInjector<DogConditions> {
  private final Provider<App> appProvider;

  public DogConditions_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<DogConditions> create(Provider<App> appProvider) {
    return new DogConditions_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(DogConditions instance) {
    injectApp(instance, appProvider.get());
  }

  public static void injectApp(DogConditions instance, App app) {
    // The field is written directly, so DogConditions.app must stay non-private for this package
    // to reach it.
    instance.app = app;
  }
}

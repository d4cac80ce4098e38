/*
 * Implements Dagger's MembersInjector for ReviewApp. injectMembers requests an App from the stored
 * provider every time it runs and passes it to injectApp. injectApp assigns the app field of the
 * given instance.
 */
package weather.forecast.climat.alerts.radar.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReviewApp_MembersInjector implements MembersInjector<ReviewApp> {
  private final Provider<App> appProvider;

  public ReviewApp_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<ReviewApp> create(Provider<App> appProvider) {
    return new ReviewApp_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(ReviewApp instance) {
    injectApp(instance, appProvider.get());
  }

  public static void injectApp(ReviewApp instance, App app) {
    // This direct write requires ReviewApp.app to stay visible to this package, not private.
    instance.app = app;
  }
}

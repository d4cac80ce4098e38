/*
 * Implements Dagger's MembersInjector for ContactDev. Each injectMembers call fetches an App from
 * the provider held since construction and passes it to injectApp. injectApp only sets the
 * instance's app field.
 */
package weather.forecast.climat.alerts.radar.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.App;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactDev_MembersInjector implements MembersInjector<ContactDev> {
  private final Provider<App> appProvider;

  public ContactDev_MembersInjector(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<ContactDev> create(Provider<App> appProvider) {
    return new ContactDev_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(ContactDev instance) {
    injectApp(instance, appProvider.get());
  }

  public static void injectApp(ContactDev instance, App app) {
    // This direct assignment requires app in ContactDev to be visible from this package, not
    // private.
    instance.app = app;
  }
}

/*
 * Fills an App's ProviderNet, ProviderRoom and SessionData fields from three providers. The
 * constructor or create stores the providers, injectMembers pulls one value from each, and the
 * static inject methods write the fields directly, so those App fields must be visible from this
 * package.
 */
package weather.forecast.climat.alerts.radar;

import dagger.MembersInjector;

import javax.inject.Provider;

import weather.forecast.climat.alerts.radar.component.ProviderNet;
import weather.forecast.climat.alerts.radar.component.ProviderRoom;
import weather.forecast.climat.alerts.radar.component.SessionData;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<ProviderNet> netProvider;

  private final Provider<ProviderRoom> providerRoomProvider;

  private final Provider<SessionData> sessionDataProvider;

  public App_MembersInjector(Provider<ProviderNet> netProvider,
      Provider<ProviderRoom> providerRoomProvider, Provider<SessionData> sessionDataProvider) {
    this.netProvider = netProvider;
    this.providerRoomProvider = providerRoomProvider;
    this.sessionDataProvider = sessionDataProvider;
  }

  /**
   * Static factory that is equivalent to the constructor.
   */
  public static MembersInjector<App> create(Provider<ProviderNet> netProvider,
      Provider<ProviderRoom> providerRoomProvider, Provider<SessionData> sessionDataProvider) {
    return new App_MembersInjector(netProvider, providerRoomProvider, sessionDataProvider);
  }

  /**
   * Calls get() once per provider for each instance; whether repeated calls return the same object
   * depends on each binding's scope. The order is net, then providerRoom, then sessionData.
   */
  @Override
  public void injectMembers(App instance) {
    injectNet(instance, netProvider.get());
    injectProviderRoom(instance, providerRoomProvider.get());
    injectSessionData(instance, sessionDataProvider.get());
  }

  /**
   * Static so a value can be set on App without going through a provider.
   */
  public static void injectNet(App instance, ProviderNet net) {
    instance.net = net;
  }

  public static void injectProviderRoom(App instance, ProviderRoom providerRoom) {
    instance.providerRoom = providerRoom;
  }

  public static void injectSessionData(App instance, SessionData sessionData) {
    instance.sessionData = sessionData;
  }
}

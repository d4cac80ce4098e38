/*
 * Other Hilt managers reach the root component through the two holder methods, and
 * generatedComponent delegates to one manager, so the component is built once and shared for the
 * whole process.
 */
package weather.forecast.climat.alerts.radar;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of App: holds SingletonC, built on first use with this application as its context, and
 * fills App's injected fields in onCreate before App's own code runs.
 */
public abstract class Hilt_App extends Application implements GeneratedComponentManagerHolder {
  /**
   * The builder lambda runs only when generatedComponent is first called, not during construction;
   * ApplicationContextModule makes this application the Context that the graph hands out.
   */
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(() -> DaggerApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(this))
          .build());

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    ((App_GeneratedInjector) generatedComponent()).injectApp(UnsafeCasts.<App>unsafeCast(this));
    // Injection happens before super.onCreate, so App's fields are already set when its own
    // onCreate continues after calling super.
    super.onCreate();
  }
}

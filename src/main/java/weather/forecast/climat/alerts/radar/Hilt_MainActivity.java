/*
 * Ties MainActivity to the activity scope: the manager resolves ActivityC through the
 * application's components, the constructor defers injection until a context exists, and the
 * factory override sends view-model creation through Hilt.
 */
package weather.forecast.climat.alerts.radar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of MainActivity: fills its injected fields from ActivityC as soon as it has a context
 * (before onCreate), and hands viewModels() Hilt's factory, which builds @HiltViewModel classes
 * such as MainViewModel through ViewModelC.
 */
public abstract class Hilt_MainActivity extends AppCompatActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Created with the activity, but it builds nothing until generatedComponent is first called.
   */
  private final ActivityComponentManager componentManager = new ActivityComponentManager(this);

  Hilt_MainActivity() {
    // Injection waits for the context because the component lookup goes through the activity's
    // application, which is not attached while the constructor runs.
    addOnContextAvailableListener(context -> ((MainActivity_GeneratedInjector) generatedComponent())
        .injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this)));
  }

  @Override
  public final ActivityComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Classes outside Hilt's view-model key set fall through to the default factory passed in
    // here.
    return DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}

/*
 * Registers MainViewModel with Hilt's view-model factory in two halves: a key that says the class
 * can be built, and a map entry that builds it.
 */
package weather.forecast.climat.alerts.radar;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * MainViewModel's entries in Hilt's view-model maps, keyed by its class.
 */
public final class MainViewModel_HiltModules {
  /**
   * Only holds the two nested modules and is never instantiated.
   */
  private MainViewModel_HiltModules() {
  }

  /**
   * In ViewModelC: supplies the MainViewModel instance that the factory returns.
   */
  @Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @ClassKey(MainViewModel.class)
    @HiltViewModelMap
    abstract ViewModel binds(MainViewModel vm);
  }

  /**
   * In ActivityRetainedC: tells the activity's factory that MainViewModel is injectable.
   */
  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(MainViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provide() {
      // The boolean is the value that the map multibinding requires; the class key is what marks
      // MainViewModel.
      return true;
    }
  }
}

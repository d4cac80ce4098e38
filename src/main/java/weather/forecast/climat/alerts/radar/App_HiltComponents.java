/*
 * Declares the app's dependency injection component tree, rooted at SingletonC, with nested
 * subcomponents hanging beneath it. Each builder module at the end names one child in its
 * subcomponents attribute and binds that child's Builder to the matching Hilt builder interface,
 * which makes the child creatable from inside its parent's graph. The resulting tree is:
 * SingletonC over ActivityRetainedC and ServiceC, ActivityRetainedC over ActivityC and ViewModelC,
 * ActivityC over FragmentC and ViewC, and FragmentC over ViewWithFragmentC. A component reaches
 * the classes it injects through the injector interfaces it extends, so adding an injected class
 * means adding its interface to the right component.
 */
package weather.forecast.climat.alerts.radar;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import weather.forecast.climat.alerts.radar.customviews.city.CityTop_GeneratedInjector;
import weather.forecast.climat.alerts.radar.customviews.city.FragmentCity_GeneratedInjector;
import weather.forecast.climat.alerts.radar.customviews.city.ModesRecycler_GeneratedInjector;
import weather.forecast.climat.alerts.radar.customviews.city.features.FeatureDailyRecycler_GeneratedInjector;
import weather.forecast.climat.alerts.radar.customviews.city.features.FeatureHourlyRecycler_GeneratedInjector;
import weather.forecast.climat.alerts.radar.customviews.city.features.FeatureShowCloud_GeneratedInjector;
import weather.forecast.climat.alerts.radar.customviews.city.features.FeatureShowDaily_GeneratedInjector;
import weather.forecast.climat.alerts.radar.customviews.city.features.FeatureShowHourly_GeneratedInjector;
import weather.forecast.climat.alerts.radar.customviews.city.features.FeatureShowMoon_GeneratedInjector;
import weather.forecast.climat.alerts.radar.customviews.city.features.FeatureShowRadar_GeneratedInjector;
import weather.forecast.climat.alerts.radar.customviews.city.features.FeatureShowSun_GeneratedInjector;
import weather.forecast.climat.alerts.radar.customviews.city.features.FeatureShowWind_GeneratedInjector;
import weather.forecast.climat.alerts.radar.customviews.city.features.FeaturesRecycler_GeneratedInjector;
import weather.forecast.climat.alerts.radar.customviews.dog.DogConditionsContainer_GeneratedInjector;
import weather.forecast.climat.alerts.radar.customviews.dog.DogSchedulerContainer_GeneratedInjector;
import weather.forecast.climat.alerts.radar.customviews.dog.DogSchedulerRecyclerWeekDays_GeneratedInjector;
import weather.forecast.climat.alerts.radar.customviews.dog.DogSchedulerRecyclerWeekEnd_GeneratedInjector;
import weather.forecast.climat.alerts.radar.customviews.favorite.FavoriteCity_GeneratedInjector;
import weather.forecast.climat.alerts.radar.customviews.first.FirstContent_GeneratedInjector;
import weather.forecast.climat.alerts.radar.customviews.menu.NavHeaderContainer_GeneratedInjector;
import weather.forecast.climat.alerts.radar.customviews.modes.ModeAllergen_GeneratedInjector;
import weather.forecast.climat.alerts.radar.customviews.modes.ModeAutomobile_GeneratedInjector;
import weather.forecast.climat.alerts.radar.customviews.modes.ModeDog_GeneratedInjector;
import weather.forecast.climat.alerts.radar.customviews.modes.ModeLocation_GeneratedInjector;
import weather.forecast.climat.alerts.radar.customviews.modes.ModeSport_GeneratedInjector;
import weather.forecast.climat.alerts.radar.customviews.modes.ModeStars_GeneratedInjector;
import weather.forecast.climat.alerts.radar.customviews.modes.ModeWeatherDependence_GeneratedInjector;
import weather.forecast.climat.alerts.radar.customviews.modes.Mode_GeneratedInjector;
import weather.forecast.climat.alerts.radar.customviews.search.SearchRecyclerCity_GeneratedInjector;
import weather.forecast.climat.alerts.radar.customviews.sport.SportConditionsContainer_GeneratedInjector;
import weather.forecast.climat.alerts.radar.customviews.sport.SportSchedulerContainer_GeneratedInjector;
import weather.forecast.climat.alerts.radar.customviews.sport.SportSchedulerItemContainer_GeneratedInjector;
import weather.forecast.climat.alerts.radar.customviews.sport.SportSchedulerRecycler_GeneratedInjector;
import weather.forecast.climat.alerts.radar.fragments.City_GeneratedInjector;
import weather.forecast.climat.alerts.radar.fragments.ContactDev_GeneratedInjector;
import weather.forecast.climat.alerts.radar.fragments.DogConditions_GeneratedInjector;
import weather.forecast.climat.alerts.radar.fragments.DogScheduler_GeneratedInjector;
import weather.forecast.climat.alerts.radar.fragments.Favorite_GeneratedInjector;
import weather.forecast.climat.alerts.radar.fragments.Features_GeneratedInjector;
import weather.forecast.climat.alerts.radar.fragments.First_GeneratedInjector;
import weather.forecast.climat.alerts.radar.fragments.Hello_GeneratedInjector;
import weather.forecast.climat.alerts.radar.fragments.Init_GeneratedInjector;
import weather.forecast.climat.alerts.radar.fragments.Modes_GeneratedInjector;
import weather.forecast.climat.alerts.radar.fragments.Notifications_GeneratedInjector;
import weather.forecast.climat.alerts.radar.fragments.ReviewApp_GeneratedInjector;
import weather.forecast.climat.alerts.radar.fragments.Search_GeneratedInjector;
import weather.forecast.climat.alerts.radar.fragments.Share_GeneratedInjector;
import weather.forecast.climat.alerts.radar.fragments.SportConditions_GeneratedInjector;
import weather.forecast.climat.alerts.radar.fragments.SportSchedulerItem_GeneratedInjector;
import weather.forecast.climat.alerts.radar.fragments.SportScheduler_GeneratedInjector;
import weather.forecast.climat.alerts.radar.fragments.UnitSettings_GeneratedInjector;
import weather.forecast.climat.alerts.radar.fragments.Wait_GeneratedInjector;
import weather.forecast.climat.alerts.radar.other.DeepJobService_GeneratedInjector;

/**
 * Holder class only; all real content is the nested components and modules, which are static so
 * they can be referenced without an outer instance.
 */
public final class App_HiltComponents {
  /**
   * Private so the holder can never be instantiated.
   */
  private App_HiltComponents() {
  }

  @Component(modules = {
      AppModule.class,
      ActivityRetainedCBuilderModule.class,
      ServiceCBuilderModule.class,
      ApplicationContextModule.class,
      HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
  })
  @Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent,
      App_GeneratedInjector,
      MainReceiver_GeneratedInjector {
  }

  /**
   * Child of SingletonC, scoped with ActivityRetainedScoped. Its builder modules attach ActivityC
   * and ViewModelC beneath it. MainViewModel_HiltModules is split: KeyModule is installed here,
   * while BindsModule is installed in ViewModelC.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          MainViewModel_HiltModules.KeyModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Builder extends the Hilt builder interface so that ActivityRetainedCBuilderModule can bind
    // it to ActivityRetainedComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC. It attaches FragmentC and ViewC through their builder modules, and
   * it extends the builder entry points that the fragment and view component managers use to
   * obtain those builders from an activity's component.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent,
      MainActivity_GeneratedInjector {
    // Bound to ActivityComponentBuilder by ActivityCBuilderModule; without that binding the Hilt
    // interface type would have no provider in the graph.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Child of ActivityC, and the only parent of ViewWithFragmentC. The injector interfaces listed
   * here are the imported ones from the fragments package; each one adds its injection method to
   * this component.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent,
      City_GeneratedInjector,
      ContactDev_GeneratedInjector,
      DogConditions_GeneratedInjector,
      DogScheduler_GeneratedInjector,
      Favorite_GeneratedInjector,
      Features_GeneratedInjector,
      First_GeneratedInjector,
      Hello_GeneratedInjector,
      Init_GeneratedInjector,
      Modes_GeneratedInjector,
      Notifications_GeneratedInjector,
      ReviewApp_GeneratedInjector,
      Search_GeneratedInjector,
      Share_GeneratedInjector,
      SportConditions_GeneratedInjector,
      SportSchedulerItem_GeneratedInjector,
      SportScheduler_GeneratedInjector,
      UnitSettings_GeneratedInjector,
      Wait_GeneratedInjector {
    /**
     * Bound to FragmentComponentBuilder by FragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC, carrying the injector interfaces for the custom view classes. The
   * customviews.first First_GeneratedInjector is written with its full package name because the
   * simple name First_GeneratedInjector is already imported from the fragments package for
   * FragmentC; an import of the second one would clash.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent,
      CityTop_GeneratedInjector,
      FragmentCity_GeneratedInjector,
      ModesRecycler_GeneratedInjector,
      FeatureDailyRecycler_GeneratedInjector,
      FeatureHourlyRecycler_GeneratedInjector,
      FeatureShowCloud_GeneratedInjector,
      FeatureShowDaily_GeneratedInjector,
      FeatureShowHourly_GeneratedInjector,
      FeatureShowMoon_GeneratedInjector,
      FeatureShowRadar_GeneratedInjector,
      FeatureShowSun_GeneratedInjector,
      FeatureShowWind_GeneratedInjector,
      FeaturesRecycler_GeneratedInjector,
      DogConditionsContainer_GeneratedInjector,
      DogSchedulerContainer_GeneratedInjector,
      DogSchedulerRecyclerWeekDays_GeneratedInjector,
      DogSchedulerRecyclerWeekEnd_GeneratedInjector,
      FavoriteCity_GeneratedInjector,
      FirstContent_GeneratedInjector,
      weather.forecast.climat.alerts.radar.customviews.first.First_GeneratedInjector,
      NavHeaderContainer_GeneratedInjector,
      ModeAllergen_GeneratedInjector,
      ModeAutomobile_GeneratedInjector,
      ModeDog_GeneratedInjector,
      ModeLocation_GeneratedInjector,
      ModeSport_GeneratedInjector,
      ModeStars_GeneratedInjector,
      ModeWeatherDependence_GeneratedInjector,
      Mode_GeneratedInjector,
      SearchRecyclerCity_GeneratedInjector,
      SportConditionsContainer_GeneratedInjector,
      SportSchedulerContainer_GeneratedInjector,
      SportSchedulerItemContainer_GeneratedInjector,
      SportSchedulerRecycler_GeneratedInjector {
    // Bound to ViewComponentBuilder by ViewCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of FragmentC that installs no modules and lists no injector interfaces beyond
   * GeneratedComponent.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Bound to ViewWithFragmentComponentBuilder by ViewWithFragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC, holding the view model bindings.
   * MainViewModel_HiltModules.BindsModule lives here, paired with KeyModule in the parent, so both
   * must stay installed for MainViewModel to resolve.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          MainViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Bound to ViewModelComponentBuilder by ViewModelCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of SingletonC, attached through ServiceCBuilderModule, and the component that serves
   * DeepJobService_GeneratedInjector.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent,
      DeepJobService_GeneratedInjector {
    /**
     * Bound to ServiceComponentBuilder by ServiceCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Binds App to the application that SingletonC is built with. App's own @Provides is left out:
   * App is Kotlin, compiled before Dagger runs, so its module factory would never be generated.
   */
  @dagger.Module
  abstract static class AppModule {
    /**
     * Makes App injectable by downcasting the Application from ApplicationContextModule. The cast
     * throws ClassCastException if the running Application is not an App, so App must be the
     * application class.
     */
    @dagger.Provides
    static App app(android.app.Application application) {
      return (App) application;
    }
  }

  /**
   * Installed in SingletonC: the subcomponents attribute makes ActivityRetainedC a child of the
   * root and puts its Builder into the root graph.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Exposes the concrete Builder under the Hilt builder interface, so code asking for
     * ActivityRetainedComponentBuilder receives a builder for ActivityRetainedC.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(
        App_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, so ServiceC hangs directly off the root rather than off any activity
   * component.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Lets a request for ServiceComponentBuilder resolve to ServiceC's Builder.
     */
    @Binds
    ServiceComponentBuilder bind(App_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, making ActivityC its child.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Lets a request for ActivityComponentBuilder resolve to ActivityC's Builder.
     */
    @Binds
    ActivityComponentBuilder bind(App_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, making ViewModelC its child.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Lets a request for ViewModelComponentBuilder resolve to ViewModelC's Builder.
     */
    @Binds
    ViewModelComponentBuilder bind(App_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, making ViewC its child.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Lets a request for ViewComponentBuilder resolve to ViewC's Builder.
     */
    @Binds
    ViewComponentBuilder bind(App_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Installed in FragmentC, making ViewWithFragmentC its child.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Lets a request for ViewWithFragmentComponentBuilder resolve to ViewWithFragmentC's Builder.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(
        App_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, making FragmentC its child.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Lets a request for FragmentComponentBuilder resolve to FragmentC's Builder.
     */
    @Binds
    FragmentComponentBuilder bind(App_HiltComponents.FragmentC.Builder builder);
  }
}

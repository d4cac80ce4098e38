/*
 * Hilt-built Application that owns three coroutine scopes, holds the injected session, database
 * and network components, and tracks MainActivity through activity lifecycle callbacks.
 * super.onCreate runs first because the Hilt base injects the lateinit fields there. Only after
 * that does onCreate build the notification city id from preferences, fill the log texts, publish
 * itself as the instance and register the callbacks. As a Dagger module it also provides App by
 * casting the application context.
 */
package weather.forecast.climat.alerts.radar

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import dagger.Module
import dagger.Provides
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.android.qualifiers.ApplicationContext
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import weather.forecast.climat.alerts.radar.component.ProviderNet
import weather.forecast.climat.alerts.radar.component.ProviderRoom
import weather.forecast.climat.alerts.radar.component.SessionData
import weather.forecast.climat.alerts.radar.other.MutableNotificationCityId

@Module
@HiltAndroidApp(Application::class)
class App(
    val contextMainSchedulerUpdateWeather: Context? = null,
) : Hilt_App() {

    /**
     * Each scope has its own Job, so a failure or cancel in one scope leaves the other two
     * running.
     */
    val scopeDispatchersIO = CoroutineScope(Job() + Dispatchers.IO)
    val scopeDispatchersMain = CoroutineScope(Job() + Dispatchers.Main)
    val scopeDispatchersDefaultNeveBlocking = CoroutineScope(Job() + Dispatchers.Default)

    @Inject
    lateinit var sessionData: SessionData

    @Inject
    lateinit var providerRoom: ProviderRoom

    @Inject
    lateinit var net: ProviderNet

    companion object {

        /**
         * Starts as a throwaway App built with no context and held only weakly; onCreate swaps in
         * the running instance.
         */
        var appInstance: WeakReference<App> = WeakReference(App())

        /**
         * From onCreate on, the running App; before that, null once the placeholder is collected.
         */
        val instance: App? get() = appInstance.get()
    }

    override fun onCreate() {

        super.onCreate()

        // Has to follow super.onCreate, because sessionData throws
        // UninitializedPropertyAccessException until injection has filled it.
        sessionData.mutableNotificationCityId =
            MutableNotificationCityId(sessionData.mainPreferences)

        MainStatic.Logs.fillRepresentation(this)

        appInstance = WeakReference(this)

        // Registered once here and removed again in onTerminate.
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    override fun onTerminate() {

        unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)

        super.onTerminate()
    }

    /**
     * Relies on the application context being this App; any other context makes the cast throw
     * ClassCastException.
     */
    @Provides
    fun providesMainApplicationInstance(@ApplicationContext context: Context): App =
        context as App

    /**Returns the context passed to the constructor, or the real application context when none was given.*/
    override fun getApplicationContext(): Context =
        contextMainSchedulerUpdateWeather
            ?: super.getApplicationContext()

    /**
     * Property initializers run in the constructor, so this object already exists when onCreate
     * registers it, even though it is declared later.
     */
    private val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            if (activity is MainActivity)
                sessionData.mainActivity = activity
        }

        override fun onActivityStarted(activity: Activity): Unit = Unit

        override fun onActivityResumed(activity: Activity) {

            if (activity is MainActivity)
                // Set on resume and cleared on pause, so the flag is true only while MainActivity
                // is in the foreground.
                activity.isMainActivityResumed = true
        }

        override fun onActivityPaused(activity: Activity) {

            if (activity is MainActivity)
                activity.isMainActivityResumed = false
        }

        override fun onActivityStopped(activity: Activity): Unit = Unit

        // The application outlives its activities, so instance keeps pointing at it.
        override fun onActivityDestroyed(activity: Activity): Unit = Unit

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle): Unit = Unit
    }
}

package weather.forecast.climat.alerts.radar.fragments

import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServers
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainActivity
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.models.NetCitiesByPartialName
import weather.forecast.climat.alerts.radar.models.NetLocationInfo
import weather.forecast.climat.alerts.radar.other.WebDemon

/**
 * The program as a user starts it: the stub servers, App and MainActivity, with an API key. Test
 * classes that use it are @LazyApplication(LazyLoad.ON).
 */
internal class ScreenRun {
    val activity: MainActivity
    val app: App

    init {
        StubServers.start()
        // A device has an ANDROID_ID (the backend's device_id) before the app starts; the test class
        // is @LazyApplication so that the App is created after this.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "robolectric")
        // The host's part: a device runs the manifest's FirebaseInitProvider before the activity.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty())
            Robolectric.buildContentProvider(FirebaseInitProvider::class.java).create("weather.forecast.climat.alerts.radar.firebaseinitprovider")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        app = activity.mainViewModel.app
        var keyed = false
        WebDemon.refreshKey(app) { keyed = it }
        until { keyed }
    }

    /** Runs the main looper until what holds (background work goes on meanwhile). */
    fun until(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (what()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun navigate(id: Int) {
        activity.navController.navigate(id)
        until { activity.navController.currentDestination?.id == id }
    }

    val fragment: Fragment
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment)
            .childFragmentManager.fragments.last()

    inline fun <reified T : View> view(): T = fragment.requireView() as T

    /** Adds a city of the stub's places by name, as SearchRecyclerCity stores a pick. */
    fun addCity(name: String): CityEntry {
        var entry: CityEntry? = null
        NetCitiesByPartialName.Builder(app).build(name) {
            val info = NetLocationInfo.Builder().build(it.locations.get(0).toString())
            CityEntry.Builder().build(info.id, info).let { city -> app.providerRoom.accessCityTable.insert(city) { entry = city } }
        }
        until { entry != null }
        return entry!!
    }
}

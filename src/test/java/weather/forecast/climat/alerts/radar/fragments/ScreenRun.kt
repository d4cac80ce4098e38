package weather.forecast.climat.alerts.radar.fragments

import android.os.Looper
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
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
import weather.forecast.climat.alerts.radar.MainPreferences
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
        // Init's update check ends on the first-run screen; the tests go on from there.
        until { keyed && activity.navController.currentDestination?.id != R.id.nav_init }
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

    fun navigate(id: Int) = leaving { activity.navController.navigate(id) }

    /** The back button. */
    fun back() = leaving { activity.onBackPressedDispatcher.onBackPressed() }

    /** The Modes screen (drawer) and the link of one of its mode's texts, as a user reaches a mode's screens. */
    fun modeLink(textId: Int) {
        if (activity.navController.currentDestination?.id != R.id.nav_modes) drawer(R.id.nav_modes)
        val text = fragment.requireView().findViewById<TextView>(textId)!!
        leaving { (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java).single().onClick(text) }
    }

    /** An item of the drawer's menu. */
    fun drawer(id: Int) = leaving { activity.binding.navView.menu.performIdentifierAction(id, 0) }

    /** Runs go and waits until the screen it leads to is shown. */
    fun leaving(go: () -> Unit) {
        val before = fragment
        go()
        until { fragment !== before && fragment.view?.isAttachedToWindow == true }
    }

    val fragment: Fragment
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** What the preferences file holds, read anew as after a restart. */
    val stored get() = MainPreferences(app.getSharedPreferences("prefName", 0), app)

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

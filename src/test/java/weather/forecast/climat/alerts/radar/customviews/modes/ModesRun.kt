package weather.forecast.climat.alerts.radar.customviews.modes

import android.app.AlarmManager
import android.app.AlertDialog
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.StubServers
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainActivity
import weather.forecast.climat.alerts.radar.MainReceiver
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.customviews.city.ModesRecycler
import weather.forecast.climat.alerts.radar.models.ActionsMainReceiver
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.models.NetCitiesByPartialName
import weather.forecast.climat.alerts.radar.models.NetLocationInfo
import weather.forecast.climat.alerts.radar.other.WebDemon

/**
 * The program as its user runs it: the stub servers, whose weather for Moscow comes from the given
 * weather file (see stubs.WeatherApi), App and MainActivity with an API key, Moscow picked as the
 * notification city, and the Modes screen open. Test classes that use it are
 * @LazyApplication(LazyLoad.ON).
 */
internal class ModesRun(weather: String) {
    val activity: MainActivity
    val app: App
    val city: CityEntry

    init {
        val file = File.createTempFile("weather", ".json").apply { deleteOnExit(); writeText(weather) }
        System.setProperty("stubs.weather.100001", file.path)
        StubServers.start()
        // A device has an ANDROID_ID (the backend's device_id) before the app starts; the test class
        // is @LazyApplication so that the App is created after this.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "robolectric")
        // The host's part: a device runs the manifest's FirebaseInitProvider before the activity.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty())
            Robolectric.buildContentProvider(FirebaseInitProvider::class.java).create("weather.forecast.climat.alerts.radar.firebaseinitprovider")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        app = activity.mainViewModel.app
        WebDemon.refreshKey(app) {}
        until { app.sessionData.mainPreferences.apiKey.isNotEmpty() }
        city = addCity("Moscow")
        app.sessionData.mutableNotificationCityId.value = city.uid
        navigate(R.id.nav_modes)
    }

    /** A city of the stub's places, stored as Search stores a pick. */
    fun addCity(name: String): CityEntry {
        var entry: CityEntry? = null
        NetCitiesByPartialName.Builder(app).build(name) {
            val info = NetLocationInfo.Builder().build(it.locations.get(0).toString())
            CityEntry.Builder().build(info.id, info).let { city -> app.providerRoom.accessCityTable.insert(city) { entry = city } }
        }
        until { entry != null }
        return entry!!
    }

    /** Runs the main looper until what holds (background work goes on meanwhile). */
    fun until(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!what()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            settle(1)
        }
    }

    /** Lets the main looper, its clock and the background work run for a while. */
    fun settle(times: Int = 40) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }

    fun navigate(id: Int) {
        activity.navController.navigate(id)
        until { activity.navController.currentDestination?.id == id }
        settle()
    }

    fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    fun click(id: Int) {
        view<View>(id).performClick()
        settle()
    }

    /** A tap on a switch's label, left of its track. */
    fun tapLabel(id: Int) {
        val v = view<View>(id)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 2f, v.height / 2f, 0))
        settle()
    }

    private val alarmManager get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    /** The time of the alarm that is set for the action, null when none is (a cancelled one is not). */
    fun alarm(action: MainReceiver.Action): Long? = alarmManager.scheduledAlarms.lastOrNull {
        !shadowOf(it.operation).isCanceled && ActionsMainReceiver(shadowOf(it.operation).savedIntent.getStringExtra("Action")!!).name == action.name
    }?.triggerAtTime

    /** The alarm of the action goes off: MainReceiver gets its intent. */
    fun fire(action: MainReceiver.Action) {
        alarmManager.scheduledAlarms.last { ActionsMainReceiver(shadowOf(it.operation).savedIntent.getStringExtra("Action")!!).name == action.name }.operation!!.send()
        settle()
    }

    val notificationManager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun notifications() = shadowOf(notificationManager).allNotifications

    /** The mode icon on the notification city's page (the only mode switched on), as drawn. */
    fun cityPageIcon(): ImageView {
        navigate(R.id.nav_cities)
        var icon: ImageView? = null
        until {
            icon = all(activity.window.decorView).filterIsInstance<ModesRecycler>().flatMap { all(it) }
                .filterIsInstance<ImageView>().firstOrNull { it.id == R.id.item_ic_mode && it.drawable != null }
            icon != null
        }
        return icon!!
    }

    fun resourceOf(icon: ImageView) = shadowOf(icon.drawable).createdFromResId

    /** The dialog that the action opens. */
    fun dialogOf(action: () -> Unit): Dialog {
        val before = ShadowDialog.getLatestDialog()
        action()
        until { ShadowDialog.getLatestDialog().let { it != null && it !== before && it.isShowing } }
        return ShadowDialog.getLatestDialog()
    }

    /** The report that a tap on the switch's label shows. */
    fun report(switch: Int) = shadowOf(dialogOf { tapLabel(switch) } as AlertDialog).message.toString()

    /** The alarm of the action goes off twice, and MainReceiver sends the notification once. */
    fun sendsOnce(action: MainReceiver.Action): Boolean {
        fire(action)
        until { notifications().size == 1 }
        notificationManager.cancelAll()
        fire(action)
        return notifications().isEmpty()
    }

    /** The notification switch off cancels the action's alarm, and on sets it again. */
    fun switchesAlarm(switch: Int, action: MainReceiver.Action) {
        click(switch)
        until { alarm(action) == null }
        click(switch)
        until { alarm(action) != null }
    }

    private fun all(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
}

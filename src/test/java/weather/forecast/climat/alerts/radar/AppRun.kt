/*
 * Wraps each test in a host environment and offers helpers that drive the app the way a user and
 * the system would: launching activities, waiting, navigating, and reading dialogs, alarms and
 * notifications. Every wait goes through until, which steps the paused main looper in 20 ms
 * slices, sleeps as long again for background threads, and fails after a minute. Launches and stub
 * settings are recorded as they happen so the rule's finally block can undo them. start or launch
 * must come before the helpers that read activity or fragment, since these use the last launched
 * controller.
 */
package weather.forecast.climat.alerts.radar

import android.app.AlarmManager
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import java.io.File
import java.time.Duration
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.StubServers
import weather.forecast.climat.alerts.radar.models.ActionsMainReceiver
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.models.NetCitiesByPartialName
import weather.forecast.climat.alerts.radar.models.NetLocationInfo
import weather.forecast.climat.alerts.radar.other.WebDemon

/**
 * The program as its user runs it, for the tests (a rule: `@get:Rule val run = AppRun()`). Before each
 * test, the host's part: the stub servers, the device's ANDROID_ID (the backend's device_id) and the
 * manifest's FirebaseInitProvider, which a device runs before the activity; the real App. [start]
 * launches MainActivity. After each test, as after the end of a process, the activities launched are
 * destroyed and AppCompat's night mode is unset (it applies to every activity alive), and the stub
 * servers' settings given and the crash handler that MainActivity sets are dropped (later test
 * classes in the JVM share them).
 */
open class AppRun : TestRule {
    /**
     * Every controller built by launch, in order; activity reads the last one, and the rule closes
     * them all after the test.
     */
    private val launched = ArrayList<ActivityController<MainActivity>>()
    /**
     * A getter, so the application is read anew on each use rather than held in a field.
     */
    val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * Names of the system properties set through setting, cleared after the test so later tests in
     * the same JVM don't see them.
     */
    private val settings = ArrayList<String>()

    override fun apply(base: Statement, description: Description) = object : Statement() {
        override fun evaluate() {
            // Kept so the finally block can put back whichever handler was in place, even after
            // the test or MainActivity installs another.
            val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
            try {
                StubServers.start()
                // Gives the device id that WebDemon posts a fixed value in every test.
                Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "robolectric")
                // The provider is built only when no FirebaseApp exists yet, so a second
                // initialisation is never attempted; the string is the authority the provider is
                // created under.
                if (FirebaseApp.getApps(app).isEmpty())
                    Robolectric.buildContentProvider(FirebaseInitProvider::class.java).create("weather.forecast.climat.alerts.radar.firebaseinitprovider")
                base.evaluate()
            } finally {
                // runCatching, so one controller failing to close still lets the others close and
                // the rest of the cleanup run.
                launched.forEach { runCatching { it.close() } }
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
                // Only the properties set through setting are cleared; others stay as they are.
                settings.forEach(System::clearProperty)
                Thread.setDefaultUncaughtExceptionHandler(crashHandler)
            }
        }
    }

    /** MainActivity started in the App, with an API key fetched first unless [key] is false; Init has moved on. */
    fun start(key: Boolean = true): MainActivity {
        // check fails the test when refreshKey reports no change: no token from the stub, or a key
        // equal to the stored one. This is why a second start in the same test passes key = false.
        if (key) check(await { WebDemon.refreshKey(app, it) })
        launch()
        // Polled through until, so an app stuck on Init fails with "timed out" after a minute
        // rather than hanging.
        until { activity.navController.currentDestination?.id != R.id.nav_init }
        return activity
    }

    /** MainActivity launched in the App, by the intent if one is given (a notification's, a relaunch's). */
    fun launch(intent: Intent? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).also { launched.add(it) }.setup().get()

    /** The MainActivity shown: the one launched last, as recreated. */
    val activity: MainActivity get() = launched.last().get()

    /** The stub weather server's forecast for the place of the gazetteer comes from this weather file (see stubs.WeatherApi). */
    fun weather(placeId: Int, json: String) {
        // deleteOnExit removes the file only when the JVM ends; it is clearing the property after
        // the test that stops other tests from reading it.
        val file = File.createTempFile("weather", ".json").apply { deleteOnExit(); writeText(json) }
        // For example, placeId 100001 sets stubs.weather.100001 to the file's path.
        setting("stubs.weather.$placeId", file.path)
    }

    /** A setting of the stub servers (see stubs/), for this test only. */
    fun setting(name: String, value: String) {
        // System properties are JVM-wide, so the stubs see the value from any thread.
        System.setProperty(name, value)
        settings.add(name)
    }

    /** Runs the main looper, its clock going on, until what holds (background work goes on meanwhile). */
    fun until(what: () -> Boolean) {
        // The deadline is on the wall clock, so the time the looper skips ahead with idleFor does
        // not count toward the minute.
        val end = System.currentTimeMillis() + 60_000
        while (!what()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // One slice at a time, so the condition is checked after every 20 ms of looper time.
            settle(1)
        }
    }

    /** Lets the main looper, its clock and the background work run for a while. */
    fun settle(times: Int = 40) = repeat(times) {
        // idleFor moves the paused main looper's clock on by 20 ms and runs every message due by
        // then, delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // The real sleep gives threads other than main time to finish and post their results; the
        // default of 40 rounds is about 800 ms of both.
        Thread.sleep(20)
    }

    /** The value that call hands to its callback. */
    fun <T> await(call: ((T) -> Unit) -> Unit): T {
        // A list rather than a nullable var, so a callback value that is null or Unit still counts
        // as having arrived.
        val result = ArrayList<T>()
        // The callback may run during call itself or later on another thread; only the first value
        // is returned.
        call { result.add(it) }
        until { result.isNotEmpty() }
        return result[0]
    }

    /**
     * Navigates to the destination id and waits until a new fragment is shown and attached.
     */
    fun navigate(id: Int) = leaving { activity.navController.navigate(id) }

    /** The back button. */
    fun back() = leaving { activity.onBackPressedDispatcher.onBackPressed() }

    /** An item of the drawer's menu. */
    fun drawer(id: Int) = leaving { activity.binding.navView.menu.performIdentifierAction(id, 0) }

    /** The Modes screen (drawer) and the link of one of its mode's texts, as a user reaches a mode's screens. */
    fun modeLink(textId: Int) {
        // Opens Modes through the drawer only when it isn't already shown, since leaving would
        // otherwise wait for a screen change that never comes.
        if (activity.navController.currentDestination?.id != R.id.nav_modes) drawer(R.id.nav_modes)
        val text = fragment.requireView().findViewById<TextView>(textId)!!
        // single() fails unless the text holds exactly one clickable span; its onClick is the
        // navigation that leaving waits on.
        leaving { (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java).single().onClick(text) }
    }

    /** Runs go and waits until the screen it leads to is shown. */
    fun leaving(go: () -> Unit) {
        // Compared by identity, so navigating to the same destination still counts once a new
        // fragment instance replaces the old one.
        val before = fragment
        go()
        // The view must be attached, not just created, so that its views are in the window that
        // all and view(id) search.
        until { fragment !== before && fragment.view?.isAttachedToWindow == true }
    }

    /** The screen shown. */
    val fragment: Fragment
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * Null while the controller has no current destination.
     */
    val destination get() = activity.navController.currentDestination?.id

    /** The screen's root view. */
    inline fun <reified T : View> view(): T = fragment.requireView() as T

    /**
     * Searches the whole activity, including the drawer and toolbar, not just the current screen;
     * the !! fails the test when the id is absent.
     */
    fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    /**
     * After the click, settle runs the default 40 slices, giving the click's effects about 800 ms
     * to show.
     */
    fun click(id: Int) {
        view<View>(id).performClick()
        settle()
    }

    /** Every view under root, root first. */
    fun all(root: View = activity.window.decorView): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** What the preferences file holds, read anew as after a restart. */
    val stored get() = MainPreferences(app.getSharedPreferences("prefName", 0), app)

    /** Adds a city of the stub's places by name, as SearchRecyclerCity stores a pick. */
    fun addCity(name: String): CityEntry = await { done ->
        NetCitiesByPartialName.Builder(app).build(name) {
            // Takes the first place the search returns and parses its text form again into a
            // NetLocationInfo.
            val info = NetLocationInfo.Builder().build(it.locations.get(0).toString())
            // The city's id is the place's id; done runs from insert's callback, so await returns
            // only once the row is stored.
            CityEntry.Builder().build(info.id, info).let { city -> app.providerRoom.accessCityTable.insert(city) { done(city) } }
        }
    }

    /** The dialog that the action opens. */
    fun dialogOf(action: () -> Unit): Dialog {
        // Compared by identity, so a dialog already open before the action is not taken for the
        // new one.
        val before = ShadowDialog.getLatestDialog()
        action()
        // The dialog must also be showing, so one that has been created but not yet shown is not
        // returned too early.
        until { ShadowDialog.getLatestDialog().let { it != null && it !== before && it.isShowing } }
        return ShadowDialog.getLatestDialog()
    }

    /**
     * The shadow, so scheduled alarms can be listed along with their pending intents.
     */
    val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    /**
     * Maps an alarm back to its action through the "Action" extra of the intent its pending intent
     * holds.
     */
    private fun actionOf(alarm: org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm) =
        ActionsMainReceiver(shadowOf(alarm.operation).savedIntent.getStringExtra("Action")!!).name

    /** The time of the alarm that is set for the action, null when none is (a cancelled one is not). */
    fun alarm(action: MainReceiver.Action): Long? =
        alarms.scheduledAlarms.lastOrNull { !shadowOf(it.operation).isCanceled && actionOf(it) == action.name }?.triggerAtTime

    /** The alarm of the action goes off: MainReceiver gets its intent. */
    fun fire(action: MainReceiver.Action) {
        // Sends the latest alarm scheduled for the action, whether or not it has been cancelled;
        // last() throws when none was ever set.
        alarms.scheduledAlarms.last { actionOf(it) == action.name }.operation!!.send()
        settle()
    }

    val notificationManager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Notifications posted and not cancelled; cancelAll on the manager empties this list.
     */
    fun notifications() = shadowOf(notificationManager).allNotifications
}

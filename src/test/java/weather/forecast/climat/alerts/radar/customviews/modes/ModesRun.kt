/*
 * Extends AppRun with helpers that the mode tests chain together. modes() must come first: it
 * serves Moscow's weather, starts the app, adds Moscow, sets it as the notification city and opens
 * the Modes screen. The other helpers then tap switches, read the dialogs they open, fire alarms,
 * count notifications and find the mode icon on the city page. Each helper settles or waits before
 * returning, so the next step sees the result.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import android.app.AlertDialog
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import org.robolectric.Shadows.shadowOf
import weather.forecast.climat.alerts.radar.AppRun
import weather.forecast.climat.alerts.radar.MainReceiver
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.customviews.city.ModesRecycler
import weather.forecast.climat.alerts.radar.models.CityEntry

/** The program with Moscow, whose weather comes from a weather file, as the notification city, for the modes' tests. */
class ModesRun : AppRun() {
    /**
     * Set only by modes(); reading it earlier throws.
     */
    lateinit var city: CityEntry

    /** Moscow's weather from the weather file (see stubs.WeatherApi), MainActivity started, Moscow picked as the notification city, the Modes screen open. */
    fun modes(weather: String): ModesRun {
        weather(100001, weather)
        start()
        city = addCity("Moscow")
        // Sets the notification city directly in the session data instead of going through the
        // location picker.
        app.sessionData.mutableNotificationCityId.value = city.uid
        navigate(R.id.nav_modes)
        settle()
        return this
    }

    /** A tap on a switch's label, left of its track. */
    fun tapLabel(id: Int) {
        val v = view<View>(id)
        // A down event and then an up event at x = 2 px and half the view's height: the left edge,
        // where the label is rather than the track.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 2f, v.height / 2f, 0))
        settle()
    }

    /** The mode icon on the notification city's page (the only mode switched on), as drawn. */
    fun cityPageIcon(): ImageView {
        navigate(R.id.nav_cities)
        var icon: ImageView? = null
        until {
            // Searches every ModesRecycler's subtree for the mode icon that already has a
            // drawable; until retries until one is drawn.
            icon = all().filterIsInstance<ModesRecycler>().flatMap { all(it) }
                .filterIsInstance<ImageView>().firstOrNull { it.id == R.id.item_ic_mode && it.drawable != null }
            icon != null
        }
        return icon!!
    }

    /**
     * The drawable resource the icon was created from, for comparison with an R.drawable id.
     */
    fun resourceOf(icon: ImageView) = shadowOf(icon.drawable).createdFromResId

    /** The report that a tap on the switch's label shows. */
    fun report(switch: Int) = shadowOf(dialogOf { tapLabel(switch) } as AlertDialog).message.toString()

    /** The alarm of the action goes off twice, and MainReceiver sends the notification once. */
    fun sendsOnce(action: MainReceiver.Action): Boolean {
        // The first firing must give exactly one notification. After cancelAll clears them, a
        // second firing must add none; that is checked at once, without waiting.
        fire(action)
        until { notifications().size == 1 }
        notificationManager.cancelAll()
        fire(action)
        return notifications().isEmpty()
    }

    /** The notification switch off cancels the action's alarm, and on sets it again. */
    fun switchesAlarm(switch: Int, action: MainReceiver.Action) {
        // The first click switches the notification off and the second switches it on again, each
        // waiting for the alarm to follow.
        click(switch)
        until { alarm(action) == null }
        click(switch)
        until { alarm(action) != null }
    }
}

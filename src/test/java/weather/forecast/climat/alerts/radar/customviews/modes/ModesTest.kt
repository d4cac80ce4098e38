/*
 * Each test follows the same path. It calls modes() with a weather file for Moscow and clicks the
 * mode's check box. It then waits for the action's alarm and checks it through warns(), or checks
 * the city page icon through shows(). Times are computed in Moscow's zone, because hourly item n
 * is the forecast n whole hours ahead there. The scheduler tests write their items into the
 * preferences and call store() before switching the mode on, so the calculation reads them.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import android.Manifest
import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial
import java.util.Calendar
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import weather.forecast.climat.alerts.radar.MainReceiver.Action
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.models.PrefModeDogSchedulerItem
import weather.forecast.climat.alerts.radar.models.PrefModeSportSchedulerItem

/**
 * Each mode as its user has it: switched on in its view, with the notification city's stored
 * forecast meeting its rule; the calculation that MainActivity starts schedules the warning, its
 * switch's text opens the report, MainReceiver sends it once, and the city page shows the state.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ModesTest {
    /**
     * One hour in milliseconds; the walk and session alarms are expected this long before the
     * event.
     */
    private val hour = 3_600_000L

    @get:Rule
    val run = ModesRun()

    /** A whole hour some hours ahead in Moscow, whose hourly forecast item is the hours-th. */
    private fun moscowIn(hours: Int) = Calendar.getInstance(TimeZone.getTimeZone("Europe/Moscow")).apply {
        // Adding hours rolls the day over when needed. At 14:37 Moscow time, moscowIn(3) is
        // 17:00:00.000.
        add(Calendar.HOUR_OF_DAY, hours); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }

    /**
     * The warning is scheduled (its report says so), its switch cancels and sets it again, it is
     * sent once a day, and the city page shows the mode's icon, whose tap opens its dialog.
     */
    private fun ModesRun.warns(switch: Int, action: Action, icon: Int) {
        assertTrue(report(switch).contains("NOTIFY_SCHEDULED_OK"))
        switchesAlarm(switch, action)
        assertTrue(sendsOnce(action))
        shows(icon)
    }

    private fun ModesRun.shows(icon: Int, message: String? = null) {
        val view = cityPageIcon()
        assertEquals(icon, resourceOf(view))
        // The click goes to the icon's parent view, which opens the mode's dialog.
        val dialog = dialogOf { (view.parent as View).performClick() }
        // The dialog text is checked only when a message is passed.
        message?.let { assertEquals(it, dialog.findViewById<TextView>(R.id.dialog_click_icon_mode_text)!!.text.toString()) }
        dialog.dismiss()
    }

    @Test
    fun automobile() = with(run.modes("""{"daily": {"symbol": "d222"}}""")) {
        // moderate snow today: a yellow winter road, so black ice and heavy precipitation
        click(R.id.mode_automobile_check_box)
        // Today's snow schedules both the black-ice warning and the precipitation warning.
        until { alarm(Action.NotifySendAutoIceCrash) != null && alarm(Action.NotifySendAutoFallout) != null }
        assertTrue(report(R.id.mode_automobile_notify_ice_crashed_ground).contains("NOTIFY_SCHEDULED_OK"))
        assertTrue(view<SwitchMaterial>(R.id.mode_automobile_notify_ice_crashed_ground).isChecked)
        // Switching off the black-ice notification cancels only its alarm; the precipitation alarm
        // stays set.
        click(R.id.mode_automobile_notify_ice_crashed_ground)
        until { alarm(Action.NotifySendAutoIceCrash) == null }
        assertNotNull(alarm(Action.NotifySendAutoFallout))
        assertTrue(sendsOnce(Action.NotifySendAutoFallout))
        shows(R.drawable.z_ic_automobile_yellow)
    }

    @Test
    fun weatherDependence() = with(run.modes("""{"daily": [{}, {"symbol": "d220"}]}""")) {
        // rain tomorrow
        click(R.id.mode_join_weather_check_box)
        until { alarm(Action.NotifySendJoinWeatherFallout) != null }
        warns(R.id.mode_join_weather_check_box_notify_fallout, Action.NotifySendJoinWeatherFallout, R.drawable.z_ic_pressure_high)
    }

    @Test
    fun weatherDependenceCalm() = with(run.modes(
        """{"daily": {"pressure": 1012, "minTemp": 15, "maxTemp": 22, "symbol": "d100"}, "hourly": {"symbol": "d100", "windSpeed": 2}}"""
    )) {
        // none of the mode's checks is met, so the whole chain runs: the normal state
        click(R.id.mode_join_weather_check_box)
        shows(R.drawable.z_ic_pressure_medium, "The pressure is normal.")
    }

    @Test
    fun dog() {
        // The walk is set at the whole hour three hours ahead, which matches hourly item 3, the
        // rainy one.
        val walk = moscowIn(3)
        with(run.modes("""{"hourly": [{}, {}, {}, {"symbol": "d220"}]}""")) {
            // a walk in three hours, in rain
            app.sessionData.mainPreferences.modePrefModeDogScheduler.apply {
                // The walk goes into both the weekday and the weekend lists, so it applies
                // whatever day the test runs.
                for (items in listOf(itemsWeekDay, itemsWeekEnd))
                    items.put(PrefModeDogSchedulerItem().apply { hour = walk.get(Calendar.HOUR_OF_DAY); minute = 0 })
                store()
            }
            click(R.id.mode_dog_check_box)
            until { alarm(Action.NotifySendDog) != null }
            // The alarm must fall an hour before the walk, within one minute; the values are
            // compared as doubles to allow that delta.
            assertEquals((walk.timeInMillis - hour).toDouble(), alarm(Action.NotifySendDog)!!.toDouble(), 60_000.0)
            warns(R.id.mode_dog_notify, Action.NotifySendDog, R.drawable.z_ic_dog_bad)
        }
    }

    @Test
    fun sport() {
        val (soon, later) = moscowIn(3) to moscowIn(5)
        with(run.modes("""{"hourly": [{}, {}, {}, {"symbol": "d220"}]}""")) {
            // two sessions, stored the later first; the one in three hours is in rain
            app.sessionData.mainPreferences.prefModeSportScheduler.apply {
                // The later session is stored first, so the scheduler has to pick the earliest
                // session, not the first one stored.
                for (start in listOf(later, soon)) items.put(PrefModeSportSchedulerItem().apply {
                    dayOfWeek = start.get(Calendar.DAY_OF_WEEK)
                    timeStartHour = start.get(Calendar.HOUR_OF_DAY)
                    // The modulo keeps the finish hour within 0–23: a start at 23 finishes at 0.
                    timeFinishHour = (timeStartHour + 1) % 24
                })
                store()
            }
            click(R.id.mode_sport_check_box)
            until { alarm(Action.NotifySendSport) != null }
            // Unlike the dog test, this one expects the exact millisecond.
            assertEquals(soon.timeInMillis - hour, alarm(Action.NotifySendSport))
            warns(R.id.mode_sport_switcher_notify_bad_weather, Action.NotifySendSport, R.drawable.z_ic_sport_bad_waether)
        }
    }

    @Test
    fun sportTestNotifyWithoutSessions() = with(run.modes("{}")) {
        // a fresh process: the sport calculation has found no session yet
        ModeSport::class.java.getDeclaredField("modeExtensionInstance").apply { isAccessible = true }.set(null, null)
        click(R.id.mode_sport_check_box)
        (dialogOf { tapLabel(R.id.mode_sport_switcher_notify_bad_weather) } as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        until { alarm(Action.NotifySendSport) != null }
        // the same button ends the test
        (dialogOf { tapLabel(R.id.mode_sport_switcher_notify_bad_weather) } as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        // The second press ends the test notification, and its flag on the action clears.
        until { !Action.NotifySendSport.testManualNotify }
    }

    @Test
    fun stars() = with(run.modes("""{"daily": [{}, {"symbol": "n000"}]}""")) {
        // a clear night tomorrow
        click(R.id.mode_stars_check_box)
        until { alarm(Action.NotifySendStarSkyIsClear) != null }
        warns(R.id.mode_stars_switcher_notify, Action.NotifySendStarSkyIsClear, R.drawable.z_ic_stars)
    }

    @Test
    fun allergen() = with(run.modes("{}")) {
        click(R.id.mode_allergen_check_box)
        // The grass switch is on once the mode is switched on, so this click turns it off, as the
        // assertion below checks.
        click(R.id.mode_allergen_notify_grass)
        assertTrue(app.sessionData.mainPreferences.modeAllergen)
        assertFalse(app.sessionData.mainPreferences.modeAllergenSwitcherNotifyGross)
        shows(R.drawable.z_ic_allergen_join)
    }

    @Test
    fun locationPicksTheNotificationCity() = with(run.modes("{}")) {
        val berlin = addCity("Berlin")
        val list = dialogOf { click(R.id.mode_location_text) } as AlertDialog
        // The item is found by its label, so the order of the cities in the list does not matter.
        val names = (0 until list.listView.adapter.count).map { list.listView.adapter.getItem(it) }
        shadowOf(list).clickOnItem(names.indexOf("Berlin"))
        until { app.sessionData.mainPreferences.notificationCityId == berlin.uid }
        // The coarse location permission is granted before the location mode is switched on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        click(R.id.mode_location_check_box)
        assertTrue(app.sessionData.mainPreferences.checkBoxModeLocation)
    }
}

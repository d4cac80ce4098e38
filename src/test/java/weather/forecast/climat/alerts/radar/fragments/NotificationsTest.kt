/*
 * Checks which alarms the notification settings schedule for the notification city. Their trigger
 * times are read in Moscow time through the moscow helper. The first test sets stub weather, a
 * quiet period, the pressure warning and the morning summary, then checks both the alarms and the
 * stored preferences. The second marks the previous hour's precipitation warning as sent and
 * checks that a recalculation still schedules one for the current hour.
 */
package weather.forecast.climat.alerts.radar.fragments

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import java.util.Calendar
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import weather.forecast.climat.alerts.radar.AppRun
import weather.forecast.climat.alerts.radar.MainReceiver
import weather.forecast.climat.alerts.radar.MainReceiver.Action
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.models.RoomNotifications

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NotificationsTest {
    @get:Rule
    val run = AppRun()

    /**
     * Turns a millisecond instant into its hour and minute in Moscow, the zone the expected times
     * are given in. Called with no argument, it gives the current time.
     */
    private fun moscow(at: Long = System.currentTimeMillis()) =
        Calendar.getInstance(TimeZone.getTimeZone("Europe/Moscow")).apply { timeInMillis = at }.let { it[Calendar.HOUR_OF_DAY] to it[Calendar.MINUTE] }

    /**
     * Unlike the dog test's helper, this one expects the time picker to be open already;
     * run.settle follows the confirmation.
     */
    private fun pickTime(hour: Int, minute: Int) {
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            updateTime(hour, minute)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        run.settle()
    }

    @Test
    fun summaryTimesWarningsAndTheQuietPeriodAreScheduledAndKept() = with(run) {
        // pressure up 20 hPa tomorrow in Moscow, the notification city
        weather(100001, """{"daily": [{"pressure": 1000}, {"pressure": 1020}]}""")
        start()
        // The added city's uid becomes the notification city, so alarms are computed for Moscow.
        app.sessionData.mutableNotificationCityId.value = addCity("Moscow").uid
        drawer(R.id.nav_notifications)

        // a quiet period from the last hour to two hours ahead moves the pressure warning to its end
        val (start, finish) = moscow().first.let { (it + 23) % 24 to (it + 2) % 24 }
        val lock = view<TextView>(R.id.fragment_notification_settings__period_lock_notify)
        for ((span, hour) in listOf(0 to start, 1 to finish)) {
            (lock.text as Spanned).run { getSpans(0, length, ClickableSpan::class.java).sortedBy { getSpanStart(it) }[span] }.onClick(lock)
            pickTime(hour, 0)
        }
        // The pressure alarm must land on the hour at which the quiet period ends.
        until { alarm(Action.NotifySendFragmentNotificationsPressureChange)?.let { moscow(it) } == finish to 0 }
        click(R.id.fragment_notification_settings_pressure_notification_switch)
        until { alarm(Action.NotifySendFragmentNotificationsPressureChange) == null }

        // the morning summary at the time picked, in the city's time; switched off, its alarm goes
        click(R.id.fragment_notification_settings_morning_notification_switch_text)
        pickTime(6, 30)
        until { alarm(Action.NotifySendMorning)?.let { moscow(it) } == 6 to 30 }
        assertEquals("06:30", view<TextView>(R.id.fragment_notification_settings_morning_notification_switch_text).text.toString())
        click(R.id.fragment_notification_settings_morning_notification_switch)
        until { alarm(Action.NotifySendMorning) == null }

        // Expected: both notifications off, 6:30 kept even though its switch is off, and the quiet
        // period's two hours.
        stored.prefNotifications.run {
            assertEquals(listOf(false, 6, 30, false, start, finish),
                listOf(morningNotification, morningNotificationHour, morningNotificationMinute, pressureNotification, startTimeLockPeriodHour, finishTimeLockPeriodHour))
        }
    }

    @Test
    fun thePrecipitationWarningComesAgainInALaterHour() = with(run) {
        // rain in Moscow every hour
        weather(100001, """{"hourly": {"symbol": "d220"}}""")
        val fallout = Action.NotifySendFragmentNotificationsFallout
        start()
        app.sessionData.mutableNotificationCityId.value = addCity("Moscow").uid
        until { alarm(fallout) != null }
        // as an hour later: the warning of the hour before was sent, and that hour's pass left its key
        fallout.extensionKeyNotify = ((moscow().first + 23) % 24).toString()
        // A record under the warning's notify UID marks that warning as sent; await returns once
        // the insert's callback fires.
        await<Unit> { done -> app.providerRoom.accessRoomNotificationsTable.insert(RoomNotifications(MainStatic.getNotifyUID(fallout))) { done(Unit) } }
        MainStatic.scheduleSingleNotify(app, fallout, null, true)
        // Sends the immediate-calculation broadcast, after which the final wait needs a
        // precipitation alarm to be present.
        MainReceiver.getPendingBroadcastReceiver(app, Action.CalculationAllImmediate).send()
        until { alarm(fallout) != null }
    }
}

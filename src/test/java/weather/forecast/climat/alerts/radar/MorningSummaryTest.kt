/*
 * Restarts every schedule through the receiver's own pending broadcast and checks the morning
 * summary. It fires at 08:00 in the notification city's time zone, within the next day, and
 * repeats daily, and its text names the city. The city is built from coordinates by the stub's
 * lookup, then stored before it becomes the notification city.
 */
package weather.forecast.climat.alerts.radar

import android.app.AlarmManager
import android.app.Notification
import java.util.Calendar
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import weather.forecast.climat.alerts.radar.MainReceiver.Action
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.models.NetLocationInfo
import weather.forecast.climat.alerts.radar.other.WebDemon

@RunWith(RobolectricTestRunner::class)
class MorningSummaryTest {
    @get:Rule
    val run = AppRun()

    @Test
    fun restartingTheSchedulesArmsTheNextMorningSummaryWhichNamesTheCity() {
        val app = run.app
        // The Boolean is ignored, unlike in AppRun.start, so the test goes on whether or not the
        // key changed.
        run.await<Boolean> { WebDemon.refreshKey(app, it) }
        val moscow = run.await<NetLocationInfo> { NetLocationInfo.Builder(app).build(37.62, 55.75, null, it) }
        run.await<Unit> { done -> app.providerRoom.accessCityTable.insert(CityEntry.Builder().build(moscow.id, moscow)) { done(Unit) } }
        app.sessionData.mutableNotificationCityId.value = moscow.id

        // Sent as an alarm would send it, so the receiver handles ReStartAllSchedulers as it does
        // on the device.
        MainReceiver.getPendingBroadcastReceiver(app, Action.ReStartAllSchedulers).send()
        val alarms = run.alarms
        // Alarms are matched by request code, the value each Action puts on its pending intent.
        run.until { alarms.scheduledAlarms.any { shadowOf(it.operation).requestCode == Action.NotifySendMorning.requestCode } }
        val morning = alarms.scheduledAlarms.first { shadowOf(it.operation).requestCode == Action.NotifySendMorning.requestCode }
        // 08:00 in the city's zone, the next one to come, then every day.
        val at = Calendar.getInstance(TimeZone.getTimeZone("Europe/Moscow")).apply { timeInMillis = morning.triggerAtTime }
        assertEquals(listOf(8, 0), listOf(at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE]))
        // The next 08:00 is always less than a day ahead: at 09:00 Moscow time, for example, it is
        // the next morning, 23 hours on.
        assertTrue(morning.triggerAtTime in System.currentTimeMillis()..System.currentTimeMillis() + AlarmManager.INTERVAL_DAY)
        assertEquals(AlarmManager.INTERVAL_DAY, morning.interval)

        // Sending the operation fires the morning alarm at once, without moving the clock on.
        morning.operation!!.send()
        run.until { run.notifications().isNotEmpty() }
        assertTrue(run.notifications().single().extras.getCharSequence(Notification.EXTRA_BIG_TEXT)!!.contains("Moscow"))
    }
}

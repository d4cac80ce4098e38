package weather.forecast.climat.alerts.radar

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import java.util.Calendar
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServers
import weather.forecast.climat.alerts.radar.MainReceiver.Action
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.models.NetLocationInfo
import weather.forecast.climat.alerts.radar.other.WebDemon

@RunWith(RobolectricTestRunner::class)
class MorningSummaryTest {
    private val crashHandler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun restoreCrashHandler() = Thread.setDefaultUncaughtExceptionHandler(crashHandler)

    @Test
    fun restartingTheSchedulesArmsTheNextMorningSummaryWhichNamesTheCity() {
        StubServers.start()
        val app = RuntimeEnvironment.getApplication() as App
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric")
        await<Boolean> { WebDemon.refreshKey(app, it) }
        val moscow = await<NetLocationInfo> { NetLocationInfo.Builder(app).build(37.62, 55.75, null, it) }
        await<Unit> { done -> app.providerRoom.accessCityTable.insert(CityEntry.Builder().build(moscow.id, moscow)) { done(Unit) } }
        app.sessionData.mutableNotificationCityId.value = moscow.id

        MainReceiver.getPendingBroadcastReceiver(app, Action.ReStartAllSchedulers).send()
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        waitUntil { alarms.scheduledAlarms.any { shadowOf(it.operation).requestCode == Action.NotifySendMorning.requestCode } }
        val morning = alarms.scheduledAlarms.first { shadowOf(it.operation).requestCode == Action.NotifySendMorning.requestCode }
        // 08:00 in the city's zone, the next one to come, then every day.
        val at = Calendar.getInstance(TimeZone.getTimeZone("Europe/Moscow")).apply { timeInMillis = morning.triggerAtTime }
        assertEquals(listOf(8, 0), listOf(at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE]))
        assertTrue(morning.triggerAtTime in System.currentTimeMillis()..System.currentTimeMillis() + AlarmManager.INTERVAL_DAY)
        assertEquals(AlarmManager.INTERVAL_DAY, morning.interval)

        morning.operation!!.send()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitUntil { notifications.allNotifications.isNotEmpty() }
        assertTrue(notifications.allNotifications.single().extras.getCharSequence(Notification.EXTRA_BIG_TEXT)!!.contains("Moscow"))
    }
}

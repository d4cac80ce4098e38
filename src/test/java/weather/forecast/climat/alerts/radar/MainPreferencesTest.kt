/*
 * Checks MainPreferences without an activity. Values survive being read back from the file by a
 * new SessionData, each save posts only the fields it changed, and quiet hours wrap past midnight.
 * Plain fields are set by assignment and nested groups are saved with store(). A restart is
 * imitated by building new SessionData and MutableNotificationCityId objects over the same
 * application.
 */
package weather.forecast.climat.alerts.radar

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import weather.forecast.climat.alerts.radar.component.SessionData
import weather.forecast.climat.alerts.radar.models.PrefModeDogConditions
import weather.forecast.climat.alerts.radar.models.PrefNotifications
import weather.forecast.climat.alerts.radar.other.MutableNotificationCityId

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MainPreferencesTest {
    /**
     * The application comes from Config, without AppRun, so no stub servers or activities take
     * part.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Test
    fun preferencesAreKeptAcrossARestart() {
        // First run: no notification city yet (a stored 0 reads as none).
        assertNull(app.sessionData.mutableNotificationCityId.value)
        app.sessionData.mainPreferences.apply {
            modeDog = true
            prefUnits.pressure = "hPa"
            prefNotifications.morningNotificationHour = 6
            prefModeSportConditions.apply { windMax = 7 }.store()
            // The new item is the first one, read back as index 0 after the restart.
            prefModeSportScheduler.apply { getSportSchedulerItem(newSportSchedulerItem()).name = "run" }.store()
        }
        app.sessionData.mutableNotificationCityId.value = 42

        // A new process builds its preferences again from the "prefName" file.
        val restarted = SessionData(app).mainPreferences
        assertTrue(restarted.modeDog)
        assertEquals("hPa", restarted.prefUnits.pressure)
        assertEquals(6, restarted.prefNotifications.morningNotificationHour)
        assertEquals(7, restarted.prefModeSportConditions.windMax)
        assertEquals("run", restarted.prefModeSportScheduler.getSportSchedulerItem(0).name)
        // A new MutableNotificationCityId over the restarted preferences reads the id from the
        // file, not from the first instance's memory.
        assertEquals(42, MutableNotificationCityId(restarted).value)
    }

    @Test
    fun eachSavePostsTheFieldsThatChanged() {
        val prefs = app.sessionData.mainPreferences
        val posted = ArrayList<List<Any>>()
        // observeForever needs no lifecycle owner; each value posted is the list of fields that
        // one save changed.
        prefs.mutablePrefChange.observeForever { posted.add(it) }
        prefs.modeSport = true
        // Assigning the same value again posts nothing, so the list holds ModeSport only once.
        prefs.modeSport = true
        // Two fields changed before one store() give one post that names both, in that order.
        prefs.modePrefModeDogConditions.apply { windMax = 12; windMaxEnable = true }.store()
        prefs.prefNotifications.eveningNotificationHour = 21
        assertEquals(
            listOf(
                listOf(MainPreferences.Fields.ModeSport),
                listOf(PrefModeDogConditions.Fields.WindMax, PrefModeDogConditions.Fields.WindMaxEnable),
                listOf(PrefNotifications.Fields.EveningNotificationHour)
            ), posted
        )
    }

    @Test
    fun quietHoursOverMidnightHoldAndEndTheNextMorning() {
        app.sessionData.mainPreferences.prefNotifications.apply {
            startTimeLockPeriodHour = 23; startTimeLockPeriodMinute = 0
            finishTimeLockPeriodHour = 7; finishTimeLockPeriodMinute = 0
        }
        val late = Calendar.getInstance().apply { set(2024, Calendar.MAY, 1, 23, 30) }
        // 23:30 falls inside the span that starts at 23:00 and runs past midnight, and 12:00 falls
        // outside it.
        assertTrue(MainStatic.isLockPeriod(app, late))
        assertFalse(MainStatic.isLockPeriod(app, Calendar.getInstance().apply { set(2024, Calendar.MAY, 1, 12, 0) }))
        // A time inside quiet hours moves to the span's end: 23:30 on day 1 becomes 07:00 on day
        // 2, as checked next.
        MainStatic.shiftTimeNotifyToValidPeriod(app, late)
        assertEquals(listOf(2, 7, 0), listOf(late[Calendar.DAY_OF_MONTH], late[Calendar.HOUR_OF_DAY], late[Calendar.MINUTE]))
    }
}

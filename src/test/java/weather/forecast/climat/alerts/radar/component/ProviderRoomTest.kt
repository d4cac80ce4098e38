/*
 * Exercises two Room tables through their callback APIs, with run.await turning each callback into
 * a returned value. The city test inserts two entries and reads each by id, each read on its own
 * thread. It then moves one entry to the top and checks that its stored date grew, and deletes it
 * and finds nothing left. The notification test checks that sendOnceByUid gives true only the
 * first time for a uid. It gives true again after deleteByAction clears that action, and deleteAll
 * leaves the table empty.
 */
package weather.forecast.climat.alerts.radar.component

import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import weather.forecast.climat.alerts.radar.AppRun
import weather.forecast.climat.alerts.radar.MainReceiver.Action
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.other.NotificationBuilder

@RunWith(RobolectricTestRunner::class)
class ProviderRoomTest {
    @get:Rule
    val run = AppRun()
    /**
     * A getter, so run.app is read during the test and not when the class is constructed, before
     * the rule has run.
     */
    private val app get() = run.app

    @Test
    fun citiesAreStoredReadMovedAndDeleted() {
        val table = app.providerRoom.accessCityTable
        val moscow = CityEntry(100001)
        run.await<Unit> { done -> table.insert(moscow) { done(Unit) } }
        run.await<Unit> { done -> table.insert(CityEntry(100002)) { done(Unit) } }
        // Two lookups that miss the cache one after the other (off the main thread, as they may wait).
        assertEquals(listOf(100001), run.await<List<CityEntry>> { thread { table.getById(100001, it) } }.map { it.uid })
        assertEquals(listOf(100002), run.await<List<CityEntry>> { thread { table.getById(100002, it) } }.map { it.uid })

        val before = moscow.date
        run.await<Unit> { done -> table.moveTop(moscow) { done(Unit) } }
        val stored = run.await<List<CityEntry>> { table.getAll(it) }.associateBy { it.uid }
        assertEquals(setOf(100001, 100002), stored.keys)
        assertTrue(stored.getValue(100001).date!! > before!!)

        run.await<Unit> { done -> table.delete(moscow) { done(Unit) } }
        // After the delete, a lookup by id returns an empty list rather than failing.
        assertEquals(emptyList<CityEntry>(), run.await<List<CityEntry>> { table.getById(100001, it) })
    }

    @Test
    fun aNotificationIsSentOncePerUidUntilItsActionIsCleared() {
        val uid = MainStatic.getNotifyUID(Action.NotifySendDog)
        // Each call builds a new notification, so only the uid decides whether it is sent again.
        val send = { run.await<Boolean> { NotificationBuilder(app).setContentText("walk").build().sendOnceByUid(uid, it) } }
        assertTrue(send())
        assertFalse(send())
        // START TEST NOTIFY clears the action's stored uids (date + name + key).
        run.await<Unit> { done -> app.providerRoom.accessRoomNotificationsTable.deleteByAction(Action.NotifySendDog) { done(Unit) } }
        assertTrue(send())
        run.await<Unit> { done -> app.providerRoom.accessRoomNotificationsTable.deleteAll { done(Unit) } }
        // getAll returns a list even when the table is empty, so its size checks that deleteAll
        // removed every row.
        assertEquals(0, run.await<List<*>> { app.providerRoom.accessRoomNotificationsTable.getAll(it) }.size)
    }
}

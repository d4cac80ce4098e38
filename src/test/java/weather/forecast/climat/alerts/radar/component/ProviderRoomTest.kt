package weather.forecast.climat.alerts.radar.component

import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainReceiver.Action
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.await
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.other.NotificationBuilder

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ProviderRoomTest {
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Test
    fun citiesAreStoredReadMovedAndDeleted() {
        val table = app.providerRoom.accessCityTable
        val moscow = CityEntry(100001)
        await<Unit> { done -> table.insert(moscow) { done(Unit) } }
        await<Unit> { done -> table.insert(CityEntry(100002)) { done(Unit) } }
        // Two lookups that miss the cache one after the other (off the main thread, as they may wait).
        assertEquals(listOf(100001), await<List<CityEntry>> { thread { table.getById(100001, it) } }.map { it.uid })
        assertEquals(listOf(100002), await<List<CityEntry>> { thread { table.getById(100002, it) } }.map { it.uid })

        val before = moscow.date
        await<Unit> { done -> table.moveTop(moscow) { done(Unit) } }
        val stored = await<List<CityEntry>> { table.getAll(it) }.associateBy { it.uid }
        assertEquals(setOf(100001, 100002), stored.keys)
        assertTrue(stored.getValue(100001).date!! > before!!)

        await<Unit> { done -> table.delete(moscow) { done(Unit) } }
        assertEquals(emptyList<CityEntry>(), await<List<CityEntry>> { table.getById(100001, it) })
    }

    @Test
    fun aNotificationIsSentOncePerUidUntilItsActionIsCleared() {
        val uid = MainStatic.getNotifyUID(Action.NotifySendDog)
        val send = { await<Boolean> { NotificationBuilder(app).setContentText("walk").build().sendOnceByUid(uid, it) } }
        assertTrue(send())
        assertFalse(send())
        // START TEST NOTIFY clears the action's stored uids (date + name + key).
        await<Unit> { done -> app.providerRoom.accessRoomNotificationsTable.deleteByAction(Action.NotifySendDog) { done(Unit) } }
        assertTrue(send())
        await<Unit> { done -> app.providerRoom.accessRoomNotificationsTable.deleteAll { done(Unit) } }
        assertEquals(0, await<List<*>> { app.providerRoom.accessRoomNotificationsTable.getAll(it) }.size)
    }
}

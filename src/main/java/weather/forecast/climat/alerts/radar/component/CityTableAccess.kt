/*
 * Stores, reads and deletes city rows through the Room DAO on coroutine scopes, and reports back
 * through callbacks. Writes and deletes run on the IO scope. Callbacks go to the main activity's
 * UI thread when one is set. getById answers from the session cache first and shares one latch
 * field across lookups.
 */
package weather.forecast.climat.alerts.radar.component

import java.util.Calendar
import java.util.Date
import java.util.concurrent.CountDownLatch

import kotlinx.coroutines.launch

import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.other.DateTimestamp

class CityTableAccess(private val room: ProviderRoom) : ProviderRoom.AccessCityTable {
    /**
     * The latch is created for each uncached lookup and handed to getCityById; the next getById
     * call waits on it first.
     */
    private var countDownLatch: CountDownLatch? = null

    override fun insert(cityEntry: CityEntry, onComplete: () -> Unit) {
        room.app.scopeDispatchersIO.launch {
            // flash() runs inside the IO coroutine here, but on the caller's thread in update.
            cityEntry.roomCityEntryBundle.flash()
            room.db.citiesEntryDao().insert(arrayOf(cityEntry))
            // Without an activity, the callback runs on an IO coroutine and not on the main
            // thread.
            room.app.sessionData.mainActivity?.runOnUiThread { onComplete() } ?: room.app.scopeDispatchersIO.launch { onComplete() }
        }
    }

    override fun getAll(onComplete: (List<CityEntry>) -> Unit) {
        room.app.scopeDispatchersIO.launch {
            getAllCities(room, onComplete)
        }
    }

    override fun getById(id: Int?, onComplete: (List<CityEntry>) -> Unit) {
        // This blocks the calling thread until the previous uncached lookup's latch is released.
        countDownLatch?.await()
        if (id != null) {
            // A cache hit returns every cached entry with this uid and starts no database work.
            val cached = room.app.sessionData.cacheArrayListCityEntry.filter { it.uid == id }
            if (cached.isNotEmpty()) {
                onComplete(cached.toList())
                return
            }
            countDownLatch = CountDownLatch(1)
            room.app.scopeDispatchersDefaultNeveBlocking.launch {
                getCityById(room, id, countDownLatch, onComplete)
            }
        } else
            onComplete(ArrayList())
    }

    override fun delete(city: CityEntry, onComplete: () -> Unit) {
        // The cache is cleared before the async delete, so getById stops finding this city at
        // once.
        room.app.sessionData.cacheArrayListCityEntry.removeAll { it.uid == city.uid }
        room.app.scopeDispatchersIO.launch {
            deleteCity(room, city) {
                onComplete()
            }
        }
    }

    override fun update(cityEntry: CityEntry, onComplete: () -> Unit) {
        cityEntry.roomCityEntryBundle.flash()
        room.app.scopeDispatchersIO.launch {
            room.db.citiesEntryDao().update(arrayOf(cityEntry))
            // Unlike insert, the fallback here is the main dispatcher.
            room.app.sessionData.mainActivity?.runOnUiThread { onComplete() } ?: room.app.scopeDispatchersMain.launch { onComplete() }
        }
    }

    // ставит дату записи на секунду вперёд и сохраняет её
    override fun moveTop(cityEntry: CityEntry, onComplete: () -> Unit) {
        val instance = Calendar.getInstance()
        instance.add(Calendar.SECOND, 1)
        val time: Date = instance.time
        cityEntry.date = DateTimestamp(time).toString()
        // The one-second-ahead date is saved through the provider's shared accessCityTable and not
        // through this instance directly.
        room.app.providerRoom.accessCityTable.update(cityEntry) { onComplete() }
    }
}

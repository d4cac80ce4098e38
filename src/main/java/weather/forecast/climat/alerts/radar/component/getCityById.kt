/*
 * Finds the cities whose currentTimeMillis equals id, appends them to the session cache, releases
 * an optional latch, then delivers the list on the main scope.
 */
package weather.forecast.climat.alerts.radar.component

import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import weather.forecast.climat.alerts.radar.models.CityEntry

suspend fun getCityById(
    room: ProviderRoom, id: Int?, latch: CountDownLatch?, onComplete: (List<CityEntry>) -> Unit
) {
    val list = room.db.citiesEntryDao().getById(id!!).first()

    room.app.sessionData.cacheArrayListCityEntry.addAll(list)
    // The latch is released after caching, so a thread waiting on it finds the cache already
    // filled.
    latch?.countDown()


    room.app.scopeDispatchersMain.launch { onComplete(list) }
}

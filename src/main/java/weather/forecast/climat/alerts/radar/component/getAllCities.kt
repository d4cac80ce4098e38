/*
 * Reads the cities table once and passes the list to onComplete. It posts to the UI thread when a
 * main activity is set, otherwise it launches on the IO scope.
 */
package weather.forecast.climat.alerts.radar.component

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import weather.forecast.climat.alerts.radar.models.CityEntry

suspend fun getAllCities(room: ProviderRoom, onComplete: (List<CityEntry>) -> Unit) {

    // first() takes one snapshot and stops collecting, so later table changes never reach
    // onComplete again.
    val list = room.db.citiesEntryDao().getAll().first()

    val mainActivity = room.app.sessionData.mainActivity
    if (mainActivity != null) {
        mainActivity.runOnUiThread { onComplete(list) }
    }
    else {
        // No activity to post to; deliver on the IO scope instead
        room.app.scopeDispatchersIO.launch { onComplete(list) }
    }

}

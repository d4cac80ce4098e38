package weather.forecast.climat.alerts.radar.component

import kotlinx.coroutines.launch
import weather.forecast.climat.alerts.radar.models.CityEntry

/**
 * onComplete runs only after the row is deleted: on the UI thread when an activity exists,
 * otherwise on the IO scope.
 */
suspend fun deleteCity(room: ProviderRoom, entry: CityEntry, onComplete: () -> Unit) {
    room.db.citiesEntryDao().delete(entry)
    val mainActivity = room.app.sessionData.mainActivity
    if (mainActivity != null) {
        mainActivity.runOnUiThread { onComplete() }
    }
    else {
        // No activity to post to; deliver on the IO scope instead
        room.app.scopeDispatchersIO.launch { onComplete() }
    }
}

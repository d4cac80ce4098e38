/*
 * Takes the first list emitted by the DAO's getAll flow and passes it to onComplete, on the UI
 * thread if a main activity exists.
 */
package weather.forecast.climat.alerts.radar.component

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import weather.forecast.climat.alerts.radar.models.RoomNotifications

internal suspend fun ProviderRoom.getAll(
    onComplete: (List<RoomNotifications>) -> Unit
) {
    // first() suspends until one emission arrives, then stops collecting.
    val list = db.notificationEntryDao().getAll().first()
    val activity = app.sessionData.mainActivity
    if (activity != null) {
        activity.runOnUiThread { onComplete.invoke( list ) }
    } else {
        app.scopeDispatchersIO.launch {
            onComplete.invoke(list)
        }
    }
}

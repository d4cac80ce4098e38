/*
 * Takes the first list emitted for uid and passes it to onComplete, on the activity's UI thread,
 * or else through the main-dispatcher scope rather than the IO scope.
 */
package weather.forecast.climat.alerts.radar.component

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import weather.forecast.climat.alerts.radar.models.RoomNotifications

internal suspend fun ProviderRoom.getBy(
    uid:         String,
    onComplete: (List<RoomNotifications>) -> Unit
) {
    val list = db.notificationEntryDao().getBy( uid ).first()
    val activity = app.sessionData.mainActivity
    if (activity != null) {
        activity.runOnUiThread { onComplete.invoke( list ) }
    } else {
        app.scopeDispatchersMain.launch {
            onComplete.invoke(list)
        }
    }
}

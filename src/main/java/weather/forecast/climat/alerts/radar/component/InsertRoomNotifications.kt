package weather.forecast.climat.alerts.radar.component

import kotlinx.coroutines.launch

import weather.forecast.climat.alerts.radar.models.RoomNotifications

suspend fun insertRoomNotifications(room: ProviderRoom, roomNotifications: RoomNotifications, onComplete: () -> Unit) {
    // The insert finishes before onComplete runs on either path, so the callback sees the stored
    // row.
    room.db.notificationEntryDao().insert(arrayOf(roomNotifications))
    // Run the callback on the UI thread when an activity is alive, otherwise on the IO scope
    room.app.sessionData.mainActivity?.runOnUiThread {
        onComplete()
    } ?: run {
        room.app.scopeDispatchersIO.launch {
            onComplete()
        }
    }
}

/*
 * Deletes a notification row through its DAO, then runs the callback on the main activity's UI
 * thread, or on an IO coroutine without one.
 */
package weather.forecast.climat.alerts.radar.component

import kotlinx.coroutines.launch

import weather.forecast.climat.alerts.radar.models.RoomNotifications

suspend fun deleteNotification(room: ProviderRoom, roomNotifications: RoomNotifications, onComplete: () -> Unit) {
    room.db.notificationEntryDao().delete(roomNotifications)
    room.app.sessionData.mainActivity?.runOnUiThread { onComplete() } ?: room.app.scopeDispatchersIO.launch { onComplete() }
}

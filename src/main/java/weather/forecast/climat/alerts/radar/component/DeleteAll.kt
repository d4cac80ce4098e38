/*
 * Calls the DAO's deleteAll, then runs onComplete on the main activity's UI thread, or in the IO
 * scope when none exists.
 */
package weather.forecast.climat.alerts.radar.component

import kotlinx.coroutines.launch

internal suspend fun ProviderRoom.deleteAll(
    onComplete: () -> Unit
) {
    db.notificationEntryDao().deleteAll()
    val activity = app.sessionData.mainActivity
    if (activity != null) {
        activity.runOnUiThread { onComplete.invoke() }
    } else {
        app.scopeDispatchersIO.launch {
            onComplete.invoke()
        }
    }
}

package weather.forecast.climat.alerts.radar.component

import kotlinx.coroutines.launch
import weather.forecast.climat.alerts.radar.MainReceiver

internal suspend fun ProviderRoom.deleteByAction(
    action:         MainReceiver.Action,
    onComplete:     () -> Unit
) {
    // Entries are matched by the action's enum name, not its ordinal; uids are date + name + key.
    db.notificationEntryDao().deleteByLike( "%" + action.name + "%" )

    val activity = app.sessionData.mainActivity
    if (activity != null) {
        activity.runOnUiThread { onComplete.invoke() }
    } else {
        app.scopeDispatchersIO.launch {
            onComplete.invoke()
        }
    }
}

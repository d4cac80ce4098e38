/*
 * Turns a boolean notify state into MainStatic.scheduleSingleNotify calls for one action: true
 * passes the extension's calendarNotify, false passes null with the flag set to true.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainReceiver
import weather.forecast.climat.alerts.radar.MainStatic

internal class CalcRealNotifyLambda(
    private val action: MainReceiver.Action,
    private val app: App,
    private val extension: ModeWeatherDependenceExtension,
) : (Boolean) -> Unit {
    override fun invoke(notifyState: Boolean) {
        if (action == MainReceiver.Action.NotifySendJoinWeatherTemperatureChange) {
            if (notifyState)
                // The combined temperature action is scheduled through its decodeAction, which
                // must be non-null here for the !! to pass.
                MainStatic.scheduleSingleNotify(app, action.decodeAction!!, extension.calendarNotify, false)
            else {
                // On false, both the Up and Down temperature actions get the null-calendar call,
                // not the combined action.
                MainStatic.scheduleSingleNotify(app, MainReceiver.Action.NotifySendJoinWeatherTemperatureChangeUp, null, true)
                MainStatic.scheduleSingleNotify(app, MainReceiver.Action.NotifySendJoinWeatherTemperatureChangeDown, null, true)
            }
        }
        else {
            // Other actions also pass their extensionContentNotify, and the flag is always the
            // inverse of notifyState.
            MainStatic.scheduleSingleNotify(app, action, if (notifyState) extension.calendarNotify else null, !notifyState, action.extensionContentNotify)
        }
    }
}

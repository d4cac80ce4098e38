/*
 * Turns the fallout alert switch into a notification request. Checked schedules the auto-fallout
 * action with the extension's calendarNotify; unchecked sends the same action with a null calendar
 * and cancel = true.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainReceiver
import weather.forecast.climat.alerts.radar.MainStatic

class AutoFalloutScheduleCallback(
    private val app: App,
    private val extension: ModeAutomobileExtensionImpl
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        if (isChecked) MainStatic.scheduleSingleNotify(
            app = app,
            action = MainReceiver.Action.NotifySendAutoFallout,
            calendarNotify = extension.calendarNotify
        )
        else MainStatic.scheduleSingleNotify(
            app = app,
            action = MainReceiver.Action.NotifySendAutoFallout,
            calendarNotify = null,
            cancel = true
        )
    }
}

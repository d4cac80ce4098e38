/*
 * Routes a chosen wheel-change season to MainStatic.scheduleSingleNotify. Winter or summer each
 * schedules only its own action with the extension's calendarNotify, and any other value sends
 * both actions with cancel = true.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainReceiver
import weather.forecast.climat.alerts.radar.MainStatic

class AutoWheelChangeScheduleCallback(
    private val app: App,
    private val extension: ModeAutomobileExtensionImpl
) : (MainReceiver.Action?) -> Unit {
    override fun invoke(action: MainReceiver.Action?) {
        // Choosing one season here makes no call for the other season's action.
        when (action) {
            MainReceiver.Action.NotifySendAutoWheelChangeToWinter -> MainStatic.scheduleSingleNotify(
                app = app,
                action = MainReceiver.Action.NotifySendAutoWheelChangeToWinter,
                calendarNotify = extension.calendarNotify
            )

            MainReceiver.Action.NotifySendAutoWheelChangeToSummer -> MainStatic.scheduleSingleNotify(
                app = app,
                action = MainReceiver.Action.NotifySendAutoWheelChangeToSummer,
                calendarNotify = extension.calendarNotify
            )

            else -> {
                // Null, or any action other than the two seasons, lands here, for example a
                // cleared selection. Both season actions are then sent with cancel = true and a
                // null calendar, summer first and then winter.
                MainStatic.scheduleSingleNotify(
                    app = app,
                    action = MainReceiver.Action.NotifySendAutoWheelChangeToSummer,
                    calendarNotify = null,
                    cancel = true
                )

                MainStatic.scheduleSingleNotify(
                    app = app,
                    action = MainReceiver.Action.NotifySendAutoWheelChangeToWinter,
                    calendarNotify = null,
                    cancel = true
                )
            }
        }
    }
}

/*
 * Callback asking the class-level modeExtension of ModeWeatherDependence to show the
 * temperature-change notify report; the owner only supplies app.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import weather.forecast.climat.alerts.radar.MainReceiver

internal class AttachTemperatureChangeAction(private val owner: ModeWeatherDependence
) : Function0<Unit> {
    override fun invoke() {
        ModeWeatherDependence.modeExtension.showReport(
            owner.app, MainReceiver.Action.NotifySendJoinWeatherTemperatureChange
        )
    }
}

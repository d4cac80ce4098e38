/*
 * Hourly counterpart of the daily action: the forecast entry at the constructor's position becomes
 * a mode state via the extension, goes to the callback, and true is returned.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import weather.forecast.climat.alerts.radar.customviews.modes.ModeAutomobile.Companion.ModeExtensionAutomobile
import weather.forecast.climat.alerts.radar.models.NetForecastHourly

class CalculateStateHourlyAction(
    private val extension: ModeExtensionAutomobile,
    private val position: Int,
    private val onComplete: (state: ModeExtension.ModeState) -> Unit,
) :
    (NetForecastHourly) -> Boolean {
    override fun invoke(netForecastHourly: NetForecastHourly): Boolean {
        // Position is not checked here; it must index an existing hourly entry.
        val currentItem = NetForecastHourly.Item("${netForecastHourly.forecast[position]}")
        val state = extension.calculateStateGetState(
            currentItem.symbol
        )
        onComplete(state)
        return true
    }
}

/*
 * Maps the first daily forecast entry, rebuilt as an item from its string form, to a mode state
 * through the extension and hands that state to the callback.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import weather.forecast.climat.alerts.radar.customviews.modes.ModeAutomobile.Companion.ModeExtensionAutomobile
import weather.forecast.climat.alerts.radar.models.NetForecastDaily

class CalculateStateDailyAction(
    private val extension: ModeExtensionAutomobile,
    private val onComplete: (state: ModeExtension.ModeState) -> Unit,
) :
    (NetForecastDaily) -> Boolean {
    override fun invoke(netForecastDaily: NetForecastDaily): Boolean {
        // Reads today's entry, index 0, as the notifications of this mode do.
        val currentItem = NetForecastDaily.Item("${netForecastDaily.forecast[0]}")
        val state = extension.calculateStateGetState(
            currentItem.symbol
        )
        onComplete(state)
        // Always false here, whereas the hourly variant returns true.
        return false
    }
}

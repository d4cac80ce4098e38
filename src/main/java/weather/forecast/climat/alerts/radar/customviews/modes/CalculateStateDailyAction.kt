package weather.forecast.climat.alerts.radar.customviews.modes

import weather.forecast.climat.alerts.radar.customviews.modes.ModeAutomobile.Companion.ModeExtensionAutomobile
import weather.forecast.climat.alerts.radar.models.NetForecastDaily

class CalculateStateDailyAction(
    private val outer: ModeExtensionAutomobile,
    private val onComplete: (state: ModeExtension.ModeState) -> Unit,
) :
    (NetForecastDaily) -> Boolean {
    override fun invoke(netForecastDaily: NetForecastDaily): Boolean {
        // Reads today's entry, index 0, as the notifications of this mode do.
        val currentTmp = netForecastDaily.forecast[0]
        val currentItem = NetForecastDaily.Item("$currentTmp")
        val server32 = currentItem.symbol
        val state = outer.calculateStateGetState(
            server32
        )
        onComplete(state)
        // Always false, unlike the hourly action, which returns true.
        return false
    }
}

package weather.forecast.climat.alerts.radar.customviews.modes

import weather.forecast.climat.alerts.radar.models.NetForecastDaily

class CalculateStateDailyAction(
    private val outer: ModeExtensionProvider,
    private val onComplete: (state: ModeExtension.ModeState) -> Unit,
) :
    (netForecastDaily: NetForecastDaily) -> Boolean {
    override fun invoke(netForecastDaily: NetForecastDaily): Boolean {
        // Reads index 1, not 0, so the forecast must hold at least two entries.
        val currentTmp = netForecastDaily.forecast[1]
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

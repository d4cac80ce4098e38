/*
 * Callback for an hourly forecast that compares the pressure at one position with the first entry.
 * It calls onComplete(true) when the change, in the user's units, passes a limit read from a
 * dimension resource in either direction. Test flags on the high and low pressure actions also
 * force true.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import android.util.TypedValue
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainReceiver
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.models.NetForecastHourly

/**
 * Value item hourly forecast, delta pressure if up or down critical
 */
internal class HourlyPressureTrigger(
    private val app: App,
    private val position: Int,
    private val onComplete: (Boolean) -> Unit
) : Function1<NetForecastHourly, Boolean> {
    override operator fun invoke(current: NetForecastHourly): Boolean {
        // getValue with resolveRefs true fills typedValue so that its float is the limit; the
        // limit is reread on each call.
        val typedValue = TypedValue()
        app.resources.getValue(
            weather.forecast.climat.alerts.radar.R.dimen.limit_change_pressure,
            typedValue, true
        )
        val deltaPressureByHourly = deltaPressureByHourly(app, current, position)
        // The band is symmetric: with a limit of 3, a delta of 4 or -4 gives true and 2 gives
        // false. Both directions call onComplete(true), so the caller cannot tell a rise from a
        // fall.
        if (deltaPressureByHourly > typedValue.float ||
            MainReceiver.Action.NotifySendJoinWeatherPressureHigh.testManualNotify
        ) {
            onComplete.invoke(true)
        } else if (deltaPressureByHourly < -typedValue.float ||
            MainReceiver.Action.NotifySendJoinWeatherPressureLow.testManualNotify
        ) {
            onComplete.invoke(true)
        } else {
            onComplete.invoke(false)
        }

        // The result is always false; it reaches the caller only through onComplete.
        return false
    }

    private fun deltaPressureByHourly(
        app: App,
        hourly: NetForecastHourly,
        index: Int
    ): Double {
        // Each entry is rebuilt from its toString form to read pressure, and position 0 gives a
        // delta of 0. The difference is converted from default to current pressure units.
        return NetForecastHourly.Item(hourly.forecast[0].toString()).pressure.let { firstItem ->
            NetForecastHourly.Item(hourly.forecast[index].toString()).pressure.let { currentItem ->
                MainStatic.pressureUnitsDefaultToCurrent(currentItem - firstItem, app, 0)
            }
        }
    }

}

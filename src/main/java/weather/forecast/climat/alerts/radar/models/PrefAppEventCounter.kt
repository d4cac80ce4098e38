/*
 * Counts app starts and periodic calculations in a JSON object tied to MainPreferences. A missing
 * key reads as 0, and a null string starts the object empty. Each setter stores the value, then
 * assigns the whole object back to `mainPreferences.prefAppEventCounter`. For example,
 * `counterUserAppStarts++` on a new object reads 0, stores 1 and hands the object back.
 */
package weather.forecast.climat.alerts.radar.models

import org.json.JSONObject
import weather.forecast.climat.alerts.radar.MainPreferences

class PrefAppEventCounter(val mainPreferences: MainPreferences, jsonString: String? = null) : JSONObject(jsonString ?: "{}") {
    enum class Fields {
        CounterUserAppStarts,
        CounterCalculationPeriodic
    }

    var counterUserAppStarts: Int
        get() {
            return if (has(Fields.CounterUserAppStarts.name))
                this.getInt(Fields.CounterUserAppStarts.name)
            else 0
        }
        set(value) {
            put(Fields.CounterUserAppStarts.name, value)
            mainPreferences.prefAppEventCounter = this
        }

    var counterCalculationPeriodic: Int
        get() {
            return if (has(Fields.CounterCalculationPeriodic.name))
                this.getInt(Fields.CounterCalculationPeriodic.name)
            else 0

        }
        set(value) {
            put(Fields.CounterCalculationPeriodic.name, value)
            mainPreferences.prefAppEventCounter = this
        }
}

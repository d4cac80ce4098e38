package weather.forecast.climat.alerts.radar.models

import java.util.Calendar

import org.apache.commons.lang3.StringUtils
import org.json.JSONObject

import weather.forecast.climat.alerts.radar.other.DateTimestamp

class PrefModeDogSchedulerItem(string: String?=null) : JSONObject(string ?: "{}") {
    enum class Fields {
        Hour, Minute
    }

    /**
     * Null when the key is absent.
     */
    var hour: Int?
        get() = if (has(Fields.Hour.name)) getInt(Fields.Hour.name) else null
        set(value) {
            put(Fields.Hour.name, value)
        }
    var minute: Int?
        get() = if (has(Fields.Minute.name)) getInt(Fields.Minute.name) else null
        set(value) {
            put(Fields.Minute.name, value)
        }
    private lateinit var _concretelyDate: Calendar
    var concretelyDate: Calendar
        get() = _concretelyDate
        set(value) {
            // Cloned, so the caller's Calendar stays unchanged. Hour and minute must be set or
            // this throws.
            _concretelyDate = value.clone() as Calendar
            _concretelyDate[Calendar.HOUR_OF_DAY] = hour!!
            _concretelyDate[Calendar.MINUTE] = minute!!
            // A time already passed on the given day is moved forward by a weekday-dependent number of days
            if (_concretelyDate.before(value)) {
                // The item is of the given day's list, weekdays or weekend, so it moves to the next
                // day of that list: Friday to Monday, Sunday to Saturday, any other day one day.
                // Example: a passed Thursday 08:00 becomes Friday 08:00.
                val dayInc: Int = when (_concretelyDate[Calendar.DAY_OF_WEEK]) {
                    Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.SATURDAY -> 1
                    Calendar.FRIDAY -> 3
                    Calendar.SUNDAY -> 6
                    else -> 0
                }
                _concretelyDate.add(Calendar.DAY_OF_WEEK, dayInc)
            }
        }

    fun toStringPresentation(): String {
        // Empty until concretelyDate has been set.
        if (!this::_concretelyDate.isInitialized) {
            return ""
        }
        return StringUtils.capitalize(DateTimestamp.dateToDayWeekFull(_concretelyDate.time)) + ", " + DateTimestamp.formatToStringDate(_concretelyDate) + "-" + DateTimestamp.formatToStringTime(_concretelyDate)
    }
}

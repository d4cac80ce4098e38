/*
 * Turns a weekly session held as JSON into concrete dates. Assigning concretelyDateStart with the
 * current time fixes its next occurrence, and concretelyDateFinish derives the end from it.
 * toStringPresentation formats both; defaults are active, 18:00 to 19:00.
 */
package weather.forecast.climat.alerts.radar.models

import java.util.Calendar

import org.apache.commons.lang3.StringUtils
import org.json.JSONObject

import weather.forecast.climat.alerts.radar.other.DateTimestamp

/**
 * One sport session a week: its weekday (a Calendar day constant, 0 while none is chosen), start
 * and finish time. The setters only put; PrefModeSportScheduler.store() saves.
 */
class PrefModeSportSchedulerItem(string: String? = null) : JSONObject(string ?: "{}") {
    enum class Fields {
        Active, DayOfWeek, TimeStartHour, TimeStartMinutes, TimeFinishHour, TimeFinishMinutes, Name
    }

    var active: Boolean
        get() = optBoolean(Fields.Active.name, true)
        set(value) {
            put(Fields.Active.name, value)
        }
    var dayOfWeek: Int
        get() = optInt(Fields.DayOfWeek.name, 0)
        set(value) {
            put(Fields.DayOfWeek.name, value)
        }
    var timeStartHour: Int
        get() = optInt(Fields.TimeStartHour.name, 18)
        set(value) {
            put(Fields.TimeStartHour.name, value)
        }
    var timeStartMinutes: Int
        get() = optInt(Fields.TimeStartMinutes.name, 0)
        set(value) {
            put(Fields.TimeStartMinutes.name, value)
        }
    var timeFinishHour: Int
        get() = optInt(Fields.TimeFinishHour.name, 19)
        set(value) {
            put(Fields.TimeFinishHour.name, value)
        }
    var timeFinishMinutes: Int
        get() = optInt(Fields.TimeFinishMinutes.name, 0)
        set(value) {
            put(Fields.TimeFinishMinutes.name, value)
        }
    /**
     * Assigning null removes the key, since JSONObject.put drops a mapping whose value is null, so
     * the getter then returns null.
     */
    var name: String?
        get() = if (has(Fields.Name.name)) getString(Fields.Name.name) else null
        set(value) {
            put(Fields.Name.name, value)
        }

    /**
     * Reading concretelyDateStart or concretelyDateFinish before the first assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _concretelyDateStart: Calendar

    /**
     * Set with "now": becomes the session on dayOfWeek at the start time that has not finished
     * by then, this week's or the next.
     */
    var concretelyDateStart: Calendar
        get() = _concretelyDateStart
        set(value) {
            // Works on a clone, so the passed Calendar is left unchanged; seconds and milliseconds
            // are zeroed so only hour and minute matter.
            _concretelyDateStart = (value.clone() as Calendar).apply {
                set(Calendar.HOUR_OF_DAY, timeStartHour)
                set(Calendar.MINUTE, timeStartMinutes)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                // DAY_OF_WEEK runs from Sunday 1 to Saturday 7. From Wednesday (4) to Monday (2)
                // moves (2 - 4 + 7) % 7 = 5 days, and the same weekday moves 0. A dayOfWeek of 0
                // lands on Saturday, as 0 and 7 agree modulo 7.
                add(Calendar.DAY_OF_MONTH, (dayOfWeek - get(Calendar.DAY_OF_WEEK) + 7) % 7)
            }
            // Must follow the assignment, since concretelyDateFinish reads _concretelyDateStart.
            // Take now as Wednesday 19:30 and a Wednesday 18:00-19:00 session: the finish is not
            // after now, so the start moves a week on. At 18:30, today's running session is kept.
            if (!concretelyDateFinish.after(value)) _concretelyDateStart.add(Calendar.DAY_OF_MONTH, 7)
        }

    /** The finish of concretelyDateStart's session; a finish before the start is on the next day. */
    val concretelyDateFinish: Calendar
        get() = (_concretelyDateStart.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, timeFinishHour)
            set(Calendar.MINUTE, timeFinishMinutes)
            // For 23:00 to 01:00, the finish is first 01:00 on the start day, which is earlier, so
            // it moves to 01:00 the next day. Equal times give a zero-length session.
            if (before(_concretelyDateStart)) add(Calendar.DAY_OF_MONTH, 1)
        }

    fun toStringPresentation(): String {
        // Empty until concretelyDateStart has been set.
        if (!this::_concretelyDateStart.isInitialized) {
            return ""
        }
        // A null name leaves the text starting with a comma; capitalize raises only the first
        // character of each part.
        return StringUtils.capitalize(name ?: "") + ", " + StringUtils.capitalize(DateTimestamp.dateToDayWeekFull(_concretelyDateStart.time)) + ", " +
            DateTimestamp.formatToStringDate(_concretelyDateStart) + " " + DateTimestamp.formatToStringTime(_concretelyDateStart) + "-" + DateTimestamp.formatToStringTime(concretelyDateFinish)
    }
}

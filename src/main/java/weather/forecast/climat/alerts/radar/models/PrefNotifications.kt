/*
 * Keeps the notification settings as JSON keyed by the Fields names, so setting an hour and then a
 * minute writes to MainPreferences twice. Defaults: morning 08:00, evening 20:00, every alert flag
 * on, lock period 23:00 to 07:00.
 */
package weather.forecast.climat.alerts.radar.models

import java.util.Locale

import org.json.JSONObject

import weather.forecast.climat.alerts.radar.MainPreferences

/**
 * A null string starts from an empty object. Absent keys read as their defaults; every setter
 * saves the whole object at once.
 */
class PrefNotifications(string: String?, private val mainPreferences: MainPreferences) : JSONObject(string ?: "{}") {
    /**
     * Constant names are the stored keys; renaming one loses its saved value.
     */
    enum class Fields {
        MorningNotification, MorningNotificationHour, MorningNotificationMinute,
        EveningNotification, EveningNotificationHour, EveningNotificationMinute,
        TemperatureNotification, PressureNotification, FallingNotification,
        StartTimeLockPeriodHour, StartTimeLockPeriodMinute, FinishTimeLockPeriodHour, FinishTimeLockPeriodMinute
    }

    /**
     * Flags and times are independent: switching morningNotification off keeps its hour and minute
     * stored.
     */
    var morningNotification: Boolean
        get() = optBoolean(Fields.MorningNotification.name, true)
        set(value) = save(Fields.MorningNotification, value)
    var morningNotificationHour: Int
        get() = optInt(Fields.MorningNotificationHour.name, 8)
        set(value) = save(Fields.MorningNotificationHour, value)
    var morningNotificationMinute: Int
        get() = optInt(Fields.MorningNotificationMinute.name, 0)
        set(value) = save(Fields.MorningNotificationMinute, value)
    var eveningNotification: Boolean
        get() = optBoolean(Fields.EveningNotification.name, true)
        set(value) = save(Fields.EveningNotification, value)
    var eveningNotificationHour: Int
        get() = optInt(Fields.EveningNotificationHour.name, 20)
        set(value) = save(Fields.EveningNotificationHour, value)
    var eveningNotificationMinute: Int
        get() = optInt(Fields.EveningNotificationMinute.name, 0)
        set(value) = save(Fields.EveningNotificationMinute, value)
    var temperatureNotification: Boolean
        get() = optBoolean(Fields.TemperatureNotification.name, true)
        set(value) = save(Fields.TemperatureNotification, value)
    var pressureNotification: Boolean
        get() = optBoolean(Fields.PressureNotification.name, true)
        set(value) = save(Fields.PressureNotification, value)
    var fallingNotification: Boolean
        get() = optBoolean(Fields.FallingNotification.name, true)
        set(value) = save(Fields.FallingNotification, value)
    /**
     * The default lock period, 23:00 to 07:00, crosses midnight, so its start is later in the day
     * than its finish.
     */
    var startTimeLockPeriodHour: Int
        get() = optInt(Fields.StartTimeLockPeriodHour.name, 23)
        set(value) = save(Fields.StartTimeLockPeriodHour, value)
    var startTimeLockPeriodMinute: Int
        get() = optInt(Fields.StartTimeLockPeriodMinute.name, 0)
        set(value) = save(Fields.StartTimeLockPeriodMinute, value)
    var finishTimeLockPeriodHour: Int
        get() = optInt(Fields.FinishTimeLockPeriodHour.name, 7)
        set(value) = save(Fields.FinishTimeLockPeriodHour, value)
    var finishTimeLockPeriodMinute: Int
        get() = optInt(Fields.FinishTimeLockPeriodMinute.name, 0)
        set(value) = save(Fields.FinishTimeLockPeriodMinute, value)

    /** "HH:mm" */
    val startTimeLockPeriod: String
        get() = String.format(Locale.ROOT, "%02d:%02d", startTimeLockPeriodHour, startTimeLockPeriodMinute)
    /**
     * Formats like startTimeLockPeriod: hour 7, minute 5 gives "07:05". Locale.ROOT keeps ASCII
     * digits whatever the device locale. Values are not range-checked, so hour 25 prints as
     * "25:00".
     */
    val finishTimeLockPeriod: String
        get() = String.format(Locale.ROOT, "%02d:%02d", finishTimeLockPeriodHour, finishTimeLockPeriodMinute)

    /**
     * Puts first, so the stored object already holds the new value.
     */
    private fun save(field: Fields, value: Any) {
        put(field.name, value)
        store()
    }

    /**
     * Writes this object itself, carrying every field it currently holds, not just the last one
     * changed.
     */
    fun store() {
        mainPreferences.setPrefNotifications(this)
    }
}

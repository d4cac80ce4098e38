/*
 * Keeps the dog-mode reminder schedule as a JSON object with a weekday item array, a weekend item
 * array and the next reminder time in epoch milliseconds. Saved array elements are read as strings
 * and replaced in place by parsed PrefModeDogSchedulerItem objects. Changes are saved only by
 * store(), which puts both arrays back and hands this object to MainPreferences; the reminder-time
 * setter calls it itself.
 */
package weather.forecast.climat.alerts.radar.models

import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONObject

import weather.forecast.climat.alerts.radar.MainPreferences

class PrefModeDogScheduler(string: String?, private val mainPreferences: MainPreferences) : JSONObject(string ?: "{}") {
    @Suppress("EnumEntryName")
    enum class Fields {
        ItemsWeekDay,
        ItemsWeekEnd,
        TimeNextReminderSchedulerDog
    }

    private var _itemsWeekDay: JSONArray
    val itemsWeekDay get() = _itemsWeekDay
    private var _itemsWeekEnd: JSONArray
    val itemsWeekEnd get() = _itemsWeekEnd
    var timeNextReminderSchedulerDog: Long?
        get() = if (has(Fields.TimeNextReminderSchedulerDog.name)) getLong(Fields.TimeNextReminderSchedulerDog.name) else null
        set(value) {
            put(Fields.TimeNextReminderSchedulerDog.name, value)
            store()
        }

    init {
        // The array from getJSONArray is the one held under this key, so the replaced elements
        // stay inside this object; a missing key gives a new array that store() adds later.
        _itemsWeekDay = if (has(Fields.ItemsWeekDay.name)) getJSONArray(Fields.ItemsWeekDay.name).apply {
            for (i in 0 until length()) {
                put(i, PrefModeDogSchedulerItem(getString(i)))
            }
        } else JSONArray()
        _itemsWeekEnd = if (has(Fields.ItemsWeekEnd.name)) getJSONArray(Fields.ItemsWeekEnd.name).apply {
            for (i in 0 until length()) {
                put(i, PrefModeDogSchedulerItem(getString(i)))
            }
        } else JSONArray()
    }

    fun store() {
        put(Fields.ItemsWeekEnd.name, _itemsWeekEnd)
        put(Fields.ItemsWeekDay.name, _itemsWeekDay)
        mainPreferences.modePrefModeDogScheduler = this
    }

    fun nextReminderDogSchedulerSetTime() {
        if (!mainPreferences.modeDog) return
        timeNextReminderSchedulerDog = if (itemsWeekEnd.length() == 0 && itemsWeekDay.length() == 0) {
            // The old time is read here before the setter replaces it. Example: with both lists
            // empty and no stored time, the result is now plus 86,400,000 ms; once a finite time
            // is stored, the next call gives now plus 604,800,000 ms.
            System.currentTimeMillis() + (if (timeNextReminderSchedulerDog == null || timeNextReminderSchedulerDog == Long.MAX_VALUE) TimeUnit.DAYS.toMillis(1L) else TimeUnit.DAYS.toMillis(7L))
        } else {
            Long.MAX_VALUE
        }
    }

    /**
     * Returns null when no time is stored, false when dog mode is off, and otherwise whether the
     * current time is past the stored one; Long.MAX_VALUE is never passed.
     */
    fun nextShowDogSchedulerIsNeed(): Boolean? {
        return timeNextReminderSchedulerDog.let { timeNextReminderSchedulerDog ->
            timeNextReminderSchedulerDog?.let {
                if (mainPreferences.modeDog) {
                    System.currentTimeMillis() > it
                } else {
                    false
                }
            }
        }
    }
}

/*
 * Holds the sport-mode schedule as a JSON object with an array of PrefModeSportSchedulerItem
 * entries and the next show time. Saved array elements are read as strings and replaced in place
 * by parsed items, and items refers to that same array. Items added or fetched by index are saved
 * only when store() or the show-time setter passes this object to MainPreferences.
 */
package weather.forecast.climat.alerts.radar.models

import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONObject

import weather.forecast.climat.alerts.radar.MainPreferences

class PrefModeSportScheduler(string: String?, private val mainPreferences: MainPreferences) : JSONObject(string ?: "{}") {
    enum class Fields {
        Items,
        TimeNextShowSchedulerSport
    }

    private var _items: JSONArray
    val items: JSONArray

    init {
        _items = if (has(Fields.Items.name)) getJSONArray(Fields.Items.name).apply {
            for (i in 0 until length()) {
                put(i, PrefModeSportSchedulerItem(getString(i)))
            }
        } else JSONArray()
        items = _items
    }

    fun getSportSchedulerItem(index: Int) = items[index] as PrefModeSportSchedulerItem
    fun newSportSchedulerItem(): Int {
        items.put(PrefModeSportSchedulerItem())
        // Returns the new item's index: with two items already present it returns 2.
        return items.length() - 1
    }

    var timeNextShowSchedulerSport: Long?
        get() = if (has(Fields.TimeNextShowSchedulerSport.name)) getLong(Fields.TimeNextShowSchedulerSport.name) else null
        set(value) {
            put(Fields.TimeNextShowSchedulerSport.name, value)
            store()
        }

    fun store() {
        put(Fields.Items.name, _items)
        mainPreferences.setPrefModeSportScheduler(this)
    }

    fun nextShowSportSchedulerSetTime() {
        // Unlike the dog scheduler, mode off here also stores Long.MAX_VALUE, so no show is
        // reported as pending; the old value read on the next line picks 1 or 7 days.
        timeNextShowSchedulerSport = if (mainPreferences.modeSport && items.length() == 0) {
            System.currentTimeMillis() + if (timeNextShowSchedulerSport == null || timeNextShowSchedulerSport == Long.MAX_VALUE) TimeUnit.DAYS.toMillis(1L) else TimeUnit.DAYS.toMillis(7L)
        } else {
            Long.MAX_VALUE
        }
    }

    fun nextShowSportSchedulerIsNeed(): Boolean? {
        return timeNextShowSchedulerSport.let { timeNextShowSchedulerSport ->
            timeNextShowSchedulerSport?.let {
                if (mainPreferences.modeSport) {
                    System.currentTimeMillis() > it
                } else {
                    false
                }
            }
        }
    }
}

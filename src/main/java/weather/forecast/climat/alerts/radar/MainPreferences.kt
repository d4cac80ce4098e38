/*
 * Simple values go through the Pref delegate, which reads the key named by a Fields constant and
 * writes only when the value changes. JSON-backed groups go through cached and store, which share
 * an in-memory map guarded by the object's lock. Both paths end in post, which sets
 * mutablePrefChange directly on the main thread and posts it from other threads. Observers receive
 * a list of enum constants naming what changed.
 */
package weather.forecast.climat.alerts.radar

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper

import androidx.lifecycle.MutableLiveData

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

import org.json.JSONObject

import weather.forecast.climat.alerts.radar.models.PrefAppEventCounter
import weather.forecast.climat.alerts.radar.models.PrefModeDogConditions
import weather.forecast.climat.alerts.radar.models.PrefModeDogScheduler
import weather.forecast.climat.alerts.radar.models.PrefModeSportConditions
import weather.forecast.climat.alerts.radar.models.PrefModeSportScheduler
import weather.forecast.climat.alerts.radar.models.PrefNotifications
import weather.forecast.climat.alerts.radar.models.PrefUnits

/**
 * The app's settings in one SharedPreferences file. Every setter saves at once and posts the Fields
 * constants whose values changed on mutablePrefChange; the Pref* objects are kept in memory and
 * saved as their JSON text, and their own Fields constants are posted for the keys that changed.
 */
class MainPreferences(private val sharedPref: SharedPreferences, val app: Context) {
    /**
     * Each constant's name is the SharedPreferences key, so renaming a constant orphans the stored
     * value and the property falls back to its default.
     */
    enum class Fields {
        ModeSport, ModeSportSwitcherNotifyBadWeather,
        ModeDog, ModeDogSwitcherNotifyBadWeather,
        ModeStars, ModeStarsSwitcherNotifyGoodWeather,
        ModeAutomobile, ModeAutomobileNotifyWheelChange, ModeAutomobileNotifyStrongFallout, ModeAutomobileNotifyIceCrashGround,
        ModeJoinWeather, ModeJoinWeatherNotifyChangeUp10, ModeJoinWeatherNotifyChangeDown10, ModeJoinWeatherNotifyLow,
        ModeJoinWeatherNotifyHigh, ModeJoinWeatherNotifyFallout, ModeJoinWeatherChangeNotifyTemperature,
        ModeAllergen, ModeAllergenSwitcherNotifyAmbrosia, ModeAllergenSwitcherNotifyGross, ModeAllergenSwitcherNotifyTree,
        CheckBoxModeLocation, NotificationCityId, TimeOfLastSuccessfulRequest, ApiKey, ShowLogButton,
        CheckBoxHourly, CheckBoxDaily, CheckBoxRadar, CheckBoxWindPressureHumidity, CheckBoxCloudVisibleUVIndex,
        CheckBoxSunsetSunrise, CheckBoxPhaseMoon,
        PrefUnits, PrefNotifications, PrefAppEventCounter, PrefModeSportScheduler, PrefModeSportConditions,
        PrefModeDogScheduler, PrefModeDogConditions
    }

    /**
     * Holds only the latest list, mixing these Fields constants with those of the Pref* classes;
     * as with any LiveData, lists posted quickly from background threads can replace each other
     * before delivery.
     */
    val mutablePrefChange = MutableLiveData<List<Any>>()

    /**
     * Each get reads storage again, so writes made to the same file elsewhere are seen; the
     * runtime type of the default picks the getter and putter.
     */
    var modeSport by Pref(Fields.ModeSport, false)
    var modeSportSwitcherNotifyBadWeather by Pref(Fields.ModeSportSwitcherNotifyBadWeather, true)
    var modeDog by Pref(Fields.ModeDog, false)
    var modeDogSwitcherNotifyBadWeather by Pref(Fields.ModeDogSwitcherNotifyBadWeather, true)
    var modeStars by Pref(Fields.ModeStars, false)
    var modeStarsSwitcherNotifyGoodWeather by Pref(Fields.ModeStarsSwitcherNotifyGoodWeather, true)
    var modeAutomobile by Pref(Fields.ModeAutomobile, false)
    var modeAutomobileNotifyWheelChange by Pref(Fields.ModeAutomobileNotifyWheelChange, true)
    var modeAutomobileNotifyStrongFallout by Pref(Fields.ModeAutomobileNotifyStrongFallout, true)
    var modeAutomobileNotifyIceCrashGround by Pref(Fields.ModeAutomobileNotifyIceCrashGround, true)
    var modeJoinWeather by Pref(Fields.ModeJoinWeather, false)
    var modeJoinWeatherNotifyChangeUp10 by Pref(Fields.ModeJoinWeatherNotifyChangeUp10, true)
    var modeJoinWeatherNotifyChangeDown10 by Pref(Fields.ModeJoinWeatherNotifyChangeDown10, true)
    var modeJoinWeatherNotifyLow by Pref(Fields.ModeJoinWeatherNotifyLow, true)
    var modeJoinWeatherNotifyHigh by Pref(Fields.ModeJoinWeatherNotifyHigh, true)
    var modeJoinWeatherNotifyFallout by Pref(Fields.ModeJoinWeatherNotifyFallout, true)
    var modeJoinWeatherChangeNotifyTemperature by Pref(Fields.ModeJoinWeatherChangeNotifyTemperature, true)
    var modeAllergen by Pref(Fields.ModeAllergen, false)
    var modeAllergenSwitcherNotifyAmbrosia by Pref(Fields.ModeAllergenSwitcherNotifyAmbrosia, true)
    var modeAllergenSwitcherNotifyGross by Pref(Fields.ModeAllergenSwitcherNotifyGross, true)
    var modeAllergenSwitcherNotifyTree by Pref(Fields.ModeAllergenSwitcherNotifyTree, true)
    var checkBoxModeLocation by Pref(Fields.CheckBoxModeLocation, false)
    var checkBoxHourly by Pref(Fields.CheckBoxHourly, true)
    var checkBoxDaily by Pref(Fields.CheckBoxDaily, true)
    var checkBoxRadar by Pref(Fields.CheckBoxRadar, true)
    var checkBoxWindPressureHumidity by Pref(Fields.CheckBoxWindPressureHumidity, true)
    var checkBoxCloudVisibleUVIndex by Pref(Fields.CheckBoxCloudVisibleUVIndex, true)
    var checkBoxSunsetSunrise by Pref(Fields.CheckBoxSunsetSunrise, true)
    var checkBoxPhaseMoon by Pref(Fields.CheckBoxPhaseMoon, true)
    var showLogButton by Pref(Fields.ShowLogButton, false)
    /**
     * The 0L literal matters: the delegate dispatches on the default's type, so a plain 0 would
     * read and write TimeOfLastSuccessfulRequest with getInt and putInt.
     */
    var notificationCityId by Pref(Fields.NotificationCityId, 0)
    var timeOfLastSuccessfulRequest by Pref(Fields.TimeOfLastSuccessfulRequest, 0L)
    var apiKey by Pref(Fields.ApiKey, "")

    /**
     * The first access builds the object from the stored string, or from null when nothing was
     * ever saved; later accesses return that same instance until a setter replaces it.
     */
    val prefUnits get() = cached(Fields.PrefUnits) { PrefUnits(it, this) }
    /**
     * An empty key list means that saving units updates storage and the cache but never posts a
     * change.
     */
    fun setPrefUnits(value: PrefUnits) = store(Fields.PrefUnits, value, emptyList())
    val prefNotifications get() = cached(Fields.PrefNotifications) { PrefNotifications(it, this) }
    fun setPrefNotifications(value: PrefNotifications) = store(Fields.PrefNotifications, value, PrefNotifications.Fields.entries)
    /**
     * PrefAppEventCounter takes the preferences first and the stored string second, the opposite
     * order from the other Pref* constructors.
     */
    var prefAppEventCounter: PrefAppEventCounter
        get() = cached(Fields.PrefAppEventCounter) { PrefAppEventCounter(this, it) }
        set(value) = store(Fields.PrefAppEventCounter, value, PrefAppEventCounter.Fields.entries)
    val prefModeSportScheduler get() = cached(Fields.PrefModeSportScheduler) { PrefModeSportScheduler(it, this) }
    fun setPrefModeSportScheduler(value: PrefModeSportScheduler) = store(Fields.PrefModeSportScheduler, value, PrefModeSportScheduler.Fields.entries)
    val prefModeSportConditions get() = cached(Fields.PrefModeSportConditions) { PrefModeSportConditions(it, this) }
    fun setPrefModeSportConditions(value: PrefModeSportConditions) = store(Fields.PrefModeSportConditions, value, PrefModeSportConditions.Fields.entries)
    var modePrefModeDogScheduler: PrefModeDogScheduler
        get() = cached(Fields.PrefModeDogScheduler) { PrefModeDogScheduler(it, this) }
        set(value) = store(Fields.PrefModeDogScheduler, value, PrefModeDogScheduler.Fields.entries)
    val modePrefModeDogConditions get() = cached(Fields.PrefModeDogConditions) { PrefModeDogConditions(it, this) }
    fun setModePrefModeDogConditions(value: PrefModeDogConditions) = store(Fields.PrefModeDogConditions, value, PrefModeDogConditions.Fields.entries)

    private val cache = HashMap<Fields, JSONObject>()

    /**
     * getOrPut parses storage only on a miss; the cast holds as long as each Fields key is read
     * through a single getter with one class.
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    private fun <T : JSONObject> cached(field: Fields, create: (String?) -> T): T =
        cache.getOrPut(field) { create(sharedPref.getString(field.name, null)) } as T

    /** Saves the object under field and posts those of keys whose values differ from the saved ones. */
    @Synchronized
    private fun store(field: Fields, value: JSONObject, keys: List<Enum<*>>) {
        // The old value comes from storage, not the cache, so the comparison is against what was
        // last saved; a group that was never saved compares as an empty object.
        val old = JSONObject(sharedPref.getString(field.name, null) ?: "{}")
        // The cache is replaced before the write and the post, so an observer that reacts to the
        // post reads the new object through the getter.
        cache[field] = value
        // apply writes to disk in the background, but the in-memory map of SharedPreferences
        // updates at once, so a getString right after already returns the new text.
        sharedPref.edit().putString(field.name, value.toString()).apply()
        // Keys are compared by their string form, and opt gives null for an absent key: an old
        // value with a=1 against a new one with a=1 and b=2 posts only b, and a key missing on
        // both sides is never posted.
        post(keys.filter { old.opt(it.name)?.toString() != value.opt(it.name)?.toString() })
    }

    private fun post(changed: List<Any>) {
        // An empty list would match every group of the observer, so nothing is posted then.
        if (changed.isEmpty()) return
        // On the main thread the value is set synchronously, so observers run before post returns;
        // from any other thread postValue hands it to the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) mutablePrefChange.value = changed
        else mutablePrefChange.postValue(changed)
    }

    /**
     * Inner so that it can reach sharedPref and post; T must be Boolean, Int, Long or String,
     * because every other type goes through the String branch.
     */
    private inner class Pref<T>(private val field: Fields, private val default: T) : ReadWriteProperty<Any?, T> {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any?, property: KProperty<*>): T = when (default) {
            is Boolean -> sharedPref.getBoolean(field.name, default)
            is Int -> sharedPref.getInt(field.name, default)
            is Long -> sharedPref.getLong(field.name, default)
            else -> sharedPref.getString(field.name, default as String)
        } as T

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            // Writing the current value makes no edit and posts nothing; for example, setting
            // modeSport to false while it is unset equals the default, so the key stays absent.
            if (value == getValue(thisRef, property)) return
            // The scope function picks the right putter, and the editor's own apply after it then
            // saves the change in the background.
            sharedPref.edit().apply {
                when (value) {
                    is Boolean -> putBoolean(field.name, value)
                    is Int -> putInt(field.name, value)
                    is Long -> putLong(field.name, value)
                    else -> putString(field.name, value as String)
                }
            }.apply()
            // Posted after the edit, so an observer that reads the property sees the new value.
            post(listOf(field))
        }
    }
}

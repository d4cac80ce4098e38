/*
 * Holds the user's unit choices, theme and language as a JSON object saved through
 * MainPreferences.setPrefUnits. Each property reads and writes one key named after a Fields entry,
 * so renaming an entry makes older saved values fall back to their defaults.
 */
package weather.forecast.climat.alerts.radar.models

import org.json.JSONObject

import weather.forecast.climat.alerts.radar.MainPreferences
import weather.forecast.climat.alerts.radar.R

/**
 * Getters fall back to the first entry of a resource array when a key is absent. The fallback is
 * not written back. Every setter saves the whole object.
 */
class PrefUnits(string: String?, private val mainPreferences: MainPreferences) : JSONObject(string ?: "{}") {
    @Suppress("EnumEntryName")
    private enum class Fields {
        Temperature, Wind, Pressure, Distance, Fallout, ThemeInt, Lang
    }

    /**
     * The default is index 0 of the resource array, so reordering that array changes the value
     * read when no choice is saved; the resources are looked up on each read.
     */
    var temperature: String
        get() = if (has(Fields.Temperature.name)) getString(Fields.Temperature.name) else mainPreferences.app.applicationContext.resources.getStringArray(R.array.units_temperature)[0]
        set(value) {
            put(Fields.Temperature.name, value)
            store()
        }
    var wind: String
        get() = if (has(Fields.Wind.name)) getString(Fields.Wind.name) else mainPreferences.app.applicationContext.resources.getStringArray(R.array.units_wind_speed)[0]
        set(value) {
            put(Fields.Wind.name, value)
            store()
        }
    var pressure: String
        get() = if (has(Fields.Pressure.name)) getString(Fields.Pressure.name) else mainPreferences.app.applicationContext.resources.getStringArray(R.array.units_pressure)[0]
        set(value) {
            put(Fields.Pressure.name, value)
            store()
        }
    var distance: String
        get() = if (has(Fields.Distance.name)) getString(Fields.Distance.name) else mainPreferences.app.applicationContext.resources.getStringArray(R.array.units_distance)[0]
        set(value) {
            put(Fields.Distance.name, value)
            store()
        }
    var fallout: String
        get() = if (has(Fields.Fallout.name)) getString(Fields.Fallout.name) else mainPreferences.app.applicationContext.resources.getStringArray(R.array.units_fallout)[0]
        set(value) {
            put(Fields.Fallout.name, value)
            store()
        }
    /**
     * The theme has no resource default: an absent key reads as 0.
     */
    var themeInt: Int
        get() = if (has(Fields.ThemeInt.name)) getInt(Fields.ThemeInt.name) else 0
        set(value) {
            put(Fields.ThemeInt.name, value)
            store()
        }
    /**
     * Its default comes from R.array.units_lung, stored under the Lang key.
     */
    var lang: String
        get() = if (has(Fields.Lang.name)) getString(Fields.Lang.name) else mainPreferences.app.applicationContext.resources.getStringArray(R.array.units_lung)[0]
        set(value) {
            put(Fields.Lang.name, value)
            store()
        }

    /**
     * Passes the whole object, so each setter call saves every value it holds, not just the
     * changed key.
     */
    fun store() {
        mainPreferences.setPrefUnits(this)
    }
}

/*
 * Holds the sport condition settings as JSON keyed by the Fields names. Missing keys read as
 * defaults: both no-fall flags true, temperature limits 0 to 30, wind max 10, and all three limits
 * switched off. A malformed string makes the constructor throw JSONException.
 */
package weather.forecast.climat.alerts.radar.models

import org.json.JSONObject

import weather.forecast.climat.alerts.radar.MainPreferences

/**
 * A null string starts from an empty object. The setters only put; store() saves.
 */
class PrefModeSportConditions(string: String?, private val mainPreferences: MainPreferences) : JSONObject(string ?: "{}") {
    /**
     * Each constant's name is the stored key, so renaming one makes saved values read back as
     * defaults.
     */
    enum class Fields {
        NoFall, NoIceCrashGround, TemperatureMin, TemperatureMax, TemperatureMinEnable, TemperatureMaxEnable, WindMax, WindMaxEnable
    }

    var noFall: Boolean
        get() = optBoolean(Fields.NoFall.name, true)
        set(value) {
            put(Fields.NoFall.name, value)
        }
    var noIceCrashGround: Boolean
        get() = optBoolean(Fields.NoIceCrashGround.name, true)
        set(value) {
            put(Fields.NoIceCrashGround.name, value)
        }
    /**
     * Nothing keeps temperatureMin at or below temperatureMax; each setter puts whatever it is
     * given.
     */
    var temperatureMin: Int
        get() = optInt(Fields.TemperatureMin.name, 0)
        set(value) {
            put(Fields.TemperatureMin.name, value)
        }
    var temperatureMax: Int
        get() = optInt(Fields.TemperatureMax.name, 30)
        set(value) {
            put(Fields.TemperatureMax.name, value)
        }
    var temperatureMinEnable: Boolean
        get() = optBoolean(Fields.TemperatureMinEnable.name, false)
        set(value) {
            put(Fields.TemperatureMinEnable.name, value)
        }
    var temperatureMaxEnable: Boolean
        get() = optBoolean(Fields.TemperatureMaxEnable.name, false)
        set(value) {
            put(Fields.TemperatureMaxEnable.name, value)
        }
    var windMax: Int
        get() = optInt(Fields.WindMax.name, 10)
        set(value) {
            put(Fields.WindMax.name, value)
        }
    var windMaxEnable: Boolean
        get() = optBoolean(Fields.WindMaxEnable.name, false)
        set(value) {
            put(Fields.WindMaxEnable.name, value)
        }

    /**
     * Changes made through the setters are lost unless this runs afterwards.
     */
    fun store() {
        mainPreferences.setPrefModeSportConditions(this)
    }
}

/*
 * Holds the dog-walk condition settings as JSON keyed by the Fields names. Missing keys read as
 * defaults: noFall true, windMax 10, windMaxEnable false. A malformed string makes the constructor
 * throw JSONException.
 */
package weather.forecast.climat.alerts.radar.models

import org.json.JSONObject

import weather.forecast.climat.alerts.radar.MainPreferences

/**
 * A null string starts from an empty object. The setters only put; store() saves.
 */
class PrefModeDogConditions(string: String?, private val mainPreferences: MainPreferences) : JSONObject(string ?: "{}") {
    /**
     * Each constant's name is the stored key, so renaming one makes saved values read back as
     * defaults.
     */
    enum class Fields {
        NoFall, WindMax, WindMaxEnable
    }

    var noFall: Boolean
        get() = optBoolean(Fields.NoFall.name, true)
        set(value) {
            put(Fields.NoFall.name, value)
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

    fun store() {
        mainPreferences.setModePrefModeDogConditions(this)
    }
}

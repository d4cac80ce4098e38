/*
 * Reads an update-info JSON response; each getter reads its key anew and, as org.json does, throws
 * JSONException if that key is missing or of the wrong type.
 */
package weather.forecast.climat.alerts.radar.models

import org.json.JSONObject

class ResponseUpdateInfo(stringJSON: String) : JSONObject(stringJSON) {
    private enum class Fields {
        update_version_min, update_version_max, update_url, update_type, rate_show
    }

    val update_type: Int
        get() = getInt(Fields.update_type.name)
    val update_url: String
        get() = getString(Fields.update_url.name)
    val update_version_min: Double
        get() = getDouble(Fields.update_version_min.name)
    val update_version_max: Double
        get() = getDouble(Fields.update_version_max.name)
    val rate_show: String
        get() = getString(Fields.rate_show.name)

    fun isUpdate(): Int {
        // Inclusive range check of the fixed value 7.0: with min 6.5 and max 7.0 it returns
        // update_type, with max 6.9 it returns -1.
        if (7.0 >= update_version_min && 7.0 <= update_version_max) {
            return update_type
        }
        return -1
    }
}

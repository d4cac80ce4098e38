/*
 * Wraps a JSON object holding a required Name string and an optional ExtendedContent string, using
 * the enum constants' names as keys.
 */
package weather.forecast.climat.alerts.radar.models

import org.json.JSONObject

class ActionsMainReceiver(stringJSON: String = "{}") : JSONObject(stringJSON) {

    enum class Fields {
        Name,
        ExtendedContent
    }


    var name: String
        get() = getString(Fields.Name.name)
        set(value) {
            put(Fields.Name.name, value)
        }

    var extendedContent: String?
        get() {
            // Returns null instead of throwing when the key is missing.
            return if (has(Fields.ExtendedContent.name)) getString(Fields.ExtendedContent.name)
            else null
        }
        set(value) {
            put(Fields.ExtendedContent.name, value)
        }

}

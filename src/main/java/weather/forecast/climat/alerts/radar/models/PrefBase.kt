/*
 * Abstract JSONObject base built from JSON text; its type parameter and nested Fields class add no
 * members.
 */
package weather.forecast.climat.alerts.radar.models

import org.json.JSONObject

abstract class PrefBase<T>(jsonString: String) : JSONObject(jsonString) {
    abstract class Fields() {

    }
}

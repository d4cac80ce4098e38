/*
 * Records a failed request as JSON with four optional text fields. The private constructor leaves
 * Builder as the only way to create one: either from an exception plus optional request and
 * response text, or by parsing JSON text such as the copy kept by OtherAppStateBundle. Getters
 * return null for any field not stored.
 */
package weather.forecast.climat.alerts.radar.models

import android.util.Log
import org.json.JSONObject

class OtherPackException private constructor(jsonString: String) : JSONObject(jsonString) {

    enum class Fields {
        StringResponse,
        StringException,
        StringStackTrace,
        StringRequest
    }

    val stringResponse: String?
        get() {
            return if (has(Fields.StringResponse.name)) getString(Fields.StringResponse.name)
            else null
        }

    val stringException: String?
        get() {
            return if (has(Fields.StringException.name)) getString(Fields.StringException.name)
            else null
        }

    val stringStackTrace: String?
        get() {
            return if (has(Fields.StringStackTrace.name)) getString(Fields.StringStackTrace.name)
            else null
        }

    val stringRequest: String?
        get() {
            return if (has(Fields.StringRequest.name)) getString(Fields.StringRequest.name)
            else null
        }

    class Builder {
        fun build(e: Exception, stringResponse: String?, stringRequest: String?): OtherPackException {
            val result = OtherPackException("{}")

            // A null request or response is left out, so its getter returns null rather than text.
            stringRequest?.let { result.put(Fields.StringRequest.name, stringRequest) }
            stringResponse?.let { result.put(Fields.StringResponse.name, stringResponse) }

            result.put(Fields.StringException.name, e.toString())
            // Stores the full stack trace text next to the exception's short form.
            result.put(Fields.StringStackTrace.name, Log.getStackTraceString(e))

            return result
        }

        /**
         * Parses the given text. Malformed JSON makes the JSONObject constructor throw
         * JSONException.
         */
        fun build(string: String): OtherPackException {
            return OtherPackException(string)
        }
    }
}

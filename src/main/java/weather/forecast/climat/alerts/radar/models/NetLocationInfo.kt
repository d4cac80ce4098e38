/*
 * Wraps a location lookup response as a JSON object with getters for its fields. Builder either
 * fetches the response asynchronously for a pair of coordinates or parses a string it is given.
 */
package weather.forecast.climat.alerts.radar.models

import java.util.TimeZone

import org.json.JSONObject

import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.R

class NetLocationInfo private constructor(jsonString: String) : JSONObject(jsonString) {
    enum class Fields {
        id, country
    }
    val id get() = getInt("${Fields.id}")
    val name get() = getString("name")
    val country get() = getString("${Fields.country}")
    val state get() = getString("state")
    val lon get() = getDouble("lon")
    val lat get() = getDouble("lat")
    /**
     * get accepts a value of any type, and the template turns it into text; a missing key still
     * throws.
     */
    val adminArea get() = "${get("adminArea")}"
    val adminArea2 get() = "${get("adminArea2")}"
    val adminArea3 get() = "${get("adminArea3")}"
    val presentation get() = "$name, $country, $adminArea"
    val timezone get() = getString("timezone")
    /**
     * Java's TimeZone.getTimeZone falls back to GMT for an id it does not recognise.
     */
    val timeZone get()= TimeZone.getTimeZone(timezone)

    class Builder(private val app: App? = null) {
        fun build(
            longitude: Double, latitude: Double,
            onError: (() -> Unit)? = null,
            onComplete: ((NetLocationInfo) -> Unit)? = null,
        ) {
            // This overload needs a non-null app, even though the constructor defaults it to null.
            val url = app!!.applicationContext.getString(R.string.z_request_location_info, longitude.toString(), latitude.toString(), app.sessionData.languageString)
            // onError is passed through unchanged, while onComplete gets the response already
            // parsed.
            app.net.getAsync(url, onError = onError, onComplete = {
                    val info = NetLocationInfo(it)
                    onComplete?.invoke(info)
                })
        }

        fun build(jsonString: String): NetLocationInfo {
            return NetLocationInfo(jsonString)
        }

    }
}

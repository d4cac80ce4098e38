/*
 * Looks up cities matching a partial name. Builder fills a string-resource URL template with the
 * partial name and the session language, then calls the app's asynchronous network getter. It
 * parses the response text into this class and hands it to onSuccess, which is optional.
 */
package weather.forecast.climat.alerts.radar.models

import org.json.JSONArray
import org.json.JSONObject

import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.component.ProviderNet

class NetCitiesByPartialName private constructor(json:String): JSONObject(json) {

    /**
     * Read on each access; throws if the response has no locations array.
     */
    val locations: JSONArray
        get() = getJSONArray("locations")

    class Builder(private val app: App) {
        fun build(
            templateNameCity: String,
            onSuccess: ((NetCitiesByPartialName) -> Unit)? = null
        ) {
            val url = app.getString(
                R.string.z_request_cities_by_partial_name,
                templateNameCity,
                app.sessionData.languageString
            )
            app.net.getAsync(
                url, onComplete = {
                    val response = NetCitiesByPartialName(it)
                    onSuccess?.invoke(response)
                }
            )
        }
    }

}

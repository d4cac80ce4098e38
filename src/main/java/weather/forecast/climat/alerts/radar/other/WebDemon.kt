/*
 * Sends the device's id to the backend and stores the key that comes back only when it is
 * non-empty and new. App.net runs the request asynchronously, and its callback parses the body,
 * compares the key, writes it and then reports.
 */
package weather.forecast.climat.alerts.radar.other

import org.json.JSONObject

import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.R

/**
 * Gets a fresh API key from the app's backend (z_url_weather + "getApiKey/", form field
 * device_id, answer {"token": …}) and keeps it in the preferences.
 */
object WebDemon {
    /**
     * onComplete runs once, on the main thread, with whether the stored key changed; a failed
     * request or an answer without a token gives false.
     */
    fun refreshKey(app: App, onComplete: (Boolean) -> Unit) {
        val url = app.applicationContext.getString(R.string.z_url_weather) + "getApiKey/"
        app.net.postAsync(url, dataHashMap = hashMapOf("device_id" to app.sessionData.android_id)) { response ->
            val key = try {
                // A null response or body parses as an empty object, and optString then gives an
                // empty string, as does any parse error.
                JSONObject(response?.body()?.string() ?: "{}").optString("token")
            } catch (e: Exception) {
                ""
            }
            // An empty key never replaces the stored one, and an equal key counts as unchanged, so
            // a repeated call reports false.
            val changed = key.isNotEmpty() && key != app.sessionData.mainPreferences.apiKey
            MainStatic.debugLog(MainStatic.Logs.WebViewDemon, "key changed: $changed")
            // The preference is written before onComplete runs, so the callback already reads the
            // new key.
            if (changed) app.sessionData.mainPreferences.apiKey = key
            onComplete(changed)
        }
    }
}

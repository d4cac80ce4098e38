/*
 * Keeps short-lived UI state in a JSON object. Integer and string getters throw JSONException if
 * their key was never set, while the boolean and the fatal-error getters return null. The fatal
 * error is kept as an OtherPackException and rebuilt from its JSON text on each read, so callers
 * get a new object every time.
 */
package weather.forecast.climat.alerts.radar.models

import org.json.JSONObject

class OtherAppStateBundle : JSONObject("{}") {

    private enum class Fields {
        ShowExplanationNoPermissionLocation,
        DescriptionFatalError,
        DialogClickIconModeImageResource,
        DialogClickIconModeMessage,
        CurrentFilterLogs
    }

    fun clear() {
        // Copy the keys first so removing does not break the iteration
        this.keys().asSequence().toList().forEach { remove(it) }
    }

    /**
     * Read before any set, getInt throws because the key is absent.
     */
    var dialogClickIconModeImageResource: Int
        get() = getInt(Fields.DialogClickIconModeImageResource.name)
        set(value) {
            put(Fields.DialogClickIconModeImageResource.name, value)
        }

    var dialogClickIconModeMessage: String
        get() = getString(Fields.DialogClickIconModeMessage.name)
        set(value) {
            put(Fields.DialogClickIconModeMessage.name, value)
        }

    var currentFilterLogs: String
        get() = getString(Fields.CurrentFilterLogs.name)
        set(value) {
            put(Fields.CurrentFilterLogs.name, value)
        }

    var showExplanationNoPermissionLocation: Boolean?
        get() {
            return if (has(Fields.ShowExplanationNoPermissionLocation.name))
                getBoolean(Fields.ShowExplanationNoPermissionLocation.name)
            else null
        }
        set(value) {
            // With a nullable Boolean this resolves to put(String, Object), and on Android a null
            // value removes the key, so the getter then returns null.
            put(Fields.ShowExplanationNoPermissionLocation.name, value)
        }

    /**
     * The setter stores the object itself. The getter parses its JSON text into a new instance on
     * each call.
     */
    var descriptionFatalError: OtherPackException?
        get() {
            return if (has(Fields.DescriptionFatalError.name))
                OtherPackException.Builder()
                        .build(this.getJSONObject(Fields.DescriptionFatalError.name).toString())
            else null
        }
        set(value) {
            put(Fields.DescriptionFatalError.name, value)
        }
}

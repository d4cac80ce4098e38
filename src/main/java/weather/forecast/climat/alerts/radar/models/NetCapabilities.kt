/*
 * Parses a capabilities JSON document and exposes its images array as raw JSON. The nested Item
 * class reads one JSON object's title, description, formats, colour schemes, attribution, extent,
 * times and id into nullable properties.
 */
package weather.forecast.climat.alerts.radar.models

import org.json.JSONArray
import org.json.JSONObject

/**
 * A null string is treated as an empty object.
 */
class NetCapabilities(jsonString: String?) : JSONObject(jsonString ?: "{}") {
    private enum class Fields {
        images
    }

    /**
     * Read eagerly in the constructor, so input without an images array fails with a JSONException
     * instead of yielding a NetCapabilities.
     */
    val images: JSONArray = getJSONArray(Fields.images.name)

    class Item(jsonString: String) : JSONObject(jsonString) {
        private enum class Fields {
            title,
            description,
            formats,
            colorschemes,
            attribution,
            extent,
            times,
            id
        }

        val id: String?
        val title: String?
        val description: String?
        val formats: JSONArray?
        val colorschemes: JSONArray?
        val attribution: JSONObject?
        val extent: JSONObject?
        val times: JSONObject?

        init {
            // Each property follows the same pattern: it is null when the key is absent, and also
            // null when the typed getter throws, so a malformed field never stops the Item from
            // being built.
            id = if (has(Fields.id.name)) try {
                getString(Fields.id.name)
            } catch (ex: Exception) {
                null
            }
            else null

            title = if (has(Fields.title.name)) try {
                getString(Fields.title.name)
            } catch (ex: Exception) {
                null
            }
            else null

            description = if (has(Fields.description.name)) try {
                getString(
                    Fields.description.name
                )
            } catch (ex: Exception) {
                null
            }
            else null


            // These fields hold arrays; a present key holding a non-array value gives null.
            formats = if (has(Fields.formats.name)) try {
                getJSONArray(
                    Fields.formats.name
                )
            } catch (ex: Exception) {
                null
            }
            else null


            colorschemes = if (has(Fields.colorschemes.name)) try {
                getJSONArray(
                    Fields.colorschemes.name
                )
            } catch (ex: Exception) {
                null
            }
            else null

            // These fields hold objects; a present key holding a non-object value gives null.
            attribution = if (has(Fields.attribution.name)) try {
                getJSONObject(
                    Fields.attribution.name
                )
            } catch (ex: Exception) {
                null
            }
            else null

            extent = if (has(Fields.extent.name)) try {
                getJSONObject(
                    Fields.extent.name
                )
            } catch (ex: Exception) {
                null
            }
            else null

            times = if (has(Fields.times.name)) try {
                getJSONObject(
                    Fields.times.name
                )
            } catch (ex: Exception) {
                null
            }
            else null
        }
    }

}

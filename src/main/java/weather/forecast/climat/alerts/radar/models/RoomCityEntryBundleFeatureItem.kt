/*
 * Holds one feature setting as a JSONObject tied to its city entry. It starts from a stored JSON
 * string or an empty object, and keeps the feature name under a fixed key.
 */
package weather.forecast.climat.alerts.radar.models

import org.json.JSONObject

class RoomCityEntryBundleFeatureItem private constructor(val entry: CityEntry, jsonString: String?) : JSONObject(jsonString ?: "{}") {
	
	private val keyFeatureName = "NameFeature"
	
	
	var featureName: String?
		set(value) {
			put(keyFeatureName, value)
		}
		get() {
			return when(has(keyFeatureName)) {
				true  -> getString(keyFeatureName)
				false -> null
			}
		}
	
	
	class Builder {
		fun build(entry: CityEntry, jsonString: String?): RoomCityEntryBundleFeatureItem {
			return RoomCityEntryBundleFeatureItem(entry, jsonString)
		}
	}
	
}

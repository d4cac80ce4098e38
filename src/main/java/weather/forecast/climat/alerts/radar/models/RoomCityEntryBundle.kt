/*
 * Wraps a city entry's JSON info string as a JSONObject that caches location, network payloads and
 * feature settings under the Fields keys. Each getter builds its network builder or response once
 * per bundle. The cached JSON, if any, seeds it, and its callback writes fresh data back into this
 * object and then updates the city through the Room provider. The daily builder is created on a
 * background coroutine while the caller waits on a latch. flash writes the features back and
 * copies the whole JSON into the entry's info.
 */
package weather.forecast.climat.alerts.radar.models

import java.util.concurrent.CountDownLatch

import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.R

class RoomCityEntryBundle(private val cityEntry: CityEntry, info: String = "{}") : JSONObject(info) {
	
	enum class Fields {
		LocationInfo, FeaturesArray, NetWeather, NetForecastDaily, NetForecastHourly, NetCapabilities
	}
	
	/**
	 * Built once per bundle. A cached capabilities string becomes the initial result, and each new
	 * response is put under the same key before the city is updated.
	 */
	fun getBuilderNetCapabilities(app: App): SmartResponse<NetCapabilities> {
		if (_smartResponseNetCapabilities == null) {
			val smartResponse = SmartResponse(app, NetCapabilities::class.java).apply {
				
				val key = Fields.NetCapabilities.name
				if (has(key)) {
					result = NetCapabilities(getString(key))
				}
				
				builderCallbackResponse = { netCapabilities ->
					put(key, netCapabilities)
					app.providerRoom.accessCityTable.update(cityEntry) {}
				}
				
				val capabilitiesUrl = app.getString(
					R.string.z_url_foreca_map,
					app.getString(R.string.z_url_foreca_map_capabilities)
				)
				builderRequest = { onComplete ->
					app.net.getAsync(url = capabilitiesUrl, onComplete = onComplete)
				}
			}
			
			_smartResponseNetCapabilities = smartResponse
		}
		return _smartResponseNetCapabilities!!
	}
	
	fun getBuilderNetWeather(app: App): NetWeather.Builder {
		if (_builderNetWeather == null) {
			// Needs netLocationInfo to be set, or the !! throws when the builder is first made.
			_builderNetWeather = NetWeather.Builder(
				app,
				lon = netLocationInfo!!.lon,
				lat = netLocationInfo!!.lat,
				jsonString = if (has(Fields.NetWeather.name)) getString(Fields.NetWeather.name) else null,
				copyToCache = { netWeather ->
					put(Fields.NetWeather.name, netWeather.toString())
					app.providerRoom.accessCityTable.update(cityEntry) {}
				}
			)
		}
		return _builderNetWeather!!
	}
	
	fun getBuilderNetForecastHourly(app: App): NetForecastHourly.Builder {
		if (_builderNetForecastHourly == null) {
			_builderNetForecastHourly = NetForecastHourly.Builder(
				app,
				lon = netLocationInfo!!.lon,
				lat = netLocationInfo!!.lat,
				jsonString = if (has(Fields.NetForecastHourly.name)) getString(Fields.NetForecastHourly.name) else null,
				copyToCache = { netForecastHourly ->
					if (netForecastHourly == null) {
						remove(Fields.NetForecastHourly.name)
					} else {
						put(Fields.NetForecastHourly.name, netForecastHourly.toString())
					}
					app.providerRoom.accessCityTable.update(cityEntry) {}
				}
			)
		}
		return _builderNetForecastHourly!!
	}
	
	/**
	 * Null until the first daily request. After that, later calls wait on it until the background
	 * build counts down.
	 */
	private var countDownLatch: CountDownLatch? = null
	fun getBuilderNetForecastDaily(app: App): NetForecastDaily.Builder {
		// The builder is created on the background scope; callers block until it is ready
		countDownLatch?.await()
		if (countDownLatch == null) {
			countDownLatch = CountDownLatch(1)
			app.scopeDispatchersDefaultNeveBlocking.launch {
				_builderNetForecastDaily = NetForecastDaily.Builder(
					app,
					lon = netLocationInfo!!.lon,
					lat = netLocationInfo!!.lat,
					jsonString = if (has(Fields.NetForecastDaily.name)) getString(Fields.NetForecastDaily.name) else null,
					copyToCache = { netForecastDaily ->
						if (netForecastDaily == null) {
							remove(Fields.NetForecastDaily.name)
						} else {
							put(Fields.NetForecastDaily.name, netForecastDaily.toString())
						}
						app.providerRoom.accessCityTable.update(cityEntry) {}
					}
				)
				countDownLatch?.countDown()
			}
			// Blocks the calling thread until the coroutine has assigned the builder, so the
			// return below never sees null on the first call.
			countDownLatch?.await()
		}
		return _builderNetForecastDaily!!
	}
	
	private var _builderNetForecastDaily: NetForecastDaily.Builder? = null
	private var _builderNetForecastHourly: NetForecastHourly.Builder? = null
	private var _builderNetWeather: NetWeather.Builder? = null
	private var _smartResponseNetCapabilities: SmartResponse<NetCapabilities>? = null
	
	/**
	 * The setter puts the object itself under LocationInfo. The getter reads it back as a string
	 * and parses it on every read, returning null when the key is absent.
	 */
	var netLocationInfo: NetLocationInfo?
		set(netLocationInfo) {
			put(Fields.LocationInfo.name, netLocationInfo)
		}
		get() = if (has(Fields.LocationInfo.name)) {
			NetLocationInfo.Builder().build(getString(Fields.LocationInfo.name))
		} else {
			null
		}
	
	val roomCityEntryBundleFeatures: JSONArray
		get() {
			// Computed once per bundle. Stored item strings are rebuilt as feature items. With
			// none stored, one item is made per enabled MainStatic feature, with only its name
			// set.
			if (_roomCityEntryBundleFeatures == null) {
				val array = JSONArray()
				if (has(Fields.FeaturesArray.name)) {
					val jSONArray = getJSONArray(Fields.FeaturesArray.name)
					for (i in 0 until jSONArray.length()) {
						array.put(
							RoomCityEntryBundleFeatureItem.Builder().build(cityEntry, jSONArray.getString(i))
						)
					}
				} else {
					for (kFeature in MainStatic.Features.values()) {
						if (kFeature.enable) {
							array.put(
								RoomCityEntryBundleFeatureItem.Builder().build(cityEntry, null).apply {
									featureName = kFeature.name
								}
							)
						}
					}
				}
				_roomCityEntryBundleFeatures = array
			}
			return _roomCityEntryBundleFeatures!!
		}
	
	private var _roomCityEntryBundleFeatures: JSONArray? = null
	
	/**
	 * The features array and cityEntry.info reflect edits to the cached items only after this
	 * call.
	 */
	fun flash() {
		put(Fields.FeaturesArray.name, roomCityEntryBundleFeatures)
		cityEntry.info = toString()
	}
	
}

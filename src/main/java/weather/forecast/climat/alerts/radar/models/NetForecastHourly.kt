/*
 * Wraps an hourly forecast response as a JSON object that holds an acceptance timestamp and a
 * forecast array of hour entries, which are read through Item. Builder gets the data from a JSON
 * string it is given or from an async network request, and caches each fetched result through
 * copyToCache. It passes the data to each registered listener once per acceptance time, and drops
 * any listener that returns false. After notifying, it asks for a refresh if the data has expired,
 * or else clears every listener.
 */
package weather.forecast.climat.alerts.radar.models

import java.util.Calendar

import org.json.JSONArray
import org.json.JSONObject

import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.MainStatic.Companion.catchUnKnownBugs
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.other.DateTimestamp

/**
 * A null string becomes an empty object, so reading acceptanceTime throws until it has been set.
 */
class NetForecastHourly private constructor(jsonString: String?) : JSONObject(jsonString ?: "{}") {
    enum class Fields {
        acceptanceTime, forecast,
    }

    lateinit var filteredNetForecastHourly: NetForecastHourly

    /**
     * Copies by serialising and re-parsing, so changes to the clone do not reach this object.
     */
    fun clone() = NetForecastHourly("$this")

    var acceptanceTime: Long
        get() = getLong("${Fields.acceptanceTime}")
        set(v) {
            put("${Fields.acceptanceTime}", v)
        }
    /**
     * A missing key yields a fresh empty array that is not stored, so callers can iterate without
     * checks, but adding to that array does not change this object.
     */
    val forecast: JSONArray get() =
        if (has("${Fields.forecast}"))
            getJSONArray("${Fields.forecast}")
        else
            JSONArray()

    /**
     * Scans in order, formats calendarNow the same way as the stored times and compares the
     * strings. It returns the first match, or null if nothing matches, including when the array is
     * empty.
     */
    fun getItemByDate(calendarNow: Calendar): Item? {
        for (index in 0 until forecast.length()) {
            val item = Item("${forecast[index]}")
            if (item.time == DateTimestamp.toFormatOfTimeNetForecastHourly(calendarNow))
                return item
        }
        return null
    }

    /**
     * Read-only typed view of one hour entry; each getter throws a JSONException if its key is
     * missing or has the wrong type.
     */
    class Item(jsonString: String) : JSONObject(jsonString) {
        enum class Fields {
            time, symbol, symbolPhrase, temperature, feelsLikeTemp, windSpeed, windGust, windDir, windDirString, precipProb, precipAccum, pressure,
        }

        val time get() = getString("${Fields.time}")
        val symbol get() = getString("${Fields.symbol}")
        val symbolPhrase get() = getString("${Fields.symbolPhrase}")
        val temperature get() = getInt("${Fields.temperature}")
        val feelsLikeTemp get() = getString("${Fields.feelsLikeTemp}")
        val windSpeed get() = getInt("${Fields.windSpeed}")
        val precipProb get() = getString("${Fields.precipProb}")
        /**
         * For example, a precipProb of "40" is shown as "40%".
         */
        val precipProbPresentation get() = "$precipProb%"

        val pressure get() = getDouble("${Fields.pressure}")
    }

    class Builder(
        private val app: App,
        private val lon: Double,
        private val lat: Double,
        private var jsonString: String?,
        private val copyToCache: (forecastHourly: NetForecastHourly) -> Unit,
    ) {
        /**
         * acceptanceTime records which version of the data this listener last received; 0 means it
         * has not received any yet.
         */
        private class OnCompleteExtended(
            var onComplete: (forecastHourly: NetForecastHourly) -> Boolean,
            var acceptanceTime: Long = 0
        )

        private val listListenersOnComplete: ArrayList<OnCompleteExtended> = ArrayList()

        /**
         * True while no request is in flight, so repeated builds start at most one network call.
         */
        private var finishedRequestNetForecastHourly = true
        private var netForecastHourly: NetForecastHourly? = null

        /**
         * hardRefresh drops both the cached string and the parsed object, so the next build goes
         * to the network unless a request is already running.
         */
        fun build(hardRefresh: Boolean = false, onComplete: (forecastHourly: NetForecastHourly) -> Boolean) {
            if (hardRefresh) {
                jsonString = null
                netForecastHourly = null
            }
            listListenersOnComplete.add(OnCompleteExtended(onComplete))
            build()
        }

        /**
         * On error, every queued listener is dropped without being called. If parsing fails, the
         * failure is reported and the listeners stay queued.
         */
        private fun requestNetForecastHourly() {
            if (finishedRequestNetForecastHourly) {
                finishedRequestNetForecastHourly = false
                val url = app.applicationContext.getString(R.string.z_request_weather_hourly_by_location, lon.toString(), lat.toString(), app.sessionData.languageString)
                app.net.getAsync(
                    url,
                    onError = {
                        finishedRequestNetForecastHourly = true
                        listListenersOnComplete.clear()
                    },
                    onComplete = { strResponse ->
                        try {
                            netForecastHourly = NetForecastHourly(strResponse)
                            // Stamping with the current time gives the data a new version, so
                            // every listener is notified again.
                            netForecastHourly!!.acceptanceTime = System.currentTimeMillis()
                            copyToCache(netForecastHourly!!)
                            build()
                        } catch (e: java.lang.Exception) {
                            catchUnKnownBugs(OtherPackException.Builder().build(e, strResponse, null), app)
                        }
                        finishedRequestNetForecastHourly = true
                    }
                )
            }
        }

        fun build() {
            if (netForecastHourly == null) {
                if (jsonString == null) {
                    requestNetForecastHourly()
                } else {
                    // The cached data keeps its stored acceptance time, so listeners get it at
                    // once, and the expiry check below may still start a network refresh.
                    netForecastHourly = NetForecastHourly(jsonString)
                    build()
                }
            } else {
                var i = 0
                while (i < listListenersOnComplete.size) {
                    // Skips listeners that were already handed this version of the data.
                    if (listListenersOnComplete[i].acceptanceTime != netForecastHourly!!.acceptanceTime) {
                        // The time is stored before the call, so a nested build from the callback
                        // does not call this listener again.
                        listListenersOnComplete[i].acceptanceTime = netForecastHourly!!.acceptanceTime
                        val ret = listListenersOnComplete[i].onComplete(netForecastHourly!!)
                        // A callback may shrink the list, for example through a nested build that
                        // clears it, so the index is checked again before removing.
                        if (listListenersOnComplete.size > i) {
                            if (!ret) {
                                // The next listener moves into this index, so it is not advanced
                                listListenersOnComplete.removeAt(i)
                                continue
                            }
                        }
                    }
                    i++
                }
                // When the data has expired, the listeners stay queued so they are called again
                // once fresh data arrives.
                if (MainStatic.isExpired(netForecastHourly!!.acceptanceTime)) {
                    requestNetForecastHourly()
                } else {
                    listListenersOnComplete.clear()
                }
            }
        }
    }
}

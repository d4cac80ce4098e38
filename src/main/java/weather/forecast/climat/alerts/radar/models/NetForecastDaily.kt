/*
 * Wraps a daily forecast JSON payload in a JSONObject subclass and finds a day's entry by calendar
 * date. Builder takes the payload from a supplied string or, if there is none, from an async
 * network request. It stamps a fetched payload with the receive time, passes it to a cache
 * callback, then delivers it to queued listeners. A listener stays queued while it returns true
 * and is called at most once per acceptance time. After delivery, expired data triggers another
 * request, and fresh data empties the listener queue.
 */
package weather.forecast.climat.alerts.radar.models

import java.util.Calendar

import org.json.JSONArray
import org.json.JSONObject

import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.MainStatic.Companion.cutNull
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.other.DateTimestamp

/**
 * A null string yields an empty object; the constructor is private, so instances are made only
 * inside this class, such as by Builder.
 */
class NetForecastDaily private constructor(stringJSONObject: String?) : JSONObject(stringJSONObject ?: "{}") {
    enum class Fields {
        acceptanceTime,
        forecast
    }

    /**
     * getLong throws when the key is absent, so a payload parsed from a string without this field
     * fails when it is read.
     */
    var acceptanceTime: Long
        get() = getLong(Fields.acceptanceTime.name)
        set(value) {
            put(Fields.acceptanceTime.name, value)
        }

    /**
     * A missing key yields an empty array, so lookups over it find nothing rather than throwing.
     */
    val forecast: JSONArray get() = if (has(Fields.forecast.name)) {
            getJSONArray(Fields.forecast.name)
        } else
            JSONArray()

    class Item(jsonString: String) : JSONObject(jsonString) {
        enum class Fields {
            date,
            symbol,
            symbolPhrase,
            maxTemp,
            minTemp,
            precipAccum,
            maxWindSpeed,
            windDir,
            sunrise,
            sunset,
            sunriseEpoch,
            sunsetEpoch,
            moonrise,
            moonset,
            moonPhase,
            pressure
        }

        // Unlike the other getters, date has no default and throws when the key is absent.
        val date: String get() = getString(Fields.date.name)
        val symbol: String get() = if (has(Fields.symbol.name)) cutNull(getString(Fields.symbol.name)) else ""
        val symbolPhrase: String get() = if (has(Fields.symbolPhrase.name)) cutNull(getString(Fields.symbolPhrase.name)) else ""
        // Absent numeric fields read as 0, so a missing value cannot be told apart from a real
        // zero.
        val maxTemp: Int get() = if (has(Fields.maxTemp.name)) getInt(Fields.maxTemp.name) else 0
        val minTemp: Int get() = if (has(Fields.minTemp.name)) getInt(Fields.minTemp.name) else 0
        val precipAccum: Int get() = if (has(Fields.precipAccum.name)) getInt(Fields.precipAccum.name) else 0
        val maxWindSpeed: Int get() = if (has(Fields.maxWindSpeed.name)) getInt(Fields.maxWindSpeed.name) else 0
        val windDir: Int get() = if (has(Fields.windDir.name)) getInt(Fields.windDir.name) else 0
        val sunrise: String get() = if (has(Fields.sunrise.name)) cutNull(getString(Fields.sunrise.name)) else ""
        val sunset: String get() = if (has(Fields.sunset.name)) cutNull(getString(Fields.sunset.name)) else ""
        val sunriseEpoch: Int get() = if (has(Fields.sunriseEpoch.name)) getInt(Fields.sunriseEpoch.name) else 0
        val sunsetEpoch: Int get() = if (has(Fields.sunsetEpoch.name)) getInt(Fields.sunsetEpoch.name) else 0
        val moonrise: String get() = if (has(Fields.moonrise.name)) cutNull(getString(Fields.moonrise.name)) else ""
        val moonset: String get() = if (has(Fields.moonset.name)) cutNull(getString(Fields.moonset.name)) else ""
        val moonPhase: Int get() = if (has(Fields.moonPhase.name)) getInt(Fields.moonPhase.name) else 0
        val pressure: Double get() = if (has(Fields.pressure.name)) getDouble(Fields.pressure.name) else 0.0
    }

    /**
     * Formats the calendar's instant as a date string in the given zone and returns the first item
     * whose date equals it, or null. Each item is re-parsed from its string, so changing the
     * returned Item leaves this object unchanged.
     */
    fun getItemByDate(calendar: Calendar, stringTimeZone: String): Item? {
        val stringSelectDate = DateTimestamp(calendar.time).toStringSimpleDate(stringTimeZone)
        for (i in 0 until forecast.length()) {
            val item = Item(forecast[i].toString())
            if (stringSelectDate == item.date)
                return item
        }
        return null
    }

    class Builder(
        private val app: App,
        private val lon: Double,
        private val lat: Double,
        private var jsonString: String?,
        private val copyToCache: (NetForecastDaily) -> Unit
    ) {
        private var netForecastDaily: NetForecastDaily? = null

        /**Если пришёл null, то будет сделан запрос на сайт
         * @param hardRefresh
         * @param onComplete функция будет отрабатывать до маркера false*/
        fun build(hardRefresh: Boolean = false, onComplete: (NetForecastDaily) -> Boolean) {
            // Clearing both forces the next build to go to the network.
            if (hardRefresh) {
                jsonString = null
                netForecastDaily = null
            }

            // The listener is queued before building, so it is served at once if data is already
            // held.
            listListenersOnComplete.add(OnCompleteExtended(onComplete))
            build()
        }

        /**
         * Frees the request guard and drops every queued listener; none of them is called for this
         * failure.
         */
        private fun onError() {
            finishedRequestNetForecastDaily = true
            listListenersOnComplete.clear()
        }

        private fun requestNetForecastDaily() {
            // Only one request runs at a time; build calls made while it is pending just queue
            // their listeners.
            if (finishedRequestNetForecastDaily) {
                finishedRequestNetForecastDaily = false
                var strResponse = ""
                val urlRequest = app.applicationContext.getString(
                    R.string.z_request_weather_daily_by_location,
                    lon.toString(),
                    lat.toString(),
                    app.sessionData.languageString
                )
                app.net.getAsync(urlRequest, HashMap(),
                    {
                        onError()
                    },
                    { responseStr ->
                        try {
                            strResponse = responseStr
                            val netForecast = NetForecastDaily(strResponse)
                            // isExpired later measures age from this moment of receipt.
                            netForecast.acceptanceTime = System.currentTimeMillis()
                            netForecastDaily = netForecast
                            copyToCache.invoke(netForecast)
                            // Runs while the guard is still false, so if this data already counted
                            // as expired, the nested request is skipped.
                            build()
                        } catch (e: java.lang.Exception) {
                            MainStatic.catchUnKnownBugs(
                                OtherPackException.Builder().build(
                                    e,
                                    strResponse,
                                    null
                                ),
                                app
                            )
                        }
                        // Reset after both a successful parse and a caught exception.
                        finishedRequestNetForecastDaily = true
                    }
                )
            }
        }

        private var finishedRequestNetForecastDaily = true
        private val listListenersOnComplete = java.util.ArrayList<OnCompleteExtended>()

        private fun build() {
            if (netForecastDaily == null) {
                if (jsonString == null) {
                    requestNetForecastDaily()
                } else {
                    // The cached string is parsed once, and the recursive call then delivers it.
                    netForecastDaily = NetForecastDaily(jsonString)
                    build()
                }
            } else {
                //слушатели
                var i = 0
                while (i < listListenersOnComplete.size) {
                    // Example: a new listener has timestamp 0 and the data has 1000, so it is
                    // called and stamped 1000; a later build with the same data skips it.
                    if (listListenersOnComplete[i].timestamp != netForecastDaily!!.acceptanceTime) {
                        // The time is stored before the call, so a nested build from the callback
                        // does not call this listener again.
                        listListenersOnComplete[i].timestamp = netForecastDaily!!.acceptanceTime
                        val result = listListenersOnComplete[i].onComplete.invoke(netForecastDaily!!)
                        // A nested build in the callback may clear the list, and this stops the
                        // loop indexing past its end.
                        if (listListenersOnComplete.size <= i) break
                        if (!result) {
                            // Returning false unregisters the listener; i is not advanced because
                            // the next listener shifts into this slot.
                            listListenersOnComplete.removeAt(i)
                            continue
                        }
                    }
                    i++
                }

                // Expired data keeps listeners queued for the new response, while fresh data drops
                // them even if they returned true.
                if (MainStatic.isExpired(netForecastDaily!!.acceptanceTime)) {
                    requestNetForecastDaily()
                } else {
                    listListenersOnComplete.clear()
                }
            }
        }

        /**
         * Pairs a callback with the acceptance time last delivered to it; 0 means it has not been
         * called.
         */
        private class OnCompleteExtended(
            var onComplete: (NetForecastDaily) -> Boolean,
            var timestamp: Long = 0
        )
    }
}

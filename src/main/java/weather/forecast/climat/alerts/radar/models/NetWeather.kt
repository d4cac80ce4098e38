/*
 * Wraps a weather JSON response and a builder that hands it to callbacks. NetWeather parses the
 * whole response and takes its nested "current" object once. Each weather field is then read from
 * that object during construction. The acceptance time is written back into the JSON itself.
 * Builder holds a lon/lat pair and an optional JSON string. Its build queues a callback, then
 * parses the string, starts a single asynchronous request, or gives the existing object to queued
 * callbacks, refreshing the data when it has expired.
 */
package weather.forecast.climat.alerts.radar.models

import org.json.JSONObject
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.R

/**
 * The constructor is private, so instances come only from Builder, which parses either the
 * supplied string or a network response.
 */
class NetWeather private constructor(jsonString: String) : JSONObject(jsonString) {
    private val current: JSONObject?

    private enum class Fields {
        time, symbol, symbolPhrase, temperature, feelsLikeTemp, relHumidity, dewPoint, windSpeed, windDir, windDirString,
        windGust, precipProb, precipRate, cloudiness, thunderProb, uvIndex, pressure, visibility, acceptanceTime, current
    }


    init {
        // Enum constant names serve as the JSON keys. Without a "current" object, every property
        // below except acceptanceTime ends up null.
        current = if (has(Fields.current.toString())) getJSONObject(Fields.current.toString()) else null
    }

    /**
     * Текущее время
     */
    val time: String? = if (current != null) try {
        // Properties are set in declaration order after the init block, so current is already
        // filled here. A missing key or a wrong type gives an empty string, while null only means
        // there is no current object.
        current.getString(Fields.time.toString())
    } catch (e: Exception) {
        ""
    } else null
    /**
     * Код погодных условий
     */
    val symbol: String? = try {
        current?.getString(Fields.symbol.toString())
    } catch (e: Exception) {
        ""
    }
    /**
     * Наименование погодных условий
     */
    val symbolPhrase: String? = try {
        current?.getString(Fields.symbolPhrase.toString())
    } catch (e: Exception) {
        ""
    }
    /**
     * Температура воздуха
     */
    val temperature: Int? = try {
        current?.getInt(Fields.temperature.toString())
    } catch (e: Exception) {
        // Numeric fields follow the same pattern: a failed read becomes 0, which cannot be told
        // apart from a real zero reading.
        0
    }
    /**
     * Ощущаемая температура воздуха
     */
    val feelsLikeTemp: Int? = try {
        current?.getInt(Fields.feelsLikeTemp.toString())
    } catch (e: Exception) {
        0
    }
    /**
     * Относительная влажность воздуха
     */
    val relHumidity: Int? = try {
        current?.getInt(Fields.relHumidity.toString())
    } catch (e: Exception) {
        0
    }
    /**
     * Температура точки росы
     */
    val dewPoint: Int? = try {
        current?.getInt(Fields.dewPoint.toString())
    } catch (e: Exception) {
        0
    }
    /**
     * Скорость ветра
     */
    val windSpeed: Int? = try {
        current?.getInt(Fields.windSpeed.toString())
    } catch (e: Exception) {
        0
    }
    /**
     * Направление ветра
     */
    @Suppress("unused")
    val windDir: Int? = try {
        current?.getInt(Fields.windDir.toString())
    } catch (e: Exception) {
        0
    }
    /**
     * Направление ветра в строковом формате
     */
    @Suppress("unused")
    val windDirString: String? = try {
        current?.getString(Fields.windDirString.toString())
    } catch (e: Exception) {
        ""
    }
    /**
     * Порывы ветра
     */
    val windGust: Int? = try {
        current?.getInt(Fields.windGust.toString())
    } catch (e: Exception) {
        0
    }
    /**
     * Вероятность выпадения осадков
     */
    val precipProb: Int? = try {
        current?.getInt(Fields.precipProb.toString())
    } catch (e: Exception) {
        0
    }
    /**
     * Интенсивность осадков
     */
    val precipRate: Double? = try {
        current?.getDouble(Fields.precipRate.toString())
    } catch (e: Exception) {
        0.0
    }
    /**
     * Облачность
     */
    val cloudiness: Int? = try {
        current?.getInt(Fields.cloudiness.toString())
    } catch (e: Exception) {
        0
    }
    /**
     * Вероятность грозы
     */
    @Suppress("unused")
    val thunderProb: Int? = try {
        current?.getInt(Fields.thunderProb.toString())
    } catch (e: Exception) {
        0
    }
    /**
     * Индекс УФ-излучения
     */
    val uvIndex: Int? = try {
        current?.getInt(Fields.uvIndex.toString())
    } catch (e: Exception) {
        0
    }
    /**
     * Атмосферное давление
     */
    val pressure: Double? = try {
        current?.getDouble(Fields.pressure.toString())
    } catch (e: Exception) {
        0.0
    }
    /**
     * Видимость
     */
    val visibility: Int? = try {
        current?.getInt(Fields.visibility.toString())
    } catch (e: Exception) {
        0
    }
    /**
     * EPOCH timestamp
     * acceptanceTime
     */
    var acceptanceTime: Long
        get() = getLong(Fields.acceptanceTime.toString())
        set(value) {
            // The value is stored in the underlying JSON rather than in a field, so the object
            // passed to copyToCache carries it, and a string parsed back later still has it.
            put(Fields.acceptanceTime.toString(), value)
        }

    class Builder(
            val app: App,
            private val lon: Double,
            private val lat: Double,
            private var jsonString: String?,
            val copyToCache: (weather: NetWeather) -> Unit
    ) {
        /**
         * Holds the last parsed result. It is null until the first build, and again after a hard
         * refresh.
         */
        var netWeather: NetWeather? = null

        // lock request NetWeather
        var finishedRequestNetWeather = true
        /**
         * Очередь на выполнение onComplete
         */
        private val listListenersOnComplete = ArrayList<OnCompleteExtended>()

        /**
         * acceptanceTime records which data version the callback last received. The default 0
         * makes a new callback run against any data whose time is not 0.
         */
        private class OnCompleteExtended(
                var onComplete: (netWeather: NetWeather) -> Boolean,
                var acceptanceTime: Long = 0
        )

        /**
         * The callback returns true to keep receiving newer data, or false to be dropped after
         * this call. hardRefresh discards both the parsed object and the string, which forces a
         * network request.
         */
        fun build(hardRefresh: Boolean = false, onComplete: (weather: NetWeather) -> Boolean) {
            if (hardRefresh) {
                netWeather = null;jsonString = null
            }
            listListenersOnComplete.add(OnCompleteExtended(onComplete))
            build()
        }

        private fun requestNetWeather() {
            // Only one request can be in flight. Callbacks added meanwhile wait in the list and
            // are served by the build that follows the response.
            if (finishedRequestNetWeather) {
                finishedRequestNetWeather = false
                val q = app.getString(R.string.z_request_weather_current_by_location, lon.toString(), lat.toString(),
                        app.sessionData.languageString)
                // On error, all queued callbacks are dropped without being called.
                app.net.getAsync(q, onError = {
                    finishedRequestNetWeather = true
                    listListenersOnComplete.clear()
                }, onComplete = { strResponse ->
                    try {
                        netWeather = NetWeather(strResponse).also { netWeather ->
                            netWeather.acceptanceTime = System.currentTimeMillis()
                        }
                        // The cache copy is made before the callbacks run. If parsing fails, the
                        // error is reported and the guard is reset, but the callbacks stay queued.
                        copyToCache(netWeather!!)
                        build()
                    } catch (e: Exception) {
                        MainStatic.catchUnKnownBugs(OtherPackException.Builder().build(e, strResponse, null), app)
                    }
                    finishedRequestNetWeather = true
                })
            }
        }

        private fun build() {
            if (netWeather == null) {
                if (jsonString == null) requestNetWeather() else {
                    // A supplied string is parsed, then build recurses once into the else branch.
                    // The acceptance time then comes from the stored JSON.
                    netWeather = NetWeather(jsonString!!); build()
                }
            } else {// netWeather != null
                var index = 0
                while (index < listListenersOnComplete.size) {
                    // Callbacks that already received this exact data are skipped. Example: cached
                    // data stamped T0 has expired. A callback returning true runs with T0 and a
                    // request starts. The response, stamped T1, runs the callback again. If T1 has
                    // not expired, the list is cleared.
                    if (listListenersOnComplete[index].acceptanceTime != netWeather!!.acceptanceTime) {
                        val tmp = listListenersOnComplete[index].onComplete(netWeather!!)
                        listListenersOnComplete[index].acceptanceTime = netWeather!!.acceptanceTime
                        // The index moves on only when the callback is kept, because removeAt
                        // shifts the next entry into the current slot.
                        if (tmp) index++ else listListenersOnComplete.removeAt(index)
                    } else index++
                }
                // Expired data triggers a refresh and keeps the callbacks. Fresh data empties the
                // queue, so later updates need a new build call.
                if (MainStatic.isExpired(netWeather!!.acceptanceTime)) requestNetWeather()
                else listListenersOnComplete.clear()
            }
        }
    }
}

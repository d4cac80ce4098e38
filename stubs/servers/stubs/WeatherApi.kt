/*
 * Stand-in for the weather API (z_url_foreca and the z_request_* strings, served under /api/).
 * Every request needs ?token= with a key that Backend issued and that has not expired. The places
 * come from gazetteer.csv beside this file; a request by coordinates is answered for the nearest.
 *   GET location/{lon},{lat}/{lang}          the place's info
 *   GET location/search/{text}/{lang}        {"locations": [...]}: the places whose name holds text
 *   GET current/{lon},{lat}/{lang}           {"current": {...}}
 *   GET forecast/daily/{lon},{lat}/{lang}    {"forecast": [...]}: ten days from today
 *   GET forecast/hourly/{lon},{lat}/{lang}   {"forecast": [...]}: each hour to the end of the day after tomorrow
 * Times are in the place's time zone; hours fall on the hours of UTC. The weather follows a fixed
 * rule of place and time (season and latitude, hour of the day, a variation from day to day); the
 * sun and the moon are computed. A symbol is d or n (day, night), cloudiness 0-4, precipitation
 * 0-4 and its kind (0 rain, 1 sleet, 2 snow), e.g. d240; a day's symbol starts with n in polar night only.
 *
 * A weather file for a place (system property stubs.weather.<placeId> = its path) overrides the
 * rule: {"current": {fields}, "daily": D, "hourly": H}, where D and H are either an object whose
 * fields go into every item, or an array whose n-th object goes into the n-th item (day 0 is
 * today, hour 0 the current hour). It is read at each request. E.g. {"daily": [{}, {"symbol": "n000"}]}.
 */
package stubs

import com.sun.net.httpserver.HttpExchange
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.tan
import org.json.JSONArray
import org.json.JSONObject

class WeatherApi(private val backend: Backend) {
    class Place(val id: Int, val name: String, val country: String, val area: String, val lat: Double, val lon: Double, val zone: ZoneId)

    /** The weather of one hour. */
    class Hour(val time: ZonedDateTime) {
        var temp = 0; var feels = 0; var wind = 0; var gust = 0; var dir = 0; var humidity = 0; var uv = 0
        var cloud = 0; var rain = 0; var kind = 0
        var mm = 0.0; var pressure = 0.0
        var day = true
        val symbol get() = "${if (day) "d" else "n"}$cloud$rain${if (rain == 0) 0 else kind}"
        val precipProb get() = if (rain > 0) 50 + 12 * rain else 6 * cloud
    }

    private val places = WeatherApi::class.java.getResourceAsStream("gazetteer.csv")!!.bufferedReader().readLines()
        .filter { it.isNotEmpty() && !it.startsWith("#") }
        .map { it.split(";").let { f -> Place(f[0].toInt(), f[1], f[2], f[3], f[4].toDouble(), f[5].toDouble(), ZoneId.of(f[6])) } }

    fun api(ex: HttpExchange) {
        backend.requireKey(ex)
        val p = StubServers.path(ex)
        val answer = when {
            p.size >= 4 && p[0] == "location" && p[1] == "search" -> search(p.subList(2, p.size - 1).joinToString("/"))
            p.size == 3 && p[0] == "location" -> info(nearest(p[1]))
            p.size == 3 && p[0] == "current" -> current(nearest(p[1]))
            p.size == 4 && p[0] == "forecast" && p[1] == "daily" -> daily(nearest(p[2]))
            p.size == 4 && p[0] == "forecast" && p[1] == "hourly" -> hourly(nearest(p[2]))
            else -> throw StubServers.Failure(404, "Not found")
        }
        StubServers.sendJson(ex, 200, answer)
    }

    private fun search(text: String): JSONObject {
        val t = text.trim().lowercase()
        val found = places.filter { t.isNotEmpty() && t in it.name.lowercase() }
            .sortedWith(compareBy({ !it.name.lowercase().startsWith(t) }, { it.name }))
        return JSONObject().put("locations", JSONArray(found.map { info(it) }))
    }

    private fun info(pl: Place) = JSONObject()
        .put("id", pl.id).put("name", pl.name).put("country", pl.country).put("state", pl.area)
        .put("lon", pl.lon).put("lat", pl.lat)
        .put("adminArea", pl.area).put("adminArea2", JSONObject.NULL).put("adminArea3", JSONObject.NULL)
        .put("timezone", pl.zone.id)

    /** The place nearest to "lon,lat". */
    private fun nearest(lonLat: String): Place {
        val c = lonLat.split(",").map { it.toDouble() }
        if (c.size != 2 || abs(c[0]) > 180 || abs(c[1]) > 90) throw StubServers.Failure(400, "Bad coordinates $lonLat")
        val (lon, lat) = c.map { Math.toRadians(it) }
        return places.minBy {
            val p = Math.toRadians(it.lat)
            -(sin(p) * sin(lat) + cos(p) * cos(lat) * cos(Math.toRadians(it.lon) - lon))
        }
    }

    private fun current(pl: Place): JSONObject {
        val h = hour(pl, Instant.now())
        val c = JSONObject()
            .put("time", TIME.format(h.time.truncatedTo(ChronoUnit.MINUTES)))
            .put("symbol", h.symbol).put("symbolPhrase", phrase(h.symbol))
            .put("temperature", h.temp).put("feelsLikeTemp", h.feels)
            .put("relHumidity", h.humidity).put("dewPoint", (h.temp - (100 - h.humidity) / 5.0).roundToInt())
            .put("windSpeed", h.wind).put("windDir", h.dir).put("windDirString", direction(h.dir)).put("windGust", h.gust)
            .put("precipProb", h.precipProb).put("precipRate", h.mm)
            .put("cloudiness", 25 * h.cloud).put("thunderProb", if (h.rain >= 3 && h.temp > 15) 10 * h.rain else 0)
            .put("uvIndex", h.uv).put("pressure", h.pressure)
            .put("visibility", maxOf(1000, 20000 - 2500 * h.cloud - 4000 * h.rain))
        override(c, StubServers.weatherFile(pl.id)?.opt("current"), 0)
        return JSONObject().put("current", c)
    }

    private fun hourly(pl: Place): JSONObject {
        val file = StubServers.weatherFile(pl.id)
        val end = LocalDate.now(pl.zone).plusDays(2)
        val first = Instant.now().truncatedTo(ChronoUnit.HOURS)
        val forecast = generateSequence(first) { it.plus(1, ChronoUnit.HOURS) }
            .takeWhile { !it.atZone(pl.zone).toLocalDate().isAfter(end) }
            .mapIndexed { i, t ->
                val h = hour(pl, t)
                JSONObject()
                    .put("time", TIME.format(h.time))
                    .put("symbol", h.symbol).put("symbolPhrase", phrase(h.symbol))
                    .put("temperature", h.temp).put("feelsLikeTemp", h.feels)
                    .put("windSpeed", h.wind).put("windGust", h.gust).put("windDir", h.dir).put("windDirString", direction(h.dir))
                    .put("precipProb", h.precipProb).put("precipAccum", h.mm).put("pressure", h.pressure)
                    .also { override(it, file?.opt("hourly"), i) }
            }
        return JSONObject().put("forecast", JSONArray(forecast.toList()))
    }

    private fun daily(pl: Place): JSONObject {
        val file = StubServers.weatherFile(pl.id)
        val today = LocalDate.now(pl.zone)
        val forecast = (0 until 10).map { i ->
            val date = today.plusDays(i.toLong())
            val start = date.atStartOfDay(pl.zone).toInstant()
            val hours = (0L until 24L).map { hour(pl, start.plus(it, ChronoUnit.HOURS)) }
            val wettest = hours.maxBy { it.rain }
            val (sunrise, sunset) = sun(pl, date)
            val symbol = (if (sunrise == sunset) "n" else "d") +
                "${(hours.sumOf { it.cloud } / 24f).roundToInt()}${wettest.rain}${if (wettest.rain == 0) 0 else wettest.kind}"
            val noon = start.plus(12, ChronoUnit.HOURS)
            val age = ((ChronoUnit.MINUTES.between(NEW_MOON, noon) / 1440.0) % SYNODIC_MONTH + SYNODIC_MONTH) % SYNODIC_MONTH
            val moonrise = sunrise.plusSeconds((age / SYNODIC_MONTH * 86400).roundToLong())
            JSONObject()
                .put("date", date.toString())
                .put("symbol", symbol).put("symbolPhrase", phrase(symbol))
                .put("maxTemp", hours.maxOf { it.temp }).put("minTemp", hours.minOf { it.temp })
                .put("precipAccum", hours.sumOf { it.mm }.roundToInt())
                .put("maxWindSpeed", hours.maxOf { it.wind }).put("windDir", hours[12].dir)
                .put("sunrise", HOUR_MINUTE.format(sunrise.atZone(pl.zone))).put("sunset", HOUR_MINUTE.format(sunset.atZone(pl.zone)))
                .put("sunriseEpoch", sunrise.epochSecond).put("sunsetEpoch", sunset.epochSecond)
                .put("moonrise", HOUR_MINUTE.format(moonrise.atZone(pl.zone)))
                .put("moonset", HOUR_MINUTE.format(moonrise.plusSeconds(12 * 3600 + 25 * 60).atZone(pl.zone)))
                .put("moonPhase", (age / SYNODIC_MONTH * 360).roundToInt() % 360)
                .put("pressure", (hours.sumOf { it.pressure } / 24 * 10).roundToInt() / 10.0)
                .also { override(it, file?.opt("daily"), i) }
        }
        return JSONObject().put("forecast", JSONArray(forecast))
    }

    /** Puts the weather file's fields for the index-th item into item. */
    private fun override(item: JSONObject, spec: Any?, index: Int) {
        val o = (spec as? JSONArray)?.optJSONObject(index) ?: spec as? JSONObject ?: return
        o.keys().forEach { item.put(it, o.get(it)) }
        if (o.has("symbol") && !o.has("symbolPhrase")) item.put("symbolPhrase", phrase(o.getString("symbol")))
    }

    companion object {
        private val TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmXXX", Locale.ROOT)
        private val HOUR_MINUTE = DateTimeFormatter.ofPattern("HH:mm", Locale.ROOT)
        private val CLOUDS = listOf("Clear", "Mostly clear", "Partly cloudy", "Cloudy", "Overcast")
        private val AMOUNTS = listOf("light", "moderate", "heavy", "very heavy")
        private val KINDS = listOf("rain", "sleet", "snow")
        private val DIRECTIONS = listOf("N", "NE", "E", "SE", "S", "SW", "W", "NW")
        private const val SYNODIC_MONTH = 29.530588853
        private val NEW_MOON = Instant.parse("2000-01-06T18:14:00Z")

        /** The rule: the weather at a place and time. */
        fun hour(pl: Place, t: Instant) = Hour(t.atZone(pl.zone)).apply {
            val d = time.toLocalDate()
            val hourOfDay = time.hour + time.minute / 60.0
            val a = abs(pl.lat)
            val season = cos(2 * PI * (d.dayOfYear - 196) / 365.25) * (if (pl.lat >= 0) 1 else -1)
            val diurnal = cos(2 * PI * (hourOfDay - 15) / 24)
            val t2m = 27 - 0.0075 * a * a + 0.25 * a * season + (3 + a / 30) * diurnal + 5 * noise(pl, d, 1)
            temp = t2m.roundToInt()
            cloud = (2 + 2.4 * noise(pl, d, 2)).roundToInt().coerceIn(0, 4)
            val from = ((noise(pl, d, 3) + 1) * 9).toInt()
            val length = 3 + ((noise(pl, d, 4) + 1) * 4).toInt()
            val wet = noise(pl, d, 5)
            rain = if (cloud >= 3 && wet > -0.2 && hourOfDay >= from && hourOfDay < from + length)
                (1 + 2.5 * (wet + 0.2) + (cloud - 3)).roundToInt().coerceIn(1, 4) else 0
            kind = if (t2m <= -1) 2 else if (t2m <= 2) 1 else 0
            mm = if (rain == 0) 0.0 else listOf(0.2, 0.7, 1.8, 4.0)[rain - 1]
            wind = (1 + a / 20 + 2.5 * (noise(pl, d, 6) + 1) + diurnal).roundToInt().coerceIn(0, 30)
            gust = (wind * 1.5 + 1).roundToInt()
            dir = Math.floorMod(((noise(pl, d, 7) + 1) * 180 + hourOfDay * 3).roundToInt(), 360)
            pressure = ((1013 + 12 * noise(pl, d, 8) - 3 * rain) * 10).roundToInt() / 10.0
            humidity = (50 + 9 * cloud + 6 * rain - 12 * diurnal).roundToInt().coerceIn(15, 100)
            feels = when {
                temp <= 10 -> (t2m - 0.7 * wind).roundToInt()
                temp >= 26 -> (t2m + (humidity - 40) / 8.0).roundToInt()
                else -> temp
            }
            val elevation = elevation(pl, t)
            day = elevation > -0.833
            uv = if (day) (maxOf(0.0, 12 * sin(Math.toRadians(elevation))) * (1 - 0.18 * cloud)).roundToInt() else 0
        }

        /** A fixed value in -1..1 for a place, a day and a salt. */
        private fun noise(pl: Place, d: LocalDate, salt: Int): Double {
            var x = pl.id * -0x61c8864680b583ebL + d.toEpochDay() * -0x40a7b892e31b1a47L + salt * -0x6b2fb644ecceee15L
            x = (x xor (x ushr 30)) * -0x40a7b892e31b1a47L
            x = (x xor (x ushr 27)) * -0x6b2fb644ecceee15L
            x = x xor (x ushr 31)
            return (x ushr 11) * (1.0 / (1L shl 53)) * 2 - 1
        }

        fun phrase(symbol: String): String {
            if (!symbol.matches(Regex("[dn][0-4][0-4][0-2]"))) return ""
            val rain = symbol[2] - '0'
            val clouds = CLOUDS[symbol[1] - '0']
            return if (rain == 0) clouds else "$clouds, ${AMOUNTS[rain - 1]} ${KINDS[symbol[3] - '0']}"
        }

        private fun direction(degrees: Int) = DIRECTIONS[(degrees / 45.0).roundToInt() % 8]

        /** Equation of time (minutes) and declination (radians) of the date, NOAA's approximation. */
        private fun solar(d: LocalDate): Pair<Double, Double> {
            val g = 2 * PI / 365 * (d.dayOfYear - 1)
            val eqTime = 229.18 * (0.000075 + 0.001868 * cos(g) - 0.032077 * sin(g) - 0.014615 * cos(2 * g) - 0.040849 * sin(2 * g))
            val decl = 0.006918 - 0.399912 * cos(g) + 0.070257 * sin(g) - 0.006758 * cos(2 * g) +
                0.000907 * sin(2 * g) - 0.002697 * cos(3 * g) + 0.00148 * sin(3 * g)
            return eqTime to decl
        }

        /** The sun's elevation in degrees. */
        private fun elevation(pl: Place, t: Instant): Double {
            val u = t.atZone(ZoneOffset.UTC)
            val (eqTime, decl) = solar(u.toLocalDate())
            val hourAngle = Math.toRadians((u.hour * 60 + u.minute + eqTime + 4 * pl.lon) / 4 - 180)
            val lat = Math.toRadians(pl.lat)
            return Math.toDegrees(asin(sin(lat) * sin(decl) + cos(lat) * cos(decl) * cos(hourAngle)))
        }

        /** Sunrise and sunset of the local date; in polar day 00:00 and 23:59, in polar night noon twice. */
        private fun sun(pl: Place, d: LocalDate): Pair<Instant, Instant> {
            val (eqTime, decl) = solar(d)
            val lat = Math.toRadians(pl.lat)
            val cosH = cos(Math.toRadians(90.833)) / (cos(lat) * cos(decl)) - tan(lat) * tan(decl)
            if (cosH > 1) return d.atTime(12, 0).atZone(pl.zone).toInstant().let { it to it }
            if (cosH < -1) return d.atStartOfDay(pl.zone).toInstant() to d.atTime(23, 59).atZone(pl.zone).toInstant()
            val ha = Math.toDegrees(acos(cosH))
            val midnight = d.atStartOfDay(ZoneOffset.UTC).toInstant()
            return midnight.plusSeconds(((720 - 4 * (pl.lon + ha) - eqTime) * 60).roundToLong()) to
                midnight.plusSeconds(((720 - 4 * (pl.lon - ha) - eqTime) * 60).roundToLong())
        }
    }
}

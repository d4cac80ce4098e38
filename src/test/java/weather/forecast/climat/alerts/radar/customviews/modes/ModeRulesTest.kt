/*
 * Tests the modes' decision rules directly on their extensions, without any screen. city() builds
 * an in-memory CityEntry whose info JSON holds a Moscow location and daily and hourly forecasts
 * stamped with the current time. Each rule reports through a callback, which the tests capture in
 * a local variable and read right after the call. These assertions therefore hold only if the
 * callbacks have run by the time the calls return.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import java.time.LocalDate
import java.time.ZoneId
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainReceiver.Action
import weather.forecast.climat.alerts.radar.customviews.modes.ModeExtension.ModeState
import weather.forecast.climat.alerts.radar.models.CityEntry

/** The rules that the modes' warnings rest on, on a city whose forecasts are stored (fresh). */
@RunWith(RobolectricTestRunner::class)
class ModeRulesTest {
    /**
     * The Robolectric application; no activity is started in these tests.
     */
    private val app = RuntimeEnvironment.getApplication() as App

    /** A city in Moscow whose stored daily items start today and hourly items at any hour. */
    private fun city(daily: List<String> = emptyList(), hourly: List<String> = emptyList()): CityEntry {
        // Uses Moscow's date, so item 0 is today in the city's timezone whatever the host's zone
        // is.
        val today = LocalDate.now(ZoneId.of("Europe/Moscow"))
        fun forecast(items: List<JSONObject>) = JSONObject().put("acceptanceTime", System.currentTimeMillis()).put("forecast", JSONArray(items)).toString()
        // Each daily item gets a date, today plus its index, so the list order is the order of
        // days.
        return CityEntry(1, info = JSONObject()
            .put("LocationInfo", JSONObject().put("id", 1).put("name", "Moscow").put("lon", 37.62).put("lat", 55.76).put("timezone", "Europe/Moscow").toString())
            .put("NetForecastDaily", forecast(daily.mapIndexed { i, it -> JSONObject(it).put("date", today.plusDays(i.toLong()).toString()) }))
            .put("NetForecastHourly", forecast(hourly.map { JSONObject(it) }))
            .toString())
    }

    @Test
    fun theRoadStateFollowsTheSymbolsKindAndAmount() {
        // the symbol's last digit is rain, sleet or snow, the one before it the amount
        val states = mapOf(
            "d000" to ModeState.ModeAutomobileGreenSummer, "d010" to ModeState.ModeAutomobileGreenMinusSummer,
            "d220" to ModeState.ModeAutomobileYellowSummer, "d240" to ModeState.ModeAutomobileRedSummer,
            "d221" to ModeState.ModeAutomobileYellowAutumnSpring, "d241" to ModeState.ModeAutomobileRedAutumnSpring,
            "d012" to ModeState.ModeAutomobileGreenMinusWinter, "d232" to ModeState.ModeAutomobileYellowWinter,
            "d242" to ModeState.ModeAutomobileRedWinter,
        )
        // Using mapValues keeps the symbols as keys, so a failure shows which symbol was judged
        // wrongly. For example, "d241" has amount 4 and kind 1, which gives red autumn-spring.
        assertEquals(states, states.mapValues { ModeAutomobile.modeExtension.calculateStateGetState(it.key) })
    }

    @Test
    fun tyresChangeWhenTheNextDaysCrossTheLimits() {
        // summer tyres: maxima of days 1-3 averaging below 10 degrees and of days 4-6 above it;
        // winter tyres: minima of days 1-3 above 3 degrees and of days 4-6 below it
        fun change(max: List<Int>, min: List<Int>): Action? {
            // Starts at Dummy rather than null, because null is a valid answer; a callback that
            // never runs then fails the assertion.
            var action: Action? = Action.Dummy
            // The temperatures are in the city whose daily builder runs; the city given to
            // ModeAutomobileCalculateWheelChange has no forecasts.
            city(max.indices.map { """{"maxTemp": ${max[it]}, "minTemp": ${min[it]}}""" }).roomCityEntryBundle.getBuilderNetForecastDaily(app)
                .build(onComplete = ModeAutomobileCalculateWheelChange(app, city(), ModeAutomobile.modeExtension, null) { action = it })
            return action
        }
        // The maxima 5, 6, 7 average 6, below 10, and 14, 15, 16 average 15, above it, so the
        // answer is summer tyres.
        assertEquals(Action.NotifySendAutoWheelChangeToSummer, change(listOf(5, 6, 7, 14, 15, 16), listOf(0, 0, 0, 5, 5, 5)))
        // The minima 6, 5, 4 average 5, above 3, and 1, 0, -1 average 0, below it, so the answer
        // is winter tyres. The maxima of 12 never fall below 10.
        assertEquals(Action.NotifySendAutoWheelChangeToWinter, change(listOf(12, 12, 12, 12, 12, 12), listOf(6, 5, 4, 1, 0, -1)))
        // Both halves keep minima of 5, above 3, and maxima of 12, above 10, so no tyre change is
        // reported.
        assertEquals(null, change(listOf(12, 12, 12, 12, 12, 12), listOf(5, 5, 5, 5, 5, 5)))
    }

    @Test
    fun weatherDependenceComparesTomorrowWithToday() {
        // pressure in hPa, compared in mmHg: change of 5 or more, below 745, above 775;
        // maximum temperature: change of more than 8 degrees; any precipitation tomorrow
        val extension = ModeWeatherDependence.modeExtension as ModeWeatherDependenceExtension
        // Each result lists the triggered actions in this order.
        val actions = listOf(
            Action.NotifySendJoinWeatherPressureChangeUp10, Action.NotifySendJoinWeatherPressureChangeDown10,
            Action.NotifySendJoinWeatherPressureLow, Action.NotifySendJoinWeatherPressureHigh,
            Action.NotifySendJoinWeatherTemperatureChange, Action.NotifySendJoinWeatherFallout,
        )
        // The temperature change is reported as the generic action and replaced here by its
        // decodeAction, which the assertions expect to be the Up or Down form.
        fun triggered(today: String, tomorrow: String) = city(listOf(today, tomorrow)).let { city ->
            actions.filter { action -> var hit = false; extension.isTriggeredActionForForecastDaily(app, city, action) { hit = it }; hit }
                .map { if (it == Action.NotifySendJoinWeatherTemperatureChange) it.decodeAction!! else it }
        }
        // 1010 hPa is about 757.6 mmHg, inside 745–775, with no precipitation, so a day compared
        // with itself triggers nothing.
        val day = """{"symbol": "d000", "maxTemp": 10, "pressure": 1010}"""
        assertEquals(emptyList<Action>(), triggered(day, day))
        // 1017 − 1010 = 7 hPa, about 5.25 mmHg, which reaches 5 and counts as a rise. 19 − 10 = 9
        // degrees is over 8, so the temperature rises too.
        assertEquals(listOf(Action.NotifySendJoinWeatherPressureChangeUp10, Action.NotifySendJoinWeatherTemperatureChangeUp),
            triggered(day, """{"symbol": "d000", "maxTemp": 19, "pressure": 1017}"""))
        // 990 hPa is about 742.6 mmHg: a 15 mmHg drop and below 745. The maximum falls by 9
        // degrees.
        assertEquals(listOf(Action.NotifySendJoinWeatherPressureChangeDown10, Action.NotifySendJoinWeatherPressureLow, Action.NotifySendJoinWeatherTemperatureChangeDown),
            triggered(day, """{"symbol": "d000", "maxTemp": 1, "pressure": 990}"""))
        // Tomorrow's 1040 hPa is about 780 mmHg, above 775, but the 2 hPa change is too small to
        // count. The d210 symbol brings precipitation.
        assertEquals(listOf(Action.NotifySendJoinWeatherPressureHigh, Action.NotifySendJoinWeatherFallout),
            triggered("""{"symbol": "d000", "maxTemp": 10, "pressure": 1038}""", """{"symbol": "d210", "maxTemp": 10, "pressure": 1040}"""))
    }

    @Test
    fun walksAndSessionsNeedTheirConditions() {
        // no precipitation; wind up to a maximum (a walk: below it, a session: not above it);
        // sessions also within a temperature range
        app.sessionData.mainPreferences.modePrefModeDogConditions.apply { windMaxEnable = true; windMax = 10 }
        app.sessionData.mainPreferences.prefModeSportConditions.apply { windMaxEnable = true; windMax = 10; temperatureMinEnable = true; temperatureMin = 5 }
        val city = city(hourly = listOf(
            """{"symbol": "d000", "windSpeed": 5, "temperature": 10}""", """{"symbol": "d210", "windSpeed": 5, "temperature": 10}""",
            """{"symbol": "d000", "windSpeed": 10, "temperature": 10}""", """{"symbol": "d000", "windSpeed": 5, "temperature": 2}""",
        ))
        // The hour is an index into the hourly items. A state left null means the callback did not
        // run.
        fun states(extension: ModeExtension) = (0..3).map { hour -> var state: ModeState? = null; extension.calculateState(app, city, hour) { state = it }; state }
        // For a walk: hour 1 has rain, and hour 2's wind of 10 is not below the maximum of 10.
        // Hour 3's temperature of 2 does not matter for walks.
        assertEquals(listOf(ModeState.Ok, ModeState.ModeDogInvalidDogWeather, ModeState.ModeDogInvalidDogWeather, ModeState.Ok), states(ModeDog.modeExtension))
        // For a session: hour 2's wind of 10 does not exceed 10, but hour 3's temperature of 2 is
        // below the minimum of 5.
        assertEquals(listOf(ModeState.Ok, ModeState.ModeSportInvalidWeather, ModeState.Ok, ModeState.ModeSportInvalidWeather), states(ModeSport.modeExtension))
    }
}

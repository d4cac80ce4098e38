/*
 * Defines the contract each mode implements. A mode computes a ModeState for a CityEntry,
 * delivered through a callback. It turns that state into an icon, a full message or a short
 * message, and can show a dialog, a notification or a report. Implementers share calendarNotify
 * and notificationReport as per-mode state.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import java.util.Calendar

import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainReceiver
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.models.NotificationReport

interface ModeExtension {
    // region IMPLEMENTATION

    var calendarNotify: Calendar
    /**
     * Nullable, so callers must handle the case where no report has been assigned.
     */
    var notificationReport: NotificationReport?

    fun defaultIcon(): Int? {
        TODO("Not yet implemented")
    }

    /**
     * The default body is empty, so on an implementation that does not override it, onComplete is
     * never called.
     */
    fun calculateNotification(app: App, cityEntry: CityEntry, action: MainReceiver.Action? = null, reportOnly: Boolean = false, onComplete: (() -> Unit)? = null) {

    }

    /**
     * The result arrives through onComplete rather than a return value. info is an optional
     * channel for text produced along the way.
     */
    fun calculateState(app: App, cityEntry: CityEntry, position: Int? = null, info: ((String) -> Unit)? = null, onComplete: (ModeState) -> Unit) {
        TODO("Not yet implemented")
    }

    fun currentIcon(app: App, modeState: ModeState): Int {
        TODO("Not yet implemented")
    }

    fun currentMessage(app: App, modeState: ModeState): String {
        TODO("Not yet implemented")
    }

    fun currentMessageShort(app: App, modeState: ModeState): String {
        TODO("Not yet implemented")
    }

    fun currentStateShowDialog(app: App, cityEntry: CityEntry? = null, modeState: ModeState? = null) {
        TODO("Not yet implemented")
    }

    /**
     * The default does nothing; ModeAutomobileReportAction reaches this through
     * ModeAutomobile.modeExtension.
     */
    fun showReport(app: App, action: MainReceiver.Action) {

    }

    // endregion

    enum class ModeState(var string: String = "") {
        /**
         * Each constant is one shared instance. Assigning its string therefore changes the value
         * seen everywhere that constant is used.
         */
        Ok,
        No,

        // Conditions
        ModeStarClearSky,
        ModeDogInvalidDogScheduler,
        ModeDogInvalidDogWeather,
        ModeSportInvalidSportScheduler,
        ModeSportInvalidWeather,
        /**
         * Automobile states pair one of four levels (Green, GreenMinus, Yellow, Red) with one of
         * three seasons (Summer, AutumnSpring, Winter), giving twelve constants.
         */
        ModeAutomobileGreenSummer,
        ModeAutomobileGreenMinusSummer,
        ModeAutomobileYellowSummer,
        ModeAutomobileRedSummer,
        ModeAutomobileGreenAutumnSpring,
        ModeAutomobileGreenMinusAutumnSpring,
        ModeAutomobileYellowAutumnSpring,
        ModeAutomobileRedAutumnSpring,
        ModeAutomobileGreenWinter,
        ModeAutomobileGreenMinusWinter,
        ModeAutomobileYellowWinter,
        ModeAutomobileRedWinter,

        ModeJoinWeatherPressureChangeUp10,
        ModeJoinWeatherPressureChangeDown10,
        ModeJoinWeatherPressureLow,
        ModeJoinWeatherPressureHigh,
        ModeJoinWeatherTemperatureChangeUp,
        ModeJoinWeatherTemperatureChangeDown,
        ModeJoinWeatherFallout
    }
}

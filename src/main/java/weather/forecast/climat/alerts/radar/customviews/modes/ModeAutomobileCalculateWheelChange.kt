/*
 * Decides from a daily forecast whether to send the summer or the winter wheel-change notification
 * for cityEntry. It averages forecast maxima and minima over today plus the next two days, and
 * over the three days after that. Both limits are read from dimension resources, and the figures
 * are written into handler.notificationReport's description. A crossing of the summer limit
 * between the two periods wins over a winter crossing. The choice goes to onComplete as the
 * matching Action or null.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import android.util.TypedValue

import java.util.Calendar

import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainReceiver
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.customviews.modes.ModeAutomobile.Companion.ModeExtensionAutomobile
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.models.NetForecastDaily
import weather.forecast.climat.alerts.radar.models.NotificationReport

/**
 * Unlike the two fallout checks, this takes a NetForecastDaily and signals its choice through
 * onComplete with an Action rather than a Boolean. A null action rules out test mode.
 */
internal class ModeAutomobileCalculateWheelChange(
    private val app: App,
    private val cityEntry: CityEntry,
    private val handler: ModeExtensionAutomobile,
    private val action: MainReceiver.Action?,
    private val onComplete: ((MainReceiver.Action?) -> Unit)?
) : (NetForecastDaily) -> Boolean {

    override fun invoke(netForecastDaily: NetForecastDaily): Boolean {

        // With the preference off, no forecast is read and onComplete gets null.
        if (app.sessionData.mainPreferences.modeAutomobileNotifyWheelChange) {

            var sumAverageMinFirstTemperature = 0.0
            var sumAverageMinSecondTemperature = 0.0

            var sumAverageMaxFirstTemperature = 0.0
            var sumAverageMaxSecondTemperature = 0.0

            // days 0-2 form the first average, days 3-5 the second
            for (z in 0..5) {
                // Each day is found by adding z days to the current time and looking it up in the
                // location's timezone. netLocationInfo must be non-null here, or the !! throws.
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.DAY_OF_YEAR, z)
                // A day the forecast lacks is skipped, yet its period is still divided by 3, so
                // the average drifts toward 0. For example, maxima 6 and 9 with the third day
                // absent give 15 / 3 = 5.0.
                val dayForecast =
                    netForecastDaily.getItemByDate(
                        calendar,
                        cityEntry.roomCityEntryBundle.netLocationInfo!!.timezone
                    )
                        ?: continue
                val minTemperature = dayForecast.minTemp
                val maxTemperature = dayForecast.maxTemp
                when (z) {
                    0,
                    1,
                    2   -> {
                        sumAverageMinFirstTemperature += minTemperature
                        sumAverageMaxFirstTemperature += maxTemperature
                    }
                    3,
                    4,
                    5   -> {
                        sumAverageMinSecondTemperature += minTemperature
                        sumAverageMaxSecondTemperature += maxTemperature
                    }
                }
            }

            // Averages are rounded with MainStatic.roundTo01 before use, so both the description
            // and the comparisons see rounded values. For example, maxima 5, 6, 7 and then 9, 10,
            // 11 give 6.0 and 10.0.
            sumAverageMinFirstTemperature = MainStatic.roundTo01(sumAverageMinFirstTemperature / 3)
            sumAverageMinSecondTemperature = MainStatic.roundTo01(sumAverageMinSecondTemperature / 3)
            sumAverageMaxFirstTemperature = MainStatic.roundTo01(sumAverageMaxFirstTemperature / 3)
            sumAverageMaxSecondTemperature = MainStatic.roundTo01(sumAverageMaxSecondTemperature / 3)


            // getValue with resolveRefs true fills the TypedValue from the dimension resource. Its
            // float field then serves as the limit, in the units the description labels C.
            val notifyWheelsChangeToSummerWhenTemperatureMoreThen =
                TypedValue().apply {
                    app.applicationContext!!.resources!!.getValue(
                        R.dimen.notify_wheels_change_to_summer_when_temperature_more_then,
                        this,
                        true
                    )
                }
            val notifyWheelChangeToWintersWhenTemperatureSmallerThen =
                TypedValue().apply {
                    app.applicationContext!!.resources!!.getValue(
                        R.dimen.notify_wheels_change_to_winters_when_temperature_smaller_then,
                        this,
                        true
                    )
                }

            // The description lists both averages and both rules, whichever branch is taken. Its
            // labels count days from 1, so average(1-3) covers z 0..2.
            handler.notificationReport?.description =
                "********TO SUMMER*********\n" +
                "average(1-3)Day:" + sumAverageMaxFirstTemperature +
                " C\n" +
                "average(4-6)Day:" + sumAverageMaxSecondTemperature + " C\n" +
                "limitSummer:+" + notifyWheelsChangeToSummerWhenTemperatureMoreThen.float + " C\n" +
                "CONDITION NOTIFY SUMMER \n" +
                "average(1-3)Day<limitSummer\n" +
                "and\n" +
                "average(4-6)Day>limitSummer\n" +
                "********TO WINTER*********\n" +
                "average(1-3)Day:" + sumAverageMinFirstTemperature + " C\n" +
                "average(4-6)Day:" + sumAverageMinSecondTemperature + " C\n" +
                "limitWinter:+" + notifyWheelChangeToWintersWhenTemperatureSmallerThen.float + " C\n" +
                "CONDITION NOTIFY WINTER \n" +
                "average(1-3)Day>limitWinter\n" +
                "and\n" +
                "average(4-6)Day<limitWinter"


            // && binds tighter than ||, so this reads as (warming across the summer limit) or (a
            // manual test for the summer action). With a limit of 8, averages 6.0 then 10.0
            // satisfy 6.0 < 8 and 10.0 > 8, so the summer action is sent.
            if (
                sumAverageMaxFirstTemperature < notifyWheelsChangeToSummerWhenTemperatureMoreThen.float &&
                sumAverageMaxSecondTemperature > notifyWheelsChangeToSummerWhenTemperatureMoreThen.float ||
                action?.decodeAction?.testManualNotify == true && action.decodeAction == MainReceiver.Action.NotifySendAutoWheelChangeToSummer
            ) {
                handler.notificationReport?.reason = NotificationReport.Reason.CONDITION_NOTIFY_TRUE
                handler.notificationReport?.result =
                    NotificationReport.Result.NOTIFY_SCHEDULED_OK.apply {
                        info =
                            MainStatic.getScheduleInfo(
                                handler.calendarNotify,
                                cityEntry.roomCityEntryBundle.netLocationInfo?.name
                            )
                    }

                onComplete?.invoke(MainReceiver.Action.NotifySendAutoWheelChangeToSummer)
            } else if (
                sumAverageMinFirstTemperature > notifyWheelChangeToWintersWhenTemperatureSmallerThen.float &&
                sumAverageMinSecondTemperature < notifyWheelChangeToWintersWhenTemperatureSmallerThen.float ||
                action?.decodeAction?.testManualNotify == true && action.decodeAction == MainReceiver.Action.NotifySendAutoWheelChangeToWinter
            ) {
                // Reached only when the summer test fails. Here the minimum average must fall from
                // above the winter limit to below it, e.g. 3.0 then -1.0 against a limit of 2, or
                // a manual test must ask for the winter action.
                handler.notificationReport?.reason = NotificationReport.Reason.CONDITION_NOTIFY_TRUE
                handler.notificationReport?.result =
                    NotificationReport.Result.NOTIFY_SCHEDULED_OK.apply {
                        info =
                            MainStatic.getScheduleInfo(
                                handler.calendarNotify,
                                cityEntry.roomCityEntryBundle.netLocationInfo?.name
                            )
                    }

                onComplete?.invoke(MainReceiver.Action.NotifySendAutoWheelChangeToWinter)
            } else {
                // Neither crossing happened, for example both periods stay on the same side of
                // each limit, so nothing is sent.
                handler.notificationReport?.result = NotificationReport.Result.NOTIFY_CANCEL
                handler.notificationReport?.reason = NotificationReport.Reason.CONDITION_NOTIFY_FALSE
                onComplete?.invoke(null)
            }
        } else {
            handler.notificationReport?.reason = NotificationReport.Reason.NOTIFY_OFF
            handler.notificationReport?.result = NotificationReport.Result.NOTIFY_CANCEL
            onComplete?.invoke(null)
        }
        // The return value is true on every path, including when the preference is off.
        return true
    }
}

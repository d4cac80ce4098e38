/*
 * Looks up the hourly forecast entry for a calendar time and decides whether the fallout notify
 * should go out. It writes the description, reason and result into owner.notificationReport and
 * reports the decision through onComplete. A precipitation symbol or the action's testManualNotify
 * flag gives true, a dry symbol gives false, and a missing entry gives false with
 * NOT_FOUND_FORECAST. It runs as the completion of the hourly forecast build started by
 * HourlyFalloutResult.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import java.util.Calendar
import weather.forecast.climat.alerts.radar.MainReceiver
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.models.NetForecastHourly
import weather.forecast.climat.alerts.radar.models.NotificationReport

/**
 * Checks the hourly forecast item for the given time and reports whether fallout is expected
 */
internal class HourlyItemFallout(
    private val calendar: Calendar,
    private val owner: ModeExtension,
    private val action: MainReceiver.Action,
    private val cityEntry: CityEntry,
    private val onComplete: (Boolean) -> Unit
) : Function1<NetForecastHourly, Boolean> {
    override operator fun invoke(current: NetForecastHourly): Boolean {
        // The let block ends with owner.also, which is never null, so the elvis branch below runs
        // only when getItemByDate finds no entry.
        current.getItemByDate(calendar)?.let {
            owner.also { m ->
                m.notificationReport?.description = it.toString()
                val symbol = it.symbol
                // testManualNotify forces the scheduled path even for a symbol without fall.
                if (MainStatic.hasFall(symbol) || action.testManualNotify) {
                    action.extensionContentNotify = it.symbolPhrase
                    m.notificationReport?.reason = NotificationReport.Reason.CONDITION_NOTIFY_TRUE
                    m.notificationReport?.result = NotificationReport.Result.NOTIFY_SCHEDULED_OK
                    // info is set on the shared enum constant, so every report holding
                    // NOTIFY_SCHEDULED_OK sees the latest schedule text.
                    NotificationReport.Result.NOTIFY_SCHEDULED_OK.info = MainStatic
                        .getScheduleInfo(m.calendarNotify, cityEntry.roomCityEntryBundle.netLocationInfo?.name)
                    onComplete.invoke(true)
                } else {
                    m.notificationReport?.reason = NotificationReport.Reason.CONDITION_NOTIFY_FALSE
                    m.notificationReport?.result = NotificationReport.Result.NOTIFY_CANCEL
                    onComplete.invoke(false)
                }
            }
        } ?: owner.also {
            onComplete.invoke(
                false.also {
                    owner.notificationReport?.reason = NotificationReport.Reason.NOT_FOUND_FORECAST
                    owner.notificationReport?.result = NotificationReport.Result.NOTIFY_CANCEL
                }
            )
        }
        // The result is always true, whatever the outcome; the decision travels only through
        // onComplete.
        return true
    }
}

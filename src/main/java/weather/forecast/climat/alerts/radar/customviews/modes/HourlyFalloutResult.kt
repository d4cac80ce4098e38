/*
 * Callback given the already-sent flag that records the flag and an outcome on
 * owner.notificationReport. It then either ends the check with onComplete(false) or starts an
 * hourly forecast request, whose result HourlyItemFallout inspects before calling onComplete
 * itself. Report writes are null-safe, so with no report nothing is recorded but onComplete still
 * fires.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import java.util.Calendar
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainReceiver
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.models.NotificationReport

/**
 * Receives whether the notify was already sent today and, if not, checks the forecast for fallout
 */
internal class HourlyFalloutResult(
    private val owner: ModeExtension,
    private val onComplete: (Boolean) -> Unit,
    private val app: App,
    private val cityEntry: CityEntry,
    private val calendar: Calendar,
    private val action: MainReceiver.Action
) : (Boolean) -> Unit {
    override fun invoke(sent: Boolean) {
        owner.notificationReport?.isWasSentToday = sent
        if (sent) {
            owner.notificationReport?.result = NotificationReport.Result.NOTIFY_CANCEL
            owner.notificationReport?.reason = NotificationReport.Reason.CONDITION_NOTIFY_FALSE
            onComplete.invoke(false)
        } else {
            // This is checked only when the notify was not sent yet; a disabled fallout
            // notification setting cancels with reason NOTIFY_OFF.
            if (!app.sessionData.mainPreferences.prefNotifications.fallingNotification) {
                owner.notificationReport?.result = NotificationReport.Result.NOTIFY_CANCEL
                owner.notificationReport?.reason = NotificationReport.Reason.NOTIFY_OFF
                onComplete.invoke(false)
            } else {
                // The same calendar, action and onComplete are passed on, so the forecast entry
                // looked up matches the time this check was built for.
                cityEntry.roomCityEntryBundle.getBuilderNetForecastHourly(app).build(
                    onComplete = HourlyItemFallout(calendar, owner, action, cityEntry, onComplete)
                )
            }
        }
    }

}

/*
 * Decides whether an action should go on to its daily-forecast trigger check, given whether a
 * notification was already sent, and reports the verdict through onComplete. Being already sent,
 * being switched off in preferences, or having join-weather mode off each records a reason in the
 * extension's notificationReport, marks it NOTIFY_CANCEL and passes false. Otherwise the boolean
 * from isTriggeredActionForForecastDaily is forwarded. The report is written through safe calls,
 * so a null report only skips that bookkeeping.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainReceiver
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.models.NotificationReport

internal class NotifyForActionCheck(
    private val extension: ModeWeatherDependenceExtension,
    private val onComplete: Function1<Boolean, Unit>,
    private val action: MainReceiver.Action,
    private val app: App,
    private val cityEntry: CityEntry,
) : (Boolean) -> Unit {
    override fun invoke(isWasSent: Boolean) {
        // An earlier send takes priority, so preferences are not read in that case.
        if (isWasSent) {
            extension.notificationReport?.reason = NotificationReport.Reason.NOTIFY_IS_WAS_SENT
            extension.notificationReport?.result = NotificationReport.Result.NOTIFY_CANCEL
            onComplete.invoke(false)
        }
        else if (
            action == MainReceiver.Action.NotifySendJoinWeatherPressureChangeUp10 && !app.sessionData.mainPreferences.modeJoinWeatherNotifyChangeUp10 ||
            action == MainReceiver.Action.NotifySendJoinWeatherPressureChangeDown10 && !app.sessionData.mainPreferences.modeJoinWeatherNotifyChangeDown10 ||
            action == MainReceiver.Action.NotifySendJoinWeatherPressureHigh && !app.sessionData.mainPreferences.modeJoinWeatherNotifyHigh ||
            action == MainReceiver.Action.NotifySendJoinWeatherPressureLow && !app.sessionData.mainPreferences.modeJoinWeatherNotifyLow ||
            action == MainReceiver.Action.NotifySendJoinWeatherTemperatureChange && !app.sessionData.mainPreferences.modeJoinWeatherChangeNotifyTemperature ||
            action == MainReceiver.Action.NotifySendJoinWeatherFallout && !app.sessionData.mainPreferences.modeJoinWeatherNotifyFallout ||
            action == MainReceiver.Action.NotifySendFragmentNotificationsTemperatureChange && !app.sessionData.mainPreferences.prefNotifications.temperatureNotification ||
            action == MainReceiver.Action.NotifySendFragmentNotificationsPressureChange && !app.sessionData.mainPreferences.prefNotifications.pressureNotification
        ) {
            // Reached when the action is one of eight listed actions whose own preference is
            // false, e.g. PressureHigh with modeJoinWeatherNotifyHigh false; unlisted actions
            // never stop here.
            extension.notificationReport?.reason = NotificationReport.Reason.NOTIFY_OFF
            extension.notificationReport?.result = NotificationReport.Result.NOTIFY_CANCEL
            onComplete.invoke(false)
        }
        else {
            // Actions in actionsFragmentNotifications are checked regardless of the
            // modeJoinWeather switch; all others need it on.
            if (extension.actionsFragmentNotifications.contains(action)) {
                extension.isTriggeredActionForForecastDaily(app, cityEntry, action) { isTriggered ->
                    onComplete.invoke(isTriggered)
                }
            }
            else if (app.sessionData.mainPreferences.modeJoinWeather) {
                extension.isTriggeredActionForForecastDaily(app, cityEntry, action) { isTriggered ->
                    onComplete.invoke(isTriggered)
                }
            }
            else {
                // MODE_OFF applies only to actions outside actionsFragmentNotifications while
                // modeJoinWeather is false.
                extension.notificationReport?.reason = NotificationReport.Reason.MODE_OFF
                extension.notificationReport?.result = NotificationReport.Result.NOTIFY_CANCEL
                onComplete.invoke(false)
            }
        }
    }
}

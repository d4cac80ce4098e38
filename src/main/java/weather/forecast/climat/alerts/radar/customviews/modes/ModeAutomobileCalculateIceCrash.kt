/*
 * Continues the automobile ice-on-ground check once it is known whether a notification already
 * went out today. It follows the same three-way split as the fallout check: already sent,
 * preference off, or evaluate the state returned by handler.calculateState. Results go into
 * handler.notificationReport, and the decision reaches onComplete as true or false. Only the two
 * winter states lead to a notification, and they carry reason AUTO_ICE_CRASH.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainReceiver
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.customviews.modes.ModeAutomobile.Companion.ModeExtensionAutomobile
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.models.NotificationReport

/**
 * Same flow as the fallout check, but only winter states lead to a notification.
 */
internal class ModeAutomobileCalculateIceCrash(
    private val handler: ModeExtensionAutomobile,
    private val app: App,
    private val cityEntry: CityEntry,
    private val onComplete: ((Boolean) -> Unit)?,
    private val action: MainReceiver.Action
) : (Boolean) -> Unit {

    override fun invoke(sentToday: Boolean) {

        handler.notificationReport?.isWasSentToday = sentToday

        // Already sent today: nothing more is scheduled for this day.
        if (sentToday) {
            handler.notificationReport?.reason = NotificationReport.Reason.NOTIFY_IS_WAS_SENT
            handler.notificationReport?.result = NotificationReport.Result.NOTIFY_CANCEL
            onComplete?.invoke(false)
        } else if (app.sessionData.mainPreferences.modeAutomobileNotifyIceCrashGround) {
            // The preference modeAutomobileNotifyIceCrashGround gates this branch; when it is off,
            // the else branch records NOTIFY_OFF.
            handler.calculateState(app, cityEntry) { state ->
                val testState =
                    when (action.testManualNotify) {
                        true -> ModeExtension.ModeState.ModeAutomobileYellowWinter
                        else -> state
                    }
                // A manual test forces yellow winter so it always notifies, while description
                // still takes state.name, the computed state.
                when (testState) {
                    ModeExtension.ModeState.ModeAutomobileYellowWinter,
                    ModeExtension.ModeState.ModeAutomobileRedWinter -> {
                        handler.notificationReport?.description = state.name

                        handler.notificationReport?.reason =
                            NotificationReport.Reason.AUTO_ICE_CRASH
                        handler.notificationReport?.result =
                            NotificationReport.Result.NOTIFY_SCHEDULED_OK

                        // info is written on the NOTIFY_SCHEDULED_OK value after that value was
                        // stored as result. The report holds that same value, so it sees this info
                        // too.
                        NotificationReport.Result.NOTIFY_SCHEDULED_OK.info =
                            MainStatic.getScheduleInfo(
                                handler.calendarNotify,
                                cityEntry.roomCityEntryBundle.netLocationInfo?.name
                            )

                        onComplete?.invoke(true)
                    }
                    else -> {
                        // Yellow and red states of other seasons land here too, so a summer or
                        // autumn-spring warning cancels this check.
                        handler.notificationReport?.description = state.name
                        handler.notificationReport?.result =
                            NotificationReport.Result.NOTIFY_CANCEL
                        handler.notificationReport?.reason =
                            NotificationReport.Reason.CONDITION_NOTIFY_FALSE
                        onComplete?.invoke(false)
                    }
                }
            }
        } else {
            handler.notificationReport?.reason = NotificationReport.Reason.NOTIFY_OFF
            handler.notificationReport?.result = NotificationReport.Result.NOTIFY_CANCEL
            onComplete?.invoke(false)
        }
    }
}

/*
 * Acts as the callback that continues the automobile strong-fallout check once it is known whether
 * a notification already went out today. It writes the outcome into handler.notificationReport:
 * the sent flag, a reason, a result, and a description for evaluated states. It then reports the
 * decision to onComplete, true to notify and false to skip. When the day is still open and the
 * preference is on, it asks handler.calculateState for the weather state and decides inside that
 * callback rather than in invoke itself.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainReceiver
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.customviews.modes.ModeAutomobile.Companion.ModeExtensionAutomobile
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.models.NotificationReport

/**
 * Callback that receives whether a notification already went out today. It fills in handler's
 * notificationReport and tells onComplete whether to notify.
 */
internal class ModeAutomobileCalculateFallout(
    private val handler: ModeExtensionAutomobile,
    private val app: App,
    private val cityEntry: CityEntry,
    private val onComplete: ((Boolean) -> Unit)?,
    private val action: MainReceiver.Action
) : (Boolean) -> Unit {

    override fun invoke(sentToday: Boolean) {

        // The sent flag is recorded before branching, so every path leaves it in the report. With
        // a null report all writes here are skipped, but onComplete is still called.
        handler.notificationReport?.isWasSentToday = sentToday

        // Already sent today: nothing more is scheduled for this day.
        if (sentToday) {
            handler.notificationReport?.reason = NotificationReport.Reason.NOTIFY_IS_WAS_SENT
            handler.notificationReport?.result = NotificationReport.Result.NOTIFY_CANCEL
            onComplete?.invoke(false)
        } else if (app.sessionData.mainPreferences.modeAutomobileNotifyStrongFallout) {
            // Only this branch queries the weather state; the other two branches answer onComplete
            // at once.
            handler.calculateState(app, cityEntry) { state ->
                val testState =
                    when (action.testManualNotify) {
                        true -> ModeExtension.ModeState.ModeAutomobileYellowSummer
                        else -> state
                    }
                // testState picks the branch, but description stores state.name. In a manual test
                // the report shows the computed state, while the decision comes from the forced
                // yellow summer state, which always notifies.
                when (testState) {
                    // Any yellow or red state of any season notifies; every other state falls to
                    // the cancel branch.
                    ModeExtension.ModeState.ModeAutomobileYellowSummer,
                    ModeExtension.ModeState.ModeAutomobileYellowAutumnSpring,
                    ModeExtension.ModeState.ModeAutomobileYellowWinter,
                    ModeExtension.ModeState.ModeAutomobileRedSummer,
                    ModeExtension.ModeState.ModeAutomobileRedAutumnSpring,
                    ModeExtension.ModeState.ModeAutomobileRedWinter -> {
                        handler.notificationReport?.description = state.name
                        handler.notificationReport?.reason =
                            NotificationReport.Reason.CONDITION_NOTIFY_TRUE
                        // info is assigned on the NOTIFY_SCHEDULED_OK value itself via apply. It
                        // combines handler.calendarNotify with the location name, which may be
                        // null.
                        handler.notificationReport?.result =
                            NotificationReport.Result.NOTIFY_SCHEDULED_OK.apply {
                                info =
                                    MainStatic.getScheduleInfo(
                                        handler.calendarNotify,
                                        cityEntry.roomCityEntryBundle.netLocationInfo?.name
                                    )
                            }
                        onComplete?.invoke(true)
                    }
                    else -> {
                        handler.notificationReport?.description = state.name
                        handler.notificationReport?.reason =
                            NotificationReport.Reason.CONDITION_NOTIFY_FALSE
                        handler.notificationReport?.result =
                            NotificationReport.Result.NOTIFY_CANCEL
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

/*
 * Produces a notification report for the city selected for notifications: the city is looked up by
 * the id held in session data, and on success the notification is calculated for the first match.
 * In both the found and not-found paths, the report's ready callback, when present, is invoked
 * with the app.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainReceiver
import weather.forecast.climat.alerts.radar.customviews.modes.ModeAutomobile.Companion.ModeExtensionAutomobile
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.models.NotificationReport

fun ModeExtensionAutomobile.showReport(
    app: App,
    action: MainReceiver.Action,
) {
    app.providerRoom.accessCityTable
            .getById(app.sessionData.mutableNotificationCityId.value
            ) { cityEntryList: List<CityEntry>? ->
                if (cityEntryList.isNullOrEmpty()) {
                    // With no city found, nothing happens unless a report object exists; its
                    // reason is set to CITY_NOT_FOUND before the ready callback runs, so the
                    // callback sees it.
                    if (notificationReport == null) {
                        return@getById
                    }
                    notificationReport!!.reason = NotificationReport.Reason.CITY_NOT_FOUND
                    if (notificationReport!!.onReadyReport == null) {
                        return@getById
                    }
                    notificationReport!!.onReadyReport!!.invoke(app)
                    return@getById
                }
                // Only the first match is used, and the ready callback fires from
                // calculateNotification's completion lambda, so it runs after the calculation.
                calculateNotification(app,
                        cityEntryList[0],
                        action,
                        true) {
                    if (notificationReport == null) {
                        return@calculateNotification
                    }
                    if (notificationReport!!.onReadyReport == null) {
                        return@calculateNotification
                    }
                    notificationReport!!.onReadyReport!!.invoke(app)
                }
            }
}

/**
 * Data from extensions show report fragment
 */
internal suspend fun showReportCoroutine(
    app: App,
    owner: ModeExtension,
    action: MainReceiver.Action
) {
    // Same lookup as showReport, but the result is handled by a ShowReportCityList built from the
    // given owner instead of an inline lambda.
    app.providerRoom.accessCityTable.getById(
        app.sessionData.mutableNotificationCityId.value,
        ShowReportCityList(owner, app, action)
    )
}

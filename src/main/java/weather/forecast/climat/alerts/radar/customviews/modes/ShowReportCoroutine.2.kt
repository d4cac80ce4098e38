package weather.forecast.climat.alerts.radar.customviews.modes

import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainReceiver

/**
 * Data from extensions show report fragment
 */
internal suspend fun showReportCoroutine(
    app: App,
    owner: ModeExtension,
    action: MainReceiver.Action
) {
    // Looks up the city by the current notification id; ShowReportCityList handles both found and
    // empty results.
    app.providerRoom.accessCityTable.getById(
        app.sessionData.mutableNotificationCityId.value,
        ShowReportCityList(owner, app, action)
    )
}

package weather.forecast.climat.alerts.radar.customviews.modes

import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainReceiver
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.models.NotificationReport

/**
 * Value list items room cities, like result by ID search result, as
 * Result find by ID standalone entity
 */
internal class ShowReportCityList(
    private val owner: ModeExtension,
    private val app: App,
    private val action: MainReceiver.Action
) : Function1<List<CityEntry>?, Unit> {

    override operator fun invoke(cities: List<CityEntry>?) {
        if (!cities.isNullOrEmpty()) {
            // Only the first city is used; the report callback fires after calculation.
            owner.calculateNotification(app, cities[0], action, true, ReportReadyAction(owner, app))
        }else{
            // An empty list sets CITY_NOT_FOUND, leaves result unchanged and fires the report
            // callback at once.
            owner.notificationReport?.reason = NotificationReport.Reason.CITY_NOT_FOUND
            owner.notificationReport?.onReadyReport?.invoke(app)
        }

    }

}

package weather.forecast.climat.alerts.radar.customviews.modes

import weather.forecast.climat.alerts.radar.App

/**
 * Value result after calculate modes and completed show report screen
 */
internal class ReportReadyAction(
    private val owner: ModeExtension,
    private val app: App
) : Function0<Unit> {
    /**
     * Does nothing when notificationReport or its onReadyReport is null.
     */
    override fun invoke() {
        owner.notificationReport?.onReadyReport?.invoke(app)
    }
}

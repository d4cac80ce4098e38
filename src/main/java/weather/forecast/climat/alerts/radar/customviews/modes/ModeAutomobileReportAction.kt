/*
 * Adapts a ModeAutomobile into a no-argument callable whose every invocation asks the shared
 * ModeAutomobile.modeExtension to show a NotifySendAutoWheelChange report.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import weather.forecast.climat.alerts.radar.MainReceiver

class ModeAutomobileReportAction(private val automobile: ModeAutomobile) : () -> Unit {
    override fun invoke() {
        showReport()
    }
    
    private fun showReport() {
        ModeAutomobile.modeExtension.showReport(automobile.app, MainReceiver.Action.NotifySendAutoWheelChange)
    }
}

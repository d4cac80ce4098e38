/*
 * Opens the ice-crash report by passing the ice-crash notify action to the shared automobile mode
 * extension.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import weather.forecast.climat.alerts.radar.MainReceiver

class AttachedIceCrashReportAction(private val automobile : ModeAutomobile) : () -> Unit {
	override fun invoke() {
		ModeAutomobile.modeExtension.showReport(automobile.app, MainReceiver.Action.NotifySendAutoIceCrash)
	}
}

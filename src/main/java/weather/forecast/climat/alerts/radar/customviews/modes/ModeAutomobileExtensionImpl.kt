/*
 * Implements the automobile mode by turning a forecast's weather symbol into one of twelve states:
 * green, green-minus, yellow or red, for each of three seasons. Each state then maps to an icon
 * and a short message. calculateState builds daily or hourly forecast data and passes it, with the
 * caller's onComplete, to a daily or hourly action object. calculateNotification first sets the
 * shared calendarNotify time. It then either fills the shared notificationReport for a single
 * action or runs the fallout, ice-crash and wheel-change checks, whose callbacks schedule
 * notifications. showReport replaces notificationReport before it launches the report coroutine.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import java.util.Calendar
import java.util.TimeZone

import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainReceiver.Action
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.customviews.modes.ModeAutomobile.Companion.ModeExtensionAutomobile
import weather.forecast.climat.alerts.radar.customviews.modes.ModeExtension.ModeState
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.models.NetForecastDaily
import weather.forecast.climat.alerts.radar.models.NotificationReport

class ModeAutomobileExtensionImpl : ModeExtensionAutomobile {
	
	override fun defaultIcon() : Int? = R.drawable.z_ic_automobile_green
	
	/**
	 * Returns silently when there is no city or no main activity, so no dialog appears in either
	 * case.
	 */
	override fun currentStateShowDialog(app : App, cityEntry : CityEntry?, modeState : ModeState?) {
		if (cityEntry == null) return
		app.sessionData.mainActivity?.let { mainActivity ->
			calculateState(
				app, cityEntry,
				onComplete = { state ->
					mainActivity.runOnUiThread {
						CurrentStateDialogAction(this, mainActivity, app, cityEntry).invoke(state)
					}
				}
			)
		}
	}
	
	override fun calculateState(
		app : App,
		cityEntry : CityEntry,
		position : Int?,
		info : ((String) -> Unit)?,
		onComplete : (ModeState) -> Unit
	) {
		// A null position means the whole-day state from the daily forecast; otherwise the hourly
		// forecast is read at that position.
		if (position == null) {
			cityEntry.roomCityEntryBundle.getBuilderNetForecastDaily(app).build(onComplete = CalculateStateDailyAction(this, onComplete))
		}
		else {
			cityEntry.roomCityEntryBundle.getBuilderNetForecastHourly(app).build(onComplete = CalculateStateHourlyAction(this, position, onComplete))
		}
	}

	/**
	 * Delegates to getState, so a malformed symbol throws here too.
	 */
	override fun calculateStateGetState(symbol: String): ModeState = getState(this, symbol)
	
	override fun currentMessage(app: App, modeState: ModeState): String {
		return ""
	}
	
	override fun currentMessageShort(app: App, modeState: ModeState): String =
		when (modeState) {
			ModeState.ModeAutomobileGreenSummer,
			ModeState.ModeAutomobileGreenAutumnSpring
				,
			ModeState.ModeAutomobileGreenWinter
				-> app.getString(R.string.z_mode_automobile_message_0_0)
			ModeState.ModeAutomobileGreenMinusSummer
				,
			ModeState.ModeAutomobileGreenMinusAutumnSpring
				-> app.getString(R.string.z_mode_automobile_message_1_0)
			// Green-minus winter shares the plain green message, while the other green-minus
			// seasons use the yellow summer/autumn text.
			ModeState.ModeAutomobileGreenMinusWinter
				-> app.getString(R.string.z_mode_automobile_message_0_0)
			ModeState.ModeAutomobileYellowSummer
				,
			ModeState.ModeAutomobileYellowAutumnSpring
				-> app.getString(R.string.z_mode_automobile_message_1_0)
			ModeState.ModeAutomobileYellowWinter
				-> app.getString(R.string.z_mode_automobile_message_2_2)
			ModeState.ModeAutomobileRedSummer
				,
			ModeState.ModeAutomobileRedAutumnSpring
				-> app.getString(R.string.z_mode_automobile_message_1_2)
			ModeState.ModeAutomobileRedWinter
				-> app.getString(R.string.z_mode_automobile_message_2_3)
			else -> ""
		}
	
	/**
	 * Any state not listed here, including all red states and every non-automobile state, falls
	 * through to the red icon.
	 */
	override fun currentIcon(app: App, modeState: ModeState): Int =
		when (modeState) {
			ModeState.ModeAutomobileGreenSummer,
			ModeState.ModeAutomobileGreenAutumnSpring,
			ModeState.ModeAutomobileGreenWinter
				-> R.drawable.z_ic_automobile_green
			ModeState.ModeAutomobileGreenMinusSummer,
			ModeState.ModeAutomobileGreenMinusAutumnSpring,
			ModeState.ModeAutomobileGreenMinusWinter
				-> R.drawable.z_ic_automobile_green_minus
			ModeState.ModeAutomobileYellowSummer,
			ModeState.ModeAutomobileYellowAutumnSpring,
			ModeState.ModeAutomobileYellowWinter
				-> R.drawable.z_ic_automobile_yellow
			else -> R.drawable.z_ic_automobile_red
		}
	
	/**
	 * Only assigned in calculateNotification, so reading it before that call throws
	 * UninitializedPropertyAccessException.
	 */
	override lateinit var calendarNotify : Calendar
	/**
	 * Replaced by showReport; while it is null, every report write through ?. is skipped.
	 */
	override var notificationReport: NotificationReport? = null
	
	override fun calculateNotification(
		app : App,
		cityEntry: CityEntry,
		action : Action?,
		reportOnly : Boolean,
		onComplete : (() -> Unit)?
	) {
		// The notify time is taken in the city's own time zone and then moved into the allowed
		// notification period.
		calendarNotify =Calendar.getInstance(TimeZone.getTimeZone(cityEntry.roomCityEntryBundle.netLocationInfo?.timezone))
		MainStatic.shiftTimeNotifyToValidPeriod(app, calendarNotify)
		// Report mode evaluates only the requested action and records results in
		// notificationReport instead of scheduling anything.
		if (reportOnly) {
			if (!app.sessionData.mainPreferences.modeAutomobile) {
				notificationReport?.reason = NotificationReport.Reason.MODE_OFF
				onComplete?.invoke()
				return
			}
			when (action) {
				// Fallout and ice crash first ask whether today's notification was already sent;
				// the calculate object receives that answer.
				Action.NotifySendAutoFallout -> MainStatic.isWasSentNotifyByNotifyId(app, action,
					ModeAutomobileCalculateFallout(this, app, cityEntry, NotificationBooleanCallback(onComplete), action))
				Action.NotifySendAutoIceCrash -> MainStatic.isWasSentNotifyByNotifyId(app, action,
					ModeAutomobileCalculateIceCrash(this, app, cityEntry, NotificationBooleanCallback(onComplete), action))
				// Any wheel-change action reads the daily forecast directly, with no already-sent
				// check.
				Action.NotifySendAutoWheelChange -> cityEntry.roomCityEntryBundle.getBuilderNetForecastDaily(app).build(
					onComplete = ModeAutomobileCalculateWheelChange(app, cityEntry, this, action, NotificationActionCallback(onComplete)))
				else -> {throw Exception()}
			}
		}
		else {
			// With the mode switched off, all four automobile notifications are rescheduled with
			// no time and the flag true, and onComplete still runs.
			if (!app.sessionData.mainPreferences.modeAutomobile) {
				MainStatic.scheduleSingleNotify(app, Action.NotifySendAutoFallout, null, true)
				MainStatic.scheduleSingleNotify(app, Action.NotifySendAutoIceCrash, null, true)
				MainStatic.scheduleSingleNotify(app, Action.NotifySendAutoWheelChangeToSummer, null, true)
				MainStatic.scheduleSingleNotify(app, Action.NotifySendAutoWheelChangeToWinter, null, true)
				onComplete?.invoke()
				return
			}
			// The three checks run independently, and each schedules its own notification at
			// calendarNotify, or cancels it.
			MainStatic.isWasSentNotifyByNotifyId(app, Action.NotifySendAutoFallout, ModeAutomobileCalculateFallout(
				this, app, cityEntry, AutoFalloutScheduleCallback(app, this), Action.NotifySendAutoFallout))
			MainStatic.isWasSentNotifyByNotifyId(app, Action.NotifySendAutoIceCrash, ModeAutomobileCalculateIceCrash(
				this, app, cityEntry, AutoIceCrashScheduleCallback(app, this), Action.NotifySendAutoIceCrash))
			// Wheel change has no already-sent check; a null result cancels both directions.
			cityEntry.roomCityEntryBundle.getBuilderNetForecastDaily(app).build(onComplete = ModeAutomobileCalculateWheelChange(
				app, cityEntry, this, Action.NotifySendAutoWheelChange, AutoWheelChangeScheduleCallback(app, this)))
		}
	}
	
	override fun showReport(app: App, action : Action) {
		// A fresh report is created on every call, so data from a previous report never carries
		// over.
		notificationReport = NotificationReport()
		notificationReport?.clearInfo()
		notificationReport?.action = action
		// If the activity, its binding or the lifecycle owner is missing, no coroutine starts, but
		// notificationReport has still been reset.
		app.sessionData.mainActivity?.binding?.root?.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
			showReportCoroutine(app, this@ModeAutomobileExtensionImpl, action)
		}
	}

	companion object {
		/**
		 * Maps the weather symbol to a mode state: the digit at index 3 selects the season
		 * (0 summer, 1 autumn/spring, 2 winter), the digit at index 2 the level.
		 */
		@Throws(Exception::class)
		private fun getState(
			extension : ModeAutomobileExtensionImpl,
			symbol : String
		)
		: ModeState {
			// Overwrites the report description with the raw symbol for every state lookup.
			extension.notificationReport?.description = "key=symbol:$symbol"
			val state =
				if (Action.NotifySendAutoIceCrash.testManualNotify or Action.NotifySendAutoFallout.testManualNotify)
					ModeState.ModeAutomobileRedSummer
				else if (symbol[3].toString().toInt() == 0) {
					// Level digit 0 is green, 1 is green-minus, 2 or 3 is yellow, and anything
					// higher is red.
					if (symbol[2].toString().toInt() == 0) ModeState.ModeAutomobileGreenSummer
					else if (symbol[2].toString().toInt() == 1) ModeState.ModeAutomobileGreenMinusSummer
					else if (symbol[2].toString().toInt() == 2 || symbol[2].toString().toInt() == 3) ModeState.ModeAutomobileYellowSummer
					else ModeState.ModeAutomobileRedSummer
				}
				else if (symbol[3].toString().toInt() == 1) {
					if (symbol[2].toString().toInt() == 0) ModeState.ModeAutomobileGreenAutumnSpring
					else if (symbol[2].toString().toInt() == 1) ModeState.ModeAutomobileGreenMinusAutumnSpring
					else if (symbol[2].toString().toInt() == 2 || symbol[2].toString().toInt() == 3) ModeState.ModeAutomobileYellowAutumnSpring
					else ModeState.ModeAutomobileRedAutumnSpring
				}
				else if (symbol[3].toString().toInt() == 2) {
					if (symbol[2].toString().toInt() == 0) ModeState.ModeAutomobileGreenWinter
					else if (symbol[2].toString().toInt() == 1) ModeState.ModeAutomobileGreenMinusWinter
					else if (symbol[2].toString().toInt() == 2 || symbol[2].toString().toInt() == 3) ModeState.ModeAutomobileYellowWinter
					else ModeState.ModeAutomobileRedWinter
				}
				else throw Exception()
			return state
		}
	
		private fun calculateIceCrash(
			app : App,
			extension : ModeAutomobileExtensionImpl,
			entry : CityEntry,
			action : Action?,
			function : ((Boolean) -> Unit)? = null
		) {
			// Reports false without building any forecast when today's ice-crash notification was
			// already sent.
			MainStatic.isWasSentNotifyByNotifyId(app, Action.NotifySendAutoIceCrash) { wasSent ->
				extension.notificationReport?.isWasSentToday = wasSent
				if (wasSent) function?.invoke(false)
				else extension.calculateState(app, entry, onComplete = { state ->
					extension.notificationReport?.action = action
					function?.invoke(
						state == ModeState.ModeAutomobileRedWinter || state == ModeState.ModeAutomobileYellowWinter
					)
				})
			}
		}

		private fun calculateFallout(
			app : App,
			extension : ModeAutomobileExtensionImpl,
			entry : CityEntry,
			action : Action?,
			function : ((Boolean) -> Unit)? = null
		) {
			MainStatic.isWasSentNotifyByNotifyId(app, Action.NotifySendAutoFallout) { wasSent ->
				extension.notificationReport?.isWasSentToday = wasSent
				// Reports false without building any forecast when today's fallout notification
				// was already sent.
				if (wasSent) function?.invoke(false)
				else extension.calculateState(app, entry, onComplete = { state ->
					extension.notificationReport?.action = action
					function?.invoke(extension.currentIcon(app, state) == R.drawable.z_ic_automobile_red)
				})
			}
		}

		private fun calculateWheelChange(
			extension : ModeAutomobileExtensionImpl,
			entry : CityEntry,
			app : App,
			action : Action? = null,
			function : ((Action) -> Unit)? = null
		) {
			// There is no sent check for wheel change, so the report always shows it as not sent
			// today.
			extension.notificationReport?.isWasSentToday = false
			entry.roomCityEntryBundle.getBuilderNetForecastDaily(app).build {
				// Only the first daily forecast item is used; getState can throw here on a
				// malformed symbol.
				val state = getState(extension, NetForecastDaily.Item(it.forecast[0].toString()).symbol)
				function?.invoke(
					when (state) {
						ModeState.ModeAutomobileGreenWinter,
						ModeState.ModeAutomobileGreenMinusWinter,
						ModeState.ModeAutomobileYellowWinter,
						ModeState.ModeAutomobileRedWinter
							-> Action.NotifySendAutoWheelChangeToWinter
						else -> Action.NotifySendAutoWheelChangeToSummer
					}
				)
				// The lambda's result goes back to the daily builder; the wheel-change answer
				// itself has already been delivered through function.
				false
			}
		}

	}

}

/*
 * Evaluates a city's forecast against limits for pressure, temperature and precipitation, and
 * turns the result into a mode state for an icon and dialog and into notification decisions.
 * calculateState runs the hourly check when given a position. Without one, it walks the nine daily
 * actions in priority order through calculateStateTomorrowCheckAction until one fires, then maps
 * that action to a ModeState. isTriggeredActionForForecastDaily loads the daily forecast, assigns
 * calendarNotify and dispatches to the calculation functions, which write their verdict into
 * notificationReport when showReport has created one. calendarNotify must be assigned by that
 * method before any calculation function reads it, and decodeAction on the temperature action
 * carries the direction of the change from the check to the state mapping.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import android.app.AlertDialog
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainActivity
import weather.forecast.climat.alerts.radar.MainReceiver
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.customviews.modes.ModeExtension.ModeState
import weather.forecast.climat.alerts.radar.databinding.DialogClickIconModeBinding
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.models.NetForecastDaily
import weather.forecast.climat.alerts.radar.models.NetForecastHourly
import weather.forecast.climat.alerts.radar.models.NotificationReport
import java.util.Calendar
import java.util.TimeZone
import kotlin.jvm.internal.Ref

/**
 * Each instance holds one notificationReport and one calendarNotify, so every check run on the
 * same instance writes into the same report and reads the same calendar.
 */
class ModeWeatherDependenceExtension : ModeWeatherDependence.Companion.ModeExtensionJoinWeather{
    /**
     * Null until showReport creates one. Every write to it goes through ?., so checks run outside
     * a report record nothing.
     */
    override var notificationReport: NotificationReport? = null
    /**
     * Assigned only inside isTriggeredActionForForecastDaily. Reading it before that throws
     * UninitializedPropertyAccessException, which every getScheduleInfo call in the calculation
     * functions would hit.
     */
    override lateinit var calendarNotify: Calendar
    /**
     * Same medium-pressure icon that currentIcon gives for Ok.
     */
    override fun defaultIcon(): Int? {
        return R.drawable.z_ic_pressure_medium
    }

    override fun currentStateShowDialog(
        app: App,
        cityEntry: CityEntry?,
        modeState: ModeState?
    ) {
        // Does nothing when there is no main activity or no city. With no state given, it computes
        // one first and shows the dialog from the callback, which may run later.
        app.sessionData.mainActivity?.let { mainActivity ->
            cityEntry?.let { entry ->

                fun showDialog(currentState: ModeState) = showModeStateDialog(mainActivity, this, app, currentState)

                // The call passes neither position nor info, so the interface's default for
                // position decides between the hourly and the daily check.
                if(modeState == null)
                    calculateState(app, entry) { state ->
                        showDialog(state)
                    }
                else
                    showDialog(modeState)
            }
        }
    }


    override fun currentIcon(app: App, modeState: ModeState): Int {
        // Only Ok gets the medium icon; No and every alert state get the high one.
        return when (modeState) {
            ModeState.Ok -> R.drawable.z_ic_pressure_medium
            else -> R.drawable.z_ic_pressure_high
        }
    }

    override fun currentMessage(app: App, modeState: ModeState): String {
        // No, Ok and the states of other modes fall to the medium-pressure message, while each
        // direction of temperature change has its own text.
        return when(modeState){
            ModeState.ModeJoinWeatherPressureChangeUp10 -> app.getString(R.string.z_dialog_on_tap_icon_mode_join_weather_pressure_change_up)
            ModeState.ModeJoinWeatherPressureChangeDown10 -> app.getString(R.string.z_dialog_on_tap_icon_mode_join_weather_pressure_change_down)
            ModeState.ModeJoinWeatherPressureHigh -> app.getString(R.string.z_dialog_on_tap_icon_mode_join_weather_pressure_high)
            ModeState.ModeJoinWeatherPressureLow -> app.getString(R.string.z_dialog_on_tap_icon_mode_join_weather_pressure_low)
            ModeState.ModeJoinWeatherTemperatureChangeUp -> app.getString(R.string.z_dialog_on_tap_icon_mode_join_weather_temperature_change_up)
            ModeState.ModeJoinWeatherTemperatureChangeDown -> app.getString(R.string.z_dialog_on_tap_icon_mode_join_weather_temperature_change_down)
            ModeState.ModeJoinWeatherFallout -> app.getString(R.string.z_dialog_on_tap_icon_mode_join_weather_fallout)
            else -> app.getString(R.string.z_dialog_on_tap_icon_mode_join_weather_pressure_medium)
        }
    }

    /**
     * Actions from the notification settings. They are checked last in the daily chain, and when
     * one fires, calculateStateTomorrow maps it to Ok because it has no state of its own.
     */
    val actionsFragmentNotifications = listOf(
        MainReceiver.Action.NotifySendFragmentNotificationsTemperatureChange,
        MainReceiver.Action.NotifySendFragmentNotificationsPressureChange,
        MainReceiver.Action.NotifySendFragmentNotificationsFallout,

    )
    /**
     * Nine actions in priority order for the daily check: the six join-weather actions first, then
     * the three settings actions appended by also. toList makes the result read-only. Moving an
     * entry changes which state wins when several conditions hold at once.
     */
    val actionsJoinWeatherPlusFragmentNotifications: List<MainReceiver.Action> =
        mutableListOf(
            MainReceiver.Action.NotifySendJoinWeatherPressureChangeUp10,
            MainReceiver.Action.NotifySendJoinWeatherPressureChangeDown10,
            MainReceiver.Action.NotifySendJoinWeatherPressureLow,
            MainReceiver.Action.NotifySendJoinWeatherPressureHigh,
            MainReceiver.Action.NotifySendJoinWeatherTemperatureChange,
            MainReceiver.Action.NotifySendJoinWeatherFallout,
        ).also { list ->
            list.addAll(actionsFragmentNotifications)
        }

        .toList()


    /**
     * Runs the daily chain and maps the first triggered action to a state. If none fires,
     * action.element stays null and the result is Ok.
     */
    private val calculateStateTomorrow = fun(
        function: (ModeState) -> Unit,
        app: App,
        cityEntry: CityEntry,

        ) {
        val action = Ref.ObjectRef<MainReceiver.Action>()
        // calculateStateTomorrowCheckAction takes an ArrayList, and copying keeps the shared
        // property out of its hands.
        val listCopy = ArrayList(actionsJoinWeatherPlusFragmentNotifications)
        calculateStateTomorrowCheckAction(this@ModeWeatherDependenceExtension, app, cityEntry, action, listCopy){
            function(
                when(action.element){
                    // A null element, meaning nothing fired, and the three settings actions all
                    // reach the else branch and give Ok.
                    MainReceiver.Action.NotifySendJoinWeatherTemperatureChange -> {
                        // Reads the direction from the shared action constant, which
                        // isTriggeredActionForForecastDaily set to Up or Down just before
                        // reporting true. Any other value throws.
                        when (MainReceiver.Action.NotifySendJoinWeatherTemperatureChange.decodeAction){
                            MainReceiver.Action.NotifySendJoinWeatherTemperatureChangeUp -> ModeState.ModeJoinWeatherTemperatureChangeUp
                            MainReceiver.Action.NotifySendJoinWeatherTemperatureChangeDown -> ModeState.ModeJoinWeatherTemperatureChangeDown
                            else -> throw Exception()
                        }
                    }
                    MainReceiver.Action.NotifySendJoinWeatherPressureChangeUp10 -> ModeState.ModeJoinWeatherPressureChangeUp10
                    MainReceiver.Action.NotifySendJoinWeatherPressureChangeDown10 -> ModeState.ModeJoinWeatherPressureChangeDown10
                    MainReceiver.Action.NotifySendJoinWeatherPressureLow -> ModeState.ModeJoinWeatherPressureLow
                    MainReceiver.Action.NotifySendJoinWeatherPressureHigh -> ModeState.ModeJoinWeatherPressureHigh
                    MainReceiver.Action.NotifySendJoinWeatherFallout -> ModeState.ModeJoinWeatherFallout

                    else -> {ModeState.Ok}
                }
            )
        }
    }

    /**
     * Hourly check: precipitation or a pressure change at the given hour yields No, otherwise Ok.
     * With a null position, the callback is never invoked.
     */
    private val calculateStateToday =  fun(
        app: App,
        cityEntry: CityEntry,
        function: (ModeState) -> Unit,
        hourPosition: Int?,
    ) {

        hourPosition?.let {

            isTriggeredActionForForecastHourly(app, cityEntry, it
            ) { conditionTrue: Boolean ->
                    if (conditionTrue) {
                        function(ModeState.No)
                    } else {
                        function(ModeState.Ok)
                    }
            }
        }
    }

    override fun calculateState(
        app: App,
        cityEntry: CityEntry,
        position: Int?,
        info: ((String) -> Unit)?,
        onComplete: (ModeState) -> Unit,
    ) {
        // let returns the non-null Unit of calculateStateToday, so the elvis branch, the daily
        // check, runs only when position is null.
        position?.let {
            calculateStateToday(
                app,
                cityEntry,
                onComplete,
                position
            )
        } ?: calculateStateTomorrow(onComplete, app, cityEntry)

    }


    private fun calculateNotificationIsNotifyForAction(
        app: App,
        compareEntryWithLocationItemDefaultGeo: CityEntry,
        action: MainReceiver.Action,
        function: (isNotify: Boolean) -> Unit
    ) {
       // An action already notified, or switched off, is cancelled in the report and returns
       // false without evaluating the forecast. Fallout's per-hour key is set afresh in
       // calculationFalloutForHour; the one left from an earlier hour would find that hour's
       // notification here.
       action.extensionKeyNotify = null
       MainStatic.isWasSentNotifyByNotifyId(
           app, action, NotifyForActionCheck(this, function, action, app, compareEntryWithLocationItemDefaultGeo)
       )
    }
    override fun calculateNotification(
        app: App,
        cityEntry: CityEntry,
        action: MainReceiver.Action?,
        reportOnly: Boolean,
        onComplete: (() -> Unit)?,
    ) {
        // Report mode checks one action, which must be non-null because of !!, and calls
        // onComplete whatever the outcome; the isNotify value is ignored.
        if(reportOnly){
            calculateNotificationIsNotifyForAction(app, cityEntry, action!!){ isNotify ->
                onComplete?.invoke()
            }
        }
        else {

            // Full mode starts the check for all nine actions, each with its own
            // CalcRealNotifyLambda bound to that action.
            for (action in actionsJoinWeatherPlusFragmentNotifications) calculateNotificationIsNotifyForAction(
                app,
                cityEntry,
                action,
                CalcRealNotifyLambda(action, app, this)
            )
        }

    }



    /**
     * Starts a fresh report for one action and fills it in a coroutine tied to the main activity's
     * view lifecycle. If the activity, binding or lifecycle owner is absent, nothing is launched,
     * yet notificationReport still holds the new empty report.
     */
    override fun showReport(app: App, action: MainReceiver.Action) {
        notificationReport = NotificationReport()
        notificationReport?.clearInfo()
        notificationReport?.action = action
        app.sessionData.mainActivity?.binding?.root?.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            showReportCoroutine(app, this@ModeWeatherDependenceExtension, action)
        }

    }
/**
 * Picks today's and tomorrow's daily entries in the city's timezone and dispatches on the action.
 * If either entry is not found, the callback is never called, which stalls
 * calculateStateTomorrowCheckAction; an action outside the listed ones throws.
 */
internal fun isTriggeredActionForForecastDaily(
    app: App,
    cityEntry: CityEntry,
    action: MainReceiver.Action,
    callback: (Boolean) -> Unit
) {
    cityEntry.roomCityEntryBundle.getBuilderNetForecastDaily(app)
        .build { netForecastDaily ->

            calendarNotify = Calendar.getInstance(TimeZone.getTimeZone(cityEntry.roomCityEntryBundle.netLocationInfo?.timezone))
            // calendarNotify is set just above, before any calculation function reads it for
            // getScheduleInfo. Its time, after MainStatic adjusts it here, decides which day
            // counts as today.
            MainStatic.shiftTimeNotifyToValidPeriod(app, calendarNotify)
            val todayItem = netForecastDaily.getItemByDate(
                calendarNotify,
                cityEntry.roomCityEntryBundle.netLocationInfo!!.timezone
            )
            todayItem?.let {todayLocal ->

                val getTomorrowCalendar =
                    (calendarNotify.clone() as Calendar).also { it.add(Calendar.DAY_OF_YEAR, 1) }

                // Tomorrow is a clone moved by one day, so calendarNotify itself keeps today's
                // date for the schedule text.
                netForecastDaily.getItemByDate(
                    getTomorrowCalendar,
                    cityEntry.roomCityEntryBundle.netLocationInfo!!.timezone
                )?.also{ tomorrowLocal ->
                    when (action) {
                        // The change checks compare both days, while the absolute-level checks use
                        // tomorrow alone.
                        MainReceiver.Action.NotifySendJoinWeatherPressureChangeUp10 -> {
                            callback(calculationPressureChangeUP(app, cityEntry, tomorrowLocal, todayLocal, action))
                        }
                        MainReceiver.Action.NotifySendJoinWeatherPressureChangeDown10 -> {
                            callback(calculationPressureChangeDown(app, cityEntry, tomorrowLocal, todayLocal, action))
                        }
                        MainReceiver.Action.NotifySendJoinWeatherPressureLow -> {
                            callback(calculationPressureAbsLow(app, tomorrowLocal, cityEntry, action))
                        }
                        MainReceiver.Action.NotifySendJoinWeatherPressureHigh -> {
                            callback(calculationPressureAbsHigh(app, tomorrowLocal, cityEntry, action))
                        }
                        // Both temperature actions try a rise first and a fall only when there is
                        // no rise, recording the direction in decodeAction on the action object,
                        // or null when neither holds. Example: today 12, tomorrow 20 and a limit
                        // of 5 give +8, so Up is recorded.
                        MainReceiver.Action.NotifySendJoinWeatherTemperatureChange,
                        MainReceiver.Action.NotifySendFragmentNotificationsTemperatureChange-> {
                            val calcUp = calculationTemperatureUp(app, tomorrowLocal, todayLocal, cityEntry, action)
                            if(calcUp){
                                action.decodeAction = MainReceiver.Action.NotifySendJoinWeatherTemperatureChangeUp
                                callback(true)
                            }else{
                                val calcDown = calculationTemperatureDown(app, tomorrowLocal, todayLocal, cityEntry, action)
                                if(calcDown){
                                    action.decodeAction = MainReceiver.Action.NotifySendJoinWeatherTemperatureChangeDown
                                    callback(true)
                                }else{
                                    action.decodeAction = null
                                    callback(false)
                                }
                            }
                        }
                        MainReceiver.Action.NotifySendJoinWeatherFallout -> {
                            callback(calculationFalloutMode(tomorrowLocal, cityEntry,  action))
                        }
                        // Either direction counts. The fall check runs only when the rise check
                        // fails, and its writes to the report replace those of the rise check.
                        MainReceiver.Action.NotifySendFragmentNotificationsPressureChange -> {
                            val calcUp = calculationPressureChangeUP(app, cityEntry, tomorrowLocal, todayLocal, action)
                            callback(if (calcUp) true
                                else calculationPressureChangeDown(app, cityEntry, tomorrowLocal, todayLocal, action))

                        }
                        // Uses the present clock in the city's timezone, not calendarNotify, so
                        // the hour checked is the current one.
                        MainReceiver.Action.NotifySendFragmentNotificationsFallout -> {
                            val getCalendarHour = Calendar.getInstance(TimeZone.getTimeZone(cityEntry.roomCityEntryBundle.netLocationInfo?.timezone))
                            calculationFalloutForHour(app, cityEntry, action,getCalendarHour) { isTriggered ->
                                callback(isTriggered)
                            }
                        }
                        else -> throw Exception()
                    }
                }


        }
        // The build lambda returns false on every path.
        false}
}

    private fun calculationPressureChange(
        tomorrowItem: NetForecastDaily.Item,
        todayItem: NetForecastDaily.Item,
        app: App
    ): Double {
        // Tomorrow minus today, converted to mmHg (unit index 0, the limits' unit) whatever units
        // are chosen, so a positive value means rising. For example, 1020 - 1008 gives +12 in
        // default units before conversion.
        return MainStatic.pressureUnitsDefaultToCurrent(tomorrowItem.pressure - todayItem.pressure, app, 0)
    }






    /**
     * Rise check: true when tomorrow minus today, in mmHg, reaches notify_change_pressure, or when
     * a manual test is set. With a limit of 5, a change of +5 triggers and +4.9 does not. Both
     * outcomes replace the report description instead of appending to it.
     */
    private fun calculationPressureChangeUP(app: App, cityEntry: CityEntry, tomorrowItem: NetForecastDaily.Item, todayItem: NetForecastDaily.Item, action: MainReceiver.Action): Boolean{
        // getValue with resolveRefs true reads the dimen as a float limit. The resource is read
        // again on every call.
        val typedValueNotifyChangePressure = TypedValue().also { outValue ->
            app.applicationContext.resources.getValue(
                R.dimen.notify_change_pressure,
                outValue,
                true
            )
        }
        val changePressure = calculationPressureChange(tomorrowItem, todayItem,app)
        val checkChangePressureText = "notify triggered when change >= ${typedValueNotifyChangePressure.float}\n, now change: $changePressure"



        if(changePressure >= typedValueNotifyChangePressure.float || action.testManualNotify){

            notificationReport?.description = checkChangePressureText
            notificationReport?.reason = NotificationReport.Reason.CONDITION_NOTIFY_TRUE
            notificationReport?.result = NotificationReport.Result.NOTIFY_SCHEDULED_OK
            // info is set on the shared NOTIFY_SCHEDULED_OK value itself, even when
            // notificationReport is null, so any report holding that result shows the latest
            // trigger's schedule text.
            NotificationReport.Result.NOTIFY_SCHEDULED_OK.info = MainStatic.getScheduleInfo(calendarNotify, cityEntry.roomCityEntryBundle.netLocationInfo?.name)
            return true

        }
        notificationReport?.description = checkChangePressureText
        notificationReport?.result = NotificationReport.Result.NOTIFY_CANCEL
        notificationReport?.reason = NotificationReport.Reason.CONDITION_NOTIFY_FALSE
        return false
    }

    /**
     * Mirrors the rise check: it triggers when the change is at or below the negated limit. With a
     * limit of 5, -5 triggers and -4 does not.
     */
    private fun calculationPressureChangeDown(app: App, cityEntry: CityEntry, tomorrowItem: NetForecastDaily.Item, todayItem: NetForecastDaily.Item, action: MainReceiver.Action): Boolean{
        val typedValueNotifyChangePressure = TypedValue().also { outValue ->
            app.applicationContext.resources.getValue(
                R.dimen.notify_change_pressure,
                outValue,
                true
            )
        }

        val changePressure = calculationPressureChange(tomorrowItem, todayItem, app)
        val checkChangePressureText = "notify triggered when change <= ${-typedValueNotifyChangePressure.float}\n, now change:$changePressure"

        if(changePressure <= -typedValueNotifyChangePressure.float || action.testManualNotify){

            notificationReport?.reason = NotificationReport.Reason.CONDITION_NOTIFY_TRUE
            notificationReport?.result = NotificationReport.Result.NOTIFY_SCHEDULED_OK
            NotificationReport.Result.NOTIFY_SCHEDULED_OK.info = MainStatic.getScheduleInfo(calendarNotify, cityEntry.roomCityEntryBundle.netLocationInfo?.name)
            notificationReport?.description = checkChangePressureText
            return true
        }
        notificationReport?.result = NotificationReport.Result.NOTIFY_CANCEL
        notificationReport?.reason = NotificationReport.Reason.CONDITION_NOTIFY_FALSE
        notificationReport?.description = checkChangePressureText
        return false
    }

    /**
     * Absolute-low check on tomorrow's pressure only. On a miss, its text is appended to any
     * earlier description, so one report can collect several explanations.
     */
    private fun calculationPressureAbsLow(app: App, tomorrowItem: NetForecastDaily.Item, cityEntry: CityEntry, action: MainReceiver.Action): Boolean{

        val typedValueNotifyMinPressure = TypedValue().also { outValue ->
            app.applicationContext.resources.getValue(
                R.dimen.notify_min_pressure,
                outValue,
                true
            )
        }

        val checkMinPressureText = "notify triggered when pressure <= ${typedValueNotifyMinPressure.float}\n, now pressure:${MainStatic.pressureUnitsDefaultToCurrent(tomorrowItem.pressure, app, 0)}"

        // Strictly below the minimum, compared in mmHg, the unit of the limit.
        if(MainStatic.pressureUnitsDefaultToCurrent(tomorrowItem.pressure, app, 0) < typedValueNotifyMinPressure.float || action.testManualNotify){
            notificationReport?.description = checkMinPressureText
            notificationReport?.reason = NotificationReport.Reason.CONDITION_NOTIFY_TRUE
            notificationReport?.result = NotificationReport.Result.NOTIFY_SCHEDULED_OK
            NotificationReport.Result.NOTIFY_SCHEDULED_OK.info = MainStatic.getScheduleInfo(calendarNotify, cityEntry.roomCityEntryBundle.netLocationInfo?.name)
            return true
        }
        notificationReport?.description = (notificationReport?.description ?: "") + checkMinPressureText
        notificationReport?.result = NotificationReport.Result.NOTIFY_CANCEL
        notificationReport?.reason = NotificationReport.Reason.CONDITION_NOTIFY_FALSE
        return false
    }


    /**
     * Absolute-high check on tomorrow's pressure. Its text starts with a line break, so when
     * appended on a miss it reads as a separate line.
     */
    private fun calculationPressureAbsHigh  (app: App, tomorrowItem: NetForecastDaily.Item, cityEntry: CityEntry, action: MainReceiver.Action): Boolean{
        val typedValueNotifyMaxPressure = TypedValue().also { outValue ->
            app.applicationContext.resources.getValue(
                R.dimen.notify_max_pressure,
                outValue,
                true
            )
        }

        val checkMaxPressureText = "\n,notify triggered when pressure >= ${typedValueNotifyMaxPressure.float}\n, now pressure:${MainStatic.pressureUnitsDefaultToCurrent(tomorrowItem.pressure, app, 0)}"

        // Strictly above the maximum, compared in mmHg, the unit of the limit.
        if(MainStatic.pressureUnitsDefaultToCurrent(tomorrowItem.pressure, app, 0) > typedValueNotifyMaxPressure.float || action.testManualNotify){
            notificationReport?.description = checkMaxPressureText
            notificationReport?.reason = NotificationReport.Reason.CONDITION_NOTIFY_TRUE
            notificationReport?.result = NotificationReport.Result.NOTIFY_SCHEDULED_OK
            NotificationReport.Result.NOTIFY_SCHEDULED_OK.info = MainStatic.getScheduleInfo(calendarNotify, cityEntry.roomCityEntryBundle.netLocationInfo?.name)
            return true
        }else {
            notificationReport?.description = (notificationReport?.description ?: "") + checkMaxPressureText
            notificationReport?.result = NotificationReport.Result.NOTIFY_CANCEL
            notificationReport?.reason = NotificationReport.Reason.CONDITION_NOTIFY_FALSE
            return false
        }
    }

    /**
     * Rise in the daily maximum temperature, tomorrow minus today, strictly above
     * notify_change_temperature. The manual test counts only when decodeAction already points to
     * the Up action with testManualNotify set. decodeAction still holds what an earlier evaluation
     * left, since the caller assigns it only after this returns.
     */
    private fun calculationTemperatureUp(app: App, tomorrowItem: NetForecastDaily.Item, todayItem: NetForecastDaily.Item, cityEntry: CityEntry, action: MainReceiver.Action): Boolean{
        val typedValueNotifyChangeAirTemperature = TypedValue().also { outValue ->
            app.applicationContext.resources.getValue(
                R.dimen.notify_change_temperature,
                outValue,
                true
            )
        }

        // Example: today 18 and tomorrow 24 give +6, which triggers with a limit of 5 but not with
        // a limit of 6, because equality is not enough.
        val changeTemperature = tomorrowItem.maxTemp - todayItem.maxTemp
        val checkChangeAirTemperatureText = "\n triggered notify when >= ${typedValueNotifyChangeAirTemperature.float}\n delta today-tomorrow: ${changeTemperature}"
        if(changeTemperature > typedValueNotifyChangeAirTemperature.float || (action.decodeAction?.testManualNotify == true && action.decodeAction == MainReceiver.Action.NotifySendJoinWeatherTemperatureChangeUp)){
            notificationReport?.description = checkChangeAirTemperatureText
            notificationReport?.reason = NotificationReport.Reason.CONDITION_NOTIFY_TRUE
            // apply sets info on the shared result value before it is stored, the same effect as
            // the separate assignment in the other checks.
            notificationReport?.result = NotificationReport.Result.NOTIFY_SCHEDULED_OK.apply {
                info = MainStatic.getScheduleInfo(calendarNotify, cityEntry.roomCityEntryBundle.netLocationInfo?.name)
            }
            return true
        }
        notificationReport?.description = (notificationReport?.description ?: "") + checkChangeAirTemperatureText
        notificationReport?.reason = NotificationReport.Reason.CONDITION_NOTIFY_FALSE
        notificationReport?.result = NotificationReport.Result.NOTIFY_CANCEL
        return false
    }

    /**
     * Fall in the daily maximum strictly below the negated limit. The manual test counts only when
     * decodeAction already points to the Down action.
     */
    private fun calculationTemperatureDown(
        app: App,
        tomorrowItem: NetForecastDaily.Item,
        todayItem: NetForecastDaily.Item,
        cityEntry: CityEntry,
        action: MainReceiver.Action
    ): Boolean{
        val typedValueNotifyChangeAirTemperature = TypedValue().also { outValue ->
            app.applicationContext.resources.getValue(
                R.dimen.notify_change_temperature,
                outValue,
                true
            )
        }

        // Example: today 20 and tomorrow 13 give -7, which triggers with a limit of 5.
        val changeTemperature = tomorrowItem.maxTemp - todayItem.maxTemp
        val checkChangeAirTemperatureText = "\n triggered notify when <= ${typedValueNotifyChangeAirTemperature.float}\n delta today-tomorrow: ${changeTemperature}"
        if(changeTemperature < -typedValueNotifyChangeAirTemperature.float || ((action.decodeAction?.testManualNotify == true && action.decodeAction == MainReceiver.Action.NotifySendJoinWeatherTemperatureChangeDown))){
            notificationReport?.description = checkChangeAirTemperatureText
            notificationReport?.reason = NotificationReport.Reason.CONDITION_NOTIFY_TRUE
            notificationReport?.result = NotificationReport.Result.NOTIFY_SCHEDULED_OK
            NotificationReport.Result.NOTIFY_SCHEDULED_OK.info = MainStatic.getScheduleInfo(calendarNotify, cityEntry.roomCityEntryBundle.netLocationInfo?.name)
            return true
        }
        notificationReport?.description = (notificationReport?.description ?: "") + checkChangeAirTemperatureText
        notificationReport?.reason = NotificationReport.Reason.CONDITION_NOTIFY_FALSE
        notificationReport?.result = NotificationReport.Result.NOTIFY_CANCEL
        return false
    }

    /**
     * Triggers when MainStatic.hasFall reports a fall for tomorrow's symbol, or under a manual
     * test. No description is written, so any earlier one stays in the report.
     */
    private fun calculationFalloutMode(tomorrowItem: NetForecastDaily.Item, cityEntry: CityEntry, action: MainReceiver.Action): Boolean{

        if(MainStatic.hasFall( tomorrowItem.symbol) || action.testManualNotify){
            notificationReport?.reason = NotificationReport.Reason.CONDITION_NOTIFY_TRUE
            notificationReport?.result = NotificationReport.Result.NOTIFY_SCHEDULED_OK.apply {
                info = MainStatic.getScheduleInfo(calendarNotify, cityEntry.roomCityEntryBundle.netLocationInfo?.name)
            }
            return true
        }
        notificationReport?.result = NotificationReport.Result.NOTIFY_CANCEL
        notificationReport?.reason = NotificationReport.Reason.CONDITION_NOTIFY_FALSE
        return false
    }

    /**
     * Per-hour precipitation check. The lock period is tested first and ends the check with false,
     * without consulting the sent record.
     */
    private fun calculationFalloutForHour(app: App, cityEntry: CityEntry, action: MainReceiver.Action, calendar: Calendar, callback: (Boolean) -> Unit) {
        if (MainStatic.isLockPeriod(app, calendar)) {

            notificationReport?.result = NotificationReport.Result.NOTIFY_CANCEL
            notificationReport?.reason = NotificationReport.Reason.LOCK_PERIOD_NOTIFY
            callback(false)

            return
        }

        // Keys the sent record by hour, for example "14" at 14:30 or "7" at 07:10, so one fallout
        // notification can go out per hour instead of one overall.
        action.extensionKeyNotify = calendar.get(Calendar.HOUR_OF_DAY).toString()
        // Then: not sent for this hour, the falling switch on, and a fall in this hour's entry.
        MainStatic.isWasSentNotifyByNotifyId(
            app, action, HourlyFalloutResult(this, callback, app, cityEntry, calendar, action)
        )

    }



    private fun isTriggeredActionForForecastHourly(app: App, cityEntry: CityEntry, hourPosition: Int, callback: (Boolean) -> Unit) {
        // Triggered by precipitation at hourPosition, or by a pressure change since the first
        // hour beyond limit_change_pressure (HourlyPressureTrigger).
        cityEntry.roomCityEntryBundle.getBuilderNetForecastHourly(app).build {
            // The hourly entry at hourPosition is rebuilt from its string form. A fall there
            // reports true at once and skips the pressure check.
            if (MainStatic.hasFall(NetForecastHourly.Item(it.forecast[hourPosition].toString()).symbol)) callback(true)
            else HourlyPressureTrigger(app, hourPosition, callback).invoke(it)
            // The build lambda returns true on every path.
            true
        }

    }

    /**
     * Always empty for this mode.
     */
    override fun currentMessageShort(app: App, modeState: ModeState): String {
        return ""
    }

    companion object {
        /**
         * Replaces any open app dialog with one showing the state's icon and message. The new
         * dialog is stored in appDialog so the next call can dismiss it.
         */
        fun showModeStateDialog(mainActivity: MainActivity, extension: ModeWeatherDependenceExtension, app: App, currentState: ModeState) {
            val bindingLocal = DialogClickIconModeBinding.inflate(LayoutInflater.from(mainActivity))
            mainActivity.appDialog?.dismiss()
            bindingLocal.dialogClickIconModeImage.setImageResource(extension.currentIcon(app, currentState))
            // No, Ok and the states of other modes have no explanation and show the plain message.
            val descriptionExtensionMode = when(currentState){
                ModeState.No -> null
                ModeState.Ok -> null
                ModeState.ModeJoinWeatherPressureChangeUp10  -> app.getString(R.string.z_dialog_on_tap_icon_mode_join_weather_pressure_change_up_expl)
                ModeState.ModeJoinWeatherPressureChangeDown10 -> app.getString(R.string.z_dialog_on_tap_icon_mode_join_weather_pressure_change_down_expl)
                ModeState.ModeJoinWeatherPressureHigh  -> app.getString(R.string.z_dialog_on_tap_icon_mode_join_weather_pressure_high_expl)
                ModeState.ModeJoinWeatherPressureLow  -> app.getString(R.string.z_dialog_on_tap_icon_mode_join_weather_pressure_low_expl)
                ModeState.ModeJoinWeatherTemperatureChangeUp  -> app.getString(R.string.z_dialog_on_tap_icon_mode_join_weather_temperature_change_up_expl)
                ModeState.ModeJoinWeatherTemperatureChangeDown  -> app.getString(R.string.z_dialog_on_tap_icon_mode_join_weather_temperature_change_down_expl)
                ModeState.ModeJoinWeatherFallout  -> app.getString(R.string.z_dialog_on_tap_icon_mode_join_weather_fallout_expl)
                else -> null
            }
            // With an explanation, the message gets a span from getSpanSelectedParentheses whose
            // click handler swaps the whole text for the explanation. Without one, the plain
            // message is shown.
            when(descriptionExtensionMode) {
                null -> bindingLocal.dialogClickIconModeText.text = extension.currentMessage(app, currentState)
                else -> bindingLocal.dialogClickIconModeText.text = MainStatic
                    .getSpanSelectedParentheses(
                        extension.currentMessage(app, currentState)){
                            bindingLocal.dialogClickIconModeText.text = descriptionExtensionMode
                        }
            }
            // LinkMovementMethod is what lets clickable spans in the TextView receive taps;
            // without it the explanation could not be opened.
            bindingLocal.dialogClickIconModeText.setMovementMethod(LinkMovementMethod.getInstance())
            val dialog = AlertDialog.Builder(mainActivity, R.style.RoundedCornersDialog)
                .setView(bindingLocal.root)
                .setPositiveButton(android.R.string.ok){ builder, _ ->
                    builder.dismiss()
                }
                .show()
            // getButton returns null until the dialog is shown, so the colour is set after show().
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                ResourcesCompat.getColor(
                    mainActivity.resources,
                    R.color.purple_700,
                    null
                )
            )
            mainActivity.appDialog = dialog
        }

        // Checks the actions in order and stops at the first one that is triggered
        fun calculateStateTomorrowCheckAction(extension: ModeWeatherDependenceExtension, app: App, cityEntry: CityEntry, action: Ref.ObjectRef<MainReceiver.Action>, listLocal: ArrayList<MainReceiver.Action>, function: () -> Unit) {
            // An empty list ends the chain at once with action.element untouched.
            if (listLocal.isNotEmpty()) {
                val actionLocal = listLocal[0]
                extension.isTriggeredActionForForecastDaily(app, cityEntry, actionLocal) { conditionTrue: Boolean ->

                    if (conditionTrue) {
                        action.element = actionLocal
                        function()
                    } else {
                        // A miss on the last entry ends the chain with no action recorded, which
                        // calculateStateTomorrow maps to Ok.
                        if (listLocal.size > 1)
                            calculateStateTomorrowCheckAction(extension, app, cityEntry, action, listLocal.subList(1, listLocal.size)
                                .let { ArrayList(it) }, function)
                        else function()
                    }
                }
            } else
                function()
        }
    }
}

/*
 * A settings card for a sport mode, and the shared logic that judges a planned sport session
 * against the hourly forecast and schedules or reports a warning notification. The view does its
 * setup only after attachment: it posts an Init event through LiveData, binds the layout, mirrors
 * two preference flags, and shows the enabled weather conditions. The companion holds one lazily
 * created ModeExtensionSport shared by every caller. It finds the session that starts first, reads
 * the forecast hour at its start, and checks the conditions in a fixed order. The result is used
 * three ways: to show a dialog, to schedule a notification one hour before the session, or to fill
 * a NotificationReport.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.launch
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainActivity
import weather.forecast.climat.alerts.radar.MainReceiver
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.databinding.DialogClickIconModeBinding
import weather.forecast.climat.alerts.radar.databinding.FeatureShowHourlyBinding
import weather.forecast.climat.alerts.radar.databinding.ModeSportBinding
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.models.NetForecastHourly
import weather.forecast.climat.alerts.radar.models.NotificationReport
import weather.forecast.climat.alerts.radar.models.PrefModeSportConditions
import weather.forecast.climat.alerts.radar.models.PrefModeSportSchedulerItem
import weather.forecast.climat.alerts.radar.models.RoomCityEntryBundleFeatureItem
import weather.forecast.climat.alerts.radar.other.DateTimestamp

/**
 * Custom view inflated from R.layout.mode_sport. JvmOverloads provides the (Context, AttributeSet)
 * constructor used by XML inflation, and Hilt injects fields through the generated Hilt_ModeSport
 * base class.
 */
@AndroidEntryPoint
class ModeSport @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Hilt_ModeSport(R.layout.mode_sport, context, attrs) {

    /**
     * Assigned only when the Init event is handled. Any call to updateContent before that point
     * throws, because the lateinit is still unset.
     */
    private lateinit var binding: ModeSportBinding

    /**
     * The single event used to defer view setup until the lifecycle owner delivers LiveData
     * values.
     */
    private enum class Events {
        Init,
    }

    /**
     * Carries the Init event. LiveData hands the value to observers only while the owner is at
     * least STARTED, so setup waits for an active lifecycle.
     */
    private val mutableEventModeDig = MutableLiveData<Events>()
    /**
     * Runs the one-time setup when Init arrives.
     */
    private val observerEvents = Observer<Events> { events ->
        when (events) {
            Events.Init -> {
                codeOfView.onAttachedToWindow()
            }
        }
    }


    /**
     * Separates setup from refresh. The checkbox listener reuses updateContent without running
     * setup again.
     */
    private interface CodeOfView {
        fun onAttachedToWindow()
        fun updateContent()
    }


    /**
     * Filled by Hilt. It is read only from the Init handler and later listeners, so it is always
     * set by the time it is used.
     */
    @Inject
    lateinit var app: App


    /**
     * Holds the view logic. It reaches the outer view's binding and app through the enclosing
     * instance.
     */
    private val codeOfView = object : CodeOfView {

        // Binds the already inflated layout rather than inflating it again. It then wires the
        // preferences, the title links and the mode checkbox, in an order the listeners rely on.
        override fun onAttachedToWindow() {

            // инициализировать тут
            binding = ModeSportBinding.bind(this@ModeSport)

            // The saved value is applied before the listener is attached. This way, restoring the
            // switch state does not write it back to preferences.
            binding.modeSportSwitcherNotifyBadWeather.isChecked = app.sessionData.mainPreferences.modeSportSwitcherNotifyBadWeather
            binding.modeSportSwitcherNotifyBadWeather.setOnCheckedChangeListener { buttonView, isChecked ->
                app.sessionData.mainPreferences.modeSportSwitcherNotifyBadWeather = isChecked
            }

           // Clicking the checkbox text does not toggle it. Instead it builds a NotificationReport
           // for the sport notification through the shared extension.
           MainStatic.onClickTextOfCheckBox(binding.modeSportSwitcherNotifyBadWeather){
               modeExtension.showReport(app, MainReceiver.Action.NotifySendSport)
            }

            // Only a non-null title is rewritten. The parenthesised part becomes a clickable span
            // that opens the scheduler screen.
            binding.zModeSettingSportSchedulerTitle.text?.let {
                binding.zModeSettingSportSchedulerTitle.text = MainStatic.getSpanSelectedParentheses(
                    it.toString(),
                ) {
                    app.sessionData.mainActivity?.navController?.navigate(R.id.nav_scheduler_sport)
                }
                // Without LinkMovementMethod, touches on the ClickableSpan would not reach its
                // handler.
                binding.zModeSettingSportSchedulerTitle.movementMethod = LinkMovementMethod.getInstance()
            }

            binding.zModeSettingSportConditionsTitle.text?.let {
                binding.zModeSettingSportConditionsTitle.text = MainStatic.getSpanSelectedParentheses(
                    it.toString(),
                ) {
                    app.sessionData.mainActivity?.navController?.navigate(R.id.nav_conditions_sport)
                }
                binding.zModeSettingSportConditionsTitle.movementMethod = LinkMovementMethod.getInstance()
            }

            // Runs before the checkbox listener is set. updateContent sets
            // modeSportCheckBox.isChecked, and a listener already in place would toggle the mode
            // and reset the scheduler time on every attach.
            updateContent()

            // Toggling saves the mode flag, makes the scheduler recompute its next show time, and
            // redraws the card. This happens when the mode is turned off as well as on.
            binding.modeSportCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                app.sessionData.mainPreferences.modeSport = isChecked
                val scheduler = app.sessionData.mainPreferences.prefModeSportScheduler
                scheduler.nextShowSportSchedulerSetTime()
                updateContent()
            }
        }

        // Redraws from preferences only, so it can be called repeatedly. Setting isChecked to an
        // unchanged value does not fire the checkbox listener.
        override fun updateContent() {
            var isChecked = app.sessionData.mainPreferences.modeSport
            // состояние активности текущего режима
            binding.modeSportCheckBox.isChecked = isChecked
            // видимость содержимого для текущего режима
            if (!isChecked) {
                binding.modeSportExplanationContainer.visibility = GONE
            } else {
                if (isChecked) {
                    binding.modeSportExplanationContainer.visibility = VISIBLE
                }
            }
            // задать тексты описаний расшифровки условий
            if (binding.modeSportExplanationContainer.visibility == VISIBLE) {
                val text1 = binding.zModeSettingSportConditionsDescription
                val sb = StringBuilder()
                val conds = app.sessionData.mainPreferences.prefModeSportConditions
                if (conds.temperatureMaxEnable)
                    // Each enabled condition appends one formatted fragment. For example,
                    // temperatureMax 30 passes "30 " followed by the unit string as the argument,
                    // and disabled conditions add nothing.
                    sb.append(app.getString(R.string.z_mode_setting_sport_conditions_description_temperature_below, conds.temperatureMax.toString() + " " + MainStatic.getUnitTemperature(app)))
                if (conds.temperatureMinEnable)
                    sb.append(app.getString(R.string.z_mode_setting_sport_conditions_description_temperature_above, conds.temperatureMin.toString() + " " + MainStatic.getUnitTemperature(app)))
                if (conds.noFall)
                    sb.append(app.getString(R.string.z_mode_setting_sport_conditions_description_temperature_no_fall))
                if (conds.noIceCrashGround)
                    sb.append(app.getString(R.string.z_mode_setting_sport_conditions_description_temperature_no_ice_crash))
                if (conds.windMaxEnable)
                    sb.append(app.getString(R.string.z_mode_setting_sport_conditions_description_temperature_no_wind, conds.windMax.toString() + " " + MainStatic.getUnitWindSpeed(app)))
                // The joined fragments go into one wrapper string. If no condition is enabled, the
                // wrapper receives an empty argument.
                text1.text = app.getString(R.string.z_mode_setting_sport_conditions_description, sb.toString())
            }
            // Animates the card to its new content height after the visibility change.
            MainStatic.animViewToHeightContent(binding.root)
        }


    }

    /**
     * Subscribes before posting Init. The posted value then arrives through the observer once the
     * owner is active.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val lifeCycleOwner = findViewTreeLifecycleOwner()
        // If no lifecycle owner is found up the view tree, nothing observes Init, and the card is
        // never bound.
        if (lifeCycleOwner != null)
            mutableEventModeDig.observe(lifeCycleOwner, observerEvents)
        // Posting defers the event to the UI thread's queue, after the attach pass has finished.
        post { mutableEventModeDig.value = Events.Init }
    }

    /**
     * Removing the observer stops the lifecycle owner from holding this view after it leaves the
     * window.
     */
    override fun onDetachedFromWindow() {
        mutableEventModeDig.removeObserver(observerEvents)
        super.onDetachedFromWindow()
    }

    //--- ModeExtension ----------------
    companion object {

        /**
         * Marks the sport-specific ModeExtension so it can be exposed as a distinct type.
         */
        interface ModeExtensionSport : ModeExtension

        /**
         * Process-wide holder. calendarNotify and notificationReport on this instance are shared
         * by every view, dialog and receiver call.
         */
        private var modeExtensionInstance: ModeExtensionSport? = null

        /**
         * Creates the extension on first access and returns the same instance afterwards.
         */
        val modeExtension: ModeExtensionSport get() {
            if (modeExtensionInstance != null)
                return modeExtensionInstance!!
            modeExtensionInstance = object : ModeExtensionSport {

                // Time of the pending notification. It is written by calculateState when a session
                // is found, or set to the current time during manual testing, and then read by
                // calculateNotification.
                override lateinit var calendarNotify: Calendar

                // When non-null, calculateState and getModeState record the scheduler, conditions,
                // reason and result here. When null, every ?. write is skipped.
                override var notificationReport: NotificationReport? = null

                override fun defaultIcon(): Int {
                    return R.drawable.z_ic_sport
                }

                // Shows a dialog for the city's current sport state. The dialog reflects the state
                // computed here by calculateState, not the modeState argument.
                override fun currentStateShowDialog(
                    app: App,
                    cityEntry: CityEntry?,
                    modeState: ModeExtension.ModeState?,
                ) {
                    val mainActivity = app.sessionData.mainActivity

                    // Without an activity to host the dialog, or without a city to evaluate,
                    // nothing is shown.
                    if (mainActivity == null || cityEntry == null)
                        return

                    // For a missing or inactive session, opens the scheduler screen and closes the
                    // dialog. For good or bad weather, it keeps the dialog open and shows the
                    // hourly forecast inside it.
                    fun clickSpan(
                        state: ModeExtension.ModeState,
                        app: App,
                        mainActivity: MainActivity,
                        binding: DialogClickIconModeBinding,
                        lastKnownCityEntry: CityEntry,
                    ) {
                        when (state) {
                            ModeExtension.ModeState.ModeSportInvalidSportScheduler -> {
                                app.sessionData.mainActivity?.navController?.navigate(R.id.nav_scheduler_sport)
                                mainActivity.appDialog?.dismiss()
                            }

                            ModeExtension.ModeState.ModeSportInvalidWeather,
                            ModeExtension.ModeState.Ok,
                                -> {
                                val view = FeatureShowHourlyBinding.inflate(
                                    LayoutInflater.from(
                                        mainActivity,
                                    ),
                                )
                                // The dialog container holds only one feature view, so repeated
                                // clicks replace it rather than stacking copies.
                                binding.dialogClickIconModeContainer.removeAllViews()
                                binding.dialogClickIconModeContainer.addView(view.root)
                                // Feeds the hourly view the city through its LiveData. Its height
                                // is then animated to fit.
                                view.root.roomCityEntryBundleFeatureItem.value =
                                    RoomCityEntryBundleFeatureItem.Builder().build(
                                        lastKnownCityEntry,
                                        "{}"
                                    )
                                MainStatic.animViewToHeightContent(view.root)
                            }

                            else -> {
                                mainActivity.appDialog?.dismiss()
                            }
                        }
                    }

                    // Opens the scheduler screen for good or bad weather. Any other state only
                    // closes the dialog.
                    fun clickSpan2(
                        state: ModeExtension.ModeState,
                        app: App,
                        mainActivity: MainActivity,
                    ) {
                        when (state) {
                            ModeExtension.ModeState.ModeSportInvalidWeather,
                            ModeExtension.ModeState.Ok,
                            -> {
                                app.sessionData.mainActivity?.navController?.navigate(R.id.nav_scheduler_sport)
                                mainActivity.appDialog?.dismiss()
                            }

                            else -> {
                                mainActivity.appDialog?.dismiss()
                            }
                        }
                    }

                    // Same as clickSpan2, but opens the conditions screen.
                    fun clickSpan3(
                        state: ModeExtension.ModeState,
                        app: App,
                        mainActivity: MainActivity,
                    ) {
                        when (state) {
                            ModeExtension.ModeState.ModeSportInvalidWeather,
                            ModeExtension.ModeState.Ok,
                            -> {
                                app.sessionData.mainActivity?.navController?.navigate(R.id.nav_conditions_sport)
                                mainActivity.appDialog?.dismiss()
                            }

                            else -> {
                                mainActivity.appDialog?.dismiss()
                            }
                        }
                    }

                    // Evaluation may be asynchronous, because it waits for the forecast. The
                    // dialog is built inside the callback.
                    calculateState(app, cityEntry) { modeState ->
                        val binding =
                            DialogClickIconModeBinding.inflate(LayoutInflater.from(mainActivity))

                        binding.dialogClickIconModeImage.setImageResource(
                            currentIcon(
                                app,
                                modeState,
                            ),
                        )

                        // The three handlers are passed in this order to the parenthesised spans
                        // of the message. The handler a span runs is decided by
                        // MainStatic.getSpanSelectedParentheses and the message text.
                        binding.dialogClickIconModeText.text = MainStatic.getSpanSelectedParentheses(
                            currentMessage(
                                app,
                                modeState,
                            ),
                            {clickSpan2(modeState, app, mainActivity)},
                            {clickSpan3(modeState, app, mainActivity)},
                            {clickSpan(modeState, app, mainActivity, binding, cityEntry)},
                        )

                        binding.dialogClickIconModeText.movementMethod = LinkMovementMethod()

                        // Closes any earlier dialog first, so the activity holds at most one at a
                        // time.
                        mainActivity.appDialog?.dismiss()
                        val appDialog = AlertDialog.Builder(mainActivity, R.style.RoundedCornersDialog)
                              .setView(binding.root)
                                .setPositiveButton(android.R.string.ok) { dialog, which ->
                                    dialog.dismiss()
                                    // Pressing OK clears the activity's reference, so a later
                                    // dismiss does not act on a closed dialog.
                                    mainActivity.appDialog = null
                                }
                                .show()
                        // getButton returns the button only after show(), which is why the colour
                        // is set after the dialog appears.
                        appDialog
                              .getButton(DialogInterface.BUTTON_POSITIVE)
                                .setTextColor(ResourcesCompat.getColor(appDialog.context.resources, R.color.purple_700, null))
                        mainActivity.appDialog = appDialog
                    }
                }

                // Long message for a state. For bad weather and Ok, the state's string (the
                // session text written by getModeState) fills the placeholder.
                override fun currentMessage(
                    app: App,
                    modeState: ModeExtension.ModeState,
                ): String {
                    return when (modeState) {
                        ModeExtension.ModeState.ModeSportInvalidSportScheduler -> app.getString(
                            R.string.z_dialog_not_forget_sport_text,
                        )

                        ModeExtension.ModeState.ModeSportInvalidWeather -> app.getString(
                            R.string.z_dialog_sport_weather_is_bad,
                            modeState.string,
                        )

                        ModeExtension.ModeState.Ok -> app.getString(
                            R.string.z_dialog_weather_is_ok,
                            modeState.string,
                        )

                        else -> app.getString(android.R.string.untitled)
                    }
                }

                // Only bad weather gets its own icon. Every other state falls back to the default
                // sport icon.
                override fun currentIcon(
                    app: App,
                    modeState: ModeExtension.ModeState,
                ): Int {
                    return when (modeState) {
                        ModeExtension.ModeState.ModeSportInvalidWeather -> R.drawable.z_ic_sport_bad_waether
                        else -> defaultIcon()
                    }
                }

                // Of the running or coming sessions, the one that starts first (items are stored in
                // no order). An empty list gives null, which callers report as EMPTY_SCHEDULER.
                private fun findItemSportSchedulerByCalendar(
                    app: App,
                    calendar: Calendar,
                ): PrefModeSportSchedulerItem? {
                    var item: PrefModeSportSchedulerItem? = null
                    val items = app.sessionData.mainPreferences.prefModeSportScheduler.items
                    for (i in 0..<items.length()) {
                        val next = PrefModeSportSchedulerItem(items.get(i).toString())
                        next.concretelyDateStart = calendar
                        // The boundaries are strict. With now at 17:00, a 16:00–18:00 session (in
                        // progress) and an 18:00–19:00 session (upcoming) both qualify, and the
                        // 16:00 one is kept. A session starting exactly at 17:00 matches neither
                        // test.
                        if ((calendar.after(next.concretelyDateStart) && calendar.before(next.concretelyDateFinish) ||
                                calendar.before(next.concretelyDateStart)) &&
                            (item == null || next.concretelyDateStart.before(item.concretelyDateStart))) {
                            item = next
                        }
                    }
                    return item
                }

                // Converts the calendar to the forecast's time string and returns the first
                // forecast entry with that time. It returns null when no entry matches.
                private fun findItemNetForecastHourlyByCalendar(
                    netForecastHourly: NetForecastHourly,
                    calendar: Calendar,
                ): NetForecastHourly.Item? {
                    val formatTime = DateTimestamp
                        .toFormatOfTimeNetForecastHourly(calendar)
                    for (i in 0..<netForecastHourly.forecast.length()) {
                        val item = NetForecastHourly.Item(
                            netForecastHourly.forecast.get(i).toString(),
                        )
                        // This is an exact string comparison, so it matches only when the calendar
                        // formats to the same text as an entry's time.
                        if (item.time == formatTime) {
                            return item
                        }
                    }
                    return null
                }

                // Checks the conditions in order and stops at the first failure. For example, rain
                // together with strong wind reports HAS_FALL only. Each branch also records its
                // reason in notificationReport.
                private fun getModeState(
                    forecastItem: NetForecastHourly.Item,
                    conditions: PrefModeSportConditions,
                    sportItem: PrefModeSportSchedulerItem?,
                ): ModeExtension.ModeState {
                    return when {
                        // An inactive session overrides the weather. This check runs only when a
                        // session is given, so position-based calls skip it.
                        sportItem != null && !sportItem.active -> {
                            notificationReport?.reason =
                                NotificationReport.Reason.ITEM_SCHEDULER_OFF
                            // The state object is reused across calls, so its string always holds
                            // the last call's session text, or empty when no session was given.
                            ModeExtension.ModeState.ModeSportInvalidSportScheduler.apply {
                                string = sportItem?.toStringPresentation() ?: ""
                            }
                        }
                        conditions.noFall && MainStatic.hasFall(forecastItem.symbol) -> {
                            notificationReport?.reason = NotificationReport.Reason.HAS_FALL
                            ModeExtension.ModeState.ModeSportInvalidWeather.apply {
                                string = sportItem?.toStringPresentation() ?: ""
                            }
                        }
                        // A temperatureMin of 5 and a forecast of 3.0 yields TEMPERATURE_LESS_MIN.
                        // The minimum is compared before the maximum.
                        conditions.temperatureMinEnable && forecastItem.temperature < conditions.temperatureMin.toFloat() -> {
                            notificationReport?.reason =
                                NotificationReport.Reason.TEMPERATURE_LESS_MIN
                            ModeExtension.ModeState.ModeSportInvalidWeather.apply {
                                string = sportItem?.toStringPresentation() ?: ""
                            }
                        }
                        conditions.temperatureMaxEnable && forecastItem.temperature > conditions.temperatureMax.toFloat() -> {
                            notificationReport?.reason =
                                NotificationReport.Reason.TEMPERATURE_MORE_MAX
                            ModeExtension.ModeState.ModeSportInvalidWeather.apply {
                                string = sportItem?.toStringPresentation() ?: ""
                            }
                        }
                        conditions.windMaxEnable && forecastItem.windSpeed > conditions.windMax.toFloat() -> {
                            notificationReport?.reason = NotificationReport.Reason.WIND_STRONG
                            ModeExtension.ModeState.ModeSportInvalidWeather.apply {
                                string = sportItem?.toStringPresentation() ?: ""
                            }
                        }
                        else -> {
                            notificationReport?.reason =
                                NotificationReport.Reason.CONDITION_NOTIFY_FALSE
                            ModeExtension.ModeState.Ok.apply {
                                string = sportItem?.toStringPresentation() ?: ""
                            }
                        }
                    }
                }

                // With no position, evaluates the first session from now. With a position,
                // evaluates that forecast entry alone. In both cases onComplete receives the state
                // once the forecast is built.
                override fun calculateState(
                    app: App,
                    cityEntry: CityEntry,
                    position: Int?,
                    logProgress: ((text: String) -> Unit)?,
                    onComplete: (state: ModeExtension.ModeState) -> Unit,
                ) {
                    // Only this branch records the preferences in the report, sets calendarNotify,
                    // and sets the notification content.
                    if (position == null) {
                        notificationReport?.scheduler =
                            app.sessionData.mainPreferences.prefModeSportScheduler.toString()
                        notificationReport?.condition =
                            app.sessionData.mainPreferences.prefModeSportConditions.toString()
                        val locationInfo = cityEntry.roomCityEntryBundle.netLocationInfo
                        // The city must have location info. Otherwise the !! throws before any
                        // callback runs. The current time uses the city's time zone.
                        val nowCalendar = Calendar.getInstance(locationInfo!!.timeZone)
                        val item = findItemSportSchedulerByCalendar(app, nowCalendar)
                        if (item == null) {
                            notificationReport?.reason = NotificationReport.Reason.EMPTY_SCHEDULER
                            // With no current or upcoming session, it completes at once without
                            // loading the forecast. calendarNotify is left as it was.
                            return onComplete(ModeExtension.ModeState.ModeSportInvalidSportScheduler)
                        }

                        // время запуска уведомления - за один час до начала спорта
                        val timeNotify = item.concretelyDateStart.clone() as Calendar
                        // Cloning keeps item.concretelyDateStart at the session start for the
                        // forecast lookup below. A session starting at 18:00 gives a notification
                        // time of 17:00.
                        timeNotify.add(Calendar.HOUR_OF_DAY, -1)
                        // Read by calculateNotification when scheduling, and shown in the report's
                        // schedule info.
                        calendarNotify = timeNotify
                        // The session text is stored on the action, and later passed as the
                        // notification content.
                        MainReceiver.Action.NotifySendSport.extensionContentNotify =
                            item.toStringPresentation()

                        // The forecast is looked up for the session's start hour, not for the
                        // current hour.
                        cityEntry.roomCityEntryBundle.getBuilderNetForecastHourly(
                            app,
                        )
                            .build { netForecastHourly ->
                                val forecastItem = findItemNetForecastHourlyByCalendar(
                                    netForecastHourly,
                                    item.concretelyDateStart,
                                )
                                // A forecast hour is found only when the session start formats to
                                // an existing forecast time.
                                if (forecastItem != null) {
                                    // если есть что сравнить
                                    val state = getModeState(
                                        forecastItem,
                                        app.sessionData.mainPreferences.prefModeSportConditions,
                                        item,
                                    )
                                    notificationReport?.description = forecastItem.toString()
                                    onComplete(state)
                                } else {
                                    // если ничего нет для сравнения
                                    notificationReport?.reason = NotificationReport.Reason.NOT_FOUND_FORECAST
                                    // A missing forecast hour counts as Ok, so no warning is
                                    // scheduled. The reason is still recorded as
                                    // NOT_FOUND_FORECAST.
                                    onComplete(ModeExtension.ModeState.Ok.apply {
                                        string = item.toStringPresentation()
                                    })
                                }
                                true
                            }
                    } else {
                        // Reads the entry at the given index. The position has to lie within the
                        // forecast list.
                        cityEntry.roomCityEntryBundle.getBuilderNetForecastHourly(
                            app,
                        )
                            .build { netForecastHourly ->
                                val forecastItem = NetForecastHourly.Item(
                                    netForecastHourly.forecast.get(position).toString(),
                                )
                                onComplete(
                                    getModeState(
                                        forecastItem,
                                        app.sessionData.mainPreferences.prefModeSportConditions,
                                        null,
                                    )
                                )
                                true
                            }
                    }
                }

                // In report mode, records why the notification would or would not be scheduled,
                // without scheduling anything. Otherwise it schedules the warning or makes the
                // non-notify scheduling call. onComplete is invoked on every path.
                override fun calculateNotification(
                    app: App,
                    cityEntry: CityEntry,
                    action: MainReceiver.Action?,
                    reportOnly: Boolean,
                    onComplete: (() -> Unit)?,
                ) {
                    // Every path depends on whether the sport notification was already sent, which
                    // this call reports through the callback flag.
                    MainStatic.isWasSentNotifyByNotifyId(
                        app,
                        MainReceiver.Action.NotifySendSport,
                    ) { it ->
                        if (reportOnly) {
                            // The checks run in order: already sent, mode off, switch off. Only
                            // the first reason that applies is reported.
                            when {
                                it -> {
                                    notificationReport?.result = NotificationReport.Result.NOTIFY_CANCEL
                                    notificationReport?.reason = NotificationReport.Reason.NOTIFY_IS_WAS_SENT
                                    onComplete?.invoke()
                                }
                                !app.sessionData.mainPreferences.modeSport -> {
                                    notificationReport?.result = NotificationReport.Result.NOTIFY_CANCEL
                                    notificationReport?.reason = NotificationReport.Reason.MODE_OFF
                                    onComplete?.invoke()
                                }
                                !app.sessionData.mainPreferences.modeSportSwitcherNotifyBadWeather -> {
                                    notificationReport?.result = NotificationReport.Result.NOTIFY_CANCEL
                                    notificationReport?.reason = NotificationReport.Reason.NOTIFY_OFF
                                    onComplete?.invoke()
                                }
                                else -> {
                                    calculateState(
                                        app,
                                        cityEntry,
                                    ) { state: ModeExtension.ModeState ->
                                        when (state) {
                                            // Only bad weather counts as scheduled. Reaching this
                                            // state means calculateState has just set
                                            // calendarNotify.
                                            ModeExtension.ModeState.ModeSportInvalidWeather -> {
                                                notificationReport?.result =
                                                    NotificationReport.Result.NOTIFY_SCHEDULED_OK
                                                NotificationReport.Result.NOTIFY_SCHEDULED_OK.info = MainStatic
                                                    .getScheduleInfo(
                                                        calendarNotify,
                                                        cityEntry.roomCityEntryBundle.netLocationInfo?.name,
                                                    )
                                                onComplete?.invoke()
                                            }
                                            else -> {
                                                notificationReport?.result = NotificationReport.Result.NOTIFY_CANCEL
                                                onComplete?.invoke()
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Clearing the shared report makes calculateState and getModeState
                            // skip their report writes during real scheduling.
                            notificationReport = null
                            // Scheduling requires that the notification was not yet sent, the mode
                            // is on, and the bad-weather switch is on.
                            when {
                                // только если не было отправлено
                                !it && app.sessionData.mainPreferences.modeSport && app.sessionData.mainPreferences.modeSportSwitcherNotifyBadWeather -> {
                                    // A manual test schedules even when the weather is fine, and
                                    // uses the current time as the notification time.
                                    calculateState(app, cityEntry) { state ->
                                        // если состояние не пригодное или уведомление тестируется вручную
                                        if (state == ModeExtension.ModeState.ModeSportInvalidWeather || MainReceiver.Action.NotifySendSport.testManualNotify) {
                                            // при ручном тестировании уведомления задаем текущее время
                                            if (MainReceiver.Action.NotifySendSport.testManualNotify) {
                                                calendarNotify = Calendar.getInstance()
                                            }
                                            // The notification time is calendarNotify, one hour
                                            // before the session or now when testing. The content
                                            // is the stored session text.
                                            MainStatic.scheduleSingleNotify(
                                                app,
                                                MainReceiver.Action.NotifySendSport,
                                                calendarNotify,
                                                false,
                                                MainReceiver.Action.NotifySendSport.extensionContentNotify.toString(),
                                            )
                                        } else {
                                            // Every path that does not notify makes this same
                                            // call, with a null time and true.
                                            MainStatic.scheduleSingleNotify(
                                                app,
                                                MainReceiver.Action.NotifySendSport,
                                                null,
                                                true,
                                            )
                                        }
                                        onComplete?.invoke()
                                    }
                                }
                                else -> {
                                    MainStatic.scheduleSingleNotify(
                                        app,
                                        MainReceiver.Action.NotifySendSport,
                                        null,
                                        true,
                                    )
                                    onComplete?.invoke()
                                }
                            }
                        }
                    }
                }

                // Short variant of currentMessage. It has no session text placeholder.
                override fun currentMessageShort(
                    app: App,
                    modeState: ModeExtension.ModeState,
                ): String {
                    return when (modeState) {
                        ModeExtension.ModeState.ModeSportInvalidSportScheduler -> app.getString(
                            R.string.z_dialog_not_forget_sport_text_short,
                        )

                        ModeExtension.ModeState.ModeSportInvalidWeather -> app.getString(
                            R.string.z_dialog_sport_weather_is_bad_short,
                        )

                        ModeExtension.ModeState.Ok -> app.getString(R.string.z_dialog_weather_is_ok_short)

                        else -> app.getString(android.R.string.untitled)
                    }
                }

                // Starts a fresh report for the sport notification and fills it asynchronously.
                // onReadyReport runs once the result is known.
                override fun showReport(
                    app: App,
                    action: MainReceiver.Action
                ) {
                    // Replacing the shared report means the calculateState and getModeState calls
                    // below record into this new instance.
                    notificationReport = NotificationReport()
                    notificationReport?.clearInfo()
                    notificationReport?.action = MainReceiver.Action.NotifySendSport
                    // текущий город
                    app.sessionData.mainActivity?.let { mainActivity ->
                        mainActivity.binding?.root?.let {
                            // Needs an activity with a bound root that has a lifecycle owner. If
                            // any of these is missing, no report is produced and onReadyReport is
                            // not called.
                            it.findViewTreeLifecycleOwner()?.let {
                                // для корутин
                                it.lifecycleScope.launch {
                                    // The city comes from the current notification city id, read
                                    // at the moment the coroutine runs.
                                    app.providerRoom.accessCityTable.getById(app.sessionData.mutableNotificationCityId.value) {
                                        if (it.isNullOrEmpty()) {
                                            notificationReport?.reason = NotificationReport.Reason.CITY_NOT_FOUND
                                            notificationReport?.onReadyReport?.invoke(app)
                                        } else {
                                            // Only the first matching row is evaluated. Report
                                            // mode leaves scheduling untouched.
                                            val cityEntry = it[0]
                                            calculateNotification(app, cityEntry, MainReceiver.Action.NotifySendSport, true) {
                                                notificationReport?.onReadyReport?.invoke(app)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
            // Returns the cached instance, which is created on the first access only.
            return modeExtensionInstance!!
        }

    }

}

/*
 * Decides whether the weather suits the next scheduled dog walk, and uses that answer for the
 * dialog, the report and the notification. calculateState picks the earliest entry from the
 * weekday or weekend scheduler and sets calendarNotify one hour before it. It then checks the
 * hourly forecast at that hour against the stored fall and wind conditions; when given a position,
 * it checks that forecast row instead. currentIcon and the message methods turn the resulting
 * state into an icon and text, currentStateShowDialog shows them, and calculateNotification
 * schedules or cancels the notification. showReport creates notificationReport first so the other
 * methods fill it in; calculateNotification clears it on a non-report run, and all writes to it go
 * through safe calls.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import android.app.AlertDialog
import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.launch
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainActivity
import weather.forecast.climat.alerts.radar.MainReceiver
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.databinding.DialogClickIconModeBinding
import weather.forecast.climat.alerts.radar.databinding.FeatureShowHourlyBinding
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.models.NetForecastHourly
import weather.forecast.climat.alerts.radar.models.NotificationReport
import weather.forecast.climat.alerts.radar.models.PrefModeDogConditions
import weather.forecast.climat.alerts.radar.models.PrefModeDogSchedulerItem
import weather.forecast.climat.alerts.radar.models.RoomCityEntryBundleFeatureItem
import weather.forecast.climat.alerts.radar.other.DateTimestamp

class DogModeExtension : ModeExtension {

    override fun defaultIcon(): Int {
        return R.drawable.z_ic_dog
    }

    /**
     * Assigned by calculateState when a scheduler item is found, and by calculateNotification for
     * a test notify; reading it before either has run throws UninitializedPropertyAccessException.
     */
    override lateinit var calendarNotify: Calendar

    /**
     * Null except while showReport is collecting a report, so the many ?. writes below record
     * nothing during normal runs.
     */
    override var notificationReport: NotificationReport? = null

    /**
     * Delivers its result only through onComplete; on both forecast paths that call comes from the
     * forecast builder's callback rather than directly, so the state is not known when this
     * returns.
     */
    override fun calculateState(
        app: App,
        cityEntry: CityEntry,
        position: Int?,
        info: ((String) -> Unit)?,
        onComplete: (ModeExtension.ModeState) -> Unit
    ) {
        // Checks run in order and the first match wins: with noFall on, any fall symbol rules the
        // walk out before wind is looked at, so a rainy and windy hour is reported as HAS_FALL.
        // Wind equal to the limit already counts, e.g. windMax 10 with windSpeed 10 gives
        // ModeDogInvalidDogWeather.
        fun getModeState(
            item: NetForecastHourly.Item,
            conditions: PrefModeDogConditions,
            preferenceItem: PrefModeDogSchedulerItem?
        ): ModeExtension.ModeState {


            val modeState = when {
                conditions.noFall && MainStatic.hasFall(item.symbol) -> {
                    notificationReport?.reason = NotificationReport.Reason.HAS_FALL
                    ModeExtension.ModeState.ModeDogInvalidDogWeather
                }
                conditions.windMaxEnable && item.windSpeed >= conditions.windMax -> {
                    notificationReport?.reason = NotificationReport.Reason.WIND_STRONG
                    ModeExtension.ModeState.ModeDogInvalidDogWeather
                }
                else -> {
                    notificationReport?.reason = NotificationReport.Reason.CONDITION_NOTIFY_FALSE
                    ModeExtension.ModeState.Ok
                }
            }
            // The scheduler item's text is stored on the returned state itself, and currentMessage
            // later passes it as the format argument; on the position path there is no item, so it
            // is empty.
            modeState.string = preferenceItem?.toStringPresentation() ?: ""
            return modeState
        }


        // Searches the calendar's current block (Monday to Friday or Saturday and Sunday), then
        // the block after it, keeping the item with the earliest concretelyDate; returns null only
        // when both blocks' lists are empty.
        fun findDogSchedulerItemByCalendar(calendar: Calendar): PrefModeDogSchedulerItem? {
            var result: PrefModeDogSchedulerItem? = null
            fun findDogSchedulerItem(calendar: Calendar) {
                // DAY_OF_WEEK always yields one of the seven constants, so the throwing branch is
                // not reached.
                val jsonArray = when (calendar.get(Calendar.DAY_OF_WEEK)) {
                    Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY -> {
                        app.sessionData.mainPreferences.modePrefModeDogScheduler.itemsWeekDay
                    }
                    Calendar.SATURDAY, Calendar.SUNDAY -> {
                        app.sessionData.mainPreferences.modePrefModeDogScheduler.itemsWeekEnd
                    }
                    else -> {
                        throw Exception()
                    }
                }
                for (i in 0 until jsonArray.length()) {
                    // Each stored JSON element is parsed into an item whose concretelyDate is
                    // given the day being searched.
                    val item = PrefModeDogSchedulerItem(jsonArray.get(i).toString())
                    item.concretelyDate = calendar
                    // result is shared across both passes, so an item from the second block
                    // replaces the first block's choice only if its concretelyDate is earlier.
                    if (result == null) {
                        result = item
                    } else if (item.concretelyDate.before(result?.concretelyDate)) {
                        result = item
                    }
                }
            }
            // Works on a clone because the loop below moves the date forward, leaving the caller's
            // calendar unchanged.
            val findCalendar = calendar.clone() as Calendar
            repeat(2) {
                findDogSchedulerItem(findCalendar)
                // jump to the start of the next weekday or weekend block
                findCalendar.apply {
                    // Each jump lands on the first day of the other block: Monday +5 and Friday +1
                    // both reach Saturday, Saturday +2 and Sunday +1 reach Monday. For Wednesday
                    // 15:30 the second pass searches Saturday from 00:00; seconds and milliseconds
                    // are not reset.
                    when (get(Calendar.DAY_OF_WEEK)) {
                        Calendar.MONDAY -> {
                            add(Calendar.DAY_OF_WEEK, 5)
                        }
                        Calendar.TUESDAY -> {
                            add(Calendar.DAY_OF_WEEK, 4)
                        }
                        Calendar.WEDNESDAY -> {
                            add(Calendar.DAY_OF_WEEK, 3)
                        }
                        Calendar.THURSDAY -> {
                            add(Calendar.DAY_OF_WEEK, 2)
                        }
                        Calendar.FRIDAY -> {
                            add(Calendar.DAY_OF_WEEK, 1)
                        }
                        Calendar.SATURDAY -> {
                            add(Calendar.DAY_OF_WEEK, 2)
                        }
                        Calendar.SUNDAY -> {
                            add(Calendar.DAY_OF_WEEK, 1)
                        }
                    }
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                }
            }
            return result
        }

        // Matches by exact string equality between the calendar, formatted in the forecast's time
        // format, and each item's time. Returns the first hit, or null when no hour matches or the
        // forecast is empty.
        fun findNetForecastHourlyByCalendarItem(hourly: NetForecastHourly, calendar: Calendar): NetForecastHourly.Item? {
            var result: NetForecastHourly.Item? = null
            val hourDateString = DateTimestamp.toFormatOfTimeNetForecastHourly(calendar)
            for (i in 0 until hourly.forecast.length()) {
                val item = NetForecastHourly.Item(hourly.forecast.get(i).toString())
                if (item.time == hourDateString) {
                    result = item
                    break
                }
            }
            return result
        }

        // Without a position the state is tied to the scheduler: the scheduler and condition
        // settings are copied into the report, and the search starts from the current moment in
        // the city's time zone.
        if (position == null) {
            notificationReport?.scheduler = app.sessionData.mainPreferences.modePrefModeDogScheduler.toString()
            notificationReport?.condition = app.sessionData.mainPreferences.modePrefModeDogConditions.toString()
            val timeZone = TimeZone.getTimeZone(cityEntry.roomCityEntryBundle.netLocationInfo?.timezone)
            val calendar = Calendar.getInstance(timeZone)

            val item = findDogSchedulerItemByCalendar(calendar)
            // With no item in either block there is no walk to check, so the state asks the user
            // to fill in the scheduler.
            if (item == null) {
                notificationReport?.reason = NotificationReport.Reason.EMPTY_SCHEDULER
                onComplete(ModeExtension.ModeState.ModeDogInvalidDogScheduler)
            } else {
                // Both the notification key and its content are the item's text;
                // calculateNotification reads the content when it schedules.
                MainReceiver.Action.NotifySendDog.extensionKeyNotify = item.toStringPresentation()
                MainReceiver.Action.NotifySendDog.extensionContentNotify = item.toStringPresentation()
                // notify one hour before the scheduled item
                calendarNotify = item.concretelyDate.clone() as Calendar
                calendarNotify.add(Calendar.HOUR_OF_DAY, -1)
                cityEntry.roomCityEntryBundle.getBuilderNetForecastHourly(app).build { netForecastHourly ->
                    val finded = findNetForecastHourlyByCalendarItem(netForecastHourly, item.concretelyDate)
                    if (finded != null) {
                        val conditionItem = app.sessionData.mainPreferences.modePrefModeDogConditions
                        val modeState = getModeState(finded, conditionItem, item)
                        notificationReport?.description = finded.toString()
                        onComplete(modeState)
                    } else {
                        // An hour missing from the forecast is treated as Ok, so no bad-weather
                        // notification follows from it.
                        notificationReport?.reason = NotificationReport.Reason.NOT_FOUND_FORECAST
                        onComplete(ModeExtension.ModeState.Ok)
                    }
                    true
                }
            }
        }
        else {
            // With a position, the forecast row at that index is judged directly against the
            // conditions; no scheduler item is involved and calendarNotify is left untouched.
            cityEntry.roomCityEntryBundle.getBuilderNetForecastHourly(app).build { netForecastHourly ->
                val item = NetForecastHourly.Item(netForecastHourly.forecast.get(position).toString())
                val conditionItem = app.sessionData.mainPreferences.modePrefModeDogConditions
                onComplete(getModeState(item, conditionItem, null))
                true
            }
        }




    }

    /**
     * Only bad weather changes the icon; the scheduler and Ok states keep the default dog icon.
     */
    override fun currentIcon(app: App, modeState: ModeExtension.ModeState): Int {
        return when (modeState) {
            ModeExtension.ModeState.ModeDogInvalidDogWeather -> {
                R.drawable.z_ic_dog_bad
            }

            else -> {
                defaultIcon()
            }
        }
    }

    /**
     * Handles exactly three states and throws for any other; the bad-weather and Ok texts take the
     * scheduler item text stored by getModeState as their format argument.
     */
    override fun currentMessage(app: App, modeState: ModeExtension.ModeState): String {
        val result = when (modeState) {
            ModeExtension.ModeState.ModeDogInvalidDogWeather -> {
                app.getString(R.string.z_dialog_dog_weather_is_bad, modeState.string)
            }
            ModeExtension.ModeState.ModeDogInvalidDogScheduler -> {
                app.getString(R.string.z_dialog_not_forget_dog_text)
            }
            ModeExtension.ModeState.Ok -> {
                app.getString(R.string.z_dialog_weather_is_ok, modeState.string)
            }
            else -> {
                throw Exception()
            }
        }
        return result
    }

    /**
     * Covers the same three states as currentMessage but without the item text; any other state
     * throws.
     */
    override fun currentMessageShort(app: App, modeState: ModeExtension.ModeState): String {
       val result =  when (modeState) {
            ModeExtension.ModeState.ModeDogInvalidDogWeather -> {
                app.getString(R.string.z_dialog_dog_weather_is_bad_short)
            }
            ModeExtension.ModeState.ModeDogInvalidDogScheduler -> {
                app.getString(R.string.z_dialog_not_forget_dog_text_short)
            }
            ModeExtension.ModeState.Ok -> {
                app.getString(R.string.z_dialog_weather_is_ok_short)
            }
           else -> {
               throw Exception()
           }
        }
        return result


    }

    /**
     * Does nothing without a main activity or a city. Otherwise it computes the state again and,
     * once the state is known, builds a dialog whose message contains clickable spans.
     */
    override fun currentStateShowDialog(app: App, cityEntry: CityEntry?, modeState: ModeExtension.ModeState?) {
        val mainActivity = app.sessionData.mainActivity ?: return
        cityEntry ?: return
        // For the scheduler state this goes to the dog scheduler screen; for any other state the
        // dialog content is replaced in place by this city's hourly forecast view, which is then
        // animated to its content height.
        fun click(state: ModeExtension.ModeState, app: App, activity: MainActivity, binding: DialogClickIconModeBinding, entry: CityEntry) {
            when (state) {
                ModeExtension.ModeState.ModeDogInvalidDogScheduler -> {
                    app.sessionData.mainActivity?.appDialog?.dismiss()
                    app.sessionData.mainActivity?.navController?.navigate(R.id.nav_scheduler_dog)

                }
                else -> {
                    val view = FeatureShowHourlyBinding.inflate(LayoutInflater.from(activity)).root
                    binding.dialogClickIconModeContainer.apply {
                        removeAllViews()
                        addView(view)
                    }
                    view.roomCityEntryBundleFeatureItem.value = RoomCityEntryBundleFeatureItem.Builder().build(entry, "{}")
                    MainStatic.animViewToHeightContent(view)
                }
            }
        }
        fun clickConditions(state: ModeExtension.ModeState, activity: MainActivity) {
            activity.appDialog?.dismiss()
            activity.navController.navigate(R.id.nav_conditions_dog)
        }
        fun clickScheduler(state: ModeExtension.ModeState, activity: MainActivity) {
            activity.appDialog?.dismiss()
            activity.navController.navigate(R.id.nav_scheduler_dog)
        }
        calculateState(app, cityEntry) { currentMode ->
            val binding = DialogClickIconModeBinding.inflate(LayoutInflater.from(mainActivity))
            binding.dialogClickIconModeImage.setImageResource(currentIcon(app, currentMode))
            binding.dialogClickIconModeText.apply {
                // onClick runs the state-dependent action, onClick2 opens the scheduler and
                // onClick3 opens the conditions; which part of the message each one covers is
                // decided by getSpanSelectedParentheses.
                text = MainStatic.getSpanSelectedParentheses(
                    currentMessage(app, currentMode),
                    onClick2 = {
                        clickScheduler(currentMode, mainActivity)
                    },
                    onClick3 = {
                        clickConditions(currentMode, mainActivity)
                    },
                    onClick = { click(currentMode, app, mainActivity, binding, cityEntry) }
                )
                // Without a LinkMovementMethod the clickable spans would not receive taps.
                movementMethod = LinkMovementMethod()
            }

            // Any dialog already showing is dismissed first, and the new one is saved as appDialog
            // so the navigation clicks above can close it.
            app.sessionData.mainActivity?.appDialog?.dismiss()
            app.sessionData.mainActivity?.let {
                val dialog = AlertDialog.Builder(mainActivity, R.style.RoundedCornersDialog)
                    .setView(binding.root)
                    .setPositiveButton(android.R.string.ok) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
                    .apply {
                        getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                            ResourcesCompat.getColor(
                                mainActivity.resources,
                                R.color.purple_700,
                                null
                            )
                        )
                    }
                it.appDialog = dialog
            }
        }
    }

    /**
     * Runs everything inside the already-sent check's callback. The report path only explains what
     * would happen and never schedules; the other path schedules or cancels the notification and
     * uses the already-sent flag only for logging.
     */
    override fun calculateNotification(
        app: App,
        cityEntry: CityEntry,
        action: MainReceiver.Action?,
        reportOnly: Boolean,
        onComplete: (() -> Unit)?
    ) {

        MainStatic.isWasSentNotifyByNotifyId(app, MainReceiver.Action.NotifySendDog) { isNotifyTodayWasSent ->
            MainStatic.debugLog(MainStatic.Logs.ModeDogNotifyCalculation, "isNotifyTodayWasSent:$isNotifyTodayWasSent,reportOnly:$reportOnly")
            if (reportOnly) {
                // Reasons are checked in priority order (already sent, mode off, notify switch
                // off, then the forecast), and only the first that applies is recorded.
                when {
                    isNotifyTodayWasSent -> {
                        notificationReport?.isWasSentToday = isNotifyTodayWasSent
                        notificationReport?.result = NotificationReport.Result.NOTIFY_CANCEL
                        notificationReport?.reason = NotificationReport.Reason.NOTIFY_IS_WAS_SENT
                        onComplete?.invoke()
                    }
                    !app.sessionData.mainPreferences.modeDog -> {
                        notificationReport?.result = NotificationReport.Result.NOTIFY_CANCEL
                        notificationReport?.reason = NotificationReport.Reason.MODE_OFF
                        onComplete?.invoke()
                    }
                    !app.sessionData.mainPreferences.modeDogSwitcherNotifyBadWeather -> {
                        notificationReport?.reason = NotificationReport.Reason.NOTIFY_OFF
                        notificationReport?.result = NotificationReport.Result.NOTIFY_CANCEL
                        onComplete?.invoke()
                    }
                    else -> {
                        calculateState(app, cityEntry) { currentState ->
                            when (currentState) {
                                // Only bad weather counts as a scheduled notification; the time
                                // shown comes from the calendarNotify set by calculateState, plus
                                // the city name, and it is written on the Result constant rather
                                // than on the report.
                                ModeExtension.ModeState.ModeDogInvalidDogWeather -> {
                                    notificationReport?.result = NotificationReport.Result.NOTIFY_SCHEDULED_OK
                                    NotificationReport.Result.NOTIFY_SCHEDULED_OK.info =
                                        MainStatic.getScheduleInfo(
                                            calendarNotify,
                                            cityEntry.roomCityEntryBundle.netLocationInfo?.name
                                        )
                                    onComplete?.invoke()
                                }
                                else -> {
                                    notificationReport?.result = NotificationReport.Result.NOTIFY_CANCEL
                                    notificationReport?.reason = NotificationReport.Reason.CONDITION_NOTIFY_FALSE
                                    onComplete?.invoke()
                                }
                            }
                        }
                    }
                }
            }
            else {
                // Cleared so that calculateState's report writes are skipped during a real
                // scheduling run.
                notificationReport = null
                if (app.sessionData.mainPreferences.modeDog && app.sessionData.mainPreferences.modeDogSwitcherNotifyBadWeather) {
                    calculateState(app, cityEntry) {
                        MainStatic.debugLog(MainStatic.Logs.ModeDogNotifyCalculation, "currentState:$it")
                        // The test flag forces scheduling whatever the weather, and it replaces
                        // the notify time with the current device time.
                        if (it == ModeExtension.ModeState.ModeDogInvalidDogWeather || MainReceiver.Action.NotifySendDog.testManualNotify) {
                            if (MainReceiver.Action.NotifySendDog.testManualNotify) {
                                calendarNotify = Calendar.getInstance()
                            }
                            // Relies on calculateState having set calendarNotify and
                            // extensionContentNotify just before it called back.
                            MainStatic.scheduleSingleNotify(
                                app = app,
                                action = MainReceiver.Action.NotifySendDog,
                                calendarNotify = calendarNotify,
                                cancel = false,
                                contentNotify = MainReceiver.Action.NotifySendDog.extensionContentNotify
                            )
                        } else {
                            // Any state other than bad weather cancels a previously scheduled
                            // notification.
                            MainStatic.scheduleSingleNotify(
                                app = app,
                                action = MainReceiver.Action.NotifySendDog,
                                calendarNotify = null,
                                cancel = true
                            )
                        }
                        onComplete?.invoke()
                    }
                }
                else {
                    // With the mode or the notify switch off, the notification is cancelled
                    // unconditionally.
                    MainStatic.debugLog(MainStatic.Logs.ModeDogNotifyCalculation, "Notify cancel:true")
                    MainStatic.scheduleSingleNotify(
                        app = app,
                        action = MainReceiver.Action.NotifySendDog,
                        calendarNotify = null,
                        cancel = true
                    )
                    onComplete?.invoke()
                }
            }
        }

    }

    /**
     * Starts a fresh report, looks up the city by mutableNotificationCityId, and runs
     * calculateNotification in report mode on the first row returned. onReadyReport fires when the
     * report is complete, or at once with CITY_NOT_FOUND. If the activity, its binding or its
     * lifecycle owner is missing, nothing is launched and onReadyReport is not called.
     */
    override fun showReport(app: App, action: MainReceiver.Action) {
        notificationReport = NotificationReport()
        notificationReport?.clearInfo()
        notificationReport?.action = MainReceiver.Action.NotifySendDog

        app.sessionData.mainActivity?.binding?.root?.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            app.providerRoom.accessCityTable.getById(
                id = app.sessionData.mutableNotificationCityId.value
            ) {
                when {
                    it.isNullOrEmpty() -> {
                        notificationReport?.reason = NotificationReport.Reason.CITY_NOT_FOUND
                        notificationReport?.onReadyReport?.invoke(app)
                    }
                    else -> {
                        calculateNotification(app, it[0], action, true, {
                            notificationReport?.onReadyReport?.invoke(app)
                        })
                    }
                }
            }
        }
    }



}

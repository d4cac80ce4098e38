/*
 * Shared helpers for the app, all reached through MainStatic's companion and its nested enums.
 * They schedule notifications: quiet-period checks and shifts, plus AlarmManager alarms built with
 * getPendingBroadcastReceiver, both one-shot and repeating (daily or hourly). They also build
 * notification text and ids, get one location fix that stores a city and updates the notification
 * city id, and read or clear logcat. The rest are UI and unit helpers. Most calls read preferences
 * from app.sessionData each time. Shared state lives in debugLogEnabled and in the mutable fields
 * of the Logs and Features enum constants; Logs.fillRepresentation must run before debugLog can
 * print localized prefixes.
 */
package weather.forecast.climat.alerts.radar

import android.animation.ObjectAnimator
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.BlendMode
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.material.switchmaterial.SwitchMaterial
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlin.system.exitProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import org.json.JSONArray
import weather.forecast.climat.alerts.radar.MainReceiver.Action
import weather.forecast.climat.alerts.radar.MainReceiver.Companion.getPendingBroadcastReceiver
import weather.forecast.climat.alerts.radar.models.ActionsMainReceiver
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.models.NetLocationInfo
import weather.forecast.climat.alerts.radar.models.OtherPackException
import weather.forecast.climat.alerts.radar.other.DateTimestamp

/**
 * Holds no instance state; all behaviour sits in the companion object and in the nested enums
 * below.
 */
class MainStatic {
companion object{
    /**
     * Read only by the Logs overload of debugLog, so switching it off silences those messages but
     * not the logcat dump or clear helpers.
     */
    private var debugLogEnabled: Boolean = true
    var apiKeyValid = true

    /**
     * Returns a copy of calendar with only hour and minute set to the stored finish time, so the
     * date, seconds and time zone are those of calendar.
     */
    private fun getCalendarStopLockPeriod(app: App, calendar: Calendar): Calendar {
        val calendarStopLockPeriod = calendar.clone() as Calendar
        calendarStopLockPeriod.set(
            Calendar.HOUR_OF_DAY,
            app.sessionData.mainPreferences.prefNotifications.finishTimeLockPeriodHour
        )
        calendarStopLockPeriod.set(
            Calendar.MINUTE,
            app.sessionData.mainPreferences.prefNotifications.finishTimeLockPeriodMinute
        )
        return calendarStopLockPeriod
    }

    /**
     * Example: a period 22:00–07:00 has a start that is not before the stop, so the second branch
     * runs. 23:30 is after 22:00, so it is true; 06:00 is before 07:00, so it is true; 12:00 is
     * neither, so it is false. The copies keep calendar's seconds, so at 22:00:30 the start bound
     * is 22:00:30 too, and the time is still outside.
     */
    fun isLockPeriod(app: App, calendar: Calendar): Boolean {
        val calendarStartLockPeriod = calendar.clone() as Calendar
        calendarStartLockPeriod.set(
            Calendar.HOUR_OF_DAY,
            app.sessionData.mainPreferences.prefNotifications.startTimeLockPeriodHour
        )
        calendarStartLockPeriod.set(
            Calendar.MINUTE,
            app.sessionData.mainPreferences.prefNotifications.startTimeLockPeriodMinute
        )
        val calendarStopLockPeriod = getCalendarStopLockPeriod(app, calendar)
        // Both bounds are strict, so a time exactly at the start or stop minute counts as outside.
        // Both bounds are built on the same day as calendar; a period over midnight (start after
        // stop) holds before the stop or after the start.
        return if (calendarStartLockPeriod.before(calendarStopLockPeriod)) calendar.after(calendarStartLockPeriod) && calendar.before(calendarStopLockPeriod)
        else calendar.after(calendarStartLockPeriod) || calendar.before(calendarStopLockPeriod)
    }

//Если время находится в запрещённом периоде - перенести на время окончания периода
    fun shiftTimeNotifyToValidPeriod(app: App, calendarForShift: Calendar) {
        // The calendar is changed in place. Only hour and minute move to the stop time, and the
        // seconds and milliseconds stay as they were; a time before midnight in a period over
        // midnight moves to the next day.
        if (isLockPeriod(app, calendarForShift)) {
            // Example with a period 22:00–07:00: at 23:30 the stop bound is 07:00 today, which is
            // before 23:30, so a day is added and the result is 07:00 tomorrow. At 06:00 the stop
            // bound is not before, and the result is 07:00 the same day.
            val calendarStopLockPeriod = getCalendarStopLockPeriod(app, calendarForShift)
            if (calendarStopLockPeriod.before(calendarForShift)) calendarForShift.add(Calendar.DAY_OF_MONTH, 1)
            calendarForShift[Calendar.HOUR_OF_DAY] = calendarStopLockPeriod[Calendar.HOUR_OF_DAY]
            calendarForShift[Calendar.MINUTE] = calendarStopLockPeriod[Calendar.MINUTE]
        }
    }

    /**
     * Builds the notification text as a fixed localized message chosen by action, followed by a
     * space and the extended content when the intent carries one. An action with no branch here
     * throws a plain Exception, so only the listed actions may reach this method.
     */
    @Throws(Exception::class)
    fun getNotifyContent(app: App, action: Action, intent: Intent): String {
        // The extra is keyed by the simple name of the Action class and is required: a missing
        // extra throws here, before any message is chosen.
        val extras = intent.getStringExtra(Action::class.java.simpleName)!!
        val actionsMainReceiver = ActionsMainReceiver(extras)
        return StringBuilder()
            .append(
                when (action) {
                    Action.NotifySendDog ->
                        app.applicationContext
                            .getString(R.string.z_notification_message_dog_bad)

                    Action.NotifySendSport ->
                        app.applicationContext
                            .getString(R.string.z_notification_message_sport_bad)

                    Action.NotifySendAutoIceCrash ->
                        app.applicationContext
                            .getString(R.string.z_notification_message_ice_crash)

                    Action.NotifySendAutoFallout ->
                        app.applicationContext
                            .getString(R.string.z_notification_message_falls)

                    Action.NotifySendAutoWheelChangeToWinter -> {
                        // The threshold is a dimension resource read as a raw float and cut to an
                        // integer for the message, so 5.0 gives "5" and 4.9 gives "4".
                        val resValWheelsChangeToWinter = TypedValue()
                        app.applicationContext.resources
                            .getValue(
                                R.dimen.notify_wheels_change_to_winters_when_temperature_smaller_then,
                                resValWheelsChangeToWinter,
                                true
                            )
                        app.applicationContext
                            .getString(
                                R.string.z_message_notification_to_winter_wheels,
                                resValWheelsChangeToWinter.float.toInt().toString()
                            )
                    }

                    Action.NotifySendAutoWheelChangeToSummer -> {
                        val resValWheelsChangeToSummer = TypedValue()
                        app.applicationContext.resources
                            .getValue(
                                R.dimen.notify_wheels_change_to_summer_when_temperature_more_then,
                                resValWheelsChangeToSummer,
                                true
                            )
                        app.applicationContext
                            .getString(
                                R.string.z_notification_message_to_summer_wheels,
                                resValWheelsChangeToSummer.float.toInt().toString()
                            )
                    }

                    Action.NotifySendJoinWeatherPressureChangeUp10 -> app.applicationContext
                        .getString(R.string.z_notification_message_pressure_change_up)

                    Action.NotifySendJoinWeatherPressureChangeDown10 -> app.applicationContext
                        .getString(R.string.z_notification_message_pressure_change_down)

                    Action.NotifySendJoinWeatherPressureLow -> app.applicationContext
                        .getString(R.string.z_notification_message_pressure_low)

                    Action.NotifySendJoinWeatherPressureHigh -> app.applicationContext
                        .getString(R.string.z_notification_message_pressure_high)

                    Action.NotifySendJoinWeatherTemperatureChangeUp -> app.applicationContext
                        .getString(R.string.z_notification_message_temperature_change_up)

                    Action.NotifySendJoinWeatherTemperatureChangeDown -> app.applicationContext
                        .getString(R.string.z_notification_message_temperature_change_down)

                    Action.NotifySendJoinWeatherFallout -> app.applicationContext
                        .getString(R.string.z_notification_message_falls)

                    Action.NotifySendFragmentNotificationsTemperatureChange -> app.applicationContext
                        .getString(R.string.z_notification_message_change_temperature)

                    Action.NotifySendFragmentNotificationsPressureChange -> app.applicationContext
                        .getString(R.string.z_notification_message_change_pressure)

                    // The base text is empty here, so with extended content the result starts with
                    // the joining space.
                    Action.NotifySendFragmentNotificationsFallout -> ""

                    Action.NotifySendStarSkyIsClear -> app.applicationContext
                        .getString(R.string.z_notification_message_starts_ok)

                    else -> throw Exception()
                }
            )
            .append(
                if (actionsMainReceiver.extendedContent != null)
                    StringBuilder()
                        .append(" ")
                        .append(actionsMainReceiver.extendedContent ?: "")
                        .toString()
                else ""
            )
            .toString()
    }

    /**
     * The id joins the formatted current date, the action name and its extensionKeyNotify with no
     * separators. Two calls made for the same action while the formatted date is unchanged give
     * equal ids, which is what isWasSentNotifyByNotifyId looks up.
     */
    fun getNotifyUID(action: Action): String {
        val nowCal = Calendar.getInstance()
        val nowStr = DateTimestamp.formatToStringDate(nowCal)
        return "" + nowStr + action.name + action.extensionKeyNotify
    }

    //Расписание событий
    fun scheduleSingleNotify(
        app: App,
        action: Action,
        calendarNotify: Calendar?,
        cancel: Boolean = false,
        contentNotify: String? = null
    ) {
        // Sets one wake-up alarm at calendarNotify, or with cancel set cancels the PendingIntent
        // that getPendingBroadcastReceiver returns for action. calendarNotify may be null only
        // when cancelling; otherwise the !! throws. contentNotify is handed to
        // getPendingBroadcastReceiver only when scheduling.
        val alarmMgr =
            app.applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (!cancel) {
            alarmMgr.set(
                AlarmManager.RTC_WAKEUP,
                calendarNotify!!.time.time,
                getPendingBroadcastReceiver(app, action, contentNotify)
            )

        } else {
            // The cancel path builds the intent without contentNotify.
            val intent = getPendingBroadcastReceiver(app, action)
            intent.cancel()
        }
    }

    /**
     * Starts or stops the daily morning alarm. It is turned off when the preference is off or the
     * notification city is not in the table; otherwise it repeats every day from the next
     * occurrence of the stored time. The table lookup is asynchronous, so the alarm is set inside
     * its callback, not before this method returns.
     */
    fun startSchedulePeriodicMorningNotify(app: App) {
        val cancelIntent = getPendingBroadcastReceiver(app, Action.NotifySendMorning)
        val alarmMgr =
            app.applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (app.sessionData.mainPreferences.prefNotifications.morningNotification) {
            app.providerRoom.accessCityTable.getById(app.sessionData.mainPreferences.notificationCityId) {
                if (it.isNotEmpty()) {
                    val cityEntry = it[0]
                    // The stored hour and minute are applied in the city's time zone, so the alarm
                    // follows the city's local clock, not the phone's.
                    val timezoneID =
                        cityEntry.roomCityEntryBundle.netLocationInfo?.timezone
                    val calendarNotifyMorningFrom =
                        Calendar.getInstance(TimeZone.getTimeZone(timezoneID))
                    calendarNotifyMorningFrom[Calendar.HOUR_OF_DAY] =
                        app.sessionData.mainPreferences.prefNotifications.morningNotificationHour
                    calendarNotifyMorningFrom[Calendar.MINUTE] =
                        app.sessionData.mainPreferences.prefNotifications.morningNotificationMinute
                    // If the stored hour and minute have already passed today, the first trigger
                    // is tomorrow. Seconds and milliseconds come from the current time.
                    if (calendarNotifyMorningFrom.before(Calendar.getInstance())) calendarNotifyMorningFrom.add(Calendar.DAY_OF_MONTH, 1)
                    // The same PendingIntent serves to schedule and to cancel, so turning the
                    // preference off later cancels exactly this repeating alarm.
                    alarmMgr.setRepeating(
                        AlarmManager.RTC_WAKEUP, calendarNotifyMorningFrom
                            .timeInMillis, AlarmManager.INTERVAL_DAY, cancelIntent
                    )
                } else cancelIntent.cancel()
            }
        } else
            cancelIntent.cancel()

    }

    /**
     * Works like startSchedulePeriodicMorningNotify, with the evening preference, hour and minute.
     */
    fun startSchedulePeriodicEveningNotify(app: App) {
        val cancelIntent = getPendingBroadcastReceiver(app, Action.NotifySendEvening)
        val alarmMgr =
            app.applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (app.sessionData.mainPreferences.prefNotifications.eveningNotification) {
            app.providerRoom.accessCityTable.getById(app.sessionData.mainPreferences.notificationCityId) {
                if (it.isNotEmpty()) {
                    val cityEntry = it[0]
                    val timezoneID =
                        cityEntry.roomCityEntryBundle.netLocationInfo?.timezone
                    val calendarNotifyEveningFrom =
                        Calendar.getInstance(TimeZone.getTimeZone(timezoneID))
                    calendarNotifyEveningFrom[Calendar.HOUR_OF_DAY] =
                        app.sessionData.mainPreferences.prefNotifications.eveningNotificationHour
                    calendarNotifyEveningFrom[Calendar.MINUTE] =
                        app.sessionData.mainPreferences.prefNotifications.eveningNotificationMinute
                    if (calendarNotifyEveningFrom.before(Calendar.getInstance())) calendarNotifyEveningFrom.add(Calendar.DAY_OF_MONTH, 1)
                    alarmMgr.setRepeating(
                        AlarmManager.RTC_WAKEUP,
                        calendarNotifyEveningFrom.time.time,
                        AlarmManager.INTERVAL_DAY,
                        cancelIntent
                    )
                } else cancelIntent.cancel()
            }
        } else
            cancelIntent.cancel()
    }

    /**
     * Repeats the periodic calculation broadcast every hour from now and also sends it once at
     * once, so the first run does not wait for the alarm. send throws CanceledException if that
     * PendingIntent has been cancelled.
     */
    @Throws(PendingIntent.CanceledException::class)
    fun startSchedulePeriodicAllNotify(app: App) {
        val cancelIntent = getPendingBroadcastReceiver(app, Action.CalculationAllPeriodic)
        val alarmMgr =
            app.applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val calendarNotifyFrom = Calendar.getInstance()
        alarmMgr.setRepeating(
            AlarmManager.RTC_WAKEUP,
            calendarNotifyFrom.time.time,
            AlarmManager.INTERVAL_HOUR,
            cancelIntent
        )
        cancelIntent.send()

    }


    /**
     * Dumps the logcat buffer and returns it. Without filter it uses the time format; with filter
     * the string is passed after -s as tag filter specs. The -d flag makes logcat exit after the
     * dump, so the read loop ends at end of stream.
     */
    @Throws(IOException::class)
    fun debugLog(filter: String? = null): StringBuilder {
        val process: Process =
            if (filter == null) Runtime.getRuntime().exec("logcat -d -v time")
            else Runtime.getRuntime().exec(
                "logcat -d -s "
                        + filter
            )
        val bufferedReader = BufferedReader(
            InputStreamReader(process.inputStream)
        )


        val stringBuilder = StringBuilder()

        var line: String? = bufferedReader.readLine()

        while (line != null) {
            // Each line is followed by a blank line in the result.
            stringBuilder.append(line).append("\n\n")
            line = bufferedReader.readLine()
        }
        bufferedReader.close()
        process.destroy()
        return stringBuilder
    }

    /**
     * Logs under the enum name as tag. The message gets the entry's representationString as a
     * prefix only when it differs from the name; before fillRepresentation runs that string is
     * empty, so messages start with ": ". A null string prints as "null".
     */
    fun debugLog(itemLogs: Logs, string: String?) {
        if (debugLogEnabled) {
            if (itemLogs.name == itemLogs.representationString)
                Log.d(itemLogs.name, "" + string)
            else
                Log.d(itemLogs.name, "" + itemLogs.representationString + ": " + string)
        }
    }

    //дебаг вкл/откл
    fun debugLog(enable: Boolean) {
        // Affects only the Logs overload; the logcat dump and clear helpers still run.
        debugLogEnabled = enable
    }

    fun debugLogClear() {
        // logcat -c empties the log buffer; waitFor blocks until that process ends, so a dump
        // taken right after sees only newer lines.
        Runtime.getRuntime().exec("logcat -c").waitFor()
    }

    /**
     * Switches the shared app state to HandleExceptions carrying the given exception, so observers
     * of mutableAppState get the fatal error. The description is written into the HandleExceptions
     * value itself before it is posted.
     */
    fun catchUnKnownBugs(otherPackException: OtherPackException?, app: App) {
        val appState = app.sessionData.mutableAppState
        val appStateNew = MainActivity.AppState.HandleExceptions
        appStateNew.otherAppStateBundle.descriptionFatalError = otherPackException
        appState.value = appStateNew
    }

    /**
     * Asks the fused location provider for one fix and turns it into a stored city, then reports
     * through onComplete whether the notification city changed. A 10-second timer reports false if
     * no fix comes. Location permission is assumed by the suppression, not checked here.
     */
    @Suppress("MissingPermission")
    fun requestLocation(
        app: App,
        onComplete: (Boolean) -> Unit
    ) {
        // The first callback given to build reports false. The second receives the built location
        // info, whose id becomes the city uid and the new notification city id. Exceptions thrown
        // inside the success path go to catchUnKnownBugs instead of the caller.
        fun locationResultHandler(locationResultData: LocationResult) {
            val builder = NetLocationInfo.Builder(app)
            builder.build(
                locationResultData.lastLocation!!.longitude,
                locationResultData.lastLocation!!.latitude,
                { onComplete(false) },
                {
                    try {
                        val oldCityID: Int? = app.sessionData.mutableNotificationCityId.value
                        val newCityID = it.id
                        // True when no notification city was set yet or its id differs from the
                        // new fix's city id.
                        var isChanged = oldCityID.let {
                            oldCityID == null || oldCityID != newCityID
                        }
                        val cityEntry = CityEntry.Builder().build(it.id, it)
                        // With no stored row the city is inserted. With exactly one row, its
                        // location info is replaced and it is moved to the top. onComplete runs
                        // from the insert or move callback.
                        app.providerRoom.accessCityTable.getById(cityEntry.uid) { cities ->
                            if (cities.isEmpty())
                                app.providerRoom.accessCityTable.insert(cityEntry, {
                                    onComplete(
                                        isChanged
                                    )
                                })
                            else if (cities.count() == 1) {
                                //Подмена местоположения
                                cities[0].roomCityEntryBundle.netLocationInfo = it
                                app.providerRoom.accessCityTable.moveTop(cities[0], {
                                    onComplete(
                                        isChanged
                                    )
                                })
                            }
                            // This runs right after the insert or move is started, not after it
                            // completes, so the new id can be visible before onComplete is called.
                            app.sessionData.mutableNotificationCityId.value = it.id
                        }
                    } catch (e: Exception) {
                        catchUnKnownBugs(
                            OtherPackException.Builder().build(e, it.toString(), null),
                            app
                        )
                    }

                }
            )
        }

        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(
            app.applicationContext
        )
        // Updates are asked for every 10 seconds for at most 10 seconds; the first result ends the
        // request anyway.
        val locationRequest = LocationRequest.Builder(
            TimeUnit.SECONDS.toMillis(10)
        )
            .setDurationMillis(TimeUnit.SECONDS.toMillis(10))
            .build()
        var handler: Handler? = null
        var cancelFix: Runnable? = null
        //take a metering by [accurate] fix, then return fallback
        val locationCallback: LocationCallback =
            object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    super.onLocationResult(locationResult)
                    // Updates are removed before handling, so later results already queued are not
                    // meant to be handled again.
                    fusedLocationProviderClient.removeLocationUpdates(this)
                    locationResultHandler(locationResult)
                    cancelFix?.let { handler?.removeCallbacks(it) }//почистимо fallback
                }

                override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                    super.onLocationAvailability(locationAvailability)
                    // Availability is also reported before the first fix; only a lost location
                    // ends the request, and the fallback then reports it at once.
                    if (locationAvailability.isLocationAvailable) return
                    fusedLocationProviderClient.removeLocationUpdates(this)
                    cancelFix?.let { handler?.removeCallbacks(it); handler?.post(it) }
                }
            }
        // The fallback timer is only armed when the calling thread has a Looper. Without one,
        // handler and cancelFix stay null and no timeout fires. It is armed before the request,
        // whose first fix may come at once, so that the fix can cancel it.
        Looper.myLooper()?.let { looper ->
            handler = Handler(looper)
            // The fallback stops updates and reports false. onLocationAvailability reuses it to
            // report a lost location at once.
            cancelFix =
                Runnable {
                    fusedLocationProviderClient.removeLocationUpdates(locationCallback)
                    onComplete(false)
                }
            handler?.postDelayed(cancelFix!!, TimeUnit.SECONDS.toMillis(10))
        }

        // Callbacks run on an IO dispatcher thread, so the result handler and onComplete may run
        // off the main thread, while the fallback runs on the caller's Looper.
        fusedLocationProviderClient.requestLocationUpdates(
            locationRequest,
            Dispatchers.IO.asExecutor(),
            locationCallback
        )
    }

    /**
     * Opens this app's system details screen, where permissions can be granted. It does nothing
     * when no main activity is held in sessionData.
     */
    fun showAppSetting(app: App) {
        val mainActivity: MainActivity? = app.sessionData.mainActivity
        mainActivity?.let {
            val intent: Intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.parse(
                "package:weather.forecast.climat.alerts.radar"
            )
            intent.data = uri
            mainActivity.startActivity(intent)
        }
    }

    /**
     * Swaps two entries in place. JSONArray.get throws JSONException for an index out of range, so
     * both indexes must exist.
     */
    fun swapValues(source: JSONArray, index1: Int, index2: Int) {
        val tempObj = source[index1]
        source.put(index1, source[index2])
        source.put(index2, tempObj)
    }

    //проверка на протухание
    fun isExpired(acceptanceTime: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        // Strictly more than 60 minutes: accepted 61 minutes ago gives true, exactly 60 minutes
        // gives false. A time in the future gives a negative difference and so false.
        return currentTime - acceptanceTime > TimeUnit.MINUTES.toMillis(60)
    }

    /**
     * Maps the eight compass codes to localized text; any other value is returned unchanged, and
     * null becomes "null".
     */
    fun windDirStringToLocaleString(app: App, windDirString: String?): String {
        return when (windDirString) {
            "N" -> app.getString(R.string.z_wind_dir_string_n)
            "S" -> app.getString(R.string.z_wind_dir_string_s)
            "W" -> app.getString(R.string.z_wind_dir_string_w)
            "E" -> app.getString(R.string.z_wind_dir_string_e)
            "NW" -> app.getString(R.string.z_wind_dir_string_nw)
            "NE" -> app.getString(R.string.z_wind_dir_string_ne)
            "SW" -> app.getString(R.string.z_wind_dir_string_sw)
            "SE" -> app.getString(R.string.z_wind_dir_string_se)
            else -> windDirString.toString()
        }
    }

    /**
     * Animates v's height from its current value to the height its content needs. The work waits
     * for the next layout pass so the parent's width and v's current height are known.
     */
    fun animViewToHeightContent(v: View) {
        fun anim() {
            // Width is fixed to the parent's width and height left unspecified, so measuredHeight
            // is the full content height at that width.
            var specW: Int =
                View.MeasureSpec.makeMeasureSpec((v.parent as View).width, View.MeasureSpec.EXACTLY);
            var specH: Int = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED
            );
            v.measure(specW, specH);
            var from: Int = v.height;
            var to: Int = v.measuredHeight;
            // ofInt with no target only produces values; each frame writes the value into the
            // layout params and asks for a new layout.
            ObjectAnimator.ofInt(
                from, to
            ).apply {
                addUpdateListener { animation ->
                    v.getLayoutParams().height = animation.animatedValue as Int;
                    v.requestLayout();
                }
                // The duration is the target height in dp taken as milliseconds, e.g. 300 px at
                // density 2.0 lasts 150 ms. A target of 0 gives an instant change.
                duration = (to / v.context.resources.displayMetrics.density).toLong();
                start();
            }
        }

        // The listener removes itself first, so the animation starts once even though global
        // layout fires again as the height changes.
        v.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                v.viewTreeObserver.removeOnGlobalLayoutListener(this)
                anim()
            }
        })

    }

    /**
     * Removes up to three pairs of parentheses and makes each enclosed text blue and clickable.
     * Example: "Read (terms) and (policy)" becomes "Read terms and policy", with [5,10) calling
     * onClick and [15,21) calling onClick2. Each index is taken after the earlier brackets are
     * removed, so it points into the final string.
     */
    fun getSpanSelectedParentheses(
        s: String,
        onClick2: (() -> Unit)? = null,
        onClick3: (() -> Unit)? = null,
        onClick: (() -> Unit)? = null
    ): SpannableString {
        var stringNew: String = s
        var start: Int = stringNew.indexOf("(")
        // With no "(" the first span starts at 0, and with no ")" it ends at 1, so the first
        // character is always styled.
        if (start < 0) start = 0 else stringNew = stringNew.removeRange(start, start + 1)
        var end: Int = stringNew.indexOf(")")
        //удаляем символы скобок у многоскобочного текста, сначала определим первую пару скобок
        if (end < 0) end = 1 else stringNew = stringNew.removeRange(end, end + 1)

        var start2: Int = stringNew.indexOf("(")
        var end2: Int = -1
        // The second and third pairs are only handled when "(" is found past index 0 in the
        // already shortened string, and they get spans only when their ")" is found too.
        if (start2 > 0) {
            stringNew = stringNew.removeRange(start2, start2 + 1)
            end2 = stringNew.indexOf(")")
            if (end2 > 0) {
                stringNew = stringNew.removeRange(end2, end2 + 1)
            }
        }

        var start3: Int = stringNew.indexOf("(")
        var end3: Int = -1
        if (start3 > 0) {
            stringNew = stringNew.removeRange(start3, start3 + 1)
            end3 = stringNew.indexOf(")")
            if (end3 > 0) {
                stringNew = stringNew.removeRange(end3, end3 + 1)
            }
        }
        var spannableString: SpannableString = SpannableString(stringNew);
        spannableString.setSpan(
            ForegroundColorSpan(
                Color.BLUE
            ), start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // The first pair uses onClick, the last parameter, while the second and third use onClick2
        // and onClick3. A null handler leaves the text clickable with no effect.
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    onClick?.invoke();
                }
            }, start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        if (start2 > 0 && end2 > 0) {
            spannableString.setSpan(
                ForegroundColorSpan(
                    Color.BLUE
                ), start2, end2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(view: View) {
                        onClick2?.invoke()
                    }
                }, start2, end2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        if (start3 > 0 && end3 > 0) {
            spannableString.setSpan(
                ForegroundColorSpan(
                    Color.BLUE
                ), start3, end3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(view: View) {
                        onClick3?.invoke()
                    }
                }, start3, end3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        return spannableString;
    }

    /**
     * Opens the store page of this package through a market link; if that throws, for example with
     * no app to handle it, the web page is tried. A second failure is ignored, and a null activity
     * does nothing.
     */
    fun sendReviewToPlayMarket(activity: FragmentActivity?) {
        if (activity != null) {
            try {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            "market://details?id="
                                    + activity.getPackageName()
                        )
                    )
                )
            } catch (anfe: java.lang.Exception) {
                if (activity != null) {
                    try {
                        activity.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                    "https://play.google.com/store/apps/details?id="
                                            + activity.getPackageName()
                                )
                            )
                        )
                    } catch (anfe: java.lang.Exception) {
                    }
                }
            }
        }
    }

    /**
     * Opens a 24-hour time picker preset from inputTime and hands the chosen time to function as a
     * DateTimestamp.
     */
    fun selectTime(context: Context, inputTime: String?, function: (DateTimestamp) -> Unit) {
        var calendar: Calendar? = null
        try {
            calendar = Calendar.getInstance()
            // A null input or a parse failure falls to the catch, and the picker then opens at
            // 00:00.
            calendar.time = DateTimestamp.parseTimeOnly(inputTime!!)
        } catch (e: Exception) {
            calendar = null
        }
        // The chosen time is formatted without zero padding, e.g. 7 and 5 give "7:5", which
        // parseTimeOnly must accept.
        val mTimePicker = TimePickerDialog(
            context,
            R.style.TimePicker, TimePickerDialog.OnTimeSetListener { timePicker, selHour, selMinute ->
                function.invoke(DateTimestamp.parseTimeOnly("$selHour:$selMinute"))
            }, calendar?.get(Calendar.HOUR_OF_DAY) ?: 0, calendar?.get(Calendar.MINUTE) ?: 0, true
        )//Yes 24 hour time
        // The buttons exist only after show().
        mTimePicker.show()
        mTimePicker.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(
            ResourcesCompat.getColor(
                context.resources,
                R.color.purple_700,
                null
            )
        )
    }

    fun getUnitTemperature(app: App): String {
        return app.sessionData.mainPreferences.prefUnits.temperature
    }

    fun getUnitWindSpeed(app: App): String {
        return app.sessionData.mainPreferences.prefUnits.wind
    }

    fun currentUnitPressureIndex(app: App): Int {
        // The stored pressure unit is matched against the entries of units_pressure; a label of
        // another language matches none and reads as the first entry, the default.
        return app.applicationContext.resources.getStringArray(R.array.units_pressure)
            .indexOfFirst { app.sessionData.mainPreferences.prefUnits.pressure == it }
            .takeIf { it >= 0 } ?: 0
    }

    fun currentUnitPressureStr(app: App): String {
        // Returns the label of the current pressure unit from the same array used for matching, so
        // an unknown stored value reads as the first label.
        return app.resources.getStringArray(R.array.units_pressure)[currentUnitPressureIndex(app)];
    }

    fun onClickTextOfCheckBox(it: SwitchMaterial, onClickText: () -> Unit) {
        // A tap on the label, left of the switch track, calls onClickText and leaves the switch as it is.
        it.setOnTouchListener { _, event ->
            val onText = event.x < it.width - it.compoundPaddingRight
            if (onText && event.action == MotionEvent.ACTION_UP) onClickText()
            // Returning true over the label consumes the touch, so the switch never sees it.
            // Returning false over the track lets the switch toggle as usual.
            onText
        }
    }

    //переводит давление из гПа в выбранные единицы
    fun pressureUnitsDefaultToCurrent(intHPa: Double, app: App, unitIndex: Int? = null): Double {
        // Index 0 scales hPa to millimetres of mercury, 1 keeps hPa, and 2 converts the unrounded
        // millimetres to inches. Example: 1013 hPa gives 759.81 for index 0 and 29.91 for index 2.
        // Any other index throws.
        return when (unitIndex ?: currentUnitPressureIndex(app)) {
            0 -> roundTo01(.75006375541921f * intHPa)
            1 -> intHPa
            2 -> roundTo01(.0393701f * (.75006375541921f * intHPa))
            else -> throw Exception()
        }
    }

    /**
     * Rounds to two decimals with roundToInt, so 759.8146 gives 759.81 and a tie like 0.125 gives
     * 0.13. roundToInt throws on NaN and clamps beyond the Int range, so inputs above about 21.4
     * million come out clamped.
     */
    fun roundTo01(d: Double): Double {
        return (d * 100).roundToInt() / 100.0
    }

    /**
     * Exit status 2; exitProcess does not return, so nothing after this call runs.
     */
    fun stopApp(mainActivity: MainActivity) {
        // completely stop the activity
        mainActivity.finish()
        // completely kill the application
        exitProcess(2)
    }

    /**
     * Reads the third character of symbol as a digit; any value above 0 means true. A symbol
     * shorter than three characters, or a non-digit there, throws.
     */
    fun hasFall(symbol: String,info:((String)->Unit)?=null): Boolean {
        info?.invoke(" will sent when: symbol[2].digitToInt()>0, in ForecastHourlysymbol:$symbol")
        return symbol[2].digitToInt()>0
    }

    fun setTheme(app: App) {
        // Any non-zero themeInt selects night mode, and zero selects day mode, for the whole app.
        if (app.sessionData.mainPreferences.prefUnits.themeInt != 0) AppCompatDelegate.setDefaultNightMode(
            AppCompatDelegate.MODE_NIGHT_YES
        )
        else AppCompatDelegate.setDefaultNightMode(
            AppCompatDelegate.MODE_NIGHT_NO
        )
    }

    /**
     * Uses today's uid for action, so this answers whether that action was already recorded in the
     * notifications table under the current date string.
     */
    fun isWasSentNotifyByNotifyId(app: App, action: Action, onComplete: (Boolean) -> Unit) {
        isWasSentNotifyByUid(
            app, getNotifyUID(action), onComplete
        )
    }

    fun isWasSentNotifyByUid(app: App, uid: String, onComplete: (Boolean) -> Unit) {
        // The answer comes in the table's callback: true when at least one row has this uid.
        app.providerRoom.accessRoomNotificationsTable.getBy(
            uid,
            { onComplete(it.isNotEmpty()) }
        )

    }

    /**
     * Text for logs: the planned time, the location name ("null" if absent) and the phone's
     * current time.
     */
    fun getScheduleInfo(calendarNotify: Calendar, locationName: String?): String {
        val now = Calendar.getInstance()
        return "on " + DateTimestamp.formatToStringDateTime(calendarNotify) + " by " + locationName + " phoneTime: " + DateTimestamp.formatToStringDateTime(
            now
        )
    }

    /**
     * Posts the device id, method and params as a fire-and-forget request to the weather base URL
     * plus "logRequest/", with an empty first map. The result is ignored and any exception thrown
     * by the call is swallowed.
     */
    fun sendStatistic(app: App, api_method: String, api_params: String) {
        val url = app.applicationContext.getString(R.string.z_url_weather) +
                "logRequest/"
        try {
            app.net.postAsync(
                url,
                HashMap(),
                hashMapOf(
                    "device_id" to
                            app.sessionData.android_id,
                    "api_method" to api_method,
                    "api_params" to api_params
                )
            ) { result ->

            }
        } catch (ign: Exception) {
        }
    }

    fun sendStatistic(app: App, urlApiKey: String) {
        val uri = Uri.parse(urlApiKey)
        // Splits a request URL into path and query; a URL without a query sends the text "null" as
        // params.
        this.sendStatistic(app, api_method = uri.path.toString(), api_params = uri.query.toString())
    }

    fun cutNull(string: String?): String {
        // Treats both null and the literal text "null" as empty.
        return if (string == "null" || string == null) "" else string
    }
}


    /**
     * One blend mode name that maps to both the older PorterDuff.Mode and the newer BlendMode, so
     * callers can pick the API the device supports.
     */
    enum class ModeColor {
        CLEAR,
        SRC,
        DST,

        SRC_OVER,
        DST_OVER,
        SRC_IN,
        DST_IN,

        SRC_OUT,
        DST_OUT,
        SRC_ATOP,
        DST_ATOP,

        XOR,
        DARKEN,
        LIGHTEN,
        MULTIPLY,

        SCREEN,
        ADD,

        OVERLAY;

        val porterDuffMode: PorterDuff.Mode get() {
            return when (this) {
                CLEAR -> PorterDuff.Mode.CLEAR
                SRC -> PorterDuff.Mode.SRC
                DST -> PorterDuff.Mode.DST
                SRC_OVER -> PorterDuff.Mode.SRC_OVER
                DST_OVER -> PorterDuff.Mode.DST_OVER
                SRC_IN -> PorterDuff.Mode.SRC_IN
                DST_IN -> PorterDuff.Mode.DST_IN
                SRC_OUT -> PorterDuff.Mode.SRC_OUT
                DST_OUT -> PorterDuff.Mode.DST_OUT
                SRC_ATOP -> PorterDuff.Mode.SRC_ATOP
                DST_ATOP -> PorterDuff.Mode.DST_ATOP
                XOR -> PorterDuff.Mode.XOR
                DARKEN -> PorterDuff.Mode.DARKEN
                LIGHTEN -> PorterDuff.Mode.LIGHTEN
                MULTIPLY -> PorterDuff.Mode.MULTIPLY
                SCREEN -> PorterDuff.Mode.SCREEN
                ADD -> PorterDuff.Mode.ADD
                OVERLAY -> PorterDuff.Mode.OVERLAY
            }
        }

        /**
         * BlendMode exists from Android API level 29, so this getter is meant for those devices
         * only.
         */
        val blendMode: BlendMode get() {
            return when (this) {
                CLEAR -> BlendMode.CLEAR
                SRC -> BlendMode.SRC
                DST -> BlendMode.DST
                SRC_OVER -> BlendMode.SRC_OVER
                DST_OVER -> BlendMode.DST_OVER
                SRC_IN -> BlendMode.SRC_IN
                DST_IN -> BlendMode.DST_IN
                SRC_OUT -> BlendMode.SRC_OUT
                DST_OUT -> BlendMode.DST_OUT
                SRC_ATOP -> BlendMode.SRC_ATOP
                DST_ATOP -> BlendMode.DST_ATOP
                XOR -> BlendMode.XOR
                DARKEN -> BlendMode.DARKEN
                LIGHTEN -> BlendMode.LIGHTEN
                MULTIPLY -> BlendMode.MULTIPLY
                SCREEN -> BlendMode.SCREEN
                // BlendMode has no ADD, so ADD maps to PLUS here.
                ADD -> BlendMode.PLUS
                OVERLAY -> BlendMode.OVERLAY
            }
        }
    }

    /**
     * Log tags. representationString is a mutable field on each shared enum constant, empty by
     * default and set for all entries by fillRepresentation, so one call changes the prefix for
     * every later debugLog call.
     */
    enum class Logs(var representationString: String = "") {
        MainActivityState,
        FragmentInitApp,
        ProviderNetRequest,
        MainReceiverLog,
        WebViewDemon,
        ModeDogNotifyCalculation,
        MainMenuFallout,
        ModeStarsNotifyStars,
        ModeAllergenNotifyAmbrosia,
        ModeAllergenNotifyGross,
        ModeAllergenNotifyTree,
        AndroidRuntime,
        ModeWeatherDependenceCalcIcon;

        /**
         * Five entries get a localized label from resources; the rest use their enum name, which
         * makes debugLog print them without a prefix.
         */
        fun representation(app: App): String {
            return when (this) {
                MainMenuFallout -> app.applicationContext
                    .getString(R.string.z_fragment_notification_settings_falling_notification_switch)

                ModeStarsNotifyStars -> app.applicationContext
                    .getString(R.string.z_mode_stars)

                ModeAllergenNotifyAmbrosia -> app.applicationContext
                    .getString(R.string.z_mode_allergen_switcher_notify_ambrosia)

                ModeAllergenNotifyGross -> app.applicationContext
                    .getString(R.string.z_mode_allergen_switcher_notify_grass)

                ModeAllergenNotifyTree -> app.applicationContext
                    .getString(R.string.z_mode_allergen_switcher_notify_tree)

                else -> name
            }
        }

        companion object {
            /**
             * Must run after resources are available and before logging, or messages carry the
             * empty prefix. Calling it again after a locale change refreshes the labels.
             */
            fun fillRepresentation(app: App) {
                values().forEach {
                    it.representationString = it.representation(app)
                }
            }
        }

    }

    /**
     * Display sections with a mutable enable flag that starts true. The constants are shared, so a
     * change is seen everywhere in the process.
     */
    enum class Features(var enable: Boolean = true) {
        Hourly,
        Daily,
        Radar,
        WindPressureHumidity,
        CloudVisibleUVIndex,
        SunsetSunrise,
        PhaseMoon
    }
}

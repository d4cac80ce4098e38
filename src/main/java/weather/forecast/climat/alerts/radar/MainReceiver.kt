/*
 * Acts as the broadcast hub for weather notifications. The companion builds broadcast
 * PendingIntents aimed at this receiver, each carrying a serialized ActionsMainReceiver under an
 * extra named after the Action enum. onReceive first handles two system broadcasts: boot
 * completion re-sends ReStartAllSchedulers to itself, and a locale change reloads every stored
 * city's forecasts and location. For any other broadcast it decodes the extra into an Action and
 * runs mode calculations, schedules a DeepJobService job, builds the morning or evening summary,
 * reschedules everything, or sends one notification through sendNotify.
 */
package weather.forecast.climat.alerts.radar

import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.system.exitProcess
import org.apache.commons.lang3.StringUtils
import weather.forecast.climat.alerts.radar.MainReceiver.Action.*
import weather.forecast.climat.alerts.radar.MainStatic.Companion.debugLog as staticDebugLog
import weather.forecast.climat.alerts.radar.MainStatic.Companion.getNotifyContent as staticGetNotifyContent
import weather.forecast.climat.alerts.radar.MainStatic.Companion.getNotifyUID as staticGetNotifyUID
import weather.forecast.climat.alerts.radar.MainStatic.Companion.scheduleSingleNotify as staticScheduleSingleNotify
import weather.forecast.climat.alerts.radar.MainStatic.Companion.startSchedulePeriodicAllNotify as staticStartSchedulePeriodicAllNotify
import weather.forecast.climat.alerts.radar.MainStatic.Companion.startSchedulePeriodicEveningNotify as staticStartSchedulePeriodicEveningNotify
import weather.forecast.climat.alerts.radar.MainStatic.Companion.startSchedulePeriodicMorningNotify as staticStartSchedulePeriodicMorningNotify
import weather.forecast.climat.alerts.radar.MainStatic.Logs.MainReceiverLog
import weather.forecast.climat.alerts.radar.customviews.modes.ModeAllergen
import weather.forecast.climat.alerts.radar.customviews.modes.ModeAutomobile
import weather.forecast.climat.alerts.radar.customviews.modes.ModeDog
import weather.forecast.climat.alerts.radar.customviews.modes.ModeSport
import weather.forecast.climat.alerts.radar.customviews.modes.ModeStars
import weather.forecast.climat.alerts.radar.customviews.modes.ModeWeatherDependence
import weather.forecast.climat.alerts.radar.models.ActionsMainReceiver
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.models.NetForecastDaily
import weather.forecast.climat.alerts.radar.models.NetLocationInfo
import weather.forecast.climat.alerts.radar.other.DeepJobService
import weather.forecast.climat.alerts.radar.other.NotificationBuilder

@AndroidEntryPoint
class MainReceiver : Hilt_MainReceiver() {

    /**
     * Injected application object, used both as a Context and as the way into the Room provider
     * and session data; it is only set once the Hilt base class has run its onReceive.
     */
    @Inject
    lateinit var app: App

    companion object {
        /**
         * Builds an explicit broadcast to MainReceiver whose extra names the given action, so
         * firing the result later lands in the action's branch of onReceive.
         */
        fun getPendingBroadcastReceiver(
            context: App,
            action: Action,
            contentNotify: String? = null
        ): PendingIntent {
            // The Intent differs only in its extras, which PendingIntent matching ignores, so the
            // request code is what keeps actions apart. For example, building
            // CalculationAllImmediate (100) twice yields the same PendingIntent, and
            // FLAG_UPDATE_CURRENT swaps in the newer extras.
            val requestCode = action.requestCode
            val intent = Intent(context.applicationContext, MainReceiver::class.java)
            @Suppress("ImplicitArrayToString")
            val actionsMainReceiver = ActionsMainReceiver().also {
                it.name = action.name
                it.extendedContent = contentNotify
            }
            // The key is the nested enum's simple name, "Action", and onReceive reads the same key
            // and parses the string back with the ActionsMainReceiver(String) constructor.
            intent.putExtra(Action::class.java.simpleName, actionsMainReceiver.toString())
            return PendingIntent.getBroadcast(
                context.applicationContext,
                requestCode,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The generated Hilt base class performs field injection here, so this call must come
        // before any use of app.
        super.onReceive(context, intent)

        // System broadcasts such as boot or locale change carry no such extra, so this is null for
        // them and the log prints "null".
        val stringExtra = intent.getStringExtra(Action::class.java.simpleName)
        staticDebugLog(MainReceiverLog, "stringJsonAction:" + stringExtra.toString())

        // Re-dispatches through its own PendingIntent so rescheduling happens in a fresh
        // broadcast; the return also keeps the null extra away from the stringExtra!! below.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            getPendingBroadcastReceiver(app, ReStartAllSchedulers).send()
            return
        }

        if (intent.action == Intent.ACTION_LOCALE_CHANGED) {
            // Reloads forecasts and location info of each city one after another, then calls onComplete
            fun reloadLocationAndForecast(list: ArrayList<CityEntry>, onComplete: () -> Unit) {
                // Consumes the list from the front, one city at a time, and recurses only from
                // inside the last callback of each city's chain, so cities load strictly in
                // sequence. An empty list calls onComplete at once. For two cities, the order is A
                // daily, A hourly, A location, A weather, then B, then onComplete.
                if (list.isEmpty()) onComplete()
                else {
                    list[0].let { cityEntry ->
                        list.remove(cityEntry)
                        // Each step starts only after the previous build calls back: daily
                        // forecast, then hourly forecast, then location info looked up by
                        // longitude and latitude.
                        cityEntry.roomCityEntryBundle.getBuilderNetForecastDaily(app).build(true) {
                            cityEntry.roomCityEntryBundle.getBuilderNetForecastHourly(app).build(true) {
                                // netLocationInfo!! throws if a stored city has no location info,
                                // which stops the whole chain.
                                NetLocationInfo.Builder(app).build(
                                    cityEntry.roomCityEntryBundle.netLocationInfo!!.lon,
                                    cityEntry.roomCityEntryBundle.netLocationInfo!!.lat,
                                    {
                                        // This callback gets no value and moves to the next city
                                        // without rebuilding the weather.
                                        reloadLocationAndForecast(list, onComplete)
                                    },
                                    { netLocationInfo ->
                                        cityEntry.roomCityEntryBundle.netLocationInfo = netLocationInfo
                                        // The fresh location info is stored on the bundle before
                                        // the weather build, so that build sees the updated value.
                                        cityEntry.roomCityEntryBundle.getBuilderNetWeather(app).build(true) {
                                            reloadLocationAndForecast(list, onComplete)
                                            false
                                        }
                                    }
                                )
                                false
                            }
                            false
                        }
                    }
                }
            }
            app.providerRoom.accessCityTable.getAll {
                // Copied into a mutable list because the helper removes entries as it goes.
                val arrayListRoomCityEntry = ArrayList<CityEntry>(it)
                reloadLocationAndForecast(arrayListRoomCityEntry) {
                    // Nothing is navigated when no main activity is registered; the callback may
                    // not run on the main thread, so navigation is posted to the UI thread.
                    app.sessionData.mainActivity?.let { mainActivity ->
                        mainActivity.runOnUiThread {
                            mainActivity.navController.navigate(R.id.nav_init)
                        }
                    }
                }
            }
            // Returns so the locale broadcast, which has no extra, never reaches the decoding
            // below.
            return
        }

        // Throws a NullPointerException if the extra is missing and an IllegalArgumentException if
        // the name matches no Action constant.
        when (Action.valueOf(ActionsMainReceiver(stringExtra!!).name)) {
            @Suppress("KotlinConstantConditions")
            Dummy -> throw Exception()
            // Both variants load the chosen notification city and run the six mode calculations
            // one after another on its first entry; if no city matches the id, nothing happens.
            CalculationAllImmediate,
            CalculationAllImmediateDeepJopService -> {
                app.providerRoom.accessCityTable.getById(
                    app.sessionData.mainPreferences.notificationCityId
                ) {
                    if (it.isNotEmpty()) {
                        val pickCityEntry = it[0]

                        ModeWeatherDependence.modeExtension.calculateNotification(
                            app,
                            pickCityEntry
                        )
                        staticDebugLog(MainReceiverLog, "finishModeWeatherDependence")

                        ModeAutomobile.modeExtension.calculateNotification(
                            app,
                            pickCityEntry
                        )
                        staticDebugLog(MainReceiverLog, "finishModeAutomobile")

                        ModeSport.modeExtension.calculateNotification(
                            app,
                            pickCityEntry
                        )
                        staticDebugLog(MainReceiverLog, "finishModeSport")

                        ModeDog.modeExtension.calculateNotification(
                            app,
                            pickCityEntry
                        )
                        staticDebugLog(MainReceiverLog, "finishModeDog")

                        ModeStars.modeExtension.calculateNotification(
                            app,
                            pickCityEntry
                        )
                        staticDebugLog(MainReceiverLog, "finishModeStars")

                        ModeAllergen.modeExtension.calculateNotification(
                            app,
                            pickCityEntry
                        )
                        staticDebugLog(MainReceiverLog, "finishModeAllergen")
                    }
                }
            }
            // With the main activity in the foreground, the work is done straight away through a
            // broadcast; otherwise it is handed to DeepJobService through JobScheduler.
            CalculationAllPeriodic -> {
                if (app.sessionData.mainActivity?.isMainActivityResumed == true) {
                    getPendingBroadcastReceiver(app, CalculationAllImmediate).send()
                } else {
                    // Replaces the process-wide default handler, so from now on any uncaught
                    // exception on any thread is logged and the process exits with status 0.
                    Thread.setDefaultUncaughtExceptionHandler { _, e ->
                        val stackTrace: String = Log.getStackTraceString(e)
                        staticDebugLog(MainReceiverLog, "exception:" + stackTrace)
                        exitProcess(0)
                    }
                    val componentName = ComponentName(context, DeepJobService::class.java)
                    // JobScheduler replaces a pending job with the same id, so repeated periodic
                    // broadcasts keep at most one job with id 1 queued.
                    val builder = JobInfo.Builder(1, componentName)
                    // The job may start after 1 second and must run by 5 seconds, needs any
                    // network connection, and does not wait for idle or charging.
                    builder.setMinimumLatency(TimeUnit.SECONDS.toMillis(1))
                    builder.setOverrideDeadline(TimeUnit.SECONDS.toMillis(5))
                    builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    builder.setRequiresDeviceIdle(false)
                    builder.setRequiresCharging(false)
                    (app.applicationContext.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler)
                        .schedule(builder.build())

                }
            }
            // Builds a summary from the first daily forecast item for the notification city; an
            // empty city lookup sends nothing.
            NotifySendMorning -> {
                app.providerRoom.accessCityTable.getById(
                    app.sessionData.mainPreferences.notificationCityId
                ) { arrayRoomCityEntry ->
                    if (arrayRoomCityEntry.isNotEmpty()) {
                        arrayRoomCityEntry[0].also { entry ->
                            entry.roomCityEntryBundle.getBuilderNetForecastDaily(app).build {
                                // The item is rebuilt from the string form of forecast[0], so it
                                // throws if the forecast list is empty.
                                NetForecastDaily.Item(it.forecast[0].toString()).also { item ->
                                    NotificationBuilder(app).setContentText(
                                        StringUtils.capitalize(
                                            app.applicationContext.getString(
                                                R.string.z_notification_message_morning,
                                                item.minTemp.toString(),
                                                item.maxTemp.toString(),
                                                item.symbolPhrase,
                                                item.date,
                                                entry.roomCityEntryBundle.netLocationInfo?.name
                                                    ?: ""
                                            )
                                        )
                                    ).setType(NotificationBuilder.Type.ShortInfoAboutWeather)
                                        .build().sendOnceByUid(item.date + " NotifySendMorning")
                                }
                                // Every builder callback here returns false, as the builder's
                                // callback signature expects a Boolean.
                                false
                            }
                        }
                    }
                }
            }
            // Same as the morning branch but uses the evening string and forecast[1], so it needs
            // at least two daily items.
            NotifySendEvening -> {
                app.providerRoom.accessCityTable.getById(
                    app.sessionData.mainPreferences.notificationCityId
                ) { arrayRoomCityEntry ->
                    if (arrayRoomCityEntry.isNotEmpty()) {
                        arrayRoomCityEntry[0].also { entry ->
                            entry.roomCityEntryBundle.getBuilderNetForecastDaily(app).build {
                                // The uid below combines this item's date with the branch name, so
                                // the morning and evening uids differ even for the same date.
                                NetForecastDaily.Item(it.forecast[1].toString()).also { item ->
                                    NotificationBuilder(app).setContentText(
                                        StringUtils.capitalize(
                                            app.applicationContext.getString(
                                                R.string.z_notification_message_evening,
                                                item.minTemp.toString(),
                                                item.maxTemp.toString(),
                                                item.symbolPhrase,
                                                item.date,
                                                entry.roomCityEntryBundle.netLocationInfo?.name
                                                    ?: ""
                                            )
                                        )
                                    ).setType(NotificationBuilder.Type.ShortInfoAboutWeather)
                                        .build().sendOnceByUid(item.date + " NotifySendEvening")
                                }
                                false
                            }
                        }
                    }
                }
            }
            // These 17 single-event actions share one path; the action is decoded from the extra a
            // second time and passed on with the intent, whose extras getNotifyContent may read.
            NotifySendDog,
            NotifySendSport,
            NotifySendAutoFallout,
            NotifySendAutoIceCrash,
            NotifySendAutoWheelChangeToSummer,
            NotifySendAutoWheelChangeToWinter,
            NotifySendJoinWeatherPressureChangeDown10,
            NotifySendJoinWeatherPressureChangeUp10,
            NotifySendJoinWeatherPressureLow,
            NotifySendJoinWeatherTemperatureChangeUp,
            NotifySendJoinWeatherTemperatureChangeDown,
            NotifySendJoinWeatherFallout,
            NotifySendJoinWeatherPressureHigh,
            NotifySendFragmentNotificationsTemperatureChange,
            NotifySendFragmentNotificationsPressureChange,
            NotifySendFragmentNotificationsFallout,
            NotifySendStarSkyIsClear -> {
                sendNotify(
                    Action.valueOf(
                        ActionsMainReceiver(stringExtra).name
                    ),
                    intent
                )
            }
            // These grouping constants are not meant to be sent directly and throw if received.
            NotifySendAutoWheelChange, NotifySendJoinWeatherTemperatureChange -> throw Exception()
            // Schedules each of the same 17 single-event actions through scheduleSingleNotify with
            // null and true, then starts the morning, evening and all-calculation periodic
            // schedules. This is what boot completion triggers.
            ReStartAllSchedulers -> {
                listOf(
                    NotifySendDog,
                    NotifySendSport,
                    NotifySendAutoFallout,
                    NotifySendAutoIceCrash,
                    NotifySendAutoWheelChangeToSummer,
                    NotifySendAutoWheelChangeToWinter,
                    NotifySendJoinWeatherPressureChangeDown10,
                    NotifySendJoinWeatherPressureChangeUp10,
                    NotifySendJoinWeatherPressureLow,
                    NotifySendJoinWeatherTemperatureChangeUp,
                    NotifySendJoinWeatherTemperatureChangeDown,
                    NotifySendJoinWeatherFallout,
                    NotifySendJoinWeatherPressureHigh,
                    NotifySendFragmentNotificationsTemperatureChange,
                    NotifySendFragmentNotificationsPressureChange,
                    NotifySendFragmentNotificationsFallout,
                    NotifySendStarSkyIsClear
                ).forEach {
                    staticScheduleSingleNotify(app, it, null, true)
                }
                staticStartSchedulePeriodicMorningNotify(app)
                staticStartSchedulePeriodicEveningNotify(app)
                staticStartSchedulePeriodicAllNotify(app)
            }
        }
    }

    /**
     * Takes its content from getNotifyContent, picks a small icon by action group, and sends under
     * a uid taken from getNotifyUID.
     */
    @Suppress("LongLogTag")
    private fun sendNotify(action: Action, intent: Intent) {
        NotificationBuilder(app).setContentText(
            staticGetNotifyContent(app, action, intent)
        ).also {
            // The FragmentNotifications actions and NotifySendStarSkyIsClear fall to else and keep
            // the builder's default icon.
            when (action) {
                NotifySendDog -> {
                    it.currentSmallIcon = R.drawable.ic_notify_dog
                }
                NotifySendSport -> {
                    it.currentSmallIcon = R.drawable.ic_notify_sport
                }
                NotifySendAutoFallout,
                NotifySendAutoIceCrash,
                NotifySendAutoWheelChangeToSummer,
                NotifySendAutoWheelChangeToWinter -> {
                    it.currentSmallIcon = R.drawable.ic_notify_auto
                }
                NotifySendJoinWeatherPressureChangeDown10,
                NotifySendJoinWeatherPressureChangeUp10,
                NotifySendJoinWeatherPressureLow,
                NotifySendJoinWeatherTemperatureChangeUp,
                NotifySendJoinWeatherTemperatureChangeDown,
                NotifySendJoinWeatherFallout,
                NotifySendJoinWeatherPressureHigh -> {
                    it.currentSmallIcon = R.drawable.ic_notify_join_depen
                }
                else -> {
                }
            }
        }.setNotifyId(action).build().sendOnceByUid(staticGetNotifyUID(action)) {
            it.toString()
        }
    }

    /**
     * Each constant is a process-wide singleton, so the mutable properties are shared state: a
     * value set on one use stays visible to every later reader until clearVars resets it.
     * requestCode defaults to -1 and feeds the PendingIntent request code.
     */
    enum class Action(
        val requestCode: Int = -1,
        var extensionKeyNotify: String? = null,
        var extensionContentNotify: String? = null,
        var testManualNotify: Boolean = false,
        var decodeAction: Action? = null
    ) {

        /**
         * Dummy uses 0, and its branch in onReceive throws.
         */
        Dummy(0),
        /**
         * The two immediate calculation actions use 100 and 101, so their PendingIntents stay
         * apart even though they run the same code.
         */
        CalculationAllImmediate(100),
        CalculationAllImmediateDeepJopService(101),
        CalculationAllPeriodic(2),
        ReStartAllSchedulers(3),

        NotifySendMorning(10),
        NotifySendEvening(11),
        NotifySendDog(20),
        NotifySendSport(30),

        NotifySendAutoIceCrash(40),
        NotifySendAutoFallout(41),
        NotifySendAutoWheelChangeToSummer(42),
        NotifySendAutoWheelChangeToWinter(43),
        /**
         * Given -1 explicitly, the same as the default; this grouping constant and
         * NotifySendJoinWeatherTemperatureChange throw in onReceive.
         */
        NotifySendAutoWheelChange(-1),

        NotifySendJoinWeatherPressureChangeUp10(50),
        NotifySendJoinWeatherPressureChangeDown10(51),
        NotifySendJoinWeatherPressureLow(52),
        NotifySendJoinWeatherPressureHigh(53),
        NotifySendJoinWeatherTemperatureChange(54),
        NotifySendJoinWeatherTemperatureChangeUp(55),
        NotifySendJoinWeatherTemperatureChangeDown(56),
        NotifySendJoinWeatherFallout(57),

        NotifySendFragmentNotificationsTemperatureChange(60),
        NotifySendFragmentNotificationsPressureChange(61),
        NotifySendFragmentNotificationsFallout(62),

        NotifySendStarSkyIsClear(70);

        companion object {
            /**
             * Resets the four mutable properties on every constant to their constructor defaults;
             * requestCode is a val and stays unchanged.
             */
            fun clearVars() = values().forEach {
                it.decodeAction = null
                it.extensionContentNotify = null
                it.extensionKeyNotify = null
                it.testManualNotify = false
            }
        }
    }

}

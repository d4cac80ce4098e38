/*
 * Hosts the app's drawer, toolbar and navigation host, and turns two shared streams from the
 * application's session data into UI work and background broadcasts. App states posted to
 * sessionData.mutableAppState are handled by observerAppState while the activity is resumed. That
 * observer shows permission, connection, log and error dialogs through the single appDialog slot,
 * then resets the state to EverythingIsFine. Lists of changed preference fields from
 * mainPreferences.mutablePrefChange are matched against fixed field groups to reschedule
 * notifications, delete stored notification rows or request an immediate recalculation through
 * MainReceiver broadcasts. Every navigation destination change restyles the toolbar, status bar,
 * content layout and window background, while a launch carrying the hasAppErrors extra skips that
 * setup and goes straight to the crash log.
 */
package weather.forecast.climat.alerts.radar

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.AndroidEntryPoint
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar
import weather.forecast.climat.alerts.radar.databinding.ActivityMainBinding
import weather.forecast.climat.alerts.radar.databinding.DialogRequestNotifyPermissionBinding
import weather.forecast.climat.alerts.radar.models.OtherAppStateBundle
import weather.forecast.climat.alerts.radar.models.PrefModeDogConditions
import weather.forecast.climat.alerts.radar.models.PrefModeDogScheduler
import weather.forecast.climat.alerts.radar.models.PrefModeDogSchedulerItem
import weather.forecast.climat.alerts.radar.models.PrefModeSportConditions
import weather.forecast.climat.alerts.radar.models.PrefModeSportScheduler
import weather.forecast.climat.alerts.radar.models.PrefModeSportSchedulerItem
import weather.forecast.climat.alerts.radar.models.PrefNotifications
import weather.forecast.climat.alerts.radar.other.DateTimestamp

/**
 * Observes app state between onResume and onPause, and preference changes from onCreate to
 * onDestroy, so dialogs driven by app state appear only while the activity is in the foreground.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Hilt-provided view model; its app reference is the route to session data, preferences, the
     * Room provider and the handlePermission callback used throughout this class.
     */
    val mainViewModel: MainViewModel by viewModels()

    var isMainActivityResumed: Boolean = false

    private var analytics: FirebaseAnalytics? = null

    /**
     * Assigned in onCreate only after the hasAppErrors check, so on an error relaunch it stays
     * uninitialized and code that touches binding must not run on that launch.
     */
    lateinit var binding: ActivityMainBinding
    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Also used by dialog buttons and delayed callbacks to pop the back stack; it is set together
     * with binding in onCreate.
     */
    lateinit var navController: NavController

    /**
     * Holds one dialog at a time; most handlers dismiss the previous dialog before storing a new
     * one, so dialogs do not pile up on screen.
     */
    var appDialog: AlertDialog? = null

    //region RequestPermission
    val requestForResultPopBackStack = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Activity results arrive on the main thread, so myLooper normally yields the main looper;
        // without a looper the result is dropped. The back stack is popped one second after the
        // started activity returns.
        Handler(Looper.myLooper() ?: return@registerForActivityResult).postDelayed({
            navController.popBackStack()
        }, 1000)
    }

    /**
     * Forwards the permission result map to whatever function mainViewModel.handlePermission holds
     * at that moment, so each caller installs its own handler before launching the request.
     */
    val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            mainViewModel.handlePermission.invoke(result)
        }
    //endregion

    //region AppState
    enum class AppState(
        val otherAppStateBundle: OtherAppStateBundle = OtherAppStateBundle()
    ) {
        /**
         * Each enum constant is a single shared instance, so its otherAppStateBundle is shared by
         * every posting of that state; producers fill it before posting, and handlers such as
         * HandleManualNoInternet clear it afterwards so old values do not carry into the next
         * posting.
         */
        EverythingIsFine,
        HandleManualNoInternet,
        HandleNoPermissionLocation,
        HandleExceptions,
        LogsSelect,
        LogsShow,
        CloseDrawer,
        RefreshNavHeader,
        RequestPermissionNotification,
        RequestPermissionNotificationRationale
    }

    /**
     * Handles one posted state, then resets the LiveData to EverythingIsFine at the end. Branches
     * that post a follow-up state return early, so the reset does not overwrite the new state,
     * which LiveData then delivers on its next dispatch.
     */
    private val observerAppState = Observer<AppState> {
        when (it) {
            AppState.RequestPermissionNotification -> {
                // When the notification permission is already granted nothing is shown; the state
                // is still reset at the end.
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Once the user has declined before, the system prompt is skipped and the
                    // custom rationale dialog is requested instead.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        mainViewModel.app.sessionData.mutableAppState.value =
                            AppState.RequestPermissionNotificationRationale
                        return@Observer
                    }

                    // Installed before the launch so the result of this request comes here; a
                    // denial, or a missing key, which compares as not true, turns into the
                    // rationale dialog.
                    mainViewModel.handlePermission = { permissions ->
                        if (permissions[Manifest.permission.POST_NOTIFICATIONS] != true)
                            mainViewModel.app.sessionData.mutableAppState.value =
                                AppState.RequestPermissionNotificationRationale
                    }
                    // The request is launched only on API 33 and above; below that the handler
                    // stays installed but no request is made.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        requestPermission.launch(listOf(Manifest.permission.POST_NOTIFICATIONS).toTypedArray())
                    }
                }
            }

            AppState.RequestPermissionNotificationRationale -> {
                // Shadows the activity's binding; inside this branch binding refers to the dialog
                // layout.
                val binding = DialogRequestNotifyPermissionBinding.inflate(LayoutInflater.from(this))
                appDialog?.dismiss()
                appDialog = AlertDialog.Builder(this, R.style.RoundedCornersDialog)
                    .setView(binding.root)
                    .show()

                // Uses the window background last chosen by onDestinationChangedListener, so the
                // dialog matches the current screen.
                binding.root.setBackgroundResource(background)

                binding.dialogNotificationPermissionImageClose.setOnClickListener {
                    appDialog?.dismiss()
                    // Both the close icon and the settings button pop the current destination,
                    // leaving the screen that asked for the permission.
                    navController.popBackStack()
                }
                binding.dialogNotificationPermissionButton.setOnClickListener {
                    MainStatic.showAppSetting(mainViewModel.app)
                    appDialog?.dismiss()
                    navController.popBackStack()
                }
            }

            AppState.HandleManualNoInternet -> {
                appDialog?.dismiss()
                appDialog = AlertDialog.Builder(this, R.style.RoundedCornersDialog)
                    .setView(R.layout.dialog_no_connection)
                    .setOnCancelListener {
                        it.dismiss()
                    }
                    .setPositiveButton(android.R.string.ok) { dialog, _ ->
                        dialog.cancel()
                    }.show()

                // Whole seconds since the last successful request, truncated to Int.
                val durationSuccessfulRequest =
                    ((System.currentTimeMillis() - mainViewModel.app.sessionData.mainPreferences.timeOfLastSuccessfulRequest) / 1000).toInt()
                // Above 36000 seconds the age is shown in hours, above 60 in minutes, otherwise in
                // seconds. For example, 45000 s gives 12 with the z_hour text, 7200 s gives 120
                // with z_min, and 45 s gives 45 with z_sec.
                val text =
                    if (durationSuccessfulRequest > 36000) "${durationSuccessfulRequest / 3600} ${getString(R.string.z_hour)}" else if
                            (durationSuccessfulRequest > 60) "${durationSuccessfulRequest / 60} ${getString(R.string.z_min)}" else
                        "$durationSuccessfulRequest ${getString(R.string.z_sec)}"
                // The dialog's content views exist only after show(), so the message is filled in
                // afterwards.
                appDialog?.findViewById<TextView>(R.id.dialog_no_connection_text)?.text =
                    getString(R.string.z_dialog_no_connection_text, text)

                // getButton returns null until the dialog is shown, so buttons are coloured after
                // show(); the later dialogs follow the same pattern.
                appDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.purple_700,
                        null
                    )
                )
                // Clears this constant's shared bundle after use.
                it.otherAppStateBundle.clear()
            }

            AppState.HandleNoPermissionLocation -> {
                // The dialog appears only when the posting asked for an explanation; otherwise
                // only the final reset happens and the bundle is left unchanged.
                if (it.otherAppStateBundle.showExplanationNoPermissionLocation == true) {
                    appDialog?.dismiss()
                    it.otherAppStateBundle.clear()
                    appDialog = AlertDialog.Builder(this, R.style.RoundedCornersDialog)
                        .setTitle(android.R.string.dialog_alert_title)
                        .setIcon(R.drawable.z_ic_location)
                        .setView(R.layout.dialig_location_permission)
                        .setOnCancelListener { d -> d.dismiss() }
                        .setPositiveButton(android.R.string.ok) { d, _ ->
                            MainStatic.showAppSetting(mainViewModel.app)
                            // cancel() also fires the cancel listener set above, which dismisses
                            // the dialog.
                            d.cancel()
                        }.show()

                    appDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(
                        ResourcesCompat.getColor(
                            mainViewModel.app.resources,
                            R.color.purple_700,
                            null
                        )
                    )
                }
            }

            AppState.RefreshNavHeader -> {
                // Assigns the unchanged city id back to itself; the refresh this state names
                // depends on that write reaching the id's observers.
                mainViewModel.app.sessionData.mutableNotificationCityId.value =
                    mainViewModel.app.sessionData.mutableNotificationCityId.value
            }

            AppState.CloseDrawer -> {
                // Closes only the start-side drawer, and only when it is open.
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                }
            }

            AppState.LogsShow -> {
                // An empty filter, which the log picker produces when nothing is ticked, shows the
                // unfiltered log; otherwise the space-separated names are passed as the filter.
                if (it.otherAppStateBundle.currentFilterLogs == "")
                    showDialog(MainStatic.debugLog(), "") else
                    showDialog(
                        MainStatic.debugLog(it.otherAppStateBundle.currentFilterLogs),
                        ""
                    )
            }

            AppState.LogsSelect -> {
                appDialog?.dismiss()
                // Collects ticked log kinds in click order; it is read when "show log" is pressed.
                val list: ArrayList<MainStatic.Logs> = arrayListOf()
                // Stays true unless "show log" is pressed, so the dismiss listener can tell that
                // choice apart from cancel, clear log or going back.
                var flagRemove = true

                appDialog = AlertDialog.Builder(this)
                    .setTitle("Select log (unselect - all logs)")
                    .setAdapter(object : ArrayAdapter<MainStatic.Logs>(
                        this@MainActivity,
                        android.R.layout.simple_list_item_multiple_choice,
                        MainStatic.Logs.values()
                    ) {}, null)
                    .setPositiveButton("show log") { dialog, _ ->
                        flagRemove = false
                        val bufLog = StringBuilder()
                        // Names are joined with a trailing space; ticking AndroidRuntime and then
                        // MainActivityState gives "AndroidRuntime MainActivityState ".
                        list.forEach { bufLog.append(it.name).append(" ") }
                        // Posted from a button click after this observer has already reset the
                        // state, so it is handled as a fresh posting, with the filter stored in
                        // the shared LogsShow bundle.
                        mainViewModel.app.sessionData.mutableAppState.value = AppState.LogsShow.also { state ->
                            state.otherAppStateBundle.currentFilterLogs = bufLog.toString()
                        }
                        dialog.dismiss()
                    }
                    .setNegativeButton(android.R.string.cancel) { _, _ ->
                        appDialog?.dismiss()
                    }
                    .setNeutralButton("clear log") { dialog, _ ->
                        MainStatic.debugLogClear()
                        dialog.dismiss()
                    }.setOnDismissListener {
                        // On an error relaunch, leaving the picker any way other than "show log"
                        // stops the app.
                        if (intent.getBooleanExtra(hasAppErrors, false) && flagRemove) {
                            MainStatic.stopApp(this)
                        }
                    }.create()

                // create() builds the list view, so multiple choice is set between create() and
                // show().
                appDialog?.listView?.choiceMode = ListView.CHOICE_MODE_MULTIPLE
                appDialog?.listView?.onItemClickListener =
                    AdapterView.OnItemClickListener { parent, view, position, _ ->
                        val checkedTextView = view as CheckedTextView
                        // In multiple-choice mode the list view toggles the row before calling
                        // this listener, so isChecked is the new state; unticking removes the
                        // entry again.
                        if (checkedTextView.isChecked) list.add(MainStatic.Logs.values()[position])
                        else list.remove(MainStatic.Logs.values()[position])
                    }

                appDialog?.show()

                appDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.purple_700,
                        null
                    )
                )
                appDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.purple_700,
                        null
                    )
                )
                appDialog?.getButton(AlertDialog.BUTTON_NEUTRAL)?.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.purple_700,
                        null
                    )
                )
            }

            AppState.HandleExceptions -> {
                when {
                    // Checks whether the fatal error text begins with the class name of one of
                    // three network exceptions; for example, text beginning
                    // "java.net.UnknownHostException" is treated as a lost connection.
                    it.otherAppStateBundle.descriptionFatalError?.stringException?.run {
                        startsWith(UnknownHostException::class.java.name) || startsWith(
                            SocketTimeoutException::class.java.name
                        ) || startsWith(
                            InterruptedIOException::class.java.name
                        )
                    } == true -> {
                        // Returns before the reset so that HandleManualNoInternet is dispatched
                        // next.
                        mainViewModel.app.sessionData.mutableAppState.value =
                            AppState.HandleManualNoInternet
                        return@Observer
                    }
                    else -> it.otherAppStateBundle.toString().run {
                        if (contains(
                                "Rate limited"
                            )
                        ) {
                            MainStatic.debugLog(MainStatic.Logs.AndroidRuntime, this)
                            Toast.makeText(this@MainActivity, "Rate limited", Toast.LENGTH_SHORT)
                                .show()
                        } else throw Exception(this)
                    }
                }
            }
            else -> {}
        }
        // The reset keeps a handled state from being shown again, because LiveData hands its
        // latest value to the observer that onResume re-adds.
        if (mainViewModel.app.sessionData.mutableAppState.value != AppState.EverythingIsFine)
            mainViewModel.app.sessionData.mutableAppState.value = AppState.EverythingIsFine
    }
    //endregion

    //region PrefChange
    private var observerPrefChange = Observer<List<Any>> { list ->
        MainStatic.debugLog(MainStatic.Logs.MainActivityState, list.toString())
        //region NOTIFICATION
        //region Morning
        if (listOf(
                PrefNotifications.Fields.MorningNotification,
                PrefNotifications.Fields.MorningNotificationHour,
                PrefNotifications.Fields.MorningNotificationMinute
            ).containsAll(list)
        ) MainStatic.startSchedulePeriodicMorningNotify(mainViewModel.app)
        //endregion
        //region Evening
        else if (listOf(
                PrefNotifications.Fields.EveningNotification,
                PrefNotifications.Fields.EveningNotificationHour,
                PrefNotifications.Fields.EveningNotificationMinute
            ).containsAll(list)
        ) MainStatic.startSchedulePeriodicEveningNotify(mainViewModel.app)
        //endregion
        //region Sport
        else if (listOf(
                PrefModeSportConditions.Fields.NoFall,
                PrefModeSportConditions.Fields.NoIceCrashGround,
                PrefModeSportConditions.Fields.TemperatureMax,
                PrefModeSportConditions.Fields.TemperatureMinEnable,
                PrefModeSportConditions.Fields.TemperatureMaxEnable,
                PrefModeSportConditions.Fields.TemperatureMin,
                PrefModeSportConditions.Fields.WindMax,
                PrefModeSportConditions.Fields.WindMaxEnable,
                PrefModeSportSchedulerItem.Fields.Active,
                PrefModeSportSchedulerItem.Fields.DayOfWeek,
                PrefModeSportSchedulerItem.Fields.TimeFinishHour,
                PrefModeSportSchedulerItem.Fields.TimeFinishMinutes,
                PrefModeSportSchedulerItem.Fields.TimeStartHour,
                PrefModeSportSchedulerItem.Fields.TimeStartMinutes,
                PrefModeSportSchedulerItem.Fields.Name,
                PrefModeSportScheduler.Fields.Items,
                MainPreferences.Fields.ModeSport,
                MainPreferences.Fields.ModeSportSwitcherNotifyBadWeather
            ).containsAll(list)
        ) mainViewModel.app.providerRoom.accessRoomNotificationsTable.deleteByAction(
            MainReceiver.Action.NotifySendSport
        ) {
            // Passed as the callback of deleteByAction for NotifySendSport. Like every branch of
            // this chain, the group is chosen only when all changed fields belong to its list: a
            // list mixing WindMax with MorningNotification matches no branch, and an empty list
            // already matches the first, morning branch.
            MainReceiver.getPendingBroadcastReceiver(
                mainViewModel.app, MainReceiver.Action.ReStartAllSchedulers
            ).send()
        } //endregion
        //region Dog
        else if (listOf(
                MainPreferences.Fields.ModeDog,
                MainPreferences.Fields.ModeDogSwitcherNotifyBadWeather,
                PrefModeDogScheduler.Fields.ItemsWeekDay,
                PrefModeDogScheduler.Fields.ItemsWeekEnd,
                PrefModeDogConditions.Fields.NoFall,
                PrefModeDogConditions.Fields.WindMax,
                PrefModeDogConditions.Fields.WindMaxEnable,
                PrefModeDogSchedulerItem.Fields.Hour,
                PrefModeDogSchedulerItem.Fields.Minute
            ).containsAll(list)
        ) mainViewModel.app.providerRoom.accessRoomNotificationsTable.deleteByAction(
            MainReceiver.Action.NotifySendDog
        ) {
            // The dog group likewise deletes rows for NotifySendDog, then asks for all schedulers
            // to restart, not only the dog one.
            MainReceiver.getPendingBroadcastReceiver(
                mainViewModel.app, MainReceiver.Action.ReStartAllSchedulers
            ).send()
        }
        //endregion
        //region CALCULATION
        else if (listOf(
                MainPreferences.Fields.ModeStars,
                MainPreferences.Fields.ModeStarsSwitcherNotifyGoodWeather,
                MainPreferences.Fields.ModeAutomobile,
                MainPreferences.Fields.ModeAutomobileNotifyWheelChange,
                MainPreferences.Fields.ModeAutomobileNotifyStrongFallout,
                MainPreferences.Fields.ModeAutomobileNotifyIceCrashGround,
                MainPreferences.Fields.ModeJoinWeather,
                MainPreferences.Fields.ModeJoinWeatherNotifyChangeUp10,
                MainPreferences.Fields.ModeJoinWeatherNotifyChangeDown10,
                MainPreferences.Fields.ModeJoinWeatherNotifyLow,
                MainPreferences.Fields.ModeJoinWeatherNotifyHigh,
                MainPreferences.Fields.ModeJoinWeatherNotifyFallout,
                MainPreferences.Fields.ModeJoinWeatherChangeNotifyTemperature,
                PrefNotifications.Fields.TemperatureNotification,
                PrefNotifications.Fields.PressureNotification,
                PrefNotifications.Fields.FallingNotification,
                PrefNotifications.Fields.StartTimeLockPeriodHour,
                PrefNotifications.Fields.StartTimeLockPeriodMinute,
                PrefNotifications.Fields.FinishTimeLockPeriodHour,
                PrefNotifications.Fields.FinishTimeLockPeriodMinute
            ).containsAll(list)
        ) MainReceiver.getPendingBroadcastReceiver(
            mainViewModel.app, MainReceiver.Action.CalculationAllImmediate
        ).send()
        //endregion
        //region Location
        else if (listOf(
                MainPreferences.Fields.CheckBoxModeLocation
            ).containsAll(list)
        ) {
            // Enabling location mode takes the current position (or, without the permission,
            // switches the mode off again) and recalculates after the permission check.
            // Disabling it shows the wait screen for one second and then pops back.
            if (mainViewModel.app.sessionData.mainPreferences.checkBoxModeLocation) mainViewModel.app.sessionData.mainActivity?.mainViewModel?.checkPermission { isGranted ->
                LocationPrefChangeHandler(this@MainActivity).invoke(isGranted)
                // Sent from inside the permission callback, so the recalculation follows
                // LocationPrefChangeHandler's handling of the grant or denial.
                MainReceiver.getPendingBroadcastReceiver(
                    mainViewModel.app, MainReceiver.Action.CalculationAllImmediate
                ).send()
            } else {
                // The wait destination hides the action bar through the destination listener
                // below.
                mainViewModel.app.sessionData.mainActivity?.navController?.navigate(R.id.nav_wait)

                // postDelayed on the root view runs on the main thread after one second, returning
                // from the wait screen to the previous destination.
                binding.root.postDelayed({
                    mainViewModel.app.sessionData.mainActivity?.navController?.popBackStack()
                }, 1000)
            }
        }
        //endregion
        //region AFTER UPDATE NOTIFICATION_CITY_ID
        else if (listOf(MainPreferences.Fields.NotificationCityId).containsAll(list)) {
            // A new notification city clears all stored notification rows, and an immediate
            // recalculation is requested in the callback.
            mainViewModel.app.providerRoom.accessRoomNotificationsTable.deleteAll {
                MainReceiver.getPendingBroadcastReceiver(
                    mainViewModel.app, MainReceiver.Action.CalculationAllImmediate
                ).send()
            }
        }
    }
    //endregion

    //region OnDestinationChange
    private val onDestinationChangedListener =
        NavController.OnDestinationChangedListener { controller, destination, arguments ->
            var bg = if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES)
                // Default window background for the current night mode; only the nav_first mode
                // screens below replace it.
                R.drawable.z_background_main_activity_night
            else
                R.drawable.z_background_main_activity

            // onCreateOptionsMenu depends on the current destination, so the menu is rebuilt on
            // every change.
            invalidateMenu()
            when (destination.id) {
                R.id.nav_init -> {
                    setAppBarColorsDefault()
                    showActionBar(false)
                    scrollActionBar(false)
                }

                R.id.nav_hello -> {
                    showActionBar(false)
                }

                R.id.nav_wait -> {
                    showActionBar(false)
                    scrollActionBar(false)
                }

                R.id.nav_cities -> {
                    // Deferred with post. In order: setAppBarColorsDefault installs
                    // ScrollingViewBehavior, then setDefaultBehavior(false) removes it. The cities
                    // screen therefore ends with no behavior, zero top margin, a scrolling toolbar
                    // and the drawer icon.
                    binding.root.post {
                        setDefaultBehavior(true)
                        setTransparentActionBar(true)
                        showActionBar(true)
                        setAppBarColorsDefault()
                        setDefaultBehavior(false)
                        scrollActionBar(true)
                        supportActionBar?.setHomeAsUpIndicator(R.drawable.z_ic_drawer)
                    }
                }

                // Content is pushed below a pinned toolbar by a top margin of the action bar
                // height, with no scrolling behavior.
                R.id.nav_contact_dev, R.id.nav_modes, R.id.nav_notifications, R.id.nav_unit_settings -> {
                    showActionBar(true)
                    setAppBarColorsCustom()
                    scrollActionBar(false)
                    setTransparentActionBar(false)
                    setDefaultBehavior(false)
                }

                // Zero top margin combined with ScrollingViewBehavior still lays the content out
                // below the app bar.
                R.id.nav_scheduler_sport -> {
                    showActionBar(true)
                    setAppBarColorsCustom()
                    scrollActionBar(false)
                    setTransparentActionBar(true)
                    setDefaultBehavior(true)
                }

                // This and several later cases do not call showActionBar, so the bar keeps
                // whatever visibility the previous destination set.
                R.id.nav_scheduler_sport_item -> {
                    setAppBarColorsCustom()
                    scrollActionBar(false)
                    setTransparentActionBar(true)
                    setDefaultBehavior(true)
                }

                R.id.nav_conditions_sport -> {
                    setAppBarColorsCustom()
                    scrollActionBar(false)
                    setTransparentActionBar(true)
                    setDefaultBehavior(true)
                }

                R.id.nav_favorite, R.id.nav_search -> {
                    setAppBarColorsCustom()
                    scrollActionBar(false)
                    setTransparentActionBar(false)
                    setDefaultBehavior(false)
                }

                R.id.nav_features -> {
                    setAppBarColorsCustom()
                    scrollActionBar(true)
                    setTransparentActionBar(true)
                    setDefaultBehavior(true)
                }

                R.id.nav_first -> {
                    // The "First" argument carries a layout resource id; without arguments it is
                    // null and the else branch applies.
                    val name = arguments?.getInt("First")

                    if (name == R.layout.mode_allergen || name == R.layout.mode_automobile || name == R.layout.mode_stars || name == R.layout.mode_join_weather
                        || name == R.layout.fragment_dog_scheduler || name == R.layout.fragment_dog_conditions || name == R.layout.fragment_sport_scheduler || name == R.layout.fragment_sport_conditions
                    ) {
                        scrollActionBar(false)
                        setAppBarColorsCustom()
                        setTransparentActionBar(true)
                        // Only four of the eight layouts get a title; for mode_allergen,
                        // mode_automobile, mode_stars and mode_join_weather the title is null, and
                        // the next line hides the action bar.
                        supportActionBar?.title =
                            when (name) {
                                R.layout.fragment_sport_conditions -> getString(R.string.z_menu_sport_conditions)
                                R.layout.fragment_sport_scheduler -> getString(R.string.z_menu_sport_scheduler)
                                R.layout.fragment_dog_conditions -> getString(R.string.z_menu_conditions_dog)
                                R.layout.fragment_dog_scheduler -> getString(R.string.z_menu_scheduler_dog)
                                else -> null
                            }
                        showActionBar(supportActionBar?.title != null)
                        supportActionBar?.setDisplayHomeAsUpEnabled(false)
                        // These mode screens use the plain fragment background instead of the main
                        // one.
                        bg = R.color.z_fragment_background
                    } else {
                        scrollActionBar(false)
                        showActionBar(false)
                        setTransparentActionBar(true)
                    }
                }

                R.id.nav_scheduler_dog -> {
                    showActionBar(true)
                    setAppBarColorsCustom()
                    scrollActionBar(false)
                    setTransparentActionBar(true)
                    setDefaultBehavior(true)
                }

                R.id.nav_conditions_dog -> {
                    setAppBarColorsCustom()
                    scrollActionBar(false)
                    setTransparentActionBar(true)
                    setDefaultBehavior(true)
                }

                else -> {
                    scrollActionBar(false)
                    setAppBarColorsDefault()
                }
            }
            // The window background is replaced only when it changes; the field is also read when
            // the notification rationale dialog is built.
            if (bg != background) {
                background = bg
                window.decorView.setBackgroundResource(background)
            }
        }
    //endregion

    //region Functions
    var background = R.color.z_fragment_background

    /**
     * Shows a non-cancelable dialog for a log buffer. Cancel and share both stop the app, and
     * "more" opens a new dialog with the whole buffer as its message.
     */
    private fun showDialog(buf: StringBuilder, text: String = "") {
        appDialog = AlertDialog.Builder(this)
            .setTitle("Server is temporarily unavailable")
            .setMessage(text)
            .setCancelable(false)
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                MainStatic.stopApp(this)
                dialog.dismiss()
            }
            .setPositiveButton("more") { dialog, _ ->
                dialog.dismiss()
                // LogsShow calls with an empty message, so the log text itself appears only after
                // "more" is pressed.
                showDialog(buf, buf.toString())
            }
            .setNeutralButton(R.string.z_dialog_button_share_text) { dialog, _ ->
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    // Shares the buffer as plain text, with the current date and weekday as the
                    // subject, formatted by DateTimestamp.
                    putExtra(Intent.EXTRA_TEXT, buf.toString())
                    putExtra(
                        Intent.EXTRA_SUBJECT,
                        DateTimestamp.formatToStringDateTimeDayWeek(Calendar.getInstance())
                    )
                    type = "text/plain"
                }
                val shareIntent = Intent.createChooser(sendIntent, "")
                startActivity(shareIntent)
                dialog.dismiss()
                // The app is stopped right after the chooser is started.
                MainStatic.stopApp(this)
            }.show()

        appDialog?.getButton(AlertDialog.BUTTON_NEUTRAL)?.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.purple_700,
                null
            )
        )
        appDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.purple_700,
                null
            )
        )
        // The positive "more" button is drawn in the disabled colour, although it still works.
        appDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.z_button_disable,
                null
            )
        )
    }

    /**
     * Scroll plus enterAlways lets the toolbar scroll away with the content and return on any
     * upward scroll; flags of 0 pin it.
     */
    private fun scrollActionBar(value: Boolean) {
        when (value) {
            true -> (binding.appBarMain.toolbar.layoutParams as AppBarLayout.LayoutParams).run {
                scrollFlags = (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                        or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS)
            }

            else -> (binding.appBarMain.toolbar.layoutParams as AppBarLayout.LayoutParams).run {
                scrollFlags = 0
            }
        }
    }

    private fun setTransparentActionBar(value: Boolean) {
        when (value) {
            // Zero top margin lets the content start behind the toolbar.
            true -> (binding.appBarMain.contentMainInclude.contentMainRoot.layoutParams as CoordinatorLayout.LayoutParams).run {
                topMargin = 0
            }
            else -> (binding.appBarMain.contentMainInclude.contentMainRoot.layoutParams as CoordinatorLayout.LayoutParams).run {
                val tv = TypedValue()
                // The margin becomes the theme's actionBarSize in pixels; 56dp at density 3.0
                // gives 168 px. If the attribute does not resolve, the previous margin is kept.
                if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                    val actionBarHeight = TypedValue.complexToDimensionPixelSize(
                        tv.data,
                        resources.displayMetrics
                    )
                    topMargin = actionBarHeight
                }
            }
        }
    }

    private fun setDefaultBehavior(value: Boolean) {
        when (value) {
            true -> (binding.appBarMain.contentMainInclude.contentMainRoot.layoutParams as CoordinatorLayout.LayoutParams).run {
                // ScrollingViewBehavior lays the content out below the AppBarLayout and follows
                // its scrolling; null leaves the position to the margin alone.
                behavior = AppBarLayout.ScrollingViewBehavior()
            }
            else -> (binding.appBarMain.contentMainInclude.contentMainRoot.layoutParams as CoordinatorLayout.LayoutParams).run {
                behavior = null
            }
        }
    }

    private fun showActionBar(value: Boolean) {
        if (value) supportActionBar?.show()
        else supportActionBar?.hide()
    }

    private fun setAppBarColorsDefault() {
        (binding.appBarMain.contentMainInclude.contentMainRoot.layoutParams as CoordinatorLayout.LayoutParams).run {
            // This also restores the scrolling behavior, so callers that want none must call
            // setDefaultBehavior(false) afterwards, as nav_cities does.
            behavior = AppBarLayout.ScrollingViewBehavior()
        }
        binding.appBarMain.toolbar.background =
            ResourcesCompat.getDrawable(resources, R.color.purple_500, null)
        binding.appBarMain.toolbar.setTitleTextColor(Color.WHITE)
        // Drawable has no one-argument int overload, so this call resolves to the extension below
        // and tints the icon white with SRC_ATOP.
        binding.appBarMain.toolbar.navigationIcon
            ?.setColorFilter(resources.getColor(R.color.white, null))

        // The status bar colour follows the night-mode setting.
        window.statusBarColor = ResourcesCompat.getColor(
            resources,
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) R.color.z_status_bar_night else R.color.purple_700,
            null
        )
        window.decorView.apply {
            // Clearing the light-status-bar flag gives light icons on the dark bar.
            systemUiVisibility = systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    /**
     * From API 29 the tint uses BlendModeColorFilter; on older versions it falls back to the
     * PorterDuff form.
     */
    private fun Drawable.setColorFilter(color: Int, mode: MainStatic.ModeColor = MainStatic.ModeColor.SRC_ATOP) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            colorFilter = BlendModeColorFilter(color, mode.blendMode)
        } else {
            setColorFilter(color, mode.porterDuffMode)
        }
    }

    private fun setAppBarColorsCustom() {
        binding.appBarMain.toolbar.background =
            ResourcesCompat.getDrawable(resources, R.color.z_fragment_background, null)
        // A fresh TextView reports the theme's default text colour, which the title and icon use
        // against the fragment background.
        binding.appBarMain.toolbar.setTitleTextColor(TextView(this).currentTextColor)
        // Passing a PorterDuff.Mode matches Drawable's own member setColorFilter, not the
        // extension above.
        binding.appBarMain.toolbar.navigationIcon
            ?.setColorFilter(TextView(this).currentTextColor, PorterDuff.Mode.SRC_ATOP)
        window.statusBarColor =
            ResourcesCompat.getColor(resources, R.color.z_fragment_background, null)
        window.decorView.apply {
            // Setting the light-status-bar flag gives dark icons on the light bar.
            systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics = Firebase.analytics

        // Applied before the layout is inflated below, so the views pick up the chosen theme.
        MainStatic.setTheme(mainViewModel.app)

        // On an error relaunch this returns before the layout, navigation and observers are set
        // up. The screen hosts the AndroidRuntime-filtered log dialog, which the observer added in
        // onResume shows.
        if (intent.getBooleanExtra(hasAppErrors, false)) {
            mainViewModel.app.sessionData.mutableAppState.value =
                AppState.LogsShow.also { state ->
                    state.otherAppStateBundle.currentFilterLogs =
                        MainStatic.Logs.AndroidRuntime.name
                }
            return
        }
        //region Thread.setUncaughtExceptionHandler
        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        // The handler in place at this moment is kept as the fallback.
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            MainStatic.debugLog(true)
            // Runs for any thread's uncaught exception. Only when this activity is resumed does it
            // relaunch itself with hasAppErrors and stop. Otherwise the exception goes on to the
            // handler that was set before.
            mainViewModel.app.sessionData.mainActivity?.apply {
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    // The exception can come from any thread, so the relaunch is performed on the
                    // UI thread.
                    runOnUiThread {
                        with(Intent(this@MainActivity, MainActivity::class.java)) {
                            putExtra(hasAppErrors, true)
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            this@MainActivity.startActivity(this)
                            MainStatic.stopApp(this@MainActivity)
                        }
                    }
                } else defaultUncaughtExceptionHandler?.uncaughtException(thread, throwable)
            } ?: defaultUncaughtExceptionHandler?.uncaughtException(thread, throwable)
        }
        //endregion

        mainViewModel.app.sessionData.responseUpdateInfo = null

        MainStatic.debugLog(mainViewModel.app.sessionData.mainPreferences.showLogButton)

        // Binding is assigned only here, after the error-relaunch check.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.appBarMain.toolbar)
        val navView: NavigationView = binding.navView
        navController = findNavController(R.id.nav_host_fragment_content_main)
        // nav_init and nav_cities are top-level destinations: they show the drawer icon and up
        // opens the drawer, while every other destination shows an up arrow.
        appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.nav_init, R.id.nav_cities
            ), binding.drawerLayout
        )
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)

        // NavController calls a newly added listener at once for the current destination, so the
        // initial screen is styled here as well.
        navController.addOnDestinationChangedListener(onDestinationChangedListener)

        // Tied to the whole activity lifecycle, unlike app state, which is observed only while
        // resumed.
        mainViewModel.app.sessionData.mainPreferences.mutablePrefChange.observe(
            this, observerPrefChange
        )
        // Posted to the main thread queue, so the scheduler restart is sent after onCreate
        // returns.
        binding.root.post {
            MainReceiver.getPendingBroadcastReceiver(
                mainViewModel.app,
                MainReceiver.Action.ReStartAllSchedulers
            ).send()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Without a current destination, and on every destination except nav_cities, the default
        // menu handling is used.
        when (navController.currentDestination?.id ?: return super.onCreateOptionsMenu(menu)) {
            R.id.nav_cities -> {
                menuInflater.inflate(R.menu.main, menu)
                // The log item is shown only when the showLogButton preference is set.
                menu.findItem(R.id.action_menu_show_log).isVisible =
                    mainViewModel.app.sessionData.mainPreferences.showLogButton
            }
            else -> return super.onCreateOptionsMenu(menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_menu_add_city -> {
                navController.navigate(R.id.nav_favorite)
                true
            }

            R.id.action_menu_show_log -> {
                // Opens the log picker through the app state observer.
                mainViewModel.app.sessionData.mutableAppState.value = AppState.LogsSelect
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        // Uses the top-level set, so up opens the drawer on nav_init and nav_cities.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    override fun onResume() {
        super.onResume()
        // LiveData hands its current value to a new observer, so a state posted while paused is
        // handled on resume.
        mainViewModel.app.sessionData.mutableAppState.observe(this, observerAppState)
    }

    override fun onPause() {
        // Removed before super.onPause, so no app-state dialog is started after the activity
        // leaves the resumed state.
        mainViewModel.app.sessionData.mutableAppState.removeObserver(observerAppState)
        super.onPause()
    }

    override fun onDestroy() {
        // Mirrors the registration made in onCreate.
        mainViewModel.app.sessionData.mainPreferences.mutablePrefChange.removeObserver(
            observerPrefChange
        )
        super.onDestroy()
    }

    companion object {
        /**
         * Intent extra key read in onCreate and in the log picker's dismiss listener, and set by
         * the uncaught exception handler on relaunch.
         */
        private const val hasAppErrors: String = "hasAppErrors"
    }
}

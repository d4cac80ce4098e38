/*
 * Shows a settings block for a star-watching mode and decides, from the city's daily forecast,
 * whether the sky counts as clear for it. The view part binds its layout after attach, stores the
 * mode and notify switches in the main preferences, and expands or collapses the explanation block
 * to match. The companion's modeExtension is one shared object that turns the forecast into a
 * ModeState, shows that state in a dialog, and either schedules a single notification or only
 * fills a NotificationReport. Its notificationReport and calendarNotify fields persist between
 * calls, so calculateNotification must set the calendar before calculateStars reads it.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.launch
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainReceiver
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.databinding.DialogClickIconModeBinding
import weather.forecast.climat.alerts.radar.databinding.ModeStarsBinding
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.models.NetForecastDaily
import weather.forecast.climat.alerts.radar.models.NotificationReport

@AndroidEntryPoint
class ModeStars @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Hilt_ModeStars(context, attrs) {

    @Inject
    lateinit var app: App
    /**
     * Carries lifecycle events into observerEvents; a null value is accepted and ignored by the
     * observer.
     */
    private val mutableEventModeDig = MutableLiveData<Events?>()
    /**
     * Set only in codeOfView.onAttachedToWindow, so updateContent and the listeners throw an
     * uninitialized-property error if reached before the Init event is handled.
     */
    private lateinit var binding: ModeStarsBinding

    /**
     * Runs the view setup when Init arrives; any other value, including null, does nothing.
     */
    private val observerEvents = Observer<Events?> { event ->
        when (event) {
            Events.Init -> codeOfView.onAttachedToWindow()
            else -> {}
        }
    }

    companion object {
        /**
         * Backing slot for the lazily created extension; after the first read of modeExtension the
         * same object serves every caller, so its report and calendar carry over between calls.
         */
        private var modeExtensionHolder: ModeExtension? = null
        val modeExtension: ModeExtension
            get() {
                if (modeExtensionHolder == null) {
                    modeExtensionHolder = object : ModeExtension {
                        override fun defaultIcon(): Int = R.drawable.z_ic_stars
                        // Does nothing when cityEntry or the main activity is null; otherwise the
                        // state shown is recomputed from the forecast through calculateState, then
                        // displayed in a dialog.
                        override fun currentStateShowDialog(app: App,  cityEntry: CityEntry?, modeState: ModeExtension.ModeState?) {
                            cityEntry?.let {
                                app.sessionData.mainActivity?.let { activity ->
                                        calculateState(app, cityEntry) {currentState ->
                                            DialogClickIconModeBinding.inflate(LayoutInflater.from(activity)).apply {
                                                // Icon and text both come from the freshly computed
                                                // state, so a clear sky gives the default star icon
                                                // and the clear-sky message.
                                                dialogClickIconModeImage.setImageResource(currentIcon(app,currentState))
                                                dialogClickIconModeText.setText(currentMessageShort(app,currentState))
                                            }.let { _binding ->
                                                AlertDialog.Builder(activity,R.style.RoundedCornersDialog)
                                                    .setView(_binding.root)
                                                    .setPositiveButton(
                                                        android.R.string.ok
                                                    ) { dialog, _ -> dialog.dismiss() }
                                                    .show()
                                                    .apply {
                                                        // The positive button can be fetched only after
                                                        // show(), which is why the colour is applied on the
                                                        // shown dialog.
                                                        getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                                                            ResourcesCompat.getColor(
                                                                activity.resources,
                                                                R.color.purple_700,
                                                                null
                                                            )
                                                        )
                                                    }
                                            }
                                        }

                                }
                            }
                        }

                        // Null unless showReport created one; calculateStars writes through safe
                        // calls, so with null its reasons and results are dropped.
                        override var notificationReport: NotificationReport? = null
                        // Filled by calculateNotification with the current time in the city's
                        // timezone; calculateStars reads it for the schedule text, so it must be
                        // set first.
                        override lateinit var calendarNotify: Calendar

                        // Builds the city's daily forecast, reports ModeStarClearSky or No through
                        // onComplete, then, if given, passes info a text of the rule and the
                        // symbol. The callers in this file pass only app, cityEntry and
                        // onComplete.
                        override fun calculateState(
                            app: App,
                            cityEntry: CityEntry,
                            position: Int?,
                            info: ((message: String) -> Unit)?,
                            onComplete: (ModeExtension.ModeState) -> Unit
                        ) {
                            // The forecast list is read at index 1, so it needs at least two
                            // entries.
                            cityEntry.roomCityEntryBundle.getBuilderNetForecastDaily(app).build { netForecastDaily ->
                                 val tomorrow = NetForecastDaily.Item(netForecastDaily.forecast[1].toString())
                                // A symbol such as "n04" begins with "n0" and yields
                                // ModeStarClearSky, while "n20" yields No, unless the manual-test
                                // flag of NotifySendStarSkyIsClear is set, which forces
                                // ModeStarClearSky.
                                when (tomorrow.symbol.toString().startsWith("n0")
                                        || tomorrow.symbol.toString().startsWith("n1")
                                        || MainReceiver.Action.NotifySendStarSkyIsClear.testManualNotify
                                    ) {
                                        true -> onComplete.invoke(ModeExtension.ModeState.ModeStarClearSky)
                                        else -> onComplete.invoke(ModeExtension.ModeState.No)
                                    }
                               // info is invoked after onComplete, so a caller receives the state
                               // before the debug text.
                               info?.invoke("if (tomorrow.symbol.toString().startsWith(\"n0\")||tomorrow.symbol.toString().startsWith(\"n1\"))" +
                                            "onComplete.invoke(ModeExtension.ModeState.ModeStarClearSky)," +
                                            "tomorrow.symbol: ${tomorrow.symbol}")
                               // The callback ends with true, which build receives as the lambda's
                               // result.
                               true
                            }
                        }

                        // ModeStarClearSky maps to defaultIcon(); every other state, including No,
                        // maps to the bad-sky icon.
                        override fun currentIcon(app: App, modeState: ModeExtension.ModeState): Int {
                            return when (modeState) {
                                ModeExtension.ModeState.ModeStarClearSky -> defaultIcon()
                                else -> R.drawable.z_ic_stars_bad
                            }
                        }

                        // Same two-way split as currentIcon: clear sky gives the clear-sky
                        // message, every other state the cloud message.
                        override fun currentMessageShort( app: App,  modeState: ModeExtension.ModeState): String {
                            return when (modeState) {
                                ModeExtension.ModeState.ModeStarClearSky -> app.getString(R.string.z_mode_stars_dialog_message_clear_sky)
                                else -> app.getString(R.string.z_mode_stars_dialog_message_cloud)
                            }
                        }

                        // Sets calendarNotify, computes the state, checks whether this
                        // notification was already sent, then runs calculateStars. With reportOnly
                        // it only fills the report; otherwise it also schedules. onComplete runs
                        // after either path finishes.
                        override fun calculateNotification(app: App,  cityEntry: CityEntry,  action: MainReceiver.Action?,  reportOnly: Boolean, onComplete: (()->Unit)?) {
                            // This has to come before calculateStars, which formats the calendar
                            // into the schedule info.
                            calendarNotify = Calendar.getInstance(TimeZone.getTimeZone(cityEntry.roomCityEntryBundle.netLocationInfo?.timezone))
                            MainStatic.shiftTimeNotifyToValidPeriod(app, calendarNotify)
                            calculateState(app, cityEntry) { currentState ->
                                if (reportOnly) {
                                    // Report path: nothing is scheduled; calculateStars only
                                    // writes reason and result into the report created by
                                    // showReport.
                                    MainStatic.isWasSentNotifyByNotifyId(app, MainReceiver.Action.NotifySendStarSkyIsClear){wasBeenSent ->
                                        calculateStars(
                                            this,
                                            currentState,
                                            cityEntry,
                                            MainReceiver.Action.NotifySendStarSkyIsClear,
                                            wasBeenSent,
                                            app.sessionData.mainPreferences.modeStarsSwitcherNotifyGoodWeather
                                        )
                                        onComplete?.invoke()
                                    }
                                } else if(!reportOnly){
                                    // Clearing the report turns calculateStars' report writes into
                                    // no-ops here, so only its Boolean decision matters.
                                    notificationReport = null
                                    val action: MainReceiver.Action = MainReceiver.Action.NotifySendStarSkyIsClear
                                    MainStatic.isWasSentNotifyByNotifyId(app,action){wasBeenSent ->
                                        val isScheduleNotify = calculateStars(
                                            this,
                                            currentState,
                                            cityEntry,
                                            action,
                                            wasBeenSent,
                                            app.sessionData.mainPreferences.modeStarsSwitcherNotifyGoodWeather
                                        )
                                        // The manual-test flag replaces the computed time with the
                                        // current moment, taken in the device's default timezone.
                                        if (MainReceiver.Action.NotifySendStarSkyIsClear.testManualNotify)
                                            calendarNotify.timeInMillis = Calendar.getInstance().timeInMillis
                                        // The last argument is the negation of the decision: true
                                        // when calculateStars declined, false when it chose to
                                        // schedule. The call is made in both cases.
                                        MainStatic.scheduleSingleNotify(
                                            app,
                                            action,
                                            calendarNotify,
                                            !isScheduleNotify
                                        )
                                        onComplete?.invoke()
                                    }
                                }
                            }
                        }

                        // Starts a fresh report for the given action, loads the notification city
                        // on the main activity's lifecycle scope, runs calculateNotification in
                        // report mode, then calls the report's onReadyReport. Nothing happens if
                        // the activity, its binding or a lifecycle owner is missing.
                        override fun showReport(app: App,  action: MainReceiver.Action) {
                            // A new report replaces any earlier one, so clearInfo and the action
                            // apply to a fresh object.
                            notificationReport = NotificationReport()
                            notificationReport?.clearInfo()
                            notificationReport?.action = action
                            app.sessionData.mainActivity?.let { activity ->
                                activity.binding?.let { binding ->
                                    binding.root.let {
                                        it.findViewTreeLifecycleOwner()?.let { _owner ->
                                            _owner.lifecycleScope?.launch {
                                                // The city id comes from
                                                // sessionData.mutableNotificationCityId; a null or
                                                // empty result is reported as CITY_NOT_FOUND and the
                                                // callback returns early.
                                                app.providerRoom.accessCityTable.getById(app.sessionData.mutableNotificationCityId.value) {
                                                    if (it.isNullOrEmpty()) {
                                                        notificationReport?.reason = NotificationReport.Reason.CITY_NOT_FOUND
                                                        notificationReport?.onReadyReport?.invoke(app)
                                                        return@getById
                                                    }
                                                    // Only the first matching city is used; reportOnly
                                                    // is true, so nothing is scheduled.
                                                    calculateNotification(app, it[0], action, true) {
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
                }
                return modeExtensionHolder!!
            }
        /**
         * Decides whether to schedule and records why, checking in order: already sent gives
         * NOTIFY_IS_WAS_SENT, switch off gives NOTIFY_OFF, clear sky or the test flag gives
         * CONDITION_NOTIFY_TRUE, otherwise CONDITION_NOTIFY_FALSE. Only the third returns true.
         * Example: not sent, switch on, state No, flag off ends in CONDITION_NOTIFY_FALSE with
         * NOTIFY_CANCEL and false.
         */
        private fun calculateStars(extension: ModeExtension,
                                   state: ModeExtension.ModeState,
                                   entry: CityEntry,
                                   action: MainReceiver.Action,
                                   wasBeenSent: Boolean,
                                   goodWeatherNotify: Boolean
        ) : Boolean{
            var isScheduleNotify = false
            when (wasBeenSent) {
                true -> {extension.notificationReport?.reason = NotificationReport.Reason.NOTIFY_IS_WAS_SENT
                    extension.notificationReport?.result = NotificationReport.Result.NOTIFY_CANCEL}
                else -> when (goodWeatherNotify) {
                        false -> {
                            extension.notificationReport?.reason = NotificationReport.Reason.NOTIFY_OFF
                            extension.notificationReport?.result = NotificationReport.Result.NOTIFY_CANCEL
                        }
                        // The test flag lets a notification be scheduled even when the state is
                        // No.
                        true -> when (state == ModeExtension.ModeState.ModeStarClearSky || action.testManualNotify) {
                            true -> {
                                extension.notificationReport?.reason = NotificationReport.Reason.CONDITION_NOTIFY_TRUE
                                // The result carries the schedule text built from calendarNotify
                                // and the city name, which may be null.
                                extension.notificationReport?.result = NotificationReport.Result.NOTIFY_SCHEDULED_OK.apply {
                                    info = MainStatic.getScheduleInfo(extension.calendarNotify, entry.roomCityEntryBundle.netLocationInfo?.name)
                                }
                                isScheduleNotify = true
                            }
                            else -> {
                                extension.notificationReport?.result = NotificationReport.Result.NOTIFY_CANCEL
                                extension.notificationReport?.reason = NotificationReport.Reason.CONDITION_NOTIFY_FALSE
                            }
                        }
                    }
            }
            return isScheduleNotify
        }
    }
    /**
     * Setup and refresh logic, run from the Init event rather than directly from the view's own
     * onAttachedToWindow.
     */
    private val codeOfView: CodeOfView = object : CodeOfView {
        override fun onAttachedToWindow() {
            // Binds to the children already inside this view, so the layout must have been
            // inflated into it.
            binding = ModeStarsBinding.bind(this@ModeStars)
            // Saving the mode and refreshing keeps the explanation block in step with the
            // checkbox.
            binding.modeStarsCheckBox.setOnCheckedChangeListener { _, isChecked ->
                app.sessionData.mainPreferences.modeStars = isChecked
                updateContent()
            }
            binding.modeStarsSwitcherNotify.let {
                // Only stores the preference; no schedule is recomputed here.
                it.setOnCheckedChangeListener { _, isChecked -> app.sessionData.mainPreferences.modeStarsSwitcherNotifyGoodWeather = isChecked }
                // A click on the switch's text is routed to showReport for
                // NotifySendStarSkyIsClear.
                MainStatic.onClickTextOfCheckBox(it) {modeExtension.showReport(app, MainReceiver.Action.NotifySendStarSkyIsClear)}
            }
            // Syncs controls from stored preferences. Setting isChecked fires the checkbox
            // listener only when the value changes, and that listener writes back the same value,
            // so the refresh does not loop.
            updateContent()
        }
        override fun updateContent() {
            val  isModeRun = app.sessionData.mainPreferences.modeStars
            binding.modeStarsCheckBox.isChecked = isModeRun
            // The notify switch is refreshed only while the mode is on; when off, the block is
            // hidden and the switch keeps its last state.
            when (isModeRun) {
                true -> {
                    binding.modeStarsExplanationContainer.visibility = VISIBLE
                    binding.modeStarsSwitcherNotify.isChecked = app.sessionData.mainPreferences.modeStarsSwitcherNotifyGoodWeather
                }
                else -> binding.modeStarsExplanationContainer.visibility = GONE
            }
            // Runs after the visibility change so the animation measures the new content height.
            MainStatic.animViewToHeightContent(binding.root)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The observer is tied to the view tree's lifecycle owner; if none is found, nothing
        // observes, Init is never handled and the view stays unbound.
        findViewTreeLifecycleOwner()?.let {mutableEventModeDig.observe(it,observerEvents) }
        // Posting delays the Init value until the message queue runs after attach, and LiveData
        // delivers it only while the owner is at least started.
        post {mutableEventModeDig.value = Events.Init }
    }
    /**
     * Removing the observer stops a later Init from reaching a detached view; a new attach
     * registers it again and reruns the setup.
     */
    override fun onDetachedFromWindow() {
        mutableEventModeDig.removeObserver(observerEvents)
        super.onDetachedFromWindow()
    }
    /**
     * Groups the view's setup and refresh so the Init observer has one entry point.
     */
    private interface CodeOfView {
        /**How main code will work(view ready)*/
        fun onAttachedToWindow()
        /**Update content in view*/
        fun updateContent()
    }
    /**
     * The only event; it triggers setup after attach.
     */
    private enum class Events{ Init }
}

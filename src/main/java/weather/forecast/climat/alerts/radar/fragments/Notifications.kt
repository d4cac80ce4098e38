/*
 * Shows and edits the user's notification settings: morning and evening reminders with their
 * times, alerts for falling weather, temperature and pressure, and a quiet period whose bounds are
 * tapped inside one sentence. onCreateView inflates the binding, onStart wires every control, and
 * updateContent copies the stored preferences back into the views. Each handler writes into
 * app.sessionData.mainPreferences.prefNotifications first and then calls updateContent, so the
 * preferences stay the single source of what is shown. The companion's checkFalling runs without
 * any view and sends a notification when the next forecast entry has a fall symbol and that alert
 * is enabled.
 */
package weather.forecast.climat.alerts.radar.fragments

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject
import org.apache.commons.lang3.StringUtils
import org.json.JSONException
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainActivity
import weather.forecast.climat.alerts.radar.MainReceiver
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.customviews.modes.ModeWeatherDependence
import weather.forecast.climat.alerts.radar.databinding.FragmentNotificationsBinding
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.models.NetForecastHourly
import weather.forecast.climat.alerts.radar.other.DateTimestamp
import weather.forecast.climat.alerts.radar.other.NotificationBuilder

/**
 * Hilt injects app through the generated base class when the fragment attaches, so it is set
 * before onCreateView and onStart use it.
 */
@AndroidEntryPoint
class Notifications: Hilt_Notifications() {

    @Inject lateinit var app: App
    /**
     * Assigned in onCreateView; onStart, updateContent and the picker callbacks all read it
     * afterwards.
     */
    private lateinit var binding: FragmentNotificationsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Listeners are set again on each start, and each new listener replaces the previous one on
     * the same view.
     */
    override fun onStart() {
        super.onStart()
        binding.fragmentNotificationSettingsMorningNotificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            app.sessionData.mainPreferences.prefNotifications.morningNotification = isChecked
            // Re-checking the switch inside updateContent does not loop, because CompoundButton
            // only notifies its listener when the checked state actually changes.
            updateContent()
        }
        binding.fragmentNotificationSettingsMorningNotificationSwitchText.setOnClickListener {
            // The picker starts from the time currently shown in the text view and hands back a
            // Date; only its hour and minute are kept.
            MainStatic.selectTime(it.context, binding.fragmentNotificationSettingsMorningNotificationSwitchText.text.toString()) { it ->
                val calendar = Calendar.getInstance()
                calendar.time = it
                // HOUR_OF_DAY is the 24-hour field, so picking 19:05 stores hour 19 and minute 5.
                app.sessionData.mainPreferences.prefNotifications.morningNotificationHour = calendar[Calendar.HOUR_OF_DAY]
                app.sessionData.mainPreferences.prefNotifications.morningNotificationMinute = calendar[Calendar.MINUTE]
                updateContent()
            }
        }

        binding.fragmentNotificationSettingsEveningNotificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            app.sessionData.mainPreferences.prefNotifications.eveningNotification = isChecked
            updateContent()
        }
        binding.fragmentNotificationSettingsEveningNotificationSwitchText.setOnClickListener {
            MainStatic.selectTime(it.context, binding.fragmentNotificationSettingsEveningNotificationSwitchText.text.toString()) { it ->
                val calendar = Calendar.getInstance()
                calendar.time = it
                app.sessionData.mainPreferences.prefNotifications.eveningNotificationHour = calendar[Calendar.HOUR_OF_DAY]
                app.sessionData.mainPreferences.prefNotifications.eveningNotificationMinute = calendar[Calendar.MINUTE]
                updateContent()
            }
        }

        binding.fragmentNotificationSettingsFallingNotificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            app.sessionData.mainPreferences.prefNotifications.fallingNotification = isChecked
            updateContent()
        }
        // A tap on the checkbox's text shows a report for the matching action instead of toggling
        // the switch.
        MainStatic.onClickTextOfCheckBox(binding.fragmentNotificationSettingsFallingNotificationSwitch) {
            ModeWeatherDependence.modeExtension.showReport(app, MainReceiver.Action.NotifySendFragmentNotificationsFallout)
        }

        binding.fragmentNotificationSettingsTemperatureNotificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            app.sessionData.mainPreferences.prefNotifications.temperatureNotification = isChecked
            updateContent()
        }
        MainStatic.onClickTextOfCheckBox(binding.fragmentNotificationSettingsTemperatureNotificationSwitch) {
            ModeWeatherDependence.modeExtension.showReport(app, MainReceiver.Action.NotifySendFragmentNotificationsTemperatureChange)
        }

        binding.fragmentNotificationSettingsPressureNotificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            app.sessionData.mainPreferences.prefNotifications.pressureNotification = isChecked
            updateContent()
        }
        MainStatic.onClickTextOfCheckBox(binding.fragmentNotificationSettingsPressureNotificationSwitch) {
            ModeWeatherDependence.modeExtension.showReport(app, MainReceiver.Action.NotifySendFragmentNotificationsPressureChange)
        }

        // Runs after the listeners are attached, so a switch whose layout default differs from the
        // stored value fires its listener once and writes the same value back.
        updateContent()
        // Publishes the request for notification permission through the shared session state each
        // time the screen starts.
        app.sessionData.mutableAppState.value = MainActivity.AppState.RequestPermissionNotification
    }

    /**
     * Fully rebuilds the screen from the preferences, so it can be called after any single change.
     */
    fun updateContent() {
        binding.fragmentNotificationSettingsMorningNotificationSwitch.isChecked = app.sessionData.mainPreferences.prefNotifications.morningNotification
        // The stored hour and minute are applied to today's date. For example, 7 and 30 become a
        // date at 07:30 that DateTimestamp then formats for display.
        binding.fragmentNotificationSettingsMorningNotificationSwitchText.text = DateTimestamp(Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, app.sessionData.mainPreferences.prefNotifications.morningNotificationHour)
            set(Calendar.MINUTE, app.sessionData.mainPreferences.prefNotifications.morningNotificationMinute)
        }.time).toStringTime()

        binding.fragmentNotificationSettingsEveningNotificationSwitch.isChecked = app.sessionData.mainPreferences.prefNotifications.eveningNotification
        binding.fragmentNotificationSettingsEveningNotificationSwitchText.text = DateTimestamp(Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, app.sessionData.mainPreferences.prefNotifications.eveningNotificationHour)
            set(Calendar.MINUTE, app.sessionData.mainPreferences.prefNotifications.eveningNotificationMinute)
        }.time).toStringTime()

        binding.fragmentNotificationSettingsFallingNotificationSwitch.isChecked = app.sessionData.mainPreferences.prefNotifications.fallingNotification
        binding.fragmentNotificationSettingsTemperatureNotificationSwitch.isChecked = app.sessionData.mainPreferences.prefNotifications.temperatureNotification
        binding.fragmentNotificationSettingsPressureNotificationSwitch.isChecked = app.sessionData.mainPreferences.prefNotifications.pressureNotification

        val valueStart = app.sessionData.mainPreferences.prefNotifications.startTimeLockPeriod
        val valueFinish = app.sessionData.mainPreferences.prefNotifications.finishTimeLockPeriod
        // The start and finish values fill the string resource's placeholders in that order.
        val pattern = getString(R.string.z_fragment_notification_settings_period_lock_notify,
            valueStart, valueFinish)
        // The third span handler keeps its default; the last one goes as the trailing lambda
        binding.fragmentNotificationSettingsPeriodLockNotify.text = MainStatic.getSpanSelectedParentheses(pattern,
            {
                // The first handler opens the picker from the finish value and stores the finish
                // hour and minute.
                MainStatic.selectTime(requireActivity(),
                    app.sessionData.mainPreferences.prefNotifications.finishTimeLockPeriod)
                { it ->
                    val calendar = Calendar.getInstance()
                    calendar.time = it
                    app.sessionData.mainPreferences.prefNotifications.finishTimeLockPeriodHour = calendar[Calendar.HOUR_OF_DAY]
                    app.sessionData.mainPreferences.prefNotifications.finishTimeLockPeriodMinute = calendar[Calendar.MINUTE]
                    updateContent()
                }
            }
        ) {
            // The trailing handler opens the picker from the start value and stores the start hour
            // and minute.
            MainStatic.selectTime(requireActivity(),
                app.sessionData.mainPreferences.prefNotifications.startTimeLockPeriod)
            { it ->
                val calendar = Calendar.getInstance()
                calendar.time = it
                app.sessionData.mainPreferences.prefNotifications.startTimeLockPeriodHour = calendar[Calendar.HOUR_OF_DAY]
                app.sessionData.mainPreferences.prefNotifications.startTimeLockPeriodMinute = calendar[Calendar.MINUTE]
                updateContent()
            }
        }
        // Without a LinkMovementMethod, taps on the clickable spans would not reach their
        // handlers.
        binding.fragmentNotificationSettingsPeriodLockNotify.movementMethod = LinkMovementMethod()
    }

    companion object {
        /**
         * Parsing the forecast entry may throw JSONException, which is passed on to the caller.
         */
        @Throws(JSONException::class)
        fun checkFalling(app: App, netForecastHourly: NetForecastHourly, cityEntry: CityEntry) {
            // Nothing is parsed or sent while the falling alert is switched off.
            if (app.sessionData.mainPreferences.prefNotifications.fallingNotification) {
                // Reads the entry at index 1, the second one, and rebuilds it as an Item from its
                // string form, so the forecast needs at least two entries.
                val item = NetForecastHourly.Item(netForecastHourly.forecast[1].toString())
                // Only symbols that hasFall accepts lead to a notification; all others end the
                // check silently.
                if (MainStatic.hasFall(item.symbol)) {
                    // capitalize raises just the first letter, so "light rain" is shown as "Light
                    // rain". The item's time, a log tag and the city name, which may be null, go
                    // to send with an empty callback.
                    NotificationBuilder(app)
                        .setContentText(StringUtils.capitalize(item.symbolPhrase)).build()
                        .send(item.time, MainStatic.Logs.MainMenuFallout,
                            cityEntry.roomCityEntryBundle.netLocationInfo?.name
                        ) {}
                }
            }
        }
    }

}

/*
 * A settings view for sport-condition filters: it lets the user toggle a minimum and a maximum
 * temperature limit and a maximum wind limit, each with a number picker, plus two plain switches.
 * Nothing is bound when the view is built. On attach, an event is posted to a LiveData, and its
 * observer binds the layout, loads each control from
 * app.sessionData.mainPreferences.prefModeSportConditions and adds listeners that write every
 * change straight back into that object. On detach, store() is called on that object once and the
 * observer is removed.
 */
package weather.forecast.climat.alerts.radar.customviews.sport

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.shawnlin.numberpicker.NumberPicker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.databinding.FragmentSportConditionsBinding

/**
 * Dependencies come from Hilt, so app is set only after construction and must not be read before
 * the view is attached.
 */
@AndroidEntryPoint
@SuppressLint("ViewConstructor")
class SportConditionsContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): Hilt_SportConditionsContainer(context, attrs) {

    /**
     * Set only inside the observer, so any access before the first OnAttachedToWindow event is
     * delivered throws.
     */
    private lateinit var binder: FragmentSportConditionsBinding
    private enum class Events { OnAttachedToWindow }
    /**
     * Holds the last event, so an observer added after the value is set still receives it.
     */
    private val mutableEvents = MutableLiveData<Events>()
    /**
     * Runs on every delivery of OnAttachedToWindow, so each re-attach binds the layout again and
     * replaces all listeners with fresh ones built from the current preference values.
     */
    private val observerEvents = Observer<Events> { event ->
        when (event) {
            Events.OnAttachedToWindow -> {

                binder = FragmentSportConditionsBinding.bind(this)

                binder.apply {

                    fragmentSportConditionsTemperatureContainerMin.apply {
                        fragmentSportConditionsTemperatureSwitcherMin.apply {
                            // The label is formatted with the current temperature unit taken from
                            // MainStatic, so the unit shown follows the app setting each time the
                            // view is bound.
                            text = app.getString(R.string.z_fragment_sport_conditions_temperature_switcher_min, MainStatic.getUnitTemperature(app))
                            // The visibility helper reads the stored flag, not the switch, so
                            // calling it before isChecked is set still shows the saved state.
                            setTemperatureMinVisible(fragmentSportConditionsTemperaturePickerMin, fragmentSportConditionsTemperatureContainerMin)
                            // isChecked is set before the listener is added, so loading the saved
                            // value does not fire the listener and write it back or animate.
                            isChecked = app.sessionData.mainPreferences.prefModeSportConditions.temperatureMinEnable
                            setOnCheckedChangeListener { _, isChecked ->
                                app.sessionData.mainPreferences.prefModeSportConditions.temperatureMinEnable = isChecked
                                // Called after the flag is written, because the helper reads the
                                // flag from preferences rather than from the switch.
                                setTemperatureMinVisible(fragmentSportConditionsTemperaturePickerMin, fragmentSportConditionsTemperatureContainerMin)
                            }
                        }
                        fragmentSportConditionsTemperaturePickerMin.apply {
                            // The value is set before the listener is attached, so the initial
                            // load is not reported as a user change.
                            value = app.sessionData.mainPreferences.prefModeSportConditions.temperatureMin
                            // Every step of the picker is written to preferences at once; oldVal
                            // and picker are unused.
                            setOnValueChangedListener { picker, oldVal, newVal ->
                                app.sessionData.mainPreferences.prefModeSportConditions.temperatureMin = newVal
                            }
                        }
                    }

                    fragmentSportConditionsTemperatureContainerMax.apply {
                        fragmentSportConditionsTemperatureSwitcherMax.apply {
                            text = app.getString(R.string.z_fragment_sport_conditions_temperature_switcher_max, MainStatic.getUnitTemperature(app))
                            setTemperatureMaxVisible(fragmentSportConditionsTemperaturePickerMax, fragmentSportConditionsTemperatureContainerMax)
                            isChecked = app.sessionData.mainPreferences.prefModeSportConditions.temperatureMaxEnable
                            setOnCheckedChangeListener { _, isChecked ->
                                app.sessionData.mainPreferences.prefModeSportConditions.temperatureMaxEnable = isChecked
                                setTemperatureMaxVisible(fragmentSportConditionsTemperaturePickerMax, fragmentSportConditionsTemperatureContainerMax)
                            }
                        }
                        fragmentSportConditionsTemperaturePickerMax.apply {
                            value = app.sessionData.mainPreferences.prefModeSportConditions.temperatureMax
                            setOnValueChangedListener { picker, oldVal, newVal ->
                                app.sessionData.mainPreferences.prefModeSportConditions.temperatureMax = newVal
                            }
                        }
                    }

                    fragmentSportConditionsWindContainerMax.apply {
                        fragmentSportConditionsWindSwitcherMax.apply {
                            text = app.getString(R.string.z_fragment_sport_conditions_wind_switcher_max, MainStatic.getUnitWindSpeed(app))
                            setWindMaxVisible(fragmentSportConditionsWindPickerMax, fragmentSportConditionsWindContainerMax)
                            isChecked = app.sessionData.mainPreferences.prefModeSportConditions.windMaxEnable
                            setOnCheckedChangeListener { _, isChecked ->
                                app.sessionData.mainPreferences.prefModeSportConditions.windMaxEnable = isChecked
                                setWindMaxVisible(fragmentSportConditionsWindPickerMax, fragmentSportConditionsWindContainerMax)
                            }
                        }
                        fragmentSportConditionsWindPickerMax.apply {
                            value = app.sessionData.mainPreferences.prefModeSportConditions.windMax
                            setOnValueChangedListener { picker, oldVal, newVal ->
                                app.sessionData.mainPreferences.prefModeSportConditions.windMax = newVal
                            }
                        }
                    }

                    // These switches have no picker, so they only mirror one boolean flag each.
                    fragmentSportConditionsSwitcherNoFall.apply {
                        isChecked = app.sessionData.mainPreferences.prefModeSportConditions.noFall
                        setOnCheckedChangeListener { _, isChecked ->
                            app.sessionData.mainPreferences.prefModeSportConditions.noFall = isChecked
                        }
                    }

                    fragmentSportConditionsSwitcherNoIceCrustedGround.apply {
                        isChecked = app.sessionData.mainPreferences.prefModeSportConditions.noIceCrashGround
                        setOnCheckedChangeListener { _, isChecked ->
                            app.sessionData.mainPreferences.prefModeSportConditions.noIceCrashGround = isChecked
                        }
                    }

                }

            }
        }
    }

    /**
     * Shows or hides the picker from temperatureMinEnable (true gives VISIBLE, false gives GONE),
     * then passes the container to MainStatic.animViewToHeightContent after the change.
     */
    private fun setTemperatureMinVisible(
        fragmentSportConditionsTemperaturePickerMin: NumberPicker,
        fragmentSportConditionsTemperatureContainerMin: LinearLayoutCompat
    ) {
        fragmentSportConditionsTemperaturePickerMin.visibility = if (app.sessionData.mainPreferences.prefModeSportConditions.temperatureMinEnable) VISIBLE else GONE
        MainStatic.animViewToHeightContent(fragmentSportConditionsTemperatureContainerMin)
    }

    private fun setTemperatureMaxVisible(
        fragmentSportConditionsTemperaturePickerMax: NumberPicker,
        fragmentSportConditionsTemperatureContainerMax: LinearLayoutCompat
    ) {
        fragmentSportConditionsTemperaturePickerMax.visibility = if (app.sessionData.mainPreferences.prefModeSportConditions.temperatureMaxEnable) VISIBLE else GONE
        MainStatic.animViewToHeightContent(fragmentSportConditionsTemperatureContainerMax)
    }

    private fun setWindMaxVisible(
        fragmentSportConditionsWindPickerMax: NumberPicker,
        fragmentSportConditionsWindContainerMax: LinearLayoutCompat
    ) {
        fragmentSportConditionsWindPickerMax.visibility = if (app.sessionData.mainPreferences.prefModeSportConditions.windMaxEnable) VISIBLE else GONE
        MainStatic.animViewToHeightContent(fragmentSportConditionsWindContainerMax)
    }

    @Inject
    lateinit var app: App

    /**
     * The value is set before observe is called; once the tree lifecycle owner is active, LiveData
     * hands the observer this latest value. If no owner is found, nothing is bound.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mutableEvents.value = Events.OnAttachedToWindow
        findViewTreeLifecycleOwner()?.let { mutableEvents.observe(it, observerEvents) }
    }

    /**
     * store() runs before the observer is removed and before super, so edits made through the
     * listeners are handed to store() while the view still exists.
     */
    override fun onDetachedFromWindow() {
        app.sessionData.mainPreferences.prefModeSportConditions.store()
        mutableEvents.removeObserver(observerEvents)
        super.onDetachedFromWindow()
    }

}

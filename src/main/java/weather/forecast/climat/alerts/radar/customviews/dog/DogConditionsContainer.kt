/*
 * Panel for the dog-walk conditions: a no-fall switch, a switch that enables a maximum wind, and a
 * number picker for that maximum. On attach it binds the layout and loads each control from
 * modePrefModeDogConditions in app.sessionData.mainPreferences. Each listener then writes changes
 * straight back into that same object. The picker is shown or hidden from the stored enable flag,
 * and the settings are saved with store() only when the view detaches.
 */
package weather.forecast.climat.alerts.radar.customviews.dog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.shawnlin.numberpicker.NumberPicker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.databinding.FragmentDogConditionsBinding

@AndroidEntryPoint
class DogConditionsContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Hilt_DogConditionsContainer(context, attrs) {
    @Inject
    lateinit var app: App

    private lateinit var binding: FragmentDogConditionsBinding

    /**
     * Holds the binding and listener setup behind a private interface, so the view's own
     * onAttachedToWindow only decides whether to run it.
     */
    private val codeOfView = object : CodeOfView {
        override fun onAttachedToWindow() {
            binding = FragmentDogConditionsBinding.bind(this@DogConditionsContainer)
            with(binding) {
                fragmentDogConditionsSwitcherNoFall.apply {
                    // The saved state is applied before the listener is registered, so loading it
                    // does not echo a write back into the preferences.
                    isChecked = app.sessionData.mainPreferences.modePrefModeDogConditions.noFall
                    setOnCheckedChangeListener { _, isChecked ->
                        app.sessionData.mainPreferences.modePrefModeDogConditions.noFall = isChecked
                    }
                }
                fragmentDogConditionsWindContainerMax.apply {
                    fragmentDogConditionsWindPickerMax.apply {
                        // Sets the picker's starting visibility from the stored flag before any
                        // listener exists.
                        visible(this, this@DogConditionsContainer, fragmentDogConditionsWindContainerMax)
                    }
                    fragmentDogConditionsWindSwitcherMax.apply {
                        isChecked = app.sessionData.mainPreferences.modePrefModeDogConditions.windMaxEnable
                        setOnCheckedChangeListener { _, isChecked ->
                            app.sessionData.mainPreferences.modePrefModeDogConditions.windMaxEnable = isChecked
                            // The flag is written first because visible reads it from the
                            // preferences, not from the switch. Reversing these two lines would
                            // apply the previous state.
                            visible(fragmentDogConditionsWindPickerMax, this@DogConditionsContainer, fragmentDogConditionsWindContainerMax)
                        }
                    }
                    fragmentDogConditionsWindPickerMax.apply {
                        // Changes go into the in-memory preferences object only; they are
                        // persisted when the view detaches.
                        value = app.sessionData.mainPreferences.modePrefModeDogConditions.windMax
                        setOnValueChangedListener { picker, oldVal, newVal ->
                            app.sessionData.mainPreferences.modePrefModeDogConditions.windMax = newVal
                        }
                    }
                }
            }
        }

        // Visibility is GONE rather than INVISIBLE, so a hidden picker takes no space. The
        // container is then passed to MainStatic.animViewToHeightContent after the change.
        private fun visible(fragmentDogConditionsWindPicker: NumberPicker, dogConditionsContainer: DogConditionsContainer, container: LinearLayoutCompat) {
            fragmentDogConditionsWindPicker.visibility = if (dogConditionsContainer.app.sessionData.mainPreferences.modePrefModeDogConditions.windMaxEnable) {
                View.VISIBLE
            } else {
                View.GONE
            }
            MainStatic.animViewToHeightContent(container)
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Binding and listener setup are skipped unless app has been injected by the time the view
        // attaches.
        if (this::app.isInitialized) {
            codeOfView.onAttachedToWindow()
        }
    }

    override fun onDetachedFromWindow() {
        // Saves every change made while attached, before the superclass detach runs.
        app.sessionData.mainPreferences.modePrefModeDogConditions.store()
        super.onDetachedFromWindow()
    }

    private interface CodeOfView {
        fun onAttachedToWindow()
    }
}

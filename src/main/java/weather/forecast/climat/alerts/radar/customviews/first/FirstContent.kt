/*
 * A settings view of six checkboxes, each bound to a boolean mode flag in the app's main
 * preferences. Attaching the view posts Init to a LiveData, then observes it; Init binds the
 * layout, wires the listeners and posts Update, which copies the stored flags into the boxes. Each
 * box toggle writes its flag and posts Update again.
 */
package weather.forecast.climat.alerts.radar.customviews.first

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.databinding.FragmentFirstContentBinding

@AndroidEntryPoint
class FirstContent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
): Hilt_FirstContent(context, attrs) {

    @Inject
    lateinit var app: App

    /**
     * Assigned only by Init, so an Update handled before Init throws an uninitialized-property
     * error.
     */
    private lateinit var binding: FragmentFirstContentBinding

    /**
     * Public, so outside code can post Update to re-read the preferences into the boxes.
     */
    val mutableEvents = MutableLiveData<Events>()

    enum class Events { Update, Init }
    private val observerEvents: Observer<Events> = Observer {
        when(it) {
            Events.Init -> {
                binding = FragmentFirstContentBinding.bind(this)

                // Update sets isChecked on each box, which fires this listener only when the state
                // changes; it writes the same value back, and the next Update changes nothing, so
                // the loop stops.
                binding.checkBoxModeAllergen.setOnCheckedChangeListener { _, isChecked ->
                    app.sessionData.mainPreferences.modeAllergen = isChecked
                    mutableEvents.value = Events.Update
                }

                binding.checkBoxModeJoinWeather.setOnCheckedChangeListener { _, isChecked ->
                    app.sessionData.mainPreferences.modeJoinWeather = isChecked
                    mutableEvents.value = Events.Update
                }

                binding.checkBoxModeSport.setOnCheckedChangeListener { _, isChecked ->
                    app.sessionData.mainPreferences.modeSport = isChecked
                    mutableEvents.value = Events.Update
                }

                binding.checkBoxModeStars.setOnCheckedChangeListener { _, isChecked ->
                    app.sessionData.mainPreferences.modeStars = isChecked
                    mutableEvents.value = Events.Update
                }

                binding.checkBoxModeAutomobile.setOnCheckedChangeListener { _, isChecked ->
                    app.sessionData.mainPreferences.modeAutomobile = isChecked
                    mutableEvents.value = Events.Update
                }

                binding.checkBoxModeDog.setOnCheckedChangeListener { _, isChecked ->
                    app.sessionData.mainPreferences.modeDog = isChecked
                    mutableEvents.value = Events.Update
                }

                // Syncs the boxes once at start.
                mutableEvents.value = Events.Update
            }
            Events.Update -> {
                binding.checkBoxModeAllergen.isChecked = app.sessionData.mainPreferences.modeAllergen
                binding.checkBoxModeJoinWeather.isChecked = app.sessionData.mainPreferences.modeJoinWeather
                binding.checkBoxModeSport.isChecked = app.sessionData.mainPreferences.modeSport
                binding.checkBoxModeStars.isChecked = app.sessionData.mainPreferences.modeStars
                binding.checkBoxModeAutomobile.isChecked = app.sessionData.mainPreferences.modeAutomobile
                binding.checkBoxModeDog.isChecked = app.sessionData.mainPreferences.modeDog
            }
            else -> throw Exception()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Set before observing: LiveData hands the latest value to a new observer once its owner
        // is active, so Init is still delivered. With no lifecycle owner, nothing observes and the
        // boxes stay unbound.
        mutableEvents.value = Events.Init

        findViewTreeLifecycleOwner()?.also {
            mutableEvents.observe(it, observerEvents)
        }
    }

    override fun onDetachedFromWindow() {
        // Dropping the observer on detach lets the next attach register it again and re-run Init.
        mutableEvents.removeObserver(observerEvents)
        super.onDetachedFromWindow()
    }
}

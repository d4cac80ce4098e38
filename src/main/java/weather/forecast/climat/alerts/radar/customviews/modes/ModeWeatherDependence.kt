/*
 * A Hilt-injected custom view that shows a settings panel for a weather-linked mode and keeps its
 * checkboxes in step with app.sessionData.mainPreferences. On attach it observes a private
 * LiveData with the view tree's lifecycle owner and posts an Init event. The observer then runs
 * codeOfView.onAttachedToWindow, which binds the layout, makes each checkbox write its preference
 * and call updateContent, and attaches click actions to the checkbox texts. updateContent reads
 * the preferences back, shows or hides the explanation container, animates the height and syncs
 * the sub-options. The companion lazily builds one shared ModeExtensionJoinWeather.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.databinding.ModeJoinWeatherBinding

@AndroidEntryPoint
class ModeWeatherDependence @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Hilt_ModeWeatherDependence(context, attrs) {


    @Inject
    lateinit var app: App

    /**
     * Assigned only when Init is handled, so touching it from a listener or updateContent before
     * then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ModeJoinWeatherBinding

    private enum class Events {
        Init
    }

    /**
     * LiveData keeps its last value, so after a detach and reattach the new registration gets the
     * stored Init as well as the newly posted one, and codeOfView.onAttachedToWindow can run more
     * than once.
     */
    private val mutableEventModeDig = MutableLiveData<Events>()
    private val observerEvents = Observer<Events> { eventsNullable ->
        when (eventsNullable) {
            Events.Init -> {
                codeOfView.onAttachedToWindow()
            }
            // Needed because the observer parameter is nullable and the when must be exhaustive; a
            // null value does nothing.
            null -> {}
        }
    }

    private interface CodeOfView {
        fun onAttachedToWindow()
        fun updateContent()
    }

    private val codeOfView = object : CodeOfView {
        override fun onAttachedToWindow() {
            // bind looks up child views already inside this view and does not inflate them.
            binding = ModeJoinWeatherBinding.bind(this@ModeWeatherDependence)

            // Each listener stores the new value and then calls updateContent, which sets
            // isChecked on these same boxes. CompoundButton only notifies when the state actually
            // changes, so this does not loop.
            binding.modeJoinWeatherCheckBox.setOnCheckedChangeListener { _, isChecked ->
                app.sessionData.mainPreferences.modeJoinWeather = isChecked
                updateContent()
            }

            binding.modeJoinWeatherCheckBoxNotifyChangeUp10.setOnCheckedChangeListener { _, isChecked ->
                app.sessionData.mainPreferences.modeJoinWeatherNotifyChangeUp10 = isChecked
                updateContent()
            }
            // The same checkbox-and-action pattern repeats for each sub-option below. Every action
            // object is given this view.
            MainStatic.onClickTextOfCheckBox(
                binding.modeJoinWeatherCheckBoxNotifyChangeUp10,
                AttachPressureUpAction(this@ModeWeatherDependence)
            )

            binding.modeJoinWeatherCheckBoxNotifyChangeDown10.setOnCheckedChangeListener { _, isChecked ->
                app.sessionData.mainPreferences.modeJoinWeatherNotifyChangeDown10 = isChecked
                updateContent()
            }
            MainStatic.onClickTextOfCheckBox(
                binding.modeJoinWeatherCheckBoxNotifyChangeDown10,
                AttachPressureDownAction(this@ModeWeatherDependence)
            )

            binding.modeJoinWeatherCheckBoxNotifyLow.setOnCheckedChangeListener { _, isChecked ->
                app.sessionData.mainPreferences.modeJoinWeatherNotifyLow = isChecked
                updateContent()
            }
            MainStatic.onClickTextOfCheckBox(
                binding.modeJoinWeatherCheckBoxNotifyLow,
                AttachPressureLowAction(this@ModeWeatherDependence)
            )

            binding.modeJoinWeatherCheckBoxNotifyHigh.setOnCheckedChangeListener { _, isChecked ->
                app.sessionData.mainPreferences.modeJoinWeatherNotifyHigh = isChecked
                updateContent()
            }
            MainStatic.onClickTextOfCheckBox(
                binding.modeJoinWeatherCheckBoxNotifyHigh,
                AttachPressureHighAction(this@ModeWeatherDependence)
            )

            binding.modeJoinWeatherCheckNotifyTemperatureBoxChange.setOnCheckedChangeListener { _, isChecked ->
                app.sessionData.mainPreferences.modeJoinWeatherChangeNotifyTemperature = isChecked
                updateContent()
            }
            MainStatic.onClickTextOfCheckBox(
                binding.modeJoinWeatherCheckNotifyTemperatureBoxChange,
                AttachTemperatureChangeAction(this@ModeWeatherDependence)
            )

            binding.modeJoinWeatherCheckBoxNotifyFallout.setOnCheckedChangeListener { _, isChecked ->
                app.sessionData.mainPreferences.modeJoinWeatherNotifyFallout = isChecked
                updateContent()
            }
            MainStatic.onClickTextOfCheckBox(
                binding.modeJoinWeatherCheckBoxNotifyFallout,
                AttachFalloutAction(this@ModeWeatherDependence)
            )

            // The listeners are already attached, so a stored value that differs from a box's
            // state fires them. Example: stored modeJoinWeather is true and the box is unchecked.
            // Setting it to true fires the listener, writes true back and runs updateContent
            // again, nested inside this call.
            updateContent()
        }

        override fun updateContent() {
            val modeJoinWeatherBoolean = app.sessionData.mainPreferences.modeJoinWeather

            binding.modeJoinWeatherCheckBox.isChecked = modeJoinWeatherBoolean

            if (!modeJoinWeatherBoolean){
                binding.modeJoinWeatherExplanationContainer.visibility = GONE
            } else if (modeJoinWeatherBoolean){
                binding.modeJoinWeatherExplanationContainer.visibility = VISIBLE
            }

            // Runs on every update, even when visibility did not change.
            MainStatic.animViewToHeightContent(binding.root)

            // While the mode is off, the sub-checkboxes keep whatever state they last showed.
            // Their preferences are not changed here.
            if(binding.modeJoinWeatherExplanationContainer.visibility == VISIBLE){
                binding.modeJoinWeatherCheckBoxNotifyChangeUp10.isChecked =
                    app.sessionData.mainPreferences.modeJoinWeatherNotifyChangeUp10

                binding.modeJoinWeatherCheckBoxNotifyChangeDown10.isChecked =
                    app.sessionData.mainPreferences.modeJoinWeatherNotifyChangeDown10

                binding.modeJoinWeatherCheckBoxNotifyLow.isChecked =
                    app.sessionData.mainPreferences.modeJoinWeatherNotifyLow

                binding.modeJoinWeatherCheckBoxNotifyHigh.isChecked =
                    app.sessionData.mainPreferences.modeJoinWeatherNotifyHigh

                binding.modeJoinWeatherCheckNotifyTemperatureBoxChange.isChecked =
                    app.sessionData.mainPreferences.modeJoinWeatherChangeNotifyTemperature

                binding.modeJoinWeatherCheckBoxNotifyFallout.isChecked =
                    app.sessionData.mainPreferences.modeJoinWeatherNotifyFallout
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // If no lifecycle owner is found, nothing observes the event, so Init is never handled and
        // the panel stays unbound.
        findViewTreeLifecycleOwner()?.let {
            mutableEventModeDig.observe(it, observerEvents)
        }

        // post defers Init to a later main-thread pass, after this attach call has finished.
        post{
            mutableEventModeDig.value = Events.Init
        }
    }

    override fun onDetachedFromWindow() {
        // Removed before super so that a posted Init arriving after detach reaches no observer.
        mutableEventModeDig.removeObserver(observerEvents)

        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * Created on the first read of modeExtension and then reused by every later read in the
         * process, whichever view makes it.
         */
        private var modeExtensionInstance: ModeExtensionJoinWeather? = null
        val modeExtension: ModeExtensionJoinWeather get() {
            if(modeExtensionInstance == null){
                modeExtensionInstance = ModeWeatherDependenceExtension()
            }
            return modeExtensionInstance!!
        }
        /**
         * Adds no members of its own to ModeExtension.
         */
        interface ModeExtensionJoinWeather: ModeExtension
    }

}

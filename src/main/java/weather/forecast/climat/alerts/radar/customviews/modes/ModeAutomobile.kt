/*
 * Shows the automobile mode settings panel: a master checkbox plus three alert checkboxes, each
 * mirrored to a field of app.sessionData.mainPreferences. On attach the view registers a LiveData
 * observer and posts an Init event, and the observer then runs codeOfView to bind the layout, fill
 * it from preferences and install listeners. Each listener writes its preference first and then
 * calls updateContent, so the UI is always redrawn from the preferences. The companion hands out
 * one shared ModeAutomobileExtensionImpl through modeExtension.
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
import weather.forecast.climat.alerts.radar.databinding.ModeAutomobileBinding

@AndroidEntryPoint
class ModeAutomobile @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Hilt_ModeAutomobile(context, attrs) {

    @Inject
    lateinit var app: App
    /**
     * Set in codeOfView.onAttachedToWindow, and updateContent must not run before that or the
     * lateinit access throws.
     */
    private lateinit var binding: ModeAutomobileBinding
    
    private val mutableEventModeDig = MutableLiveData<Events>()
    private val observerEvents = Observer<Events> { event ->
        when (event) {
            Events.Init -> codeOfView.onAttachedToWindow()
            else -> {}
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without a view tree lifecycle owner no observer is registered, so the posted Init is
        // never handled and the panel stays unbound.
        findViewTreeLifecycleOwner()?.let { owner ->
            mutableEventModeDig.observe(owner, observerEvents)
        }
        // Posting defers the Init event to a later pass of the UI thread, after this attach call
        // has returned.
        post {
            mutableEventModeDig.value = Events.Init
        }
    }

    override fun onDetachedFromWindow() {
        // Removing the observer stops a detached view from reacting to events. A re-attach
        // registers it again and posts a fresh Init, which rebuilds the binding and listeners.
        mutableEventModeDig.removeObserver(observerEvents)
        super.onDetachedFromWindow()
    }

    private enum class Events {
        Init
    }
    
    private interface CodeOfView {
        fun onAttachedToWindow()
        fun updateContent()
    }

    private val codeOfView = object : CodeOfView {
        override fun onAttachedToWindow() {
            binding = ModeAutomobileBinding.bind(this@ModeAutomobile)
            // Fills the checkboxes before any listener is set, so this first sync writes nothing
            // back to preferences.
            updateContent()

            // setOnCheckedChangeListener replaces the listener from an earlier attach rather than
            // adding a second one.
            binding.modeAutomobileCheckBox.setOnCheckedChangeListener { checkBox, isChecked ->
                app.sessionData.mainPreferences.modeAutomobile = isChecked
                updateContent()
            }

            binding.modeAutomobileNotifyIceCrashedGround.setOnCheckedChangeListener { checkBox, isChecked ->
                app.sessionData.mainPreferences.modeAutomobileNotifyIceCrashGround = isChecked
                updateContent()
            }

            MainStatic.onClickTextOfCheckBox(
                binding.modeAutomobileNotifyIceCrashedGround,
                AttachedIceCrashReportAction(this@ModeAutomobile)
            )

            MainStatic.onClickTextOfCheckBox(
                binding.modeAutomobileNotifyFalloutGround,
                AttachedFalloutReportAction(this@ModeAutomobile)
            )

            binding.modeAutomobileNotifyFalloutGround.setOnCheckedChangeListener { checkBox, isChecked ->
                app.sessionData.mainPreferences.modeAutomobileNotifyStrongFallout = isChecked
                updateContent()
            }

            binding.modeAutomobileNotifyWheelChange.setOnCheckedChangeListener { checkBox, isChecked ->
                app.sessionData.mainPreferences.modeAutomobileNotifyWheelChange = isChecked
                updateContent()
            }

            MainStatic.onClickTextOfCheckBox(
                binding.modeAutomobileNotifyWheelChange,
                ModeAutomobileReportAction(this@ModeAutomobile)
            )
        }

        override fun updateContent() {
            val modeAutomobile = app.sessionData.mainPreferences.modeAutomobile
            binding.modeAutomobileCheckBox.apply {
                isChecked = modeAutomobile
            }
            // With the mode off, the child checkboxes keep their last values and are only hidden;
            // with it on, each one is reset from its preference. Setting isChecked to a value it
            // already holds fires no listener, so a listener's own updateContent call ends after
            // at most one extra round.
            if (!modeAutomobile) {
                binding.modeAutomobileExplanationContainer.visibility = GONE
            } else if (modeAutomobile) {
                binding.modeAutomobileExplanationContainer.visibility = VISIBLE
                binding.modeAutomobileNotifyIceCrashedGround.isChecked = app.sessionData.mainPreferences.modeAutomobileNotifyIceCrashGround
                binding.modeAutomobileNotifyFalloutGround.isChecked = app.sessionData.mainPreferences.modeAutomobileNotifyStrongFallout
                binding.modeAutomobileNotifyWheelChange.isChecked = app.sessionData.mainPreferences.modeAutomobileNotifyWheelChange
            }
            MainStatic.animViewToHeightContent(binding.root)
        }
    }
    
    companion object {
        private var modeExtensionInstance: ModeExtensionAutomobile? = null
        val modeExtension: ModeExtensionAutomobile get() {
            if (modeExtensionInstance == null) {
                modeExtensionInstance = ModeAutomobileExtensionImpl()
            }
            return modeExtensionInstance!!
        }


        interface ModeExtensionAutomobile : ModeExtension {
            /** The road state that a weather symbol stands for. */
            fun calculateStateGetState(symbol: String): ModeExtension.ModeState
        }
    }
}

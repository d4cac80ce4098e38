/*
 * Custom view for the dog mode settings: a mode check box, links to the conditions and scheduler
 * screens, and a bad-weather notify switch, all backed by mainPreferences. Setup is deferred:
 * attaching to a window registers an observer on a LiveData and posts Init, and delivery of Init
 * runs codeOfView.onAttachedToWindow to bind views, wire listeners and call updateContent. The
 * companion holds one DogModeExtension shared by every ModeDog.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainReceiver
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.databinding.ModeDogBinding

@AndroidEntryPoint
class ModeDog @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : Hilt_ModeDog(context, attrs) {
    private lateinit var binding: ModeDogBinding

    @Inject
    lateinit var app:App

    private val observerEvents = Observer<Events> {
        when (it) {
            Events.Init -> {
                codeOfView.onAttachedToWindow()
            }
        }
    }

    private val mutableEventModeDig = MutableLiveData<Events>()

    /**
     * Observing needs a view tree lifecycle owner; without one the posted Init is never delivered
     * and the view stays unbound. Each re-attach posts Init again, which repeats the whole setup.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewTreeLifecycleOwner()?.let { owner ->
            mutableEventModeDig.observe(owner, observerEvents)
        }
        post {
            mutableEventModeDig.value = Events.Init
        }
    }

    /**
     * Removing the observer stops Init values from reaching this view once it has left the window.
     */
    override fun onDetachedFromWindow() {
        mutableEventModeDig.removeObserver(observerEvents)
        super.onDetachedFromWindow()
    }

    private val codeOfView = object : CodeOfView {
        override fun onAttachedToWindow() {
            binding = ModeDogBinding.bind(this@ModeDog)

            // Toggling the mode stores it, calls nextReminderDogSchedulerSetTime on the scheduler
            // preferences and refreshes the view.
            binding.modeDogCheckBox.setOnCheckedChangeListener { _, isChecked ->
                app.sessionData.mainPreferences.modeDog = isChecked
                app.sessionData.mainPreferences.modePrefModeDogScheduler.nextReminderDogSchedulerSetTime()
                updateContent()
            }
            binding.modeDogConditionsTitleText.apply {
                text = MainStatic.getSpanSelectedParentheses(
                    app.getString(R.string.z_mode_setting_dog_optimal_conditions),
                    onClick = {
                        app.sessionData.mainActivity?.navController?.navigate(R.id.nav_conditions_dog)
                    },
                )
                movementMethod = LinkMovementMethod.getInstance()
            }

            // Uses the text already set in the layout as the span source, and skips the rewrite
            // when that text is null.
            binding.modeDogSchedulerTitleText.text?.let { text ->
                binding.modeDogSchedulerTitleText.text = MainStatic.getSpanSelectedParentheses(
                    text.toString(),
                    onClick = {
                        app.sessionData.mainActivity?.navController?.navigate(R.id.nav_scheduler_dog)
                    }
                )
                binding.modeDogSchedulerTitleText.movementMethod = LinkMovementMethod.getInstance()
            }


            binding.modeDogNotify.setOnCheckedChangeListener { _, isChecked ->
                app.sessionData.mainPreferences.modeDogSwitcherNotifyBadWeather = isChecked
            }
            // Tapping the check box's text opens the shared extension's notification report.
            MainStatic.onClickTextOfCheckBox(binding.modeDogNotify) {
                modeExtension.showReport(app, MainReceiver.Action.NotifySendDog)
            }
            updateContent()
        }

        // Pushes the stored preferences into the widgets. A check box listener fires only when its
        // value changes, and each box already matches what its own listener stored, so calling
        // this from a listener does not loop.
        override fun updateContent() {
            val dog = app.sessionData.mainPreferences.modeDog
            binding.modeDogCheckBox.isChecked = dog
            when {
                dog == false -> {
                    binding.modeDogExplanationContainer.isGone = true
                }
                dog == true -> {
                    binding.modeDogExplanationContainer.isVisible = true
                }
            }
            binding.modeDogNotify.isChecked = app.sessionData.mainPreferences.modeDogSwitcherNotifyBadWeather
            MainStatic.animViewToHeightContent(binding.root)
        }

    }

    private enum class Events {
        Init
    }

    private interface CodeOfView {
        fun onAttachedToWindow()
        fun updateContent()
    }

    /**
     * Created on first access and reused afterwards, so calendarNotify and notificationReport
     * inside it are shared by all ModeDog views.
     */
    companion object {
        private lateinit var modeExtensionInstance: ModeExtension
        val modeExtension: ModeExtension get() {
            if (!::modeExtensionInstance.isInitialized) {
                modeExtensionInstance = DogModeExtension()
            }
            return modeExtensionInstance
        }
    }
}

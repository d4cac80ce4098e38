/*
 * A settings view for the allergen mode, plus a shared ModeExtension that the companion object
 * builds. On attach the view observes a LiveData and posts an Init event. The observer then binds
 * the children, shows the stored preferences and adds checkbox listeners. Each listener writes its
 * preference and calls updateContent, which copies the preferences back into the checkboxes and
 * shows or hides the detail container. The companion's extension always reports the Ok state and
 * shows a dialog with a fixed icon and message.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainReceiver
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.databinding.DialogClickIconModeBinding
import weather.forecast.climat.alerts.radar.databinding.ModeAllergenBinding
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.models.NotificationReport

@AndroidEntryPoint
class ModeAllergen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    Hilt_ModeAllergen(context, attrs) {

    @Inject
    lateinit var app: App

    private lateinit var binding: ModeAllergenBinding

    private enum class Events {
        Init
    }

    private interface CodeOfView {
        fun onAttachedToWindow()
        fun updateContent()
    }

    /**
     * Init is delivered through this LiveData and not called directly. When no view-tree lifecycle
     * owner is found, nothing observes it, so the view is never bound.
     */
    private val mutableEventModeDig = MutableLiveData<Events>()
    private val observerEvents = Observer<Events> {
        when (it) {
            Events.Init -> codeOfView.onAttachedToWindow()
        }
    }
    /**
     * The onAttachedToWindow here is not the View callback. Only the observer calls it, on Init.
     * It must run before updateContent, because updateContent reads the lateinit binding.
     */
    private val codeOfView = object : CodeOfView {
        override fun onAttachedToWindow() {
            binding = ModeAllergenBinding.bind(this@ModeAllergen)

            // The first refresh runs before the listeners are added, so setting isChecked from the
            // preferences cannot write anything back.
            updateContent()

            // Each listener stores the new value and then refreshes. The refresh sets isChecked to
            // the value just stored, which matches the current state, so CompoundButton does not
            // notify again and no loop starts.
            binding.modeAllergenCheckBox.setOnCheckedChangeListener { _, isChecked ->
                app.sessionData.mainPreferences.modeAllergen = isChecked
                updateContent()
            }
            binding.modeAllergenNotifyAmbrosia.setOnCheckedChangeListener { _, isChecked ->
                app.sessionData.mainPreferences.modeAllergenSwitcherNotifyAmbrosia = isChecked
                updateContent()
            }
            binding.modeAllergenNotifyGrass.setOnCheckedChangeListener { _, isChecked ->
                app.sessionData.mainPreferences.modeAllergenSwitcherNotifyGross = isChecked
                updateContent()
            }
            binding.modeAllergenNotifyTree.setOnCheckedChangeListener { _, isChecked ->
                app.sessionData.mainPreferences.modeAllergenSwitcherNotifyTree = isChecked
                updateContent()
            }
        }

        override fun updateContent() {
            val modePref = app.sessionData.mainPreferences.modeAllergen

            binding.modeAllergenCheckBox.isChecked = modePref
            // The two branches cover true and false. For example, if modeAllergen is false, the
            // container becomes GONE and the three switches keep whatever state they last showed.
            when {
                !modePref -> {
                    binding.modeAllergenContainer.visibility = View.GONE
                }

                modePref -> {
                    binding.modeAllergenContainer.visibility = View.VISIBLE

                    // The three notify switches are copied from the preferences only while the
                    // mode is on.
                    binding.modeAllergenNotifyAmbrosia.isChecked =
                        app.sessionData.mainPreferences.modeAllergenSwitcherNotifyAmbrosia
                    binding.modeAllergenNotifyGrass.isChecked =
                        app.sessionData.mainPreferences.modeAllergenSwitcherNotifyGross
                    binding.modeAllergenNotifyTree.isChecked =
                        app.sessionData.mainPreferences.modeAllergenSwitcherNotifyTree
                }
            }

            // This runs after either branch, so the root goes to
            // MainStatic.animViewToHeightContent on every refresh, after visibility and checks are
            // set.
            MainStatic.animViewToHeightContent(binding.root)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // LiveData hands Init to the observer only while this owner is at least started.
        findViewTreeLifecycleOwner()?.also { owner ->
            mutableEventModeDig.observe(owner, observerEvents)
        }
        // Posting moves the Init to the UI queue after attach finishes. Each new attach posts Init
        // again, which rebinds the view and adds the listeners again.
        post {
            mutableEventModeDig.value = Events.Init
        }
    }

    override fun onDetachedFromWindow() {
        // Removing the observer on detach stops a view that is off screen from running Init
        // through the owner.
        mutableEventModeDig.removeObserver(observerEvents)
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * The getter creates this extension on first access. Every later access, from any
         * instance, gets the same object.
         */
        private var modeExtensionField: ModeExtension? = null
        val modeExtension: ModeExtension
            get() {
                if (modeExtensionField == null) {
                    modeExtensionField = object : ModeExtension {
                        override fun defaultIcon(): Int = R.drawable.z_ic_allergen_join

                        // Nothing happens when cityEntry or the main activity is null. The
                        // modeState argument is not read. The state given to the dialog comes from
                        // calculateState as `it`.
                        override fun currentStateShowDialog(app: App, cityEntry: CityEntry?, modeState: ModeExtension.ModeState?) {
                            cityEntry?.also { cityEntry ->
                                app.sessionData.mainActivity?.let { mainActivity ->
                                    calculateState(app, cityEntry) {
                                        val binding = DialogClickIconModeBinding.inflate(
                                            LayoutInflater.from(
                                                mainActivity
                                            )
                                        )
                                        // The dialog always shows the default icon, whatever the
                                        // state.
                                        binding.dialogClickIconModeImage.setImageResource(defaultIcon())
                                        binding.dialogClickIconModeText.setText(
                                            currentMessageShort(app, it)
                                        )

                                        // The positive button only dismisses the dialog. The
                                        // button color is set on the result of show(), because
                                        // AlertDialog creates its buttons when the dialog is
                                        // shown.
                                        AlertDialog.Builder(
                                            mainActivity, R.style.RoundedCornersDialog
                                        ).setView(binding.root)
                                            .setPositiveButton(android.R.string.ok) { dialogInterface, _ ->
                                                dialogInterface.dismiss()
                                            }
                                            .show()
                                            .getButton(AlertDialog.BUTTON_POSITIVE)
                                            .setTextColor(
                                                ResourcesCompat.getColor(
                                                    mainActivity.resources,
                                                    R.color.purple_700,
                                                    /* theme = */ null
                                                )
                                            )
                                    }
                                }
                            }
                        }

                        override fun currentMessageShort(
                            app: App, modeState: ModeExtension.ModeState
                        ): String {
                            // The same no-allergen text is returned for every state.
                            return app.getString(R.string.z_mode_allergen_dialog_short_message_no_allergen)
                        }

                        override fun currentIcon(app: App, modeState: ModeExtension.ModeState): Int {
                            return defaultIcon()
                        }

                        override fun calculateState(
                            app: App,
                            cityEntry: CityEntry,
                            position: Int?,
                            info: ((message: String) -> Unit)?,
                            onComplete: (modeState: ModeExtension.ModeState) -> Unit
                        ) {
                            // This completes at once with Ok. It ignores position and info, so the
                            // dialog opens without waiting.
                            onComplete(ModeExtension.ModeState.Ok)
                        }

                        override var notificationReport: NotificationReport? = null

                        // Nothing here assigns calendarNotify, so reading it before another caller
                        // sets it throws UninitializedPropertyAccessException.
                        override lateinit var calendarNotify: Calendar

                        override fun calculateNotification(
                            app: App,
                            cityEntry: CityEntry,
                            action: MainReceiver.Action?,
                            reportOnly: Boolean,
                            onComplete: (() -> Unit)?
                        ) {
                            // This hands off to the city's daily forecast builder. The block given
                            // to build ends by returning true.
                            cityEntry.roomCityEntryBundle.getBuilderNetForecastDaily(app).build {
                                app.sessionData.mainPreferences.modeAllergenSwitcherNotifyAmbrosia
                                app.sessionData.mainPreferences.modeAllergenSwitcherNotifyGross
                                app.sessionData.mainPreferences.modeAllergenSwitcherNotifyTree
                                true
                            }
                        }
                    }
                }
                // The assertion holds because the branch above always fills the field when it is
                // null.
                return modeExtensionField!!
            }
    }
}

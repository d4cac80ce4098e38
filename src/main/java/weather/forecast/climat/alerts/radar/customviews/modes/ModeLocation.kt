/*
 * A settings row view that toggles location-based notification mode and explains it, storing the
 * checkbox state in the main preferences. On attach it binds its layout, picks the explanation
 * text and then wires the checkbox. When the mode is off, the text names the city that
 * notifications are about: with no city stored it stores the first city from the main view model's
 * cities flow, and with a stored city it looks the row up in Room and lets a click reassign it
 * through a dialog listing all stored cities.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainActivity
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.databinding.ModeLocationBinding
import weather.forecast.climat.alerts.radar.models.NotificationReport

/**
 * Hilt field injection comes through the generated Hilt_ModeLocation base, so app is filled in
 * before onAttachedToWindow reads it.
 */
@AndroidEntryPoint
class ModeLocation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Hilt_ModeLocation(context, attrs), ModeExtension {

    @Inject
    lateinit var app: App

    private lateinit var binding: ModeLocationBinding
    override lateinit var calendarNotify: Calendar
    override var notificationReport: NotificationReport? = null

    /**
     * The superclass attach call runs first, then all view setup is handed to codeOfView.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        codeOfView.onAttachedToWindow()
    }

    private val codeOfView: CodeOfView = object : CodeOfView {

        override fun onAttachedToWindow() {
            // The binding has to exist before setContentMode runs, because that method writes to
            // binding.modeLocationText on every branch.
            binding = ModeLocationBinding.bind(this@ModeLocation)
            setContentMode(this@ModeLocation,context, app.sessionData.mainPreferences.checkBoxModeLocation)
            // isChecked is assigned before the listener is attached, so restoring the stored value
            // does not fire the listener and write the preference back.
            post {

                with(binding) {
                    modeLocationCheckBox.isChecked =
                        app.sessionData.mainPreferences.checkBoxModeLocation
                    // The listener only stores the new value; the explanation text is chosen by
                    // setContentMode, which is called only on attach, so it keeps its old text
                    // until the next attach.
                    modeLocationCheckBox.setOnCheckedChangeListener { _, isChecked ->
                        app.sessionData.mainPreferences.checkBoxModeLocation =
                            isChecked
                    }
                }

            }
        }

       // Shows the mode explanation; without a stored notification city the first city is picked
       private fun setContentMode(modeLocation: ModeLocation, context: Context, checkBoxModeLocation: Boolean) {
           // With the mode on, the text is a fixed string with no city and no click handling.
           if (checkBoxModeLocation) {
               modeLocation.binding.modeLocationText.text = app
                   .getString(R.string.z_mode_location_explanation_0)
           } else {

               if (app.sessionData
                       .mutableNotificationCityId.value == null
               ) {
                   // With no view tree lifecycle owner the block never launches, and first()
                   // suspends until the cities flow emits once.
                   modeLocation.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                       val list = (app.sessionData.mainActivity
                           ?.mainViewModel?.cities)?.first()
                       // For cities [A, B] the stored id becomes A.uid; an empty list, or a null
                       // main activity or view model, leaves the id null and clears the text
                       // instead.
                       if (!list.isNullOrEmpty()) {
                           app.sessionData
                               .mutableNotificationCityId.value = list[0].uid
                       } else {
                           modeLocation.binding.modeLocationText.text = null
                       }
                   }
               } else {
                   // The stored id is looked up and the result arrives in a callback as a list, of
                   // which only the first entry is used.
                   app.providerRoom.accessCityTable.getById(app.sessionData.mutableNotificationCityId.value) { list ->

                       if (!list.isNullOrEmpty()) {

                            // A missing location name is formatted as an empty string, and the
                            // string is then passed through the parentheses span helper.
                            with(modeLocation.binding.modeLocationText) {
                                val string = app.getString(
                                    R.string.z_mode_location_explanation_1,
                                    list[0].roomCityEntryBundle.netLocationInfo?.name ?: ""
                                )
                                text = MainStatic.getSpanSelectedParentheses(string)
                                setOnClickListener {
                                    // Every click reads the whole city table again; a null result
                                    // shows no dialog.
                                    app.providerRoom.accessCityTable.getAll { list ->
                                        list ?: return@getAll
                                        // The neutral button colour is set on the value returned
                                        // by show(), since AlertDialog.getButton only returns a
                                        // button once the dialog has been shown.
                                        AlertDialog.Builder(context)
                                            .setAdapter(object : ArrayAdapter<String>(
                                                context,
                                                android.R.layout.select_dialog_singlechoice
                                            ) {
                                                init {
                                                    // Names are added in table order, so the picked
                                                    // position i refers to list[i]; an entry with no
                                                    // location info is added as a null name.
                                                    for (cityEntry in list) {
                                                        add(cityEntry.roomCityEntryBundle.netLocationInfo?.name)
                                                    }
                                                }
                                            }) { dialogInterface, i ->
                                                app.providerRoom.accessCityTable.moveTop(list[i]) {
                                                    // Weather is revalidated for the picked city only,
                                                    // and only inside the callback that runs after
                                                    // moveTop finishes.
                                                    app.sessionData.mainActivity
                                                        ?.mainViewModel?.revalidateWeatherData(listOf(list[i]))
                                                }
                                                // The picked city becomes the one notifications are about.
                                                app.sessionData.mutableNotificationCityId.value = list[i].uid
                                                dialogInterface.dismiss()

                                            }.setNeutralButton(
                                                R.string.z_cities_view_pager_item_when_list_empty_layout_text
                                            ) { dialogInterface, _ ->
                                                app.sessionData.mainActivity
                                                    ?.navController
                                                    ?.navigate(R.id.nav_favorite)
                                                // After navigating to the favorites screen the app
                                                // state is set so that the drawer closes.
                                                app.sessionData.mutableAppState.value =
                                                    MainActivity.AppState.CloseDrawer
                                                dialogInterface.dismiss()
                                            }.show()
                                            .getButton(AlertDialog.BUTTON_NEUTRAL)
                                            .setTextColor(
                                                ResourcesCompat
                                                    .getColor(modeLocation.resources, R.color.purple_700, null)
                                            )
                                    }
                                }
                            }
                       }else{
                           // A stored id that no longer matches any row is cleared, so the next
                           // attach takes the pick-first-city branch.
                           app.sessionData.mutableNotificationCityId.value = null
                       }
                   }
               }

           }
        }

    }

    /**
     * This private interface holds the attach logic that the codeOfView object implements.
     */
    private interface CodeOfView {
        fun onAttachedToWindow()
    }
}

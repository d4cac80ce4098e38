/*
 * Shows a mode state in a dialog once the state is known: the icon and a one-line short message
 * come from the extension, and a lambda supplied with the message text swaps the dialog's
 * container content for an hourly forecast view of the city. The dialog has a single OK button
 * that dismisses it, coloured after the dialog is shown.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat

import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainActivity
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.customviews.city.features.FeatureShowHourly
import weather.forecast.climat.alerts.radar.customviews.modes.ModeAutomobile.Companion.ModeExtensionAutomobile
import weather.forecast.climat.alerts.radar.databinding.DialogClickIconModeBinding
import weather.forecast.climat.alerts.radar.databinding.FeatureShowHourlyBinding
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.models.RoomCityEntryBundleFeatureItem

class CurrentStateDialogAction(
    private val extension: ModeExtensionAutomobile,
    private val mainActivity: MainActivity,
    private val app: App,
    private val cityEntry: CityEntry,
) : (ModeExtension.ModeState) -> Unit {
    override fun invoke(state: ModeExtension.ModeState) {
        val dialogClickIconModeBinding: DialogClickIconModeBinding =
            DialogClickIconModeBinding.inflate(
                LayoutInflater.from(mainActivity)
            )
        dialogClickIconModeBinding.dialogClickIconModeImage.setImageResource(
            extension.currentIcon(
            app,
            state)
        )
        // Newlines in the short message become spaces so it reads as one line, then the "more"
        // text is appended; the trailing lambda goes to getSpanSelectedParentheses together with
        // that text.
        dialogClickIconModeBinding.dialogClickIconModeText.text =
            MainStatic.getSpanSelectedParentheses(
                extension.currentMessageShort(
                app,
                state)
                    .replace("\n", " ") + " " +
                        app.getString(R.string.z_more_text)) {
                val showHourlyBinding = FeatureShowHourlyBinding.inflate(
                    LayoutInflater.from(mainActivity)
                )
                val view: FeatureShowHourly = showHourlyBinding.root
                // Clearing the container first means repeated runs of this lambda leave one hourly
                // view rather than stacking several.
                dialogClickIconModeBinding.dialogClickIconModeContainer.removeAllViews()
                dialogClickIconModeBinding.dialogClickIconModeContainer.addView(
                    view)
                // The view gets its data from an item built from this dialog's city entry and the
                // literal "{}".
                view.roomCityEntryBundleFeatureItem.setValue(
                    RoomCityEntryBundleFeatureItem.Builder().build(
                        cityEntry,
                        "{}")
                )
                MainStatic.animViewToHeightContent(
                    view)
            }
        // A TextView does not dispatch clicks on clickable spans without a LinkMovementMethod, so
        // the span produced above would not respond without this line.
        dialogClickIconModeBinding.dialogClickIconModeText.setMovementMethod(
            LinkMovementMethod())
        // The positive button is coloured only after show(), because AlertDialog creates its
        // buttons then; calling getButton earlier would return null.
        AlertDialog.Builder(
            mainActivity,
            R.style.RoundedCornersDialog
        )
            .setView(dialogClickIconModeBinding.root)
            .setPositiveButton(android.R.string.ok) { dialogInterface: DialogInterface, _: Int -> dialogInterface.dismiss() }
            .show()
            .getButton(
                DialogInterface.BUTTON_POSITIVE
            )
            .setTextColor(
                ResourcesCompat.getColor(
                    mainActivity.resources,
                    R.color.purple_700,
                    null))
    }
}

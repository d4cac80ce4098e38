/*
 * Shows one icon per mode turned on in the app's preferences for one city, laid out in rows that
 * wrap and stay centred. getCustomLayoutAdapter reads the preferences once and builds a list of
 * mode handlers. The adapter's holders ask each handler for the city's state and set the icon when
 * the state arrives. Tapping an icon opens that mode's dialog. Binding also reads a notification
 * action left on the main activity's intent, removes it, and opens the matching mode dialog.
 * cityEntry must be assigned before any item is bound.
 */
package weather.forecast.climat.alerts.radar.customviews.city

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainReceiver
import weather.forecast.climat.alerts.radar.customviews.RecyclerAbstract
import weather.forecast.climat.alerts.radar.customviews.modes.ModeAllergen
import weather.forecast.climat.alerts.radar.customviews.modes.ModeAutomobile
import weather.forecast.climat.alerts.radar.customviews.modes.ModeDog
import weather.forecast.climat.alerts.radar.customviews.modes.ModeExtension
import weather.forecast.climat.alerts.radar.customviews.modes.ModeSport
import weather.forecast.climat.alerts.radar.customviews.modes.ModeStars
import weather.forecast.climat.alerts.radar.customviews.modes.ModeWeatherDependence
import weather.forecast.climat.alerts.radar.databinding.ItemRecyclerModeBinding
import weather.forecast.climat.alerts.radar.models.CityEntry

/**
 * A Hilt-injected view whose adapter and layout manager come from the two overrides below.
 */
@AndroidEntryPoint
class ModesRecycler(context: Context, attrs: AttributeSet?) : Hilt_ModesRecycler(context, attrs) {
    /**
     * Gives access to the session data, which holds the mode preferences and the current main
     * activity.
     */
    @Inject
    lateinit var app: App
    /**
     * It is read by every bind and every click, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cityEntry: CityEntry

    override fun getCustomLayoutAdapter(): Adapter<out ViewHolder> {

        // The list is a snapshot taken when this method runs, so later preference changes show
        // only after a new adapter is built. The order of the checks below sets the order of the
        // icons: for example, with only dog and sport on, the list holds two entries and dog is at
        // position 0.
        val arrayList = ArrayList<ModeExtension>()

        if (app.sessionData.mainPreferences.modeAutomobile)
            arrayList.add(ModeAutomobile.modeExtension)

        if (app.sessionData.mainPreferences.modeAllergen)
            arrayList.add(ModeAllergen.modeExtension)

        if (app.sessionData.mainPreferences.modeDog)
            arrayList.add(ModeDog.modeExtension)

        if (app.sessionData.mainPreferences.modeStars)
            arrayList.add(ModeStars.modeExtension)

        if (app.sessionData.mainPreferences.modeJoinWeather)
            arrayList.add(ModeWeatherDependence.modeExtension)

        if (app.sessionData.mainPreferences.modeSport)
            arrayList.add(ModeSport.modeExtension)

        // A local class, so it can use arrayList, app and cityEntry directly. It is open because
        // the adapter creates anonymous subclasses of it.
        open class Item(val binding: ItemRecyclerModeBinding) : RecyclerView.ViewHolder(binding.root) {

            fun bind(position: Int) {
                // The position comes from the adapter and is below arrayList.size, because that
                // size is the item count.
                val modeExtension = arrayList[position]
                // The icon is set inside the callback, so it changes whenever calculateState
                // delivers a state; currentIcon picks the drawable for that state.
                modeExtension.calculateState(app, cityEntry) { modeState ->
                    binding.itemIcMode.setImageResource(modeExtension.currentIcon(app, modeState))
                }
                // The dialog shows the mode's current state for this city, with no state forced.
                binding.root.setOnClickListener {
                    modeExtension.currentStateShowDialog(app, cityEntry)
                }
                // A notification action passed to the main activity opens the matching mode dialog once
                app.sessionData.mainActivity?.intent?.getStringExtra(MainReceiver.Action::class.java.simpleName)?.let { action ->
                    try {
                        // The extra is removed before the dispatch, so the first item bound uses
                        // it up and later binds find nothing. The dialog then opens once, not once
                        // per icon.
                        app.sessionData.mainActivity?.intent?.removeExtra(MainReceiver.Action::class.java.simpleName)
                        // valueOf throws IllegalArgumentException for a name that is not an Action
                        // constant; the empty catch below swallows it. The chosen dialog does not
                        // depend on which mode this item shows or on whether that mode is turned
                        // on.
                        when (MainReceiver.Action.valueOf(action)) {
                            MainReceiver.Action.NotifySendJoinWeatherPressureChangeUp10 ->
                                ModeWeatherDependence.modeExtension.currentStateShowDialog(app, cityEntry, ModeExtension.ModeState.ModeJoinWeatherPressureChangeUp10)
                            MainReceiver.Action.NotifySendJoinWeatherPressureChangeDown10 ->
                                ModeWeatherDependence.modeExtension.currentStateShowDialog(app, cityEntry, ModeExtension.ModeState.ModeJoinWeatherPressureChangeDown10)
                            MainReceiver.Action.NotifySendJoinWeatherPressureHigh ->
                                ModeWeatherDependence.modeExtension.currentStateShowDialog(app, cityEntry, ModeExtension.ModeState.ModeJoinWeatherPressureHigh)
                            MainReceiver.Action.NotifySendJoinWeatherPressureLow ->
                                ModeWeatherDependence.modeExtension.currentStateShowDialog(app, cityEntry, ModeExtension.ModeState.ModeJoinWeatherPressureLow)
                            MainReceiver.Action.NotifySendJoinWeatherTemperatureChangeUp ->
                                ModeWeatherDependence.modeExtension.currentStateShowDialog(app, cityEntry, ModeExtension.ModeState.ModeJoinWeatherTemperatureChangeUp)
                            MainReceiver.Action.NotifySendJoinWeatherTemperatureChangeDown ->
                                ModeWeatherDependence.modeExtension.currentStateShowDialog(app, cityEntry, ModeExtension.ModeState.ModeJoinWeatherTemperatureChangeDown)
                            MainReceiver.Action.NotifySendJoinWeatherFallout ->
                                ModeWeatherDependence.modeExtension.currentStateShowDialog(app, cityEntry, ModeExtension.ModeState.ModeJoinWeatherFallout)
                            // Both automobile actions open the same red winter state.
                            MainReceiver.Action.NotifySendAutoIceCrash,
                            MainReceiver.Action.NotifySendAutoFallout ->
                                ModeAutomobile.modeExtension.currentStateShowDialog(app, cityEntry, ModeExtension.ModeState.ModeAutomobileRedWinter)
                            MainReceiver.Action.NotifySendStarSkyIsClear ->
                                ModeStars.modeExtension.currentStateShowDialog(app, cityEntry, ModeExtension.ModeState.ModeStarClearSky)
                            else -> {
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }

        // The item count is the size of the list built above, so there is one holder position per
        // enabled mode.
        return object : Adapter<Item>() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Item {

                val binding = ItemRecyclerModeBinding.inflate(LayoutInflater.from(context), parent, false)
                return object : Item(binding) {}
            }

            override fun onBindViewHolder(holder: Item, position: Int) {
                holder.bind(position)
            }

            override fun getItemCount() = arrayList.size
        }
    }

    /**
     * With ROW direction and WRAP, icons run across and start a new line when the width is used
     * up; JustifyContent.CENTER centres each line.
     */
    override fun getCustomLayoutManager(): LayoutManager {
        val manager = FlexboxLayoutManager(context)
        manager.justifyContent = JustifyContent.CENTER
        manager.alignItems = AlignItems.CENTER
        manager.flexDirection = FlexDirection.ROW
        manager.flexWrap = FlexWrap.WRAP
        return manager
    }
}

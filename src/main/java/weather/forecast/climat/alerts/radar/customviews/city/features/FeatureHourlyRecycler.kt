/*
 * Shows one day of a city's hourly forecast as a horizontal list, with the day picked by `period`.
 * While the view is attached, the presenter observes `roomCityEntryBundleFeatureItem` with the
 * main activity as lifecycle owner, and it drops that observer on detach. Each new value builds
 * the hourly forecast and trims a clone of it down to the hours of the chosen date in the city's
 * timezone. The number of hours dropped before that day goes into `dayStart`, and a fresh adapter
 * is made over the trimmed list. Each row then shows the icon, the local time, the temperature and
 * the rain chance. For each enabled mode, a row also shows a badge computed from its index in the
 * full forecast, which is `dayStart` plus the row.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.customviews.RecyclerAbstract
import weather.forecast.climat.alerts.radar.customviews.modes.ModeAutomobile
import weather.forecast.climat.alerts.radar.customviews.modes.ModeDog
import weather.forecast.climat.alerts.radar.customviews.modes.ModeSport
import weather.forecast.climat.alerts.radar.customviews.modes.ModeWeatherDependence
import weather.forecast.climat.alerts.radar.databinding.FeatureShowHourlyItemBinding
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.models.NetForecastHourly
import weather.forecast.climat.alerts.radar.models.RoomCityEntryBundleFeatureItem
import weather.forecast.climat.alerts.radar.other.DateTimestamp

/**
 * Hilt injects `app` through the generated base class, and every callback and row in this view
 * reads it.
 */
@AndroidEntryPoint
class FeatureHourlyRecycler : Hilt_FeatureHourlyRecycler {

    @Inject
    lateinit var app:App

    /**
     * Whoever hosts this view posts here; values are handled only while the view is attached and
     * the main activity exists.
     */
    val roomCityEntryBundleFeatureItem = MutableLiveData<RoomCityEntryBundleFeatureItem>()

    /**
     * Assigned only inside the observer, with a new adapter for every posted value, so
     * `getCustomLayoutAdapter` returns whichever adapter was built last.
     */
    lateinit var myAdapter:Adapter<Item>

    /**
     * Must be set before the first data arrives; the day filter reads it.
     */
    lateinit var period: FeatureShowHourly.Period
    /** Where the shown day starts in the full hourly forecast, which the modes read by index. */
    private var dayStart = 0

    /**
     * For creation from code; it passes no attributes.
     */
    constructor(context: Context):this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet? = null
    ):super(context, attrs) {

    }

    /** RETURN ADAPTER */
    override fun getCustomLayoutAdapter(): Adapter<out ViewHolder> {
        return myAdapter
    }

    /** HORIZONTAL LAYOUT MANAGER */
    override fun getCustomLayoutManager(): LayoutManager {
        // Non-reversed, so the hours run left to right in forecast order.
        return LinearLayoutManager(context, HORIZONTAL, false)
    }

    private val presenter = Presenter()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter reads `app`, so a view that was never injected skips it, because reading
        // an unset lateinit would throw.
        if (::app.isInitialized) {
            presenter.onViewAttachedToWindow()
        }
    }

    override fun onDetachedFromWindow() {
        // Uses the same guard as attach, so detach only removes an observer that attach could have
        // added.
        if (::app.isInitialized) {
            presenter.onViewDetachedFromWindow()
        }
        super.onDetachedFromWindow()
    }

    private inner class Presenter {

        fun onViewAttachedToWindow() {
            // With no main activity there is no lifecycle owner, so the view neither enters
            // Loading nor observes any data.
            app.sessionData.mainActivity?.let { activity ->
                setState(RecyclerStates.Loading)

                val itemDecor = DividerItemDecoration(context, HORIZONTAL)
                itemDecor.setDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.z_recycler_divider_hor, null)!!
                )
                // Added on the first attach only, so dividers don't stack.
                if (itemDecorationCount == 0) addItemDecoration(itemDecor)

                /** WAIT FOR DATA */
                roomCityEntryBundleFeatureItem.observe(
                    activity, roomCityEntryBundleFeatureItemObserver
                )
            }
        }

        fun onViewDetachedFromWindow() {
            // Stops a detached view from being updated for the rest of the activity's life. When
            // the view attaches again it observes anew, and LiveData delivers the latest value to
            // the new observer.
            roomCityEntryBundleFeatureItem.removeObserver(roomCityEntryBundleFeatureItemObserver)
        }
    }

    /** CITY ENTRY CHANGED OBSERVER */
    private val roomCityEntryBundleFeatureItemObserver = Observer<RoomCityEntryBundleFeatureItem> { newValue ->
        newValue.entry.roomCityEntryBundle.getBuilderNetForecastHourly(app).build { resData ->

            /** CLONE FILTER keep hours of the selected day */
            val refFilteredNetForecastHourly = resData.clone()

            // The target date is computed in the city's own timezone, so "today" means the city's
            // calendar day and not the device's.
            val tz = TimeZone.getTimeZone(newValue.entry.roomCityEntryBundle.netLocationInfo?.timezone)
            val calendar = Calendar.getInstance(tz)
            // The period becomes a day offset. For example, Tomorrow adds 1 day and AfterTomorrow
            // adds 2, and `add` rolls over month and year ends.
            val count = when(period) {
                FeatureShowHourly.Period.Today          -> 0
                FeatureShowHourly.Period.Tomorrow       -> 1
                FeatureShowHourly.Period.AfterTomorrow  -> 2
            }
            calendar.add(Calendar.DAY_OF_YEAR, count)
            val dateStr = DateTimestamp.formatToStringDate(calendar)

            var position = 0
            dayStart = 0
            // The loop runs once per original item and each pass either keeps or removes one.
            // Example: 30 hours starting at 20:00, with Tomorrow chosen. The first 4 don't match,
            // are removed at index 0 and make `dayStart` 4. The next 24 match and push `position`
            // to 24. The last 2 are removed at index 24 and leave `dayStart` unchanged.
            repeat(refFilteredNetForecastHourly.forecast.length()) {
                val item = NetForecastHourly.Item(
                    refFilteredNetForecastHourly.forecast.get(position).toString()
                )

                // A match is decided by comparing the date prefix of the item's time string.
                if(item.time.startsWith(dateStr)) {
                    position++
                } else {
                    if (position == 0) dayStart++
                    refFilteredNetForecastHourly.forecast.remove(position)
                }
            }
            // Rows and the item count read only this filtered list.
            resData.filteredNetForecastHourly = refFilteredNetForecastHourly

            // The adapter captures this value's forecast and city entry, so rows always bind
            // against the data that built them.
            myAdapter = object : Adapter<Item>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup, p: Int
                ): Item {
                    return object : Item(
                        FeatureShowHourlyItemBinding.inflate(
                            LayoutInflater.from(context), parent, false
                        )
                    ) { }
                }

                override fun onBindViewHolder(holder: Item, position: Int) {
                    holder.bind(resData, position, newValue.entry)
                }

                override fun getItemCount(): Int {
                    return resData.filteredNetForecastHourly.forecast.length()
                }
            }

            setState(RecyclerStates.DataReady)
            return@build true
        }
    }

    open inner class Item(val bind: FeatureShowHourlyItemBinding):
        ViewHolder(bind.root) {
        /**
         * `position` indexes the filtered list, which holds the shown day only.
         */
        fun bind(netForecastHourly: NetForecastHourly, position:Int, cityEntry:CityEntry) {
            val item = NetForecastHourly.Item(
                netForecastHourly.filteredNetForecastHourly.forecast.getString(position)
            )

            // The icon URL is the string resource formatted with the item's symbol, and Glide ties
            // the request to the image view.
            Glide
                .with(bind.featureShowHourlyItemImage)
                .load(app.getString(R.string.z_request_symbol_code, item.symbol))
                .into(bind.featureShowHourlyItemImage)


            /** SET TIME: convert to city local time */
            val tz = TimeZone.getTimeZone(cityEntry.roomCityEntryBundle.netLocationInfo?.timezone)
            // The time is set before the timezone, so the parsed instant is kept and only its
            // fields are shown in the city's zone.
            val calendar = Calendar.getInstance()
            calendar.time = DateTimestamp.parseForecaTimestamp(item.time)
            calendar.timeZone = tz
            val time = DateTimestamp.formatToStringTime(calendar)
            bind.featureShowHourlyItemTextTime.text = time


            //-----------temperature-----------------------
            val temp = item.temperature.toString() + app.getString(R.string.z_emoj_degree_short)
            bind.featureShowHourlyItemTextTemperature.text = temp


            //-----------rain probability----------------
            bind.featureShowHourlyItemTextPrecipitationProb.text = item.precipProbPresentation


            //--------by default are invisible------------------
            bind.featureShowHourlyItemTextExt.visibility        = View.GONE
            // Rows are recycled, so every mode slot is hidden first. Without this, a slot made
            // visible for an earlier row would stay visible here.
            bind.featureShowHourlyItemImageExt.visibility       = View.GONE
            bind.featureShowHourlyItemTextExt1.visibility       = View.GONE
            bind.featureShowHourlyItemImageExt1.visibility      = View.GONE
            bind.featureShowHourlyItemTextExt2.visibility       = View.GONE
            bind.featureShowHourlyItemImageExt2.visibility      = View.GONE
            bind.featureShowHourlyItemTextExt3.visibility    = View.GONE
            bind.featureShowHourlyItemImageExt3.visibility   = View.GONE


            /** CAR STATE */
            if(app.sessionData.mainPreferences.modeAutomobile) {
                // The mode is given the row's index in the full forecast rather than in the
                // filtered list, and it shows its icon and short text only when its callback runs.
                ModeAutomobile.modeExtension.calculateState(
                    app, cityEntry, filterOff(position,this@FeatureHourlyRecycler)
                ) { modeState ->
                    bind.featureShowHourlyItemImageExt.setImageResource(
                        ModeAutomobile.modeExtension.currentIcon(app, modeState)
                    )
                    bind.featureShowHourlyItemImageExt.visibility = VISIBLE

                    bind.featureShowHourlyItemTextExt.text       = ModeAutomobile.modeExtension.currentMessageShort(app, modeState)
                    bind.featureShowHourlyItemTextExt.visibility = VISIBLE
                }
            }

            /** WEATHER DEPENDENCE */
            if(app.sessionData.mainPreferences.modeJoinWeather) {
                // Uses slot 1, with the same full-forecast index and reveal-on-callback pattern as
                // the car mode.
                ModeWeatherDependence.modeExtension.calculateState(
                    app, cityEntry, filterOff(position,this@FeatureHourlyRecycler)
                ) { modeState ->
                    bind.featureShowHourlyItemImageExt1.setImageResource(
                        ModeWeatherDependence.modeExtension.currentIcon(app, modeState)
                    )
                    bind.featureShowHourlyItemImageExt1.visibility = VISIBLE

                    bind.featureShowHourlyItemTextExt1.text = ModeWeatherDependence.modeExtension.currentMessageShort(
                        app, modeState
                    )
                    bind.featureShowHourlyItemTextExt1.visibility = VISIBLE
                }
            }

            /** SPORT MODE */
            if(app.sessionData.mainPreferences.modeSport) {
                // Uses slot 2; only its icon becomes visible, and its text view stays hidden.
                ModeSport.modeExtension.calculateState(
                    app, cityEntry, filterOff(position,this@FeatureHourlyRecycler)
                ) { modeSportState ->
                    bind.featureShowHourlyItemImageExt2.setImageResource(
                        ModeSport.modeExtension.currentIcon(app, modeSportState)
                    )
                    bind.featureShowHourlyItemImageExt2.visibility = VISIBLE

                    bind.featureShowHourlyItemTextExt2.text = ""
                }
            }

            /** DOG MODE */
            if(app.sessionData.mainPreferences.modeDog) {
                // Uses slot 3 and, like sport mode, shows only its icon.
                ModeDog.modeExtension.calculateState(
                    app, cityEntry, filterOff(position,this@FeatureHourlyRecycler)
                ) { modeState ->
                    bind.featureShowHourlyItemImageExt3.setImageResource(
                        ModeDog.modeExtension.currentIcon(app, modeState)
                    )
                    bind.featureShowHourlyItemImageExt3.visibility = VISIBLE

                    bind.featureShowHourlyItemTextExt3.text = ""
                }
            }
        }
        /**
         * A row's index in the full hourly forecast, which starts at the current hour: the hours of
         * the days before the shown one come first.
         */
        private fun filterOff(i:Int, holder: FeatureHourlyRecycler):Int {
            // Example: with `dayStart` 4, row 0 maps to index 4 and row 5 maps to index 9.
            return holder.dayStart + i
        }
    }
}

/*
 * Shows the daily forecast for a city as a horizontal list with dividers. Input arrives through
 * the roomCityEntryBundleFeatureItem LiveData, which is observed from attach until detach. Each
 * new value sets the Loading state, then builds the daily forecast from the entry's bundle. When
 * the build completes, a new adapter over the forecast's JSON array replaces myAdapter and the
 * state becomes DataReady. Until the first build completes, myAdapter is unassigned.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import java.text.ParseException
import javax.inject.Inject
import org.json.JSONException
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.customviews.RecyclerAbstract
import weather.forecast.climat.alerts.radar.databinding.FeatureShowDailyItemBinding
import weather.forecast.climat.alerts.radar.models.NetForecastDaily
import weather.forecast.climat.alerts.radar.models.RoomCityEntryBundleFeatureItem
import weather.forecast.climat.alerts.radar.other.DateTimestamp

@AndroidEntryPoint
class FeatureDailyRecycler @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Hilt_FeatureDailyRecycler(context, attrs) {

    @Inject
    lateinit var app: App

    /**
     * Inner, so bind can use the injected app for strings and for Glide's URL.
     */
    open inner class Item(private val binding: FeatureShowDailyItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A bad date or bad JSON makes bind throw, and the error passes out of onBindViewHolder.
         */
        @Throws(ParseException::class, JSONException::class)
        fun bind(item: NetForecastDaily.Item) {
            binding.recyclerDailyItemLayoutTime.text = DateTimestamp.dateToDayWeekShort(DateTimestamp.parseSimpleDate(item.date))
            // The image URL is a string resource formatted with the item's symbol.
            Glide.with(binding.recyclerDailyItemLayoutImage).load(app.getString(R.string.z_request_symbol_code, item.symbol)).into(binding.recyclerDailyItemLayoutImage)
            // The minimum goes on the first line and the maximum on the second, each followed by
            // the short degree sign.
            binding.recyclerDailyItemLayoutTemperature.text = "${item.minTemp}${app.getString(R.string.z_emoj_degree_short)}/\n${item.maxTemp}${app.getString(R.string.z_emoj_degree_short)}"
            binding.recyclerDailyItemLayoutPrecipAccum.text = "${item.precipAccum}${app.getString(R.string.z_emoj_percent)}"
        }
    }

    /**
     * It is assigned only in the observer's build callback, so reading it through
     * getCustomLayoutAdapter before then throws.
     */
    lateinit var myAdapter: Adapter<Item>
    override fun getCustomLayoutAdapter() = myAdapter

    override fun getCustomLayoutManager() = LinearLayoutManager(context, HORIZONTAL, false)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val dividerItemDecoration = DividerItemDecoration(context, HORIZONTAL)
        // The !! throws NullPointerException if the divider drawable cannot be loaded.
        dividerItemDecoration.setDrawable(ResourcesCompat.getDrawable(resources, R.drawable.z_recycler_divider_hor, null)!!)
        // Added on the first attach only, so dividers don't stack.
        if (itemDecorationCount == 0) addItemDecoration(dividerItemDecoration)
        // If no lifecycle owner is found in the view tree, nothing is observed and the list never
        // gets data.
        findViewTreeLifecycleOwner()?.let {
            roomCityEntryBundleFeatureItem.observe(it, observer)
        }
    }

    /**
     * Runs on each emitted value, replacing the whole adapter rather than updating rows.
     */
    private val observer = Observer<RoomCityEntryBundleFeatureItem> {
        setState(RecyclerStates.Loading)
        // Inside this callback, it means the built daily forecast, not the LiveData value.
        it.entry.roomCityEntryBundle.getBuilderNetForecastDaily(app).build {
            it.toString()

            myAdapter = object : Adapter<Item>() {

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Item {
                    return object : Item(FeatureShowDailyItemBinding.inflate(LayoutInflater.from(context), parent, false)) {}
                }

                override fun onBindViewHolder(holder: Item, position: Int) {
                    // Each bind parses the JSON string at that position into an item, so entries
                    // are parsed lazily as rows appear.
                    it.forecast.getString(position).let { json -> holder.bind(NetForecastDaily.Item(json)) }
                }

                override fun getItemCount(): Int {
                    // One row per element of the forecast JSON array; an empty array gives an
                    // empty list.
                    return it.forecast.length()
                }
            }
            setState(RecyclerStates.DataReady)
            true
        }
    }

    /**
     * LiveData gives its latest value to an observer that becomes active. A value set before
     * attach therefore still reaches the observer once it is registered.
     */
    val roomCityEntryBundleFeatureItem = MutableLiveData<RoomCityEntryBundleFeatureItem>()

    /**
     * The observer is removed before the super call, so a detached view stops rebuilding adapters.
     */
    override fun onDetachedFromWindow() {
        roomCityEntryBundleFeatureItem.removeObserver(observer)
        super.onDetachedFromWindow()
    }
}

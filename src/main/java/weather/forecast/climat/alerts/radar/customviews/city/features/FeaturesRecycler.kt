/*
 * Shows the feature sections of one city entry as a vertical list, each row holding one feature
 * view picked by the feature's name and shown only when its preference checkbox is true. The
 * current CityEntry lives in a LiveData. While the view is attached, an observer has the inner
 * Presenter build a fresh adapter, which reads its row count and items from that entry's feature
 * list. Dragging a row up or down swaps two items in that list and writes the whole entry back
 * through the Room provider. The LiveData must hold a value before the adapter counts rows or a
 * row is dragged, because those paths dereference it with !!.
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
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.databinding.FeatureShowCloudBinding
import weather.forecast.climat.alerts.radar.databinding.FeatureShowDailyBinding
import weather.forecast.climat.alerts.radar.databinding.FeatureShowHourlyBinding
import weather.forecast.climat.alerts.radar.databinding.FeatureShowMoonBinding
import weather.forecast.climat.alerts.radar.databinding.FeatureShowRadarBinding
import weather.forecast.climat.alerts.radar.databinding.FeatureShowSunBinding
import weather.forecast.climat.alerts.radar.databinding.FeatureShowWindBinding
import weather.forecast.climat.alerts.radar.databinding.RecyclerFeaturesItemLayoutBinding
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.models.RoomCityEntryBundleFeatureItem

@AndroidEntryPoint
class FeaturesRecycler @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : Hilt_FeaturesRecycler(context, attrs) {

    /**
     * Supplies the session preferences that decide which rows are visible, and the Room access
     * used to save a new order.
     */
    @Inject lateinit var app: App

    /**
     * Setting a value while attached rebuilds the list. Re-observing on attach makes LiveData
     * redeliver the value already held, so the list is rebuilt for the old entry.
     */
    var mutableNewCityEntryOrAttachViewWithOldCityEntry:
            MutableLiveData<CityEntry> = MutableLiveData()
    private val observerNewCityEntryOrAttachViewWithOldCityEntry = object: Observer<CityEntry> {
        // Each value delivered while attached, a new entry or the current one on re-attach,
        // rebuilds the adapter, so the rows always show the entry that is set.
        override fun onChanged(value: CityEntry) {
            presenter.setAdapterRecyclerFeatures()
        }
    }

    /**
     * Open so that onCreateViewHolder can return an anonymous subclass. The row's container holds
     * at most one feature view at a time.
     */
    open inner class RecyclerFeaturesAdapterItem(private val binding: RecyclerFeaturesItemLayoutBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * The when yields whether the row is shown, and showItem applies it. A null preference
         * counts as false, and an unknown name hides the row. For example, "Radar" with
         * checkBoxRadar null adds nothing, yields false, and collapses the row.
         */
        fun bind(item: RoomCityEntryBundleFeatureItem) {
            // Holders are recycled, so a view left over from a previous feature must be removed
            // before adding the new one.
            binding.recyclerFeaturesItemLayoutContainer.removeAllViews()
            val view: View = binding.root
            when(item.featureName) {
                "Hourly" -> {
                    if (app.sessionData.mainPreferences.checkBoxHourly == true) {
                        binding.recyclerFeaturesItemLayoutContainer.addView(
                            FeatureShowHourlyBinding.inflate(
                            LayoutInflater.from(context)).also {
                                // The hourly, daily and radar views get the feature item through
                                // the value of their roomCityEntryBundleFeatureItem holder.
                                it.root.roomCityEntryBundleFeatureItem.value = item
                            }.root
                        )
                    }
                    // This expression is the branch's result, not a statement, and it feeds
                    // showItem.
                    app.sessionData.mainPreferences.checkBoxHourly ?: false
                }
                "Daily" -> {
                    if (app.sessionData.mainPreferences.checkBoxDaily == true) {
                        binding.recyclerFeaturesItemLayoutContainer.addView(
                            FeatureShowDailyBinding.inflate(
                            LayoutInflater.from(context)).also {
                                it.root.roomCityEntryBundleFeatureItem.value = item
                            }.root
                        )
                    }
                    app.sessionData.mainPreferences.checkBoxDaily ?: false
                }
                "Radar" -> {
                    if (app.sessionData.mainPreferences.checkBoxRadar == true) {
                        binding.recyclerFeaturesItemLayoutContainer.addView(
                            FeatureShowRadarBinding.inflate(
                            LayoutInflater.from(context)).also {
                                it.root.roomCityEntryBundleFeatureItem.value = item
                            }.root
                        )
                    }
                    app.sessionData.mainPreferences.checkBoxRadar ?: false
                }
                "SunsetSunrise" -> {
                    if (app.sessionData.mainPreferences.checkBoxSunsetSunrise == true) {
                        binding.recyclerFeaturesItemLayoutContainer.addView(
                            FeatureShowSunBinding.inflate(
                            LayoutInflater.from(context)).also {
                                // The sun and moon views take the item as a plain property
                                // instead.
                                it.root.roomCityEntryBundleFeatureItem = item
                            }.root
                        )
                    }
                    app.sessionData.mainPreferences.checkBoxSunsetSunrise ?: false
                }
                "PhaseMoon" -> {
                    if (app.sessionData.mainPreferences.checkBoxPhaseMoon == true) {
                        binding.recyclerFeaturesItemLayoutContainer.addView(
                            FeatureShowMoonBinding.inflate(
                            LayoutInflater.from(context)).also {
                                it.root.roomCityEntryBundleFeatureItem = item
                            }.root
                        )
                    }
                    app.sessionData.mainPreferences.checkBoxPhaseMoon ?: false
                }
                "CloudVisibleUVIndex" -> {
                    if (app.sessionData.mainPreferences.checkBoxCloudVisibleUVIndex == true) {
                        binding.recyclerFeaturesItemLayoutContainer.addView(
                            FeatureShowCloudBinding.inflate(
                            LayoutInflater.from(context)).also {
                                // The cloud view gets the whole current entry rather than the
                                // item. When bind is reached from onBindViewHolder's let, the
                                // value is non-null, so !! holds there.
                                it.root.cityEntry = mutableNewCityEntryOrAttachViewWithOldCityEntry.value!!
                            }.root
                        )
                    }
                    app.sessionData.mainPreferences.checkBoxCloudVisibleUVIndex ?: false
                }
                "WindPressureHumidity" -> {
                    if (app.sessionData.mainPreferences.checkBoxWindPressureHumidity == true) {
                        binding.recyclerFeaturesItemLayoutContainer.addView(
                            FeatureShowWindBinding.inflate(
                            LayoutInflater.from(context)).also {
                                // Same as the cloud branch: the wind view reads the whole current
                                // entry.
                                it.root.cityEntry = mutableNewCityEntryOrAttachViewWithOldCityEntry.value!!
                            }.root
                        )
                    }
                    app.sessionData.mainPreferences.checkBoxWindPressureHumidity ?: false
                }
                else -> false
            }.let { showItem(view, it) }
        }

        /**
         * LayoutParams here resolves to RecyclerView.LayoutParams. Shown rows fill the width and
         * wrap their height.
         */
        private fun showItem(view: View, show: Boolean) {
            if (show) {
                view.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                view.visibility = View.VISIBLE
            } else {
                // a hidden feature takes no space in the list
                view.layoutParams = LayoutParams(0,0)
                view.visibility = View.GONE
            }
        }
    }
    /**
     * Initialized before the init block runs. The observer only calls it after attach, when it
     * already exists.
     */
    private val presenter = Presenter()
    inner class Presenter {

        // Replaces the adapter on every call, discarding old holders, instead of notifying changes
        // to an existing one.
        fun setAdapterRecyclerFeatures() {
            adapter = object : RecyclerView.Adapter<RecyclerFeaturesAdapterItem>() {

                // The row layout is inflated against the parent with attach set to false, because
                // RecyclerView attaches the view itself.
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): RecyclerFeaturesAdapterItem = object : RecyclerFeaturesAdapterItem(

                    binding = RecyclerFeaturesItemLayoutBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                ) {}

                // The count is the length of the entry's feature list. It throws if no entry has
                // been set.
                override fun getItemCount(): Int =
                    mutableNewCityEntryOrAttachViewWithOldCityEntry.value!!
                        .roomCityEntryBundle.roomCityEntryBundleFeatures.length()

                // Each feature is cast to RoomCityEntryBundleFeatureItem. If the entry is null at
                // bind time, the holder keeps its old content.
                override fun onBindViewHolder(holder: RecyclerFeaturesAdapterItem, position: Int) {
                    mutableNewCityEntryOrAttachViewWithOldCityEntry.value?.let {
                        holder.bind(it.roomCityEntryBundle.roomCityEntryBundleFeatures[position] as RoomCityEntryBundleFeatureItem)
                    }
                }
            }
        }
    }

    init {
        // Sets up a vertical linear layout with the app's divider drawable between rows.
        DividerItemDecoration(context, RecyclerView.VERTICAL).also { divider ->
            divider.setDrawable(ResourcesCompat.getDrawable(resources, R.drawable.z_recycler_divider_vert, null)!!)
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(divider)
        }

        // drag up/down reorders the features and stores the new order
        ItemTouchHelper(
            object : ItemTouchHelper.Callback() {

                // Only up and down drags are allowed. Swipe directions are 0, so onSwiped is never
                // triggered.
                override fun getMovementFlags(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder
                ): Int = ItemTouchHelper.Callback.makeMovementFlags(
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
                )

                // Dragging row 2 onto row 1 swaps items 2 and 1 in the entry's list, moves the row
                // on screen, then saves the entire entry. Returning true tells the helper the move
                // happened, so it keeps tracking the drag.
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    mutableNewCityEntryOrAttachViewWithOldCityEntry.value!!
                        .roomCityEntryBundle.roomCityEntryBundleFeatures.also {
                            MainStatic.swapValues(it,viewHolder.adapterPosition,target.adapterPosition)
                            // The adapter is told about the same two positions just swapped in the
                            // data, so list and screen stay in step.
                            adapter?.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
                        }
                    // Each single-step move is persisted at once. The completion callback is
                    // empty, so the result is ignored.
                    app.providerRoom.accessCityTable.update(
                        mutableNewCityEntryOrAttachViewWithOldCityEntry.value!!
                    ){
                    }
                    return true
                }

                override fun onSwiped(
                    viewHolder: RecyclerView.ViewHolder, direction: Int
                ) {}
            }
        ).attachToRecyclerView(this)
    }// init

    /**
     * Without a view-tree lifecycle owner nothing is observed, and new entries will not rebuild
     * the list.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewTreeLifecycleOwner().let {
            if (it != null) mutableNewCityEntryOrAttachViewWithOldCityEntry.observe(
                it, observerNewCityEntryOrAttachViewWithOldCityEntry)
        }
    }
    /**
     * The observer is removed before super, so a value set after detach no longer rebuilds the
     * adapter.
     */
    override fun onDetachedFromWindow() {
        mutableNewCityEntryOrAttachViewWithOldCityEntry.removeObserver(
            observerNewCityEntryOrAttachViewWithOldCityEntry)
        super.onDetachedFromWindow()
    }
}

/*
 * A tabbed hourly-forecast view: each RoomCityEntryBundleFeatureItem posted to its LiveData
 * relabels the third tab, installs a tab listener that passes the chosen Period and the current
 * item to the nested recycler view, then selects the first tab so that recycler is filled at once.
 * Observation starts on attach, with the main activity from the injected App's session data as
 * lifecycle owner, and ends on detach. The binding is bound on attach before the observer is
 * registered, and the observer relies on that order.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.google.android.material.tabs.TabLayout

import dagger.hilt.android.AndroidEntryPoint

import java.util.Calendar
import java.util.TimeZone

import javax.inject.Inject

import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.databinding.FeatureShowHourlyBinding
import weather.forecast.climat.alerts.radar.models.RoomCityEntryBundleFeatureItem
import weather.forecast.climat.alerts.radar.other.DateTimestamp

@AndroidEntryPoint
class FeatureShowHourly @JvmOverloads constructor(context: Context, attr: AttributeSet?=null) : Hilt_FeatureShowHourly(context, attr) {
    /**
     * Holds the current city item; posting a value triggers the observer while it is registered,
     * and every tab selection reads the value back from here.
     */
    val roomCityEntryBundleFeatureItem = MutableLiveData<RoomCityEntryBundleFeatureItem>()

    @Inject
    lateinit var app: App

    /**
     * The ordinal of each value matches the tab position that selects it in onTabSelected: 0, 1
     * and 2.
     */
    enum class Period {
        Today, Tomorrow, AfterTomorrow
    }

    private val observer = Observer<RoomCityEntryBundleFeatureItem> { it ->
        // The third tab is labelled with the weekday two days ahead in the city's timezone
        it.entry.roomCityEntryBundle.netLocationInfo?.let { nl ->
            nl.timezone?.let { timezone ->
                binding.recyclerHourlyRootMenu.getTabAt(2)?.let { t ->
                    t.text = DateTimestamp.formatToDayWeek(Calendar.getInstance(
                        TimeZone.getTimeZone(timezone)).apply {
                            // Calendar.add carries into the year, so on 30 December the label is
                            // for 1 January.
                            add(Calendar.DAY_OF_YEAR, 2)
                        })
                }
            }
        }
        // One listener at a time: each new item replaces the one added for the last.
        binding.recyclerHourlyRootMenu.clearOnTabSelectedListeners()
        binding.recyclerHourlyRootMenu.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { t ->
                    when(t.position) {
                        0 -> {
                            // Each branch sets the period before assigning the item, so whatever
                            // reacts to the assignment already sees the new period.
                            binding.recyclerHourlyRootRecycler.period = Period.Today
                            binding.recyclerHourlyRootRecycler.roomCityEntryBundleFeatureItem.value = roomCityEntryBundleFeatureItem.value
                        }
                        1 -> {
                            binding.recyclerHourlyRootRecycler.period = Period.Tomorrow
                            binding.recyclerHourlyRootRecycler.roomCityEntryBundleFeatureItem.value = roomCityEntryBundleFeatureItem.value
                        }
                        2 -> {
                            binding.recyclerHourlyRootRecycler.period = Period.AfterTomorrow
                            binding.recyclerHourlyRootRecycler.roomCityEntryBundleFeatureItem.value = roomCityEntryBundleFeatureItem.value
                        }
                    }
                }
            }
            override  fun onTabUnselected(tab: TabLayout.Tab?) { }
            // Reselecting a tab pushes the same period and item again, refreshing the recycler.
            override  fun onTabReselected(tab: TabLayout.Tab?) {
                onTabSelected(tab)
            }
        })
        // If tab 0 is already selected this goes through onTabReselected, which delegates, so each
        // new item fills the recycler with Today either way.
        binding.recyclerHourlyRootMenu.getTabAt(0)?.select()
    }

    private interface CodeOfView {
        fun onAttachedToWindow()
        fun onDetachedFromWindow()
    }

    private val codeOfView = object : CodeOfView {
        override fun onAttachedToWindow() {
            binding = FeatureShowHourlyBinding.bind(this@FeatureShowHourly)
            // With no main activity, no observer is registered and the view stays empty; with one,
            // LiveData delivers only while that activity is started.
            app.sessionData.mainActivity?.let { m -> roomCityEntryBundleFeatureItem.observe(m, observer) }
        }
        override fun onDetachedFromWindow() {
            roomCityEntryBundleFeatureItem.removeObserver(observer)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skip setup when no App has been injected
        if(::app.isInitialized) codeOfView.onAttachedToWindow()
    }
    override fun onDetachedFromWindow() {
        // LiveData ignores removing an observer that was never added, so detaching is harmless
        // when the attach setup was skipped.
        codeOfView.onDetachedFromWindow()
        super.onDetachedFromWindow()
    }
    /**
     * Assigned only in the attach path; reading it before the first attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FeatureShowHourlyBinding
}

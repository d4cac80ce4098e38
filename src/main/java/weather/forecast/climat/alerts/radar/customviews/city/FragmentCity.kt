/*
 * Connects the pager to the cities Flow of MainViewModel. Attaching to the window binds the
 * layout, wires the page indicator and starts collecting. Each emission replaces the list, hides
 * the loading text, redraws every page and applies any pending selection. Detaching cancels the
 * collection and unwires the indicator, so a view that is attached again starts over.
 */
package weather.forecast.climat.alerts.radar.customviews.city

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.databinding.CityBinding
import weather.forecast.climat.alerts.radar.databinding.CityEmptyBinding
import weather.forecast.climat.alerts.radar.databinding.FragmentCityBinding
import weather.forecast.climat.alerts.radar.models.CityEntry

/**
 * Root of fragment_city: a pager with a page per saved city (CityTop and the feature cards), or one
 * empty page that leads to the favourites, with a dot per page. The loading text shows until the
 * cities are read.
 */
@AndroidEntryPoint
class FragmentCity @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Hilt_FragmentCity(context, attrs) {
    @Inject
    lateinit var app: App

    private lateinit var binding: FragmentCityBinding
    private var list: List<CityEntry> = emptyList()
    /**
     * Pending page index from selectCity, kept until the list is non-empty and then cleared
     * whether or not it was in range.
     */
    private var selected: Int? = null
    private var job: Job? = null
    private var mediator: TabLayoutMediator? = null

    /**
     * Shows the page of that index once the cities are there.
     */
    fun selectCity(index: Int) {
        selected = index
        if (list.isNotEmpty()) showSelected()
    }

    private fun showSelected() {
        // An index outside the list is dropped: with three cities, selectCity(5) does nothing and
        // the pager stays where it was; false jumps to the page without animation.
        selected?.takeIf { it in list.indices }?.let { binding.zViewPagerCities.setCurrentItem(it, false) }
        selected = null
    }

    private class Page(val city: CityBinding?, view: View) : RecyclerView.ViewHolder(view)

    private val adapter = object : RecyclerView.Adapter<Page>() {
        /**
         * Type 0 is the empty placeholder page; once any city exists every page is type 1, so the
         * holders change when the list flips between empty and non-empty.
         */
        override fun getItemViewType(position: Int) = if (list.isEmpty()) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Page {
            val inflater = LayoutInflater.from(parent.context)
            if (viewType == 0) return CityEmptyBinding.inflate(inflater, parent, false).let {
                it.citiesViewPagerItemWhenListEmptyLayoutText.setOnClickListener {
                    // The activity or its navController may be missing, and then the tap does
                    // nothing.
                    app.sessionData.mainActivity?.navController?.navigate(R.id.nav_favorite)
                }
                Page(null, it.root)
            }
            return CityBinding.inflate(inflater, parent, false).let { Page(it, it.root) }
        }

        override fun onBindViewHolder(holder: Page, position: Int) {
            // The placeholder page has no entry, so getOrNull returns null and binding stops; city
            // is null for that holder as well.
            val entry = list.getOrNull(position) ?: return
            holder.city?.zCityTop?.root?.mutableCityEntry?.value = entry
            holder.city?.zCityBottom?.recyclerFeaturesRootRecycler?.mutableNewCityEntryOrAttachViewWithOldCityEntry?.value = entry
        }

        /**
         * There is always at least one page, so the indicator shows a single dot when there are no
         * cities.
         */
        override fun getItemCount() = if (list.isEmpty()) 1 else list.size
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // bind looks up child views that are already inflated; the adapter must be set before the
        // mediator attaches, because TabLayoutMediator needs an adapter on the pager.
        binding = FragmentCityBinding.bind(this)
        binding.zViewPagerCities.adapter = adapter
        // The empty configure lambda leaves the tabs without text, giving one plain dot per page.
        mediator = TabLayoutMediator(binding.zViewPagerCitiesIndicator, binding.zViewPagerCities) { _, _ -> }.apply { attach() }
        // If there is no lifecycle owner, activity or view model, nothing is collected and the
        // loading text stays visible.
        job = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            app.sessionData.mainActivity?.mainViewModel?.cities?.collect {
                // A null emission counts as no cities and shows the empty page.
                list = it ?: emptyList()
                binding.zFragmentCityLoading.visibility = View.GONE
                // The whole data set is refreshed because the item count and the view type can
                // change together.
                adapter.notifyDataSetChanged()
                showSelected()
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Stops updates to a view that has left the window; the lifecycle scope alone would end
        // only when its owner is destroyed.
        job?.cancel()
        mediator?.detach()
        super.onDetachedFromWindow()
    }
}

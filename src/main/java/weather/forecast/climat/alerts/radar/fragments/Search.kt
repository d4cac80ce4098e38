/*
 * While the fragment is resumed, its menu provider puts a SearchView into the activity's menu.
 * Only a submitted query reaches showResults; typing alone does nothing. Each submit swaps the
 * screen's content for a fresh list built from that query.
 */
package weather.forecast.climat.alerts.radar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.customviews.search.SearchRecyclerCity
import weather.forecast.climat.alerts.radar.databinding.FragmentSearchBinding

/**
 * The search box of the fragment_search_city menu; each submitted query shows a new
 * SearchRecyclerCity, which looks the cities up and adds the one picked.
 */
@AndroidEntryPoint
class Search : Hilt_Search() {
    @Inject
    lateinit var app: App
    private lateinit var binding: FragmentSearchBinding

    /**
     * Kept as one object so onViewCreated can register it against the view lifecycle, which also
     * removes it.
     */
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.fragment_search_city, menu)
            // The action view is cast to SearchView; a null or different action view makes that
            // cast throw.
            val item = menu.findItem(R.id.action_menu_search_city)
            (item.actionView as SearchView).apply {
                queryHint = getString(R.string.z_fragment_search_hint)
                setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        showResults(query)
                        // true marks the submit as handled, so SearchView skips its default
                        // action.
                        return true
                    }

                    override fun onQueryTextChange(newText: String?) = false
                })
            }
        }

        // false leaves item clicks to other providers and the activity.
        override fun onMenuItemSelected(menuItem: MenuItem) = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With viewLifecycleOwner and RESUMED, the menu shows on resume and hides when the
        // fragment leaves RESUMED. It is dropped when the view is destroyed, so recreated views
        // never stack duplicate menus.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    fun showResults(query: String?) {
        // Removes the previous result list first, so only the latest query's results are shown; a
        // null query is passed on unchanged.
        binding.root.removeAllViews()
        binding.root.addView(SearchRecyclerCity(requireContext(), query))
    }
}

/*
 * Checks the city search, reached through the cities screen's add button and then the favourites
 * screen's button. The search helper submits a query in the action bar's SearchView. It returns
 * the result list, which is the first child of the search fragment's root view. Results are read
 * once the list reports its state and has rows.
 */
package weather.forecast.climat.alerts.radar.fragments

import android.widget.TextView
import androidx.appcompat.widget.SearchView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import weather.forecast.climat.alerts.radar.AppRun
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.customviews.RecyclerAbstract.RecyclerStates
import weather.forecast.climat.alerts.radar.customviews.search.SearchRecyclerCity
import weather.forecast.climat.alerts.radar.databinding.FragmentFavoriteBinding
import weather.forecast.climat.alerts.radar.models.CityEntry

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SearchTest {
    @get:Rule
    val run = AppRun()

    /** The cities' "+", the favourites' button, then the search box of the action bar with text submitted. */
    private fun search(text: String): SearchRecyclerCity {
        // When the search screen is already current, only a new query is submitted, so a second
        // call works on the same result list.
        if (run.activity.navController.currentDestination?.id != R.id.nav_search) {
            run.navigate(R.id.action_global_nav_cities)
            run.leaving { shadowOf(run.activity).clickMenuItem(R.id.action_menu_add_city) }
            run.leaving { FragmentFavoriteBinding.bind(run.fragment.requireView()).zFragmentFavoriteButton.performClick() }
        }
        val menu = run.activity.binding.appBarMain.toolbar.menu
        // The search item appears in the toolbar menu only after navigation, so it is awaited.
        run.until { menu.findItem(R.id.action_menu_search_city) != null }
        (menu.findItem(R.id.action_menu_search_city).actionView as SearchView).setQuery(text, true)
        return (run.fragment.requireView() as android.view.ViewGroup).getChildAt(0) as SearchRecyclerCity
    }

    @Test
    fun aFoundCityIsAdded() {
        run.start()
        val results = search("Peters")
        // DataReady with at least one row means the stub answer for the query has been shown.
        run.until { results.recyclerStates == RecyclerStates.DataReady && results.childCount > 0 }
        val row = results.getChildAt(0).findViewById<TextView>(R.id.item_recycler_city_search_result_text)!!
        // The partial name Peters must bring up this city as the first result.
        assertEquals("Saint Petersburg, Russia, Saint Petersburg", row.text.toString())
        run.leaving { row.performClick() }
        // Choosing a result returns to the favourites screen.
        assertEquals(R.id.nav_favorite, run.activity.navController.currentDestination?.id)
        val cities = run.await<List<CityEntry>> { run.app.providerRoom.accessCityTable.getAll(it) }
        // Exactly one city is stored, and its name comes from the chosen result.
        assertEquals("Saint Petersburg", cities.single().roomCityEntryBundle.netLocationInfo?.name)
    }

    @Test
    fun aShortOrUnknownNameGetsItsHint() {
        run.start()
        var results = search("Mos")
        run.until { results.childCount > 0 }
        // A three-letter query gets the too-short hint in place of results.
        assertEquals(run.app.getString(R.string.z_fragment_search_too_short_search_string), (results.getChildAt(0) as TextView).text.toString())
        results = search("Atlantis")
        // An unknown name ends in DataEmpty, with the not-found hint as the first child.
        run.until { results.recyclerStates == RecyclerStates.DataEmpty && results.childCount > 0 }
        assertEquals(run.app.getString(R.string.z_fragment_search_not_found), (results.getChildAt(0) as TextView).text.toString())
    }
}

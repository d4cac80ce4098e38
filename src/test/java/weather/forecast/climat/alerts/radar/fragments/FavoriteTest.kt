/*
 * Checks the favourites list reached from the cities screen's action bar. Tapping a row opens the
 * cities pager at that city. A left swipe deletes a city from both the list and the Room storage.
 * The swipe is delivered by calling the ItemTouchHelper's callback directly, read through
 * reflection, instead of a touch gesture.
 */
package weather.forecast.climat.alerts.radar.fragments

import androidx.recyclerview.widget.ItemTouchHelper
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import weather.forecast.climat.alerts.radar.AppRun
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.customviews.RecyclerAbstract
import weather.forecast.climat.alerts.radar.databinding.FragmentCityBinding
import weather.forecast.climat.alerts.radar.databinding.FragmentFavoriteBinding
import weather.forecast.climat.alerts.radar.models.CityEntry

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FavoriteTest {
    @get:Rule
    val run = AppRun()

    @Test
    fun aPickedFavouriteIsShownAndASwipedOneDeleted() {
        run.start()
        run.addCity("Moscow")
        run.addCity("Saint Petersburg")
        run.navigate(R.id.action_global_nav_cities)
        // The action bar's "+" of the cities screen
        run.leaving { shadowOf(run.activity).clickMenuItem(R.id.action_menu_add_city) }
        var list = FragmentFavoriteBinding.bind(run.fragment.requireView()).zFragmentFavoriteRecycler
        // The list counts as ready only when its state is DataReady and both added cities have
        // rows.
        run.until { list.recyclerStates == RecyclerAbstract.RecyclerStates.DataReady && list.childCount == 2 }

        // Row 1 is the second city added; tapping it returns to nav_cities.
        run.leaving { list.findViewHolderForAdapterPosition(1)!!.itemView.performClick() }
        assertEquals(R.id.nav_cities, run.activity.navController.currentDestination?.id)
        val pager = FragmentCityBinding.bind(run.fragment.requireView()).zViewPagerCities
        // The pager must hold both cities and be turned to index 1, the city that was tapped.
        run.until { pager.adapter?.itemCount == 2 && pager.currentItem == 1 }

        run.leaving { shadowOf(run.activity).clickMenuItem(R.id.action_menu_add_city) }
        // Navigating creates a new favourites fragment, so its binding is taken again.
        list = FragmentFavoriteBinding.bind(run.fragment.requireView()).zFragmentFavoriteRecycler
        run.until { list.childCount == 2 }
        // A swipe to the left, as FavoriteCity's ItemTouchHelper reports it
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().first()
        // mCallback is a private field of ItemTouchHelper; reading it lets the test call onSwiped
        // without simulating a drag.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        callback.onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        run.until { list.adapter?.itemCount == 1 }
        // run.await hands a callback to getAll and returns the list that the callback receives.
        val cities = run.await<List<CityEntry>> { run.app.providerRoom.accessCityTable.getAll(it) }
        // The list and the storage keep the same one city
        assertEquals(list.list.single().uid, cities.single().uid)
    }
}

/*
 * Drives the cities screen through AppRun and checks what the first pager page shows. Both tests
 * reach into the ViewPager2's inner RecyclerView for the page at position 0. They poll with
 * run.until, because that page is bound after the navigation has returned. The first test adds a
 * city and waits for its weather before it reads the header. The second starts with no city and
 * follows the empty page's link to the favourites.
 */
package weather.forecast.climat.alerts.radar.fragments

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import weather.forecast.climat.alerts.radar.AppRun
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.customviews.city.FragmentCity
import weather.forecast.climat.alerts.radar.databinding.CityTopBinding
import weather.forecast.climat.alerts.radar.databinding.FragmentCityBinding

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CityTest {
    @get:Rule
    val run = AppRun()

    /** Under native graphics, where text is measured: the header's name and country each on one line, the settings icon tappable. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCityPageShowsItsWeather() {
        run.start()
        run.addCity("Moscow")
        run.navigate(R.id.action_global_nav_cities)
        val binding = FragmentCityBinding.bind(run.view<FragmentCity>())
        var top: CityTopBinding? = null
        run.until {
            // A ViewPager2 keeps its pages in a RecyclerView that is its first child. The page at
            // position 0 can be null until the adapter has laid it out, hence the safe calls down
            // to the header binding.
            val page = (binding.zViewPagerCities.getChildAt(0) as RecyclerView).getChildAt(0)
            top = page?.findViewById<android.view.View>(R.id.z_city_top)?.let { CityTopBinding.bind(it) }
            // A non-empty temperature shows that the page has its weather, so the header's other
            // texts can be read after the wait.
            top?.itemViewPager2TopTemperature?.root?.text?.isNotEmpty() == true
        }
        assertEquals("Moscow", top!!.itemViewPager2TopCityName.text.toString())
        assertTrue(top!!.itemViewPager2TopSymbolPhrase.text.isNotEmpty())
        // lineCount stays 0 until the text has been laid out, so it is awaited before the one-line
        // checks.
        run.until { top!!.itemViewPager2TopCountryName.lineCount > 0 }
        assertEquals(1, top!!.itemViewPager2TopCityName.lineCount)
        assertEquals(1, top!!.itemViewPager2TopCountryName.lineCount)
        // Converts 24 dp to pixels: at density 2.0 the settings icon must be at least 48 px wide.
        assertTrue(top!!.itemViewPager2TopImageSettings.width >= 24 * top!!.root.resources.displayMetrics.density)
    }

    @Test
    fun theEmptyPageLeadsToTheFavourites() {
        run.start()
        run.navigate(R.id.action_global_nav_cities)
        val pager = FragmentCityBinding.bind(run.view<FragmentCity>()).zViewPagerCities
        var link: TextView? = null
        run.until {
            // With no city added, the first page is the empty-list layout, and its text view is
            // the link.
            link = (pager.getChildAt(0) as RecyclerView).getChildAt(0)?.findViewById(R.id.cities_view_pager_item_when_list_empty_layout_text)
            link != null
        }
        link!!.performClick()
        run.until { run.activity.navController.currentDestination?.id == R.id.nav_favorite }
    }
}

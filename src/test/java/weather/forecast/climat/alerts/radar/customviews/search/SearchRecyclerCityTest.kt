package weather.forecast.climat.alerts.radar.customviews.search

import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.fragments.ScreenRun
import weather.forecast.climat.alerts.radar.fragments.Search
import weather.forecast.climat.alerts.radar.models.CityEntry

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SearchRecyclerCityTest {
    private val crashHandler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun restoreCrashHandler() = Thread.setDefaultUncaughtExceptionHandler(crashHandler)

    @Test
    fun aCityFoundByPartOfItsNameIsAdded() {
        val run = ScreenRun()
        run.navigate(R.id.nav_search)
        (run.fragment as Search).showResults("pari")
        var found: TextView? = null
        run.until { found = run.activity.findViewById(R.id.item_recycler_city_search_result_text); found != null }
        assertEquals("Paris, France, Ile-de-France", found!!.text.toString())

        found!!.performClick()
        var cities: List<CityEntry>? = null
        run.until { run.activity.navController.currentDestination?.id != R.id.nav_search }
        run.app.providerRoom.accessCityTable.getById(100014) { cities = it }
        run.until { cities != null }
        assertEquals("Europe/Paris", cities!!.single().roomCityEntryBundle.netLocationInfo!!.timezone)
    }
}

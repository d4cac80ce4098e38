/*
 * Switches off the sunrise-sunset card on the Features screen, opened from a city page. It then
 * checks that the flag is stored at once and that the card is gone from the page on return.
 */
package weather.forecast.climat.alerts.radar.fragments

import android.view.View
import android.widget.CheckBox
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import weather.forecast.climat.alerts.radar.AppRun
import weather.forecast.climat.alerts.radar.R

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeaturesScreenTest {
    @get:Rule
    val run = AppRun()

    @Test
    fun aCardSwitchedOffIsSavedAndLeavesTheCityPage() {
        run.start()
        run.addCity("Kazan")
        run.navigate(R.id.nav_cities)
        fun card(id: Int) = run.activity.findViewById<View>(id)
        run.until { card(R.id.sunrise_sunset_root_sunrise) != null }

        // The settings icon of the city's page opens the Features screen.
        run.leaving { run.view<View>(R.id.item_view_pager2_top_image_settings).performClick() }
        val sun = run.view<CheckBox>(R.id.fragment_main_setting_include_6_check_box)
        assertTrue(sun.isChecked)
        sun.performClick()
        // The stored flag changes on the click itself, before the screen is left.
        assertFalse(run.stored.checkBoxSunsetSunrise)

        run.back()
        // The moonrise card appearing shows the page has been drawn again; only then does the
        // missing sunrise card mean anything.
        run.until { card(R.id.moonrise_moon_set_root_moonrise) != null }
        assertNull(card(R.id.sunrise_sunset_root_sunrise))
    }
}

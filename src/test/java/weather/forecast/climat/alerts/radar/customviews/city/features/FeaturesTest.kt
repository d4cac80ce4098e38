/*
 * Drives the city screen with forecasts that the stub weather server serves per place id, and
 * reads the shown views back. The first test checks the hourly and daily temperature texts. It
 * then switches the radar's temperature and wind layers on and checks the URL loaded into the wind
 * WebView. The second test checks the sun, moon, cloud, visibility, UV, wind and humidity texts,
 * then the third hourly tab. It then reorders the cards through the ItemTouchHelper callback and
 * checks that the order survives leaving the screen and coming back. Every check waits with
 * run.until, because views appear and fill in only after the data arrives.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features

import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.AppRun

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeaturesTest {
    @get:Rule
    val run = AppRun()

    @Test
    fun theCityPageShowsTheHourlyAndDailyForecastAndTheRadarLayers() {
        // The weather server's forecast for Paris (place 100014) comes from this weather file.
        run.weather(100014, """{"hourly": {"temperature": 14}, "daily": {"minTemp": 9, "maxTemp": 21}}""")
        run.start()
        run.addCity("Paris")
        run.navigate(R.id.nav_cities)
        // Returns null while the view is not on screen, so the surrounding until keeps waiting
        // instead of failing.
        fun text(id: Int) = run.activity.findViewById<TextView>(id)?.text?.toString()
        // The daily item shows the minimum and maximum on two lines: 9 and 21 become "9°/\n21°".
        run.until { text(R.id.feature_show_hourly_item_text_temperature) == "14°" && text(R.id.recycler_daily_item_layout_temperature) == "9°/\n21°" }

        // Radar: the base map is on; switching the temperature and wind layers on loads their tiles.
        run.until { run.activity.findViewById<ImageView>(R.id.feature_show_radar_image_layer_map)?.drawable != null }
        // Setting isChecked fires the check box's listener as a user toggle would.
        run.activity.findViewById<CheckBox>(R.id.feature_show_radar_check_box_temperature)!!.isChecked = true
        run.activity.findViewById<CheckBox>(R.id.feature_show_radar_check_box_wind)!!.isChecked = true
        run.until { run.activity.findViewById<ImageView>(R.id.feature_show_radar_image_layer_temperature)!!.drawable != null }
        // The shadow's lastLoadedUrl is the last URL passed to loadUrl on the wind layer.
        val wind = shadowOf(run.activity.findViewById<WebView>(R.id.feature_show_radar_image_layer_wind)!!).lastLoadedUrl
        // Both the key and the URL are escaped, so characters such as '.' or '?' in them match
        // literally.
        val key = Regex.escape(run.app.sessionData.mainPreferences.apiKey)
        val tiles = Regex.escape(run.app.getString(R.string.z_url_foreca_map, "image/tile"))
        // The expected URL is the tile base, zoom 4, two numeric coordinates, one segment without
        // slashes, then wind and the token query, for example base/4/9/5/seg/wind?token=KEY.
        assertTrue(wind, wind.matches(Regex("$tiles/4/\\d+/\\d+/[^/]+/wind\\?token=$key")))
    }

    @Test
    fun theOtherCardsShowTheWeatherAndADraggedCardStaysInPlace() {
        run.weather(100005, """{"current": {"cloudiness": 75, "visibility": 9500, "uvIndex": 3, "windSpeed": 4, "relHumidity": 81},
            "daily": {"sunrise": "06:15", "sunset": "18:49", "sunriseEpoch": 0, "sunsetEpoch": 45296, "moonrise": "21:05", "moonPhase": 90}}""")
        run.start()
        run.addCity("Kazan")
        run.navigate(R.id.nav_cities)
        fun text(id: Int) = run.activity.findViewById<TextView>(id)?.text?.toString()
        run.until { text(R.id.moonrise_moon_set_root_moonrise) == "21:05" && text(R.id.wind_pressure_humidity_root_humidity) == "81" }
        assertEquals(listOf("06:15", "18:49", "75", "9", "3", "4.0"), listOf(R.id.sunrise_sunset_root_sunrise, R.id.sunrise_sunset_root_sunset,
            R.id.cloud_visible_uv_index_root_cloud, R.id.cloud_visible_uv_index_root_visible, R.id.cloud_visible_uv_index_root_uv_index,
            R.id.wind_pressure_humidity_root_wind).map(::text))
        assertTrue(text(R.id.sunrise_sunset_root_day_continue)!!.contains("12:34:56"))

        // The hourly card's third tab: the day after tomorrow, from midnight, hour by hour.
        run.activity.findViewById<TabLayout>(R.id.recycler_hourly_root_menu)!!.getTabAt(2)!!.select()
        val hours = run.activity.findViewById<RecyclerView>(R.id.recycler_hourly_root_recycler)!!
        // The tab holds 24 items, and the first one bound reads 00:00.
        run.until { hours.adapter?.itemCount == 24 && hours.getChildAt(0)?.findViewById<TextView>(R.id.feature_show_hourly_item_text_time)?.text == "00:00" }

        // The first card dragged below the second: the order stays when the screen is opened again.
        fun cards() = run.activity.findViewById<FeaturesRecycler>(R.id.recycler_features_root_recycler)
        // Returns the card view itself, the first child of the row's container, or null while that
        // row is not bound.
        fun card(row: Int) = (cards()?.findViewHolderForAdapterPosition(row)?.itemView as? ViewGroup)?.findViewById<ViewGroup>(R.id.recycler_features_item_layout_container)?.getChildAt(0)
        run.until { card(0) is FeatureShowHourly && run.activity.findViewById<ImageView>(R.id.feature_show_radar_image_layer_map)?.drawable != null }
        val cards = cards()!!
        // single() fails unless exactly one ItemTouchHelper is attached; an attached
        // ItemTouchHelper registers itself as an item decoration.
        val touch = (0 until cards.itemDecorationCount).map(cards::getItemDecorationAt).filterIsInstance<ItemTouchHelper>().single()
        // mCallback is private in ItemTouchHelper. Reading it by reflection lets the test call
        // onMove directly instead of simulating a drag gesture.
        val drag = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(touch) as ItemTouchHelper.Callback
        // Moves the card at position 0 onto position 1, as a drag would report it.
        drag.onMove(cards, cards.findViewHolderForAdapterPosition(0)!!, cards.findViewHolderForAdapterPosition(1)!!)
        run.settle()
        // Leaving for another screen and returning builds the card list again, so the check below
        // sees the order as stored.
        run.navigate(R.id.nav_favorite)
        run.back()
        run.until { card(0) is FeatureShowDaily && card(1) is FeatureShowHourly }
    }
}

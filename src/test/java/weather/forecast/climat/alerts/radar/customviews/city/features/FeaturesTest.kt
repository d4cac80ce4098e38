package weather.forecast.climat.alerts.radar.customviews.city.features

import android.webkit.WebView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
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
        fun text(id: Int) = run.activity.findViewById<TextView>(id)?.text?.toString()
        run.until { text(R.id.feature_show_hourly_item_text_temperature) == "14°" && text(R.id.recycler_daily_item_layout_temperature) == "9°/\n21°" }

        // Radar: the base map is on; switching the temperature and wind layers on loads their tiles.
        run.until { run.activity.findViewById<ImageView>(R.id.feature_show_radar_image_layer_map)?.drawable != null }
        run.activity.findViewById<CheckBox>(R.id.feature_show_radar_check_box_temperature)!!.isChecked = true
        run.activity.findViewById<CheckBox>(R.id.feature_show_radar_check_box_wind)!!.isChecked = true
        run.until { run.activity.findViewById<ImageView>(R.id.feature_show_radar_image_layer_temperature)!!.drawable != null }
        val wind = shadowOf(run.activity.findViewById<WebView>(R.id.feature_show_radar_image_layer_wind)!!).lastLoadedUrl
        val key = Regex.escape(run.app.sessionData.mainPreferences.apiKey)
        val tiles = Regex.escape(run.app.getString(R.string.z_url_foreca_map, "image/tile"))
        assertTrue(wind, wind.matches(Regex("$tiles/4/\\d+/\\d+/[^/]+/wind\\?token=$key")))
    }
}

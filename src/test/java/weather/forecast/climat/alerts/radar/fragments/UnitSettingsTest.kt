/*
 * Robolectric test of the unit settings screen, opened from the navigation drawer. It picks a
 * pressure unit and a theme through their list dialogs. After each pick it checks the label shown,
 * how MainStatic converts the same pressure value, the night mode in force, and what run.stored
 * keeps afterwards.
 */
package weather.forecast.climat.alerts.radar.fragments

import android.app.AlertDialog
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import weather.forecast.climat.alerts.radar.AppRun
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.R

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class UnitSettingsTest {
    @get:Rule
    val run = AppRun()

    /**
     * Clicks the value view, which must open an AlertDialog (the cast throws otherwise). Then it
     * clicks the list row at the given index and calls run.settle before the caller asserts.
     */
    private fun pick(valueId: Int, row: Int) {
        val dialog = run.dialogOf { run.click(valueId) } as AlertDialog
        shadowOf(dialog).clickOnItem(row)
        run.settle()
    }

    @Test
    fun theChosenUnitsAndThemeAreShownUsedAndKept() {
        run.start()
        run.drawer(R.id.nav_unit_settings)
        // With the unit left unchanged, 1013.25 converts to exactly 760.0 (delta 0.0). The same
        // call after picking row 2 must give 29.92, so the conversion follows the saved choice.
        assertEquals(760.0, MainStatic.pressureUnitsDefaultToCurrent(1013.25, run.app), 0.0)
        pick(R.id.z_setting_card_city_units_pressure_current_value, 2)
        assertEquals("inHg", run.view<TextView>(R.id.z_setting_card_city_units_pressure_current_value).text.toString())
        assertEquals(29.92, MainStatic.pressureUnitsDefaultToCurrent(1013.25, run.app), 0.0)
        // Row 1 of the theme list must switch to MODE_NIGHT_YES and is kept as themeInt 1.
        pick(R.id.z_setting_card_city_units_theme_value, 1)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals("inHg" to 1, run.stored.prefUnits.let { it.pressure to it.themeInt })
    }
}

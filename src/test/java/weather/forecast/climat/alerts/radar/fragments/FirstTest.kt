/*
 * Walks the first-run path without an API key: the hello screen, the mode choice, each chosen
 * mode's setup step, and the final continue that leads to the cities. Dog and sport are chosen,
 * and their steps appear in that order. Each step's continue button becomes enabled once the step
 * has data. A destination listener records the passage through the wait screen, which a check of
 * the final destination alone would miss.
 */
package weather.forecast.climat.alerts.radar.fragments

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import weather.forecast.climat.alerts.radar.AppRun
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.databinding.FragmentSportSchedulerItemBinding

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FirstTest {
    @get:Rule
    val run = AppRun()

    @Test
    fun theFirstRunTakesTheModesTheirStepsAndTheKeyThenShowsTheCities() {
        // key = false makes this run start with no stored API key.
        run.start(key = false)
        assertEquals(R.id.nav_hello, run.destination)
        run.leaving { run.click(R.id.fragment_hello_next) }
        assertEquals(R.id.nav_first, run.destination)
        val next = run.view<View>(R.id.z_button_continue)
        // Continue is disabled while no mode is ticked.
        assertTrue(!next.isEnabled)
        run.click(R.id.check_box_mode_dog)
        run.click(R.id.check_box_mode_sport)
        run.leaving { next.performClick() }

        // Dog: a walk time on weekdays
        run.until { run.activity.findViewById<View>(R.id.fragment_dog_scheduler_weekdays_button) != null }
        run.click(R.id.fragment_dog_scheduler_weekdays_button)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(7, 30); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        // One weekday walk time is enough to enable the step's continue button.
        run.until { run.view<View>(R.id.z_button_continue).isEnabled }
        run.leaving { run.click(R.id.z_button_continue) }

        // Sport: a session on Monday, created from the action bar
        run.leaving { run.click(R.id.fragment_scheduler_sport_button_add) }
        FragmentSportSchedulerItemBinding.bind(run.fragment.requireView()).apply {
            fragmentSportSchedulerItemEdit.setText("Run")
            fragmentSportSchedulerItemMonday.performClick()
        }
        val menu = run.activity.binding.appBarMain.toolbar.menu
        run.until { menu.size() > 0 }
        // The first toolbar item is used as the session's create action.
        run.leaving { menu.performIdentifierAction(menu.getItem(0).itemId, 0) }
        run.until { run.view<View>(R.id.z_button_continue).isEnabled }

        // No key yet: the Wait screen while it is fetched, then the cities
        val seen = ArrayList<Int>()
        // The listener is registered before the click, so the brief stay on nav_wait on the way to
        // nav_cities gets recorded.
        run.activity.navController.addOnDestinationChangedListener { _, destination, _ -> seen.add(destination.id) }
        run.click(R.id.z_button_continue)
        run.until { run.destination == R.id.nav_cities }
        assertTrue(R.id.nav_wait in seen)
        val stored = run.stored
        // The fetched key, both modes and one item from each setup step must all have been stored.
        assertTrue(stored.apiKey.isNotEmpty() && stored.modeDog && stored.modeSport)
        assertEquals(1, stored.modePrefModeDogScheduler.itemsWeekDay.length())
        assertEquals("Run", stored.prefModeSportScheduler.getSportSchedulerItem(0).name)
    }
}

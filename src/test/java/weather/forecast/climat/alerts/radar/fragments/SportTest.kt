/*
 * Exercises the sport mode: the session list and its item screen, the swipe that deletes sessions,
 * and the conditions screen. Each is checked afterwards through run.stored. Sessions are created
 * with the item screen's action-bar entry, which is found by its title. They are deleted by
 * calling the ItemTouchHelper's callback, read through reflection, with a left swipe.
 */
package weather.forecast.climat.alerts.radar.fragments

import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import java.util.Calendar
import weather.forecast.climat.alerts.radar.AppRun
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.databinding.FragmentSportConditionsBinding
import weather.forecast.climat.alerts.radar.databinding.FragmentSportSchedulerBinding
import weather.forecast.climat.alerts.radar.databinding.FragmentSportSchedulerItemBinding
import weather.forecast.climat.alerts.radar.models.PrefModeSportSchedulerItem

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SportTest {
    @get:Rule
    val run = AppRun()

    /** The session screen's create button in the action bar. */
    private fun create() {
        val menu = run.activity.binding.appBarMain.toolbar.menu
        val title = run.app.getString(R.string.z_fragment_sport_scheduler_item_button_create)
        var item: MenuItem? = null
        // The menu is filled after the item screen opens, so the entry is polled until a title
        // matches the create string.
        run.until { item = (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { it.title == title }; item != null }
        // Runs the entry as if tapped. Whether the screen is left depends on the session's data,
        // so callers wrap the call in run.leaving only when the session is complete.
        menu.performIdentifierAction(item!!.itemId, 0)
        run.until { true }
    }

    private fun newSession(): FragmentSportSchedulerItemBinding {
        // The add button navigates to the item screen, and the binding is then taken from that new
        // fragment.
        run.leaving { FragmentSportSchedulerBinding.bind(run.fragment.requireView()).fragmentSchedulerSportButtonAdd.performClick() }
        return FragmentSportSchedulerItemBinding.bind(run.fragment.requireView())
    }

    @Test
    fun aSessionIsCheckedSavedAndShown() {
        run.start()
        run.modeLink(R.id.z_mode_setting_sport_scheduler_title)
        val session = newSession()
        // No weekday chosen: the session stays open and nothing is stored
        create()
        // Without a weekday the create is refused: the item screen stays current and items stays
        // empty.
        assertEquals(R.id.nav_scheduler_sport_item, run.activity.navController.currentDestination?.id)
        assertEquals(0, run.stored.prefModeSportScheduler.items.length())
        session.fragmentSportSchedulerItemEdit.setText("Tennis")
        session.fragmentSportSchedulerItemWednesday.performClick()
        run.leaving { create() }

        val recycler = FragmentSportSchedulerBinding.bind(run.fragment.requireView()).fragmentSchedulerSportRecycler
        // The created session must show as the list's only row.
        run.until { recycler.childCount == 1 }
        // A new session left without creating it is dropped
        newSession()
        run.back()
        // Going back from a session that was never created must not add a row.
        run.until { recycler.childCount == 1 }
        // Both the preferences held by sessionData and run.stored are checked, so the dropped
        // session must be absent from each.
        assertEquals(1, run.app.sessionData.mainPreferences.prefModeSportScheduler.items.length())
        val stored = run.stored.prefModeSportScheduler
        assertEquals(1, stored.items.length())
        // The item keeps the typed name and the Calendar weekday that was clicked.
        assertEquals("Tennis" to Calendar.WEDNESDAY, stored.getSportSchedulerItem(0).let { it.name to it.dayOfWeek })
    }

    @Test
    fun sessionsAreSwipedAway() {
        run.start()
        // Seeds three Monday sessions through the preferences and store(), without going through
        // the screens.
        run.app.sessionData.mainPreferences.prefModeSportScheduler.apply {
            for (name in listOf("Tennis", "Golf", "Chess")) items.put(PrefModeSportSchedulerItem().apply { this.name = name; dayOfWeek = Calendar.MONDAY })
            store()
        }
        run.modeLink(R.id.z_mode_setting_sport_scheduler_title)
        val recycler = FragmentSportSchedulerBinding.bind(run.fragment.requireView()).fragmentSchedulerSportRecycler
        // Three rows show the seeded items, and the swipes below take Tennis and Golf from the
        // first two positions.
        run.until { recycler.childCount == 3 }
        val touch = (0 until recycler.itemDecorationCount).map(recycler::getItemDecorationAt).filterIsInstance<ItemTouchHelper>().single()
        val swipe = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(touch) as ItemTouchHelper.Callback
        // the first row, then the one that was below it
        val (tennis, golf) = recycler.findViewHolderForAdapterPosition(0)!! to recycler.findViewHolderForAdapterPosition(1)!!
        swipe.onSwiped(tennis, ItemTouchHelper.LEFT)
        swipe.onSwiped(golf, ItemTouchHelper.LEFT)
        val stored = run.stored.prefModeSportScheduler
        // Only Chess, the third seeded session, must remain stored.
        assertEquals(listOf("Chess"), (0 until stored.items.length()).map { stored.getSportSchedulerItem(it).name })
    }

    @Test
    fun sessionConditionsAreKept() {
        run.start()
        run.modeLink(R.id.z_mode_setting_sport_conditions_title)
        val conditions = FragmentSportConditionsBinding.bind(run.fragment.requireView())
        conditions.fragmentSportConditionsTemperatureSwitcherMin.performClick()
        // Turning on the minimum-temperature switch reveals its picker.
        assertEquals(View.VISIBLE, conditions.fragmentSportConditionsTemperaturePickerMin.visibility)
        conditions.fragmentSportConditionsSwitcherNoIceCrustedGround.performClick()
        run.back()

        val stored = run.stored.prefModeSportConditions
        assertTrue(stored.temperatureMinEnable)
        // One click on the ice-crusted-ground switch must leave noIceCrashGround false.
        assertFalse(stored.noIceCrashGround)
    }
}

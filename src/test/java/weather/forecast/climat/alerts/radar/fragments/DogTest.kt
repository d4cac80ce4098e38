/*
 * Exercises the dog mode's two screens, reached from a mode link, and checks what run.stored holds
 * after going back. The pickTime helper adds walk times through the platform TimePickerDialog, and
 * tapping a row removes one. The conditions test flips two switches and checks the picker that one
 * of them reveals.
 */
package weather.forecast.climat.alerts.radar.fragments

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import weather.forecast.climat.alerts.radar.AppRun
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.databinding.FragmentDogConditionsBinding
import weather.forecast.climat.alerts.radar.databinding.FragmentDogSchedulerBinding
import weather.forecast.climat.alerts.radar.models.PrefModeDogSchedulerItem

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DogTest {
    @get:Rule
    val run = AppRun()

    /**
     * The latest dialog is taken to be the one this click opened, so the button must open a
     * TimePickerDialog. The time is set and confirmed before the closing wait.
     */
    private fun pickTime(button: View, hour: Int, minute: Int) {
        button.performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            updateTime(hour, minute)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        run.until { true }
    }

    @Test
    fun walkTimesAreAddedDeletedAndKept() {
        run.start()
        run.modeLink(R.id.mode_dog_scheduler_title_text)
        val scheduler = FragmentDogSchedulerBinding.bind(run.fragment.requireView())
        pickTime(scheduler.fragmentDogSchedulerWeekdaysButton, 7, 30)
        pickTime(scheduler.fragmentDogSchedulerWeekdaysButton, 19, 0)
        pickTime(scheduler.fragmentDogSchedulerWeekendButton, 10, 15)
        val weekdays = scheduler.fragmentDogSchedulerWeekdaysRecycler
        // Two weekday rows, for 7:30 and 19:00, are expected; the weekend time goes to its own
        // recycler.
        run.until { weekdays.childCount == 2 }
        // A tap on a time deletes it
        weekdays.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Position 0 held 7:30, the first time added, so 19:00 alone must remain.
        run.until { weekdays.adapter?.itemCount == 1 }
        run.back()

        // This is read after run.back(), so the values checked are those the screen left behind
        // when it was exited.
        val stored = run.stored.modePrefModeDogScheduler
        // Each stored item becomes an hour-minute pair; for example, the 19:00 item becomes 19 to
        // 0.
        assertEquals(listOf(19 to 0), (0 until stored.itemsWeekDay.length()).map { (stored.itemsWeekDay[it] as PrefModeDogSchedulerItem).let { i -> i.hour to i.minute } })
        assertEquals(listOf(10 to 15), (0 until stored.itemsWeekEnd.length()).map { (stored.itemsWeekEnd[it] as PrefModeDogSchedulerItem).let { i -> i.hour to i.minute } })
    }

    @Test
    fun walkConditionsAreKept() {
        run.start()
        run.modeLink(R.id.mode_dog_conditions_title_text)
        val conditions = FragmentDogConditionsBinding.bind(run.fragment.requireView())
        // The maximum-wind picker stays hidden until its switch is on.
        assertEquals(View.GONE, conditions.fragmentDogConditionsWindPickerMax.visibility)
        conditions.fragmentDogConditionsSwitcherNoFall.performClick()
        conditions.fragmentDogConditionsWindSwitcherMax.performClick()
        assertEquals(View.VISIBLE, conditions.fragmentDogConditionsWindPickerMax.visibility)
        run.back()

        val stored = run.stored.modePrefModeDogConditions
        // One click on the no-fall switch must leave noFall false, and one click on the wind
        // switch must leave windMaxEnable true.
        assertFalse(stored.noFall)
        assertTrue(stored.windMaxEnable)
    }
}

/*
 * Unlocks the hidden log menu item with seven taps on the drawer header's value, then reads the
 * log through a chain of dialogs: the tag picker, a first view, and a second view whose message
 * holds the text. log drives that chain and clicks list rows by each tag's ordinal, so the list
 * must follow the order of MainStatic.Logs.
 */
package weather.forecast.climat.alerts.radar

import android.app.AlertDialog
import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LogsTest {
    @get:Rule
    val run = AppRun()

    private val logItem get() = run.activity.binding.appBarMain.toolbar.menu.findItem(R.id.action_menu_show_log)

    /** The log of the tags picked in the log menu item's dialog ("clear log" first when [clear]). */
    private fun log(vararg tags: MainStatic.Logs, clear: Boolean = false): String {
        val select = run.dialogOf { run.activity.binding.appBarMain.toolbar.menu.performIdentifierAction(R.id.action_menu_show_log, 0) } as AlertDialog
        if (clear) {
            // The neutral button clears the log; log then calls itself without clear, opening the
            // picker again for the tags asked for.
            select.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
            run.settle()
            return log(*tags)
        }
        run.settle()
        // Row i of the list is the tag with ordinal i; getChildAt needs the rows laid out, which
        // the settle before this gives.
        tags.forEach { select.listView.run { performItemClick(getChildAt(it.ordinal), it.ordinal, 0) } }
        val show = run.dialogOf { select.getButton(AlertDialog.BUTTON_POSITIVE).performClick() } as AlertDialog
        val more = run.dialogOf { show.getButton(AlertDialog.BUTTON_POSITIVE).performClick() } as AlertDialog
        // The dialog is dismissed after its text is read, so the next call to log starts again
        // from the menu.
        return shadowOf(more).message.toString().also { more.dismiss() }
    }

    @Test
    fun sevenTapsShowTheLogToReadAndClear() {
        run.start()
        run.navigate(R.id.nav_cities)
        assertFalse(logItem.isVisible)
        val temperature = run.activity.binding.navView.getHeaderView(0).findViewById<View>(R.id.nav_header_main_value)!!
        // Six taps leave the item hidden and the seventh shows it, so the count is exact.
        repeat(6) { temperature.performClick() }
        run.settle()
        assertFalse(logItem.isVisible)
        temperature.performClick()
        run.until { logItem.isVisible }

        // The app started anew logs; the log of the picked tag holds the city search and none of the other tags.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(run.activity); callActivityOnStop(run.activity); callActivityOnDestroy(run.activity) }
        run.start(key = false)
        run.addCity("Tbilisi")
        run.navigate(R.id.nav_cities)
        run.until { logItem.isVisible }
        val log = log(MainStatic.Logs.ProviderNetRequest)
        assertTrue(log, log.contains("location/search/Tbilisi"))
        // An entry of the MainActivityState tag would contain "/MainActivityState:", so its
        // absence shows that tags not picked are left out.
        assertFalse(log, log.contains("/${MainStatic.Logs.MainActivityState.name}:"))

        // Cleared, the log holds nothing from before.
        assertFalse(log(MainStatic.Logs.ProviderNetRequest, clear = true).contains("location/search/Tbilisi"))
    }
}

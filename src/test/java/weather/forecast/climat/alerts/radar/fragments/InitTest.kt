/*
 * Sets stub backend answers with run.setting before launch and checks how start-up reacts. A
 * forced update shows a dialog that cannot be dismissed and opens the update link. A review
 * request routes the start through nav_review before it reaches nav_hello.
 */
package weather.forecast.climat.alerts.radar.fragments

import android.app.AlertDialog
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import weather.forecast.climat.alerts.radar.AppRun
import weather.forecast.climat.alerts.radar.R

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class InitTest {
    @get:Rule
    val run = AppRun()

    @Test
    fun aForcedUpdateThatTheBackendAnnouncesOnlyOpensTheUpdate() {
        run.setting("stubs.update.version", "7.1")
        run.setting("stubs.update.forced", "true")
        run.setting("stubs.update.url", "https://example.org/update")
        // dialogOf returns the dialog that is shown while the launch runs.
        val dialog = run.dialogOf { run.launch() } as AlertDialog
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // After the confirmation, the activity must have started the VIEW intent and be finishing.
        run.settle()
        val opened = shadowOf(run.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://example.org/update", opened.action to opened.dataString)
        assertTrue(run.activity.isFinishing)
    }

    @Test
    fun theReviewIsAskedOnTheStartsThatTheBackendNamesThenTheStartGoesOn() {
        run.setting("stubs.rate.show", "1")
        run.start()
        assertEquals(R.id.nav_review, run.destination)
        val dialog = ShadowDialog.getLatestDialog()
        run.leaving { dialog.findViewById<android.view.View>(R.id.dialog_review_app_button)!!.performClick() }
        // The review button opens the store page for this package.
        assertEquals("market://details?id=weather.forecast.climat.alerts.radar", shadowOf(run.activity).nextStartedActivity.dataString)
        assertFalse(dialog.isShowing)
        // Once the button is used, the dialog is closed and the start continues to the hello
        // screen.
        run.until { run.destination == R.id.nav_hello }
    }
}

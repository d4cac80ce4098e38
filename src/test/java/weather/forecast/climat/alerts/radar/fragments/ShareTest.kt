/*
 * Checks that the drawer's share entry starts a chooser for result that wraps an ACTION_SEND
 * intent carrying the app's store link. The screen stays on nav_share until the chooser returns,
 * after which navigation moves on to nav_hello.
 */
package weather.forecast.climat.alerts.radar.fragments

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import weather.forecast.climat.alerts.radar.AppRun
import weather.forecast.climat.alerts.radar.R

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ShareTest {
    @get:Rule
    val run = AppRun()

    @Test
    fun theChooserGetsTheAppsLinkAndTheScreenGoesBackAfterItReturns() {
        run.start()
        run.drawer(R.id.nav_share)
        val chooser = shadowOf(run.activity).nextStartedActivityForResult
        // The chooser's EXTRA_INTENT holds the intent that is actually shared.
        val shared = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("https://play.google.com/store/apps/details?id=weather.forecast.climat.alerts.radar", shared.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(R.id.nav_share, run.destination)
        // Delivers the chooser's result to the activity, as on its return.
        shadowOf(run.activity).receiveResult(chooser.intent, Activity.RESULT_OK, null)
        run.until { run.destination == R.id.nav_hello }
    }
}

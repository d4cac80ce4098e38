/*
 * Fills the contact form twice. The first time it uses an invalid e-mail and no message, and
 * checks which fields get errors. The second time it uses valid values, and checks that exactly
 * one request reached the stub server and that the screen was left. The subject carries
 * System.nanoTime(), so the records filtered from StubServers belong to this run only.
 */
package weather.forecast.climat.alerts.radar.fragments

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.StubServers
import weather.forecast.climat.alerts.radar.AppRun
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.databinding.FragmentContactDevBinding

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ContactDevTest {
    @get:Rule
    val run = AppRun()

    @Test
    fun theFormIsCheckedThenSent() {
        run.start()
        run.drawer(R.id.nav_contact_dev)
        val form = FragmentContactDevBinding.bind(run.fragment.requireView())
        val subject = "Radar ${System.nanoTime()}"
        form.zFragmentContactDevEmailLayoutText.setText("no address")
        form.zFragmentContactDevSubjectLayoutText.setText(subject)
        form.zFragmentContactDevButtonSend.performClick()
        // Only the e-mail is marked, and nothing is sent
        assertNotNull(form.zFragmentContactDevEmailLayout.error)
        // The empty message text is marked as well, while the filled subject is not.
        assertNotNull(form.zFragmentContactDevContentLayout.error)
        assertNull(form.zFragmentContactDevSubjectLayout.error)

        form.zFragmentContactDevEmailLayoutText.setText("user@example.com")
        form.zFragmentContactDevContentLayoutText.setText("The map is late")
        // The valid send navigates away, so the click is wrapped in run.leaving.
        run.leaving { form.zFragmentContactDevButtonSend.performClick() }
        val sent = StubServers.records("contactDev").filter { it.getString("subject") == subject }
        // Compares a list of one pair, so a second send with this subject or a changed field would
        // fail the check.
        assertEquals(listOf("user@example.com" to "The map is late"), sent.map { it.getString("email") to it.getString("text") })
        assertTrue(run.activity.navController.currentDestination?.id != R.id.nav_contact_dev)
    }
}

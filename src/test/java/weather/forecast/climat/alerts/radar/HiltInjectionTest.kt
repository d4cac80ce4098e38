/*
 * Checks, in one run of the app, that every Hilt component level hands out the same App:
 * application, ViewModel, fragment, view, receiver and job service. assertSame on identity shows
 * that each component hangs under the one SingletonC.
 */
package weather.forecast.climat.alerts.radar

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import weather.forecast.climat.alerts.radar.customviews.menu.NavHeaderContainer
import weather.forecast.climat.alerts.radar.other.DeepJobService

/** The hand-written Hilt pieces, as the program joins them: App and MainActivity started by Robolectric. */
@RunWith(RobolectricTestRunner::class)
class HiltInjectionTest {
    @get:Rule
    val run = AppRun()

    @Test
    fun componentTreeInjectsTheProgram() {
        val app = run.app
        // SingletonC filled App in onCreate, binding App itself to the application
        assertSame(app, app.providerRoom.app)

        val activity = run.start()
        // viewModels() goes through Hilt's factory, which builds MainViewModel in ViewModelC
        assertSame(app, activity.mainViewModel.app)
        // the fragment shown now (Init has moved on) from FragmentC, the drawer's header view from ViewC
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
        // single() holds because start has already replaced Init; a second fragment in the host
        // would fail here.
        val fragment = navHost.childFragmentManager.fragments.single()
        // Any screen class in the fragments package passes; its public app field is read by
        // reflection.
        assertEquals("fragments", fragment.javaClass.`package`!!.name.substringAfterLast('.'))
        assertSame(app, fragment.javaClass.getField("app").get(fragment))
        assertSame(app, (activity.binding.navView.getHeaderView(0) as NavHeaderContainer).app)

        val receiver = MainReceiver()
        // A Hilt receiver is injected when onReceive runs, so app is read only after this call.
        receiver.onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertSame(app, receiver.app)
        // create() runs Hilt_DeepJobService.onCreate, which fills app.
        assertSame(app, Robolectric.buildService(DeepJobService::class.java).create().get().app)
    }
}

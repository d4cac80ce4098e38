/*
 * Drives the receiver as the system would: boot sets alarms and a job, running the job schedules a
 * stars warning from the stub forecast, and alarms fire when their pending intents are sent. The
 * second test checks that a locale change sends a running app back to Init. Both tests run under
 * LazyApplication, so the App is created only when AppRun first reads it.
 */
package weather.forecast.climat.alerts.radar

import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import weather.forecast.climat.alerts.radar.MainReceiver.Action
import weather.forecast.climat.alerts.radar.other.DeepJobService
import weather.forecast.climat.alerts.radar.other.WebDemon

/** The background work with no activity running: boot, the periodic calculation's job, a warning, its tap. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainReceiverTest {
    @get:Rule
    val run = AppRun()

    @Test
    fun afterBootTheJobSchedulesTheWarningSentOnceWhoseTapOpensTheModesDialog() = with(run) {
        // a clear night tomorrow in Moscow, the notification city, with the stars mode on
        weather(100001, """{"daily": [{}, {"symbol": "n000"}]}""")
        // The key is fetched before the backend is needed; check fails if the key is not new.
        check(await { WebDemon.refreshKey(app, it) })
        // addCity stores Moscow, and its uid then becomes the notification city.
        app.sessionData.mutableNotificationCityId.value = addCity("Moscow").uid
        app.sessionData.mainPreferences.modeStars = true

        // setPackage limits the broadcast to this app.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        until { alarm(Action.NotifySendMorning) != null && alarm(Action.NotifySendEvening) != null }
        assertNotNull(alarm(Action.CalculationAllPeriodic))
        // the periodic calculation, sent at once, is handed to the job service
        val job = (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).allPendingJobs.single()
        assertEquals(DeepJobService::class.java.name, job.service.className)
        // The job is run by hand, with null parameters, by a service built through Hilt.
        Robolectric.buildService(DeepJobService::class.java).create().get().onStartJob(null)
        until { alarm(Action.NotifySendStarSkyIsClear) != null }

        fire(Action.NotifySendEvening)
        // The evening summary alone gives one notification.
        until { notifications().size == 1 }
        // Cleared so the next count shows only what the second round posts.
        notificationManager.cancelAll()
        fire(Action.NotifySendEvening)
        fire(Action.NotifySendStarSkyIsClear)
        until { notifications().isNotEmpty() }
        // Firing both alarms leaves one notification in all; the tap below shows it is the stars
        // warning.
        assertEquals(1, notifications().size)

        // a user past the first run taps the warning: the city page shows the stars mode's dialog
        app.sessionData.mainPreferences.prefModeSportScheduler.nextShowSportSchedulerSetTime()
        launch(shadowOf(notifications().single().contentIntent).savedIntent)
        var text: TextView? = null
        // text is assigned inside the lambda, so the view found is kept once the dialog appears.
        until { text = ShadowDialog.getLatestDialog()?.findViewById(R.id.dialog_click_icon_mode_text); text != null }
        assertTrue(text!!.text.startsWith("The sky is clear"))
    }

    @Test
    fun aLocaleChangeReloadsTheCitiesAndStartsAgainAtInit() = with(run) {
        start()
        addCity("Moscow")
        val seen = ArrayList<Int>()
        // The listener is added after start, so only the destinations reached after the broadcast
        // are recorded.
        activity.navController.addOnDestinationChangedListener { _, destination, _ -> seen.add(destination.id) }
        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED).setPackage(app.packageName))
        until { R.id.nav_init in seen }
    }
}

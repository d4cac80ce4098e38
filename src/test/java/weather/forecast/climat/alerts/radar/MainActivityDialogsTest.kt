/*
 * Walks one activity through the dialogs it shows when something goes wrong: a denied location
 * permission, a message sent while the stub servers are down, a denied notification permission,
 * and a crash. Permission answers are delivered through Activity's private dispatchActivityResult,
 * as the system delivers them. The crash path runs under a security manager that records exit
 * codes instead of ending the JVM. Each section starts from the screen the one before it left.
 */
package weather.forecast.climat.alerts.radar

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.util.Log
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import java.security.Permission
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.StubServers
import weather.forecast.climat.alerts.radar.databinding.FragmentContactDevBinding

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainActivityDialogsTest {
    @get:Rule
    val run = AppRun()

    /** The permission that the activity asked for last is denied: the system's answer comes back as on a device. */
    private fun deny(permission: String) = run.dialogOf {
        // The request the activity made through requestPermissions; its request code is passed
        // back so the activity can match the answer to it.
        val request = shadowOf(run.activity).lastRequestedPermission
        assertEquals(listOf(permission), request.requestedPermissions.toList())
        // These extras carry the names and results that the platform packs into a permission
        // answer, one DENIED for each name.
        val answer = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_DENIED))
        // dispatchActivityResult is private, hence the reflection; the
        // "@android:requestPermissions:" who-string routes the result to the permission callback
        // rather than to onActivityResult.
        Activity::class.java.getDeclaredMethod("dispatchActivityResult", String::class.java, Int::class.java, Int::class.java, Intent::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(run.activity, "@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer, "")
    }

    @Test
    fun permissionsConnectionAndCrashDialogs() {
        val passedOn = ArrayList<Throwable>()
        // Installed before start so that MainActivity's crash handler has this one to pass crashes
        // on to; passedOn records what reaches it.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn.add(e) }
        run.start()
        run.navigate(R.id.nav_cities)
        val shadow = shadowOf(run.activity)

        // Location mode without the permission: the dialog leads to the settings, and the mode goes off.
        run.app.sessionData.mainPreferences.checkBoxModeLocation = true
        (deny(Manifest.permission.ACCESS_COARSE_LOCATION) as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Of the dialog's effects, only its positive button is checked: it starts an intent for
        // the app's details page.
        run.until { shadow.nextStartedActivity?.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        // stored reads the file anew, so this sees the mode saved as off and not just held in
        // memory; the app must also have left nav_wait.
        run.until { !run.stored.checkBoxModeLocation && run.destination != R.id.nav_wait }

        // No connection: a message to the developer can't be sent.
        StubServers.stop()
        run.drawer(R.id.nav_contact_dev)
        val form = FragmentContactDevBinding.bind(run.fragment.requireView())
        form.zFragmentContactDevEmailLayoutText.setText("user@example.com")
        form.zFragmentContactDevSubjectLayoutText.setText("Radar")
        form.zFragmentContactDevContentLayoutText.setText("Late")
        val offline = run.dialogOf { form.zFragmentContactDevButtonSend.performClick() }
        assertTrue(offline.findViewById<TextView>(R.id.dialog_no_connection_text)!!.text.isNotEmpty())
        // Started again so the rest of the test has its servers.
        StubServers.start()

        // The Modes screen asks for notifications; a denial gives the rationale, which leads to the app's settings.
        run.drawer(R.id.nav_modes)
        // This denial gives a rationale dialog with its own button, not an AlertDialog button,
        // which opens the settings.
        deny(Manifest.permission.POST_NOTIFICATIONS).findViewById<TextView>(R.id.dialog_notification_permission_button)!!.performClick()
        // nextStartedActivity removes what it returns, so this is the intent from the rationale's
        // button, not the settings intent already taken above.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadow.nextStartedActivity.action)

        // A crash (the platform logs it as AndroidRuntime) relaunches the activity with the log dialog.
        val crash = IllegalStateException("a fault ${System.nanoTime()}")
        // Logged first, as the platform would do, so the log that the relaunched activity shows
        // holds this message.
        Log.e("AndroidRuntime", "FATAL EXCEPTION: main", crash)
        val exits = ArrayList<Int>()
        // checkPermission allows everything so that only exits are caught; checkExit records the
        // status and throws, which returns control to the test instead of ending the JVM.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) { exits.add(status); throw SecurityException("exit") }
        })
        try {
            // runCatching takes the SecurityException thrown when the handler tries to exit.
            runCatching { Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash) }
            assertTrue(run.activity.isFinishing)
            val relaunch = shadow.nextStartedActivity
            // The crashed activity goes through pause, stop and destroy, so no activity is resumed
            // when the next crash comes.
            InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(run.activity); callActivityOnStop(run.activity); callActivityOnDestroy(run.activity) }
            // A crash while no activity is resumed goes on to the handler that was set before.
            val later = IllegalStateException("later")
            // Not wrapped: this path must reach passedOn without trying to exit.
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), later)
            assertEquals(listOf(later), passedOn)
            // relaunch is the intent that the crash handler started; launching it opens the log
            // dialog.
            val dialog = run.dialogOf { run.launch(relaunch) } as AlertDialog
            val more = run.dialogOf { dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick() } as AlertDialog
            val log = shadowOf(more).message.toString()
            assertTrue(log, log.contains(crash.message!!))
            // The neutral button shares the log; the settle after it is wrapped because the exit
            // that follows throws from the security manager.
            more.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
            runCatching { run.settle() }
            // The share goes through a chooser, whose EXTRA_INTENT holds the intent carrying the
            // text.
            val share = shadowOf(run.activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(log, share.getStringExtra(Intent.EXTRA_TEXT))
            // Two exits with status 2: one from the first crash and one after sharing.
            assertEquals(listOf(2, 2), exits)
            assertTrue(run.activity.isFinishing)
        } finally {
            // Removed in finally, so the recording manager never outlives the test, even when an
            // assertion fails.
            System.setSecurityManager(null)
        }
    }
}

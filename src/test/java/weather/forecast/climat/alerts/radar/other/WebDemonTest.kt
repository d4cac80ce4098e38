package weather.forecast.climat.alerts.radar.other

import android.provider.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.StubServers
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.await
import weather.forecast.climat.alerts.radar.models.NetLocationInfo
import weather.forecast.climat.alerts.radar.waitUntil

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class WebDemonTest {
    private val app get() = RuntimeEnvironment.getApplication() as App
    // MainReceiver's background calculation replaces the process's crash handler.
    private val crashHandler = Thread.getDefaultUncaughtExceptionHandler()

    @Before
    fun startServersAndSetTheDeviceId() {
        StubServers.start()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric")
    }

    @After
    fun restoreCrashHandler() = Thread.setDefaultUncaughtExceptionHandler(crashHandler)

    @Test
    fun aRejectedKeyIsRefreshedAndTheNextRequestAnswered() {
        app.sessionData.mainPreferences.apiKey = "rejected"
        await<Unit> { done -> NetLocationInfo.Builder(app).build(37.6, 55.7, { done(Unit) }) { } }
        // The key error starts the refresh; requests are answered again once it has ended.
        waitUntil { app.sessionData.mainPreferences.apiKey != "rejected" && MainStatic.apiKeyValid }
        assertEquals("Moscow", await<NetLocationInfo> { NetLocationInfo.Builder(app).build(37.6, 55.7, null, it) }.name)
    }

    @Test
    fun anUnreachableBackendEndsTheRefreshWithNoChange() {
        StubServers.stop()
        app.sessionData.mainPreferences.apiKey = "old"
        assertFalse(await { WebDemon.refreshKey(app, it) })
        assertEquals("old", app.sessionData.mainPreferences.apiKey)
    }
}

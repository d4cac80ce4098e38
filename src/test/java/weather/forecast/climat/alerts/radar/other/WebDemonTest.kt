/*
 * Robolectric tests of the key refresh run against StubServers. The first test sets a rejected key
 * so that a location request fails, then waits until the key has changed and
 * MainStatic.apiKeyValid holds, and expects the next request for 37.6, 55.7 to return Moscow. The
 * second test stops the servers and expects refreshKey to report false and leave the key alone.
 */
package weather.forecast.climat.alerts.radar.other

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServers
import weather.forecast.climat.alerts.radar.AppRun
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.models.NetLocationInfo

@RunWith(RobolectricTestRunner::class)
class WebDemonTest {
    @get:Rule
    val run = AppRun()
    private val app get() = run.app

    @Test
    fun aRejectedKeyIsRefreshedAndTheNextRequestAnswered() {
        app.sessionData.mainPreferences.apiKey = "rejected"
        // Only the third argument, called with done, ends the wait; the success callback is left
        // empty.
        run.await<Unit> { done -> NetLocationInfo.Builder(app).build(37.6, 55.7, { done(Unit) }) { } }
        // The key error starts the refresh; requests are answered again once it has ended.
        run.until { app.sessionData.mainPreferences.apiKey != "rejected" && MainStatic.apiKeyValid }
        assertEquals("Moscow", run.await<NetLocationInfo> { NetLocationInfo.Builder(app).build(37.6, 55.7, null, it) }.name)
    }

    @Test
    fun anUnreachableBackendEndsTheRefreshWithNoChange() {
        StubServers.stop()
        app.sessionData.mainPreferences.apiKey = "old"
        // With the servers stopped, nothing answers on the port, so the refresh fails and await
        // yields false.
        assertFalse(run.await { WebDemon.refreshKey(app, it) })
        assertEquals("old", app.sessionData.mainPreferences.apiKey)
    }
}

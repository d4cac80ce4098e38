/*
 * Checks that a location lookup reaches the backend as a logged request carrying the right
 * parameters. The records folder goes to the stub servers through a system property, the app
 * starts, and a NetLocationInfo is built for a coordinate pair. The test waits for both the result
 * and a logRequest record for that method. It then checks the token and the device id in the
 * newest matching record.
 */
package weather.forecast.climat.alerts.radar.component

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.StubServers
import weather.forecast.climat.alerts.radar.AppRun
import weather.forecast.climat.alerts.radar.models.NetLocationInfo

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProviderNetTest {
    @get:Rule
    val records = TemporaryFolder()

    @get:Rule
    val run = AppRun()

    @Test
    fun eachRequestPostsItsMethodAndParametersToTheBackend() {
        // Must be set before run.start, so the stub servers write their records into the temporary
        // folder.
        System.setProperty("stubs.records", records.root.path)
        run.start()
        var paris: NetLocationInfo? = null
        NetLocationInfo.Builder(run.app).build(2.35, 48.86, null) { paris = it }
        // The coordinates appear in the same order that build received them, followed by the
        // language.
        val method = "/api/location/2.35,48.86/en"
        run.until { paris != null && StubServers.records("logRequest").any { it.getString("api_method") == method } }
        // The same method may have been logged more than once; the newest record is the one
        // checked.
        val record = StubServers.records("logRequest").last { it.getString("api_method") == method }
        assertEquals("token=" + run.app.sessionData.mainPreferences.apiKey, record.getString("api_params"))
        assertEquals("robolectric", record.getString("device_id"))
    }
}

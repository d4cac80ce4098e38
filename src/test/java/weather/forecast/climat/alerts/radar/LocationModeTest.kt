package weather.forecast.climat.alerts.radar

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServers
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.other.WebDemon

@RunWith(RobolectricTestRunner::class)
class LocationModeTest {
    private val crashHandler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun restoreCrashHandler() = Thread.setDefaultUncaughtExceptionHandler(crashHandler)

    @Test
    fun switchingLocationModeOnMakesTheCityHereTheNotificationCity() {
        // The host's part: servers, a device id, the permission granted, a network position.
        StubServers.start()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "weather.forecast.climat.alerts.radar.firebaseinitprovider")
        val app = RuntimeEnvironment.getApplication() as App
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        await<Boolean> { WebDemon.refreshKey(app, it) }
        Robolectric.buildActivity(MainActivity::class.java).setup()

        // The Modes screen's switch; the fix comes while the app waits for it.
        app.sessionData.mainPreferences.checkBoxModeLocation = true
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(locationManager).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 55.75; longitude = 37.62; time = System.currentTimeMillis()
        })
        waitUntil { app.sessionData.mutableNotificationCityId.value == 100001 }
        val city = await<List<CityEntry>> { app.providerRoom.accessCityTable.getById(100001, it) }.single()
        assertEquals("Moscow", city.roomCityEntryBundle.netLocationInfo!!.name)
    }
}

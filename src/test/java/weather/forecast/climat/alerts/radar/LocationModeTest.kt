/*
 * Turns location mode on with the coarse permission granted and a network position at 55.75,
 * 37.62, and expects the app to store the city found there as the notification city. The test
 * waits on the LiveData holding the city id, then reads the stored row back to check its name.
 */
package weather.forecast.climat.alerts.radar

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import weather.forecast.climat.alerts.radar.models.CityEntry

@RunWith(RobolectricTestRunner::class)
class LocationModeTest {
    @get:Rule
    val run = AppRun()

    @Test
    fun switchingLocationModeOnMakesTheCityHereTheNotificationCity() {
        // The permission granted, a network position.
        val app = run.app
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        run.start()

        // The Modes screen's switch; the fix comes while the app waits for it.
        app.sessionData.mainPreferences.checkBoxModeLocation = true
        // One looper slice lets the app react to the switch and start asking for a position before
        // one is simulated.
        run.settle(1)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 55.75; longitude = 37.62; time = System.currentTimeMillis()
        })
        run.until { app.sessionData.mutableNotificationCityId.value == 100001 }
        // getById answers with a list; single() fails unless exactly one row has that id.
        val city = run.await<List<CityEntry>> { app.providerRoom.accessCityTable.getById(100001, it) }.single()
        assertEquals("Moscow", city.roomCityEntryBundle.netLocationInfo!!.name)
    }
}

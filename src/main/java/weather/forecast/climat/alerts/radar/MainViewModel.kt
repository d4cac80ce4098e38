/*
 * Exposes the stored city list and drives the location-permission, location-refresh and
 * weather-reload flows. checkPermission answers at once from the granted state or the rationale
 * flag; otherwise it stores a callback in handlePermission and launches the activity's permission
 * request, so the result must be passed to handlePermission. refreshCurrentLocation runs a
 * location request only after permission is granted.
 */
package weather.forecast.climat.alerts.radar

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import weather.forecast.climat.alerts.radar.models.CityEntry

@SuppressLint("StaticFieldLeak")
@HiltViewModel
class MainViewModel @Inject constructor(
    val app: App,
    val state: SavedStateHandle
) : AndroidViewModel(app) {
    // Receives the result of the runtime permission request
    lateinit var handlePermission: (Map<String, Boolean>) -> Unit

    /**
     * The getter calls getAll() on every access, so each read returns a new Flow.
     */
    val cities: Flow<List<CityEntry>> get() = app.providerRoom.db.citiesEntryDao().getAll()

    fun checkPermission(onComplete: (Boolean) -> Unit) {
        // With no activity in session this returns without calling onComplete, so the caller gets
        // no answer.
        val mainActivity = app.sessionData.mainActivity ?: return
        when {
            ContextCompat.checkSelfPermission(
                mainActivity, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED -> onComplete(true)

            // When a rationale should be shown, this reports false without asking, and showing the
            // rationale is left to the caller.
            mainActivity.shouldShowRequestPermissionRationale(
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) -> onComplete(false)

            else -> {
                // Assigned before launching so the result reaches this call's onComplete; a later
                // call replaces it. A missing key counts as denied.
                handlePermission = {
                    if (it.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false))
                        onComplete(true)
                    else onComplete(false)
                }

                // If the activity or its launcher is null here, nothing is launched and onComplete
                // is never called.
                app.sessionData.mainActivity?.requestPermission?.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            }
        }
    }

    fun refreshCurrentLocation(onComplete: (Boolean) -> Unit) {
        if (app.sessionData.mainActivity === null) return
        // On grant, the app state is set to EverythingIsFine whatever complete reports, and
        // complete is then passed on.
        checkPermission { isGranted ->
            if (isGranted) MainStatic.requestLocation(app) { complete ->
                app.sessionData.mutableAppState.value = MainActivity.AppState.EverythingIsFine
                onComplete(complete)
            } else onComplete(false)
        }
    }

    // Reloads the forecasts and the current weather of these cities from the server.
    fun revalidateWeatherData(cityEntries: List<CityEntry>) = cityEntries.forEach { cityEntry ->
        cityEntry.roomCityEntryBundle.getBuilderNetForecastDaily(app).build(true) { false }
        // For each city the daily, hourly and current-weather builders run in that order; an empty
        // list does nothing.
        cityEntry.roomCityEntryBundle.getBuilderNetForecastHourly(app).build(true) { false }
        cityEntry.roomCityEntryBundle.getBuilderNetWeather(app).build(true) { false }
    }
}

/*
 * Holds process-wide session state as a Hilt singleton built from the application context. The
 * device id and language are read fresh on each access. The current activity, app-state LiveData,
 * a city cache, the notification city id and the last update info are kept as shared fields.
 * Preferences are created on first read and then reused. The lateinit notification city id has to
 * be assigned before anything reads it.
 */
package weather.forecast.climat.alerts.radar.component

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings

import androidx.lifecycle.MutableLiveData

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

import weather.forecast.climat.alerts.radar.MainActivity
import weather.forecast.climat.alerts.radar.MainPreferences
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.models.ResponseUpdateInfo
import weather.forecast.climat.alerts.radar.other.MutableNotificationCityId

@Singleton
class SessionData @Inject constructor(@ApplicationContext val app: Context) {
    /**
     * Read on each access, like languageString; the device keeps one value, which the host of a
     * run (Robolectric) sets after the app has started.
     */
    val android_id get() = Settings.Secure.getString(app.applicationContext.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * Only the language code of the default locale, for example "en" for en_US, so a region change
     * alone does not alter it.
     */
    val languageString: String
        get() = Locale.getDefault().language

    // Drops the reference once the activity is finishing
    var mainActivity: MainActivity? = null
        get() {
            if (field?.isFinishing == true) {
                field = null
            }
            return field
        }

    val mutableAppState = MutableLiveData<MainActivity.AppState>()
    val cacheArrayListCityEntry = ArrayList<CityEntry>()
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mutableNotificationCityId: MutableNotificationCityId
    var responseUpdateInfo: ResponseUpdateInfo? = null

    private var _mainPreferences: MainPreferences? = null
    /**
     * Built on first read from the private "prefName" preferences file, then returned from the
     * cached field on every later read.
     */
    val mainPreferences: MainPreferences
        get() {
            if (_mainPreferences == null) {
                val sharedPref: SharedPreferences = app.getSharedPreferences("prefName", Context.MODE_PRIVATE)
                _mainPreferences = MainPreferences(sharedPref, app)
            }
            return _mainPreferences!!
        }
}

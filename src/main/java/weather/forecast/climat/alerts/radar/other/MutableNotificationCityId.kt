/*
 * A LiveData for the notification city id that writes every set value into MainPreferences. A null
 * is stored as 0, and 0 is read back as null.
 */
package weather.forecast.climat.alerts.radar.other

import androidx.lifecycle.MutableLiveData
import weather.forecast.climat.alerts.radar.MainPreferences

class MutableNotificationCityId(private val mainPreferences: MainPreferences) :
    MutableLiveData<Int>() {
    init {
        // Starts from the persisted id; 0 stands for none.
        value = mainPreferences.notificationCityId.takeIf { it != 0 }
    }
    override fun setValue(value: Int?) {
        super.setValue(value)
        this.mainPreferences.notificationCityId = value ?: 0
    }
}

/*
 * Returns the activity's ViewModelStore, looked up again on every call.
 */
package weather.forecast.climat.alerts.radar

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}

/*
 * Hands back the activity's default ViewModel factory, read at each call rather than at
 * construction.
 */
package weather.forecast.climat.alerts.radar

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

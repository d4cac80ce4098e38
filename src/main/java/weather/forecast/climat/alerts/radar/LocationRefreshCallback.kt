/*
 * Pops one entry off the recorded MainActivity's back stack, whatever the location result.
 */
package weather.forecast.climat.alerts.radar

class LocationRefreshCallback(private val activity: MainActivity) : (Boolean) -> Unit {

    override fun invoke(isLocationAllowed: Boolean) {

        activity.mainViewModel.app.sessionData.mainActivity
            ?.navController
            ?.popBackStack()
    }
}

/*
 * Reacts to the location-mode switch. When it is enabled, the handler stores City 0 on the
 * previous screen, opens the wait screen and refreshes the current location. When it is disabled,
 * it turns the preference off and raises the no-permission state. The enabled branch goes through
 * safe calls on the recorded MainActivity, so it does nothing when none is stored.
 */
package weather.forecast.climat.alerts.radar

class LocationPrefChangeHandler(private val activity: MainActivity) : (Boolean) -> Unit {

    override fun invoke(isEnabled: Boolean) {

        if (isEnabled) {

            activity.mainViewModel.app.sessionData.mainActivity
                ?.navController
                ?.previousBackStackEntry
                ?.savedStateHandle
                ?.set("City", 0)

            activity.mainViewModel.app.sessionData.mainActivity
                ?.navController
                ?.navigate(R.id.nav_wait)

            activity.mainViewModel.app.sessionData.mainActivity
                ?.mainViewModel
                ?.refreshCurrentLocation(
                    LocationRefreshCallback(activity = activity),
                )

        } else {

            // Posted, so the preference reset and nav header refresh run after the no-permission
            // state below has been set.
            activity.binding.root.post {

                activity.mainViewModel.app.sessionData.mainPreferences.checkBoxModeLocation =
                    false

                activity.mainViewModel.app.sessionData.mutableAppState.value =
                    MainActivity.AppState.RefreshNavHeader
            }

            activity.mainViewModel.app.sessionData.mutableAppState.value =
                MainActivity.AppState.HandleNoPermissionLocation.apply {

                    otherAppStateBundle.showExplanationNoPermissionLocation = true
                }
        }
    }
}

/*
 * Handles a multiple-permission result and pops the back stack when POST_NOTIFICATIONS is denied
 * or absent from the map.
 */
package weather.forecast.climat.alerts.radar

import android.Manifest

class PostNotificationsPermissionCallback(private val activity: MainActivity) :
    (Map<String, Boolean>) -> Unit {

    override fun invoke(permission: Map<String, Boolean>) {

        if (permission
                .getOrDefault(Manifest.permission.POST_NOTIFICATIONS, false)
                .not()
        )
            activity.navController.popBackStack()
    }
}

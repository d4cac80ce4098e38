/*
 * Sends MainReceiver's ReStartAllSchedulers pending broadcast at once, built with the application
 * as its context.
 */
package weather.forecast.climat.alerts.radar

class SendReStartAllSchedulers(private val activity: MainActivity) : () -> Unit {

    override fun invoke() {

        MainReceiver.getPendingBroadcastReceiver(
            context = activity.mainViewModel.app,
            action = MainReceiver.Action.ReStartAllSchedulers,
        ).send()
    }
}

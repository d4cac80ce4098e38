/*
 * Sends MainReceiver's CalculationAllImmediate pending broadcast at once, built with the
 * application as its context.
 */
package weather.forecast.climat.alerts.radar

class SendCalculationAllImmediateAgain(private val activity: MainActivity) :
    () -> Unit {

    override fun invoke() {

        MainReceiver.getPendingBroadcastReceiver(
            context = activity.mainViewModel.app,
            action = MainReceiver.Action.CalculationAllImmediate,
        ).send()
    }
}

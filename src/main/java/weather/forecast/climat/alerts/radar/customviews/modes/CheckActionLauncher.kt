/*
 * Handles the result of checking the first action in a pending list, on the app's main-dispatcher
 * scope. If the action was triggered, it stores that action in the shared result ref and empties
 * the list; if not, it drops the head and calls calculateStateTomorrowCheckAction again on the
 * rest.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainReceiver
import weather.forecast.climat.alerts.radar.models.CityEntry

internal class CheckActionLauncher(
    private val app: App,
    private val result: Ref.ObjectRef<MainReceiver.Action>,
    private val arrayList: ArrayList<MainReceiver.Action>,
    private val onCompleteCheckAction: Function0<Unit>,
    private val extension: ModeWeatherDependenceExtension,
    private val cityEntry: CityEntry,
) : (Boolean) -> Unit {
    override fun invoke(isTriggered: Boolean) {
        app.scopeDispatchersMain.launch {
            if (isTriggered) {
                // The list must be non-empty when triggered, since index 0 is read before
                // clearing.
                result.element = arrayList[0]
                arrayList.clear()
            }
            else {
                if (arrayList.isNotEmpty()) arrayList.removeAt(0)
            }
            // With [A, B] and A not triggered, B is checked next; completion follows a hit or
            // exhaustion.
            if (arrayList.isEmpty()) {
                onCompleteCheckAction.invoke()
            }
            else {
                // check the next remaining action
                ModeWeatherDependenceExtension.calculateStateTomorrowCheckAction(extension, app, cityEntry, result, arrayList) { onCompleteCheckAction.invoke() }
            }
        }
    }
}

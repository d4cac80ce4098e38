/*
 * Forwards the triggered flag unchanged to onComplete as a separate callback object.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

internal class TriggeredActionForwardLambda(
    private val onComplete: Function1<Boolean, Unit>,
) : (Boolean) -> Unit {
    override fun invoke(triggered: Boolean) {
        onComplete.invoke(triggered)
    }
}

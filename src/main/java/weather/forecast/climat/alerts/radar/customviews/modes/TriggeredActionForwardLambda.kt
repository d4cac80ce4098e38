package weather.forecast.climat.alerts.radar.customviews.modes

import kotlin.jvm.internal.Lambda

/**
 * Passes the triggered flag straight to onComplete, unchanged.
 */
internal class TriggeredActionForwardLambda(
    private val onComplete: Function1<Boolean, Unit>,
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(triggered: Boolean) {
        onComplete.invoke(triggered)
    }
}

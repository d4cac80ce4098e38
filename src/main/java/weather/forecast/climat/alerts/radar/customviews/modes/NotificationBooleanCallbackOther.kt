/*
 * Works like NotificationBooleanCallback: the checked state is ignored and onComplete runs if it
 * is set.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

class NotificationBooleanCallbackOther(private val onComplete: (() -> Unit)? = null) : (
    Boolean,
) -> Unit {
    override fun invoke(isChecked: Boolean) {
        onComplete?.invoke()
    }
}

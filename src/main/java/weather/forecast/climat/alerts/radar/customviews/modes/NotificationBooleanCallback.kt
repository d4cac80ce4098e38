/*
 * Discards the checked state and runs onComplete if one was given; otherwise it does nothing.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

/**
 * Callback уведомление, переключатель.
 */
class NotificationBooleanCallback(private val onComplete: (() -> Unit)? = null) : (
    Boolean,
) -> Unit {
    override fun invoke(isChecked: Boolean) {
        onComplete?.invoke()
    }
}

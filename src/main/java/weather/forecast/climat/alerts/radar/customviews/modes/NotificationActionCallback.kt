/*
 * Ignores the action it receives and only runs the optional onComplete; with no onComplete set,
 * invoking it does nothing.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import weather.forecast.climat.alerts.radar.MainReceiver

/**
 * Callback, уведомление, действие.
 */
class NotificationActionCallback(private val onComplete: (() -> Unit)? = null) : (
    MainReceiver.Action?,
) -> Unit {
    override fun invoke(action: MainReceiver.Action?) {
        onComplete?.invoke()
    }
}

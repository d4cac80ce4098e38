/*
 * Runs onComplete at once on the caller's thread, with no dispatching.
 */
package weather.forecast.climat.alerts.radar.component

internal fun insertCompletion(
    onComplete: () -> Unit
) {
    onComplete.invoke()
}

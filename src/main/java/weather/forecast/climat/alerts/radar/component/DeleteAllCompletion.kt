/*
 * Runs the callback immediately in the calling coroutine, with no other work.
 */
package weather.forecast.climat.alerts.radar.component

suspend fun deleteAllCompletion(onComplete: () -> Unit) {
    onComplete()
}

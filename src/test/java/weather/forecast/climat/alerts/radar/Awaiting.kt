package weather.forecast.climat.alerts.radar

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper (the app's callbacks land there) until condition holds, for at most 15 s. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** The value that call hands to its callback. */
fun <T> await(call: ((T) -> Unit) -> Unit): T {
    val result = ArrayList<T>()
    call { result.add(it) }
    waitUntil { result.isNotEmpty() }
    return result[0]
}

/*
 * Holds one JSON response fetched through a caller-supplied request function and hands it to
 * listeners registered on the main thread. build(onComplete) queues a listener and, with no result
 * yet, calls builderRequest. Its callback builds T from the raw string, stamps AcceptanceTime,
 * passes the text to builderCallbackResponse and runs the private build again. A listener is
 * called once per stamp and removed when it returns false. After each pass, an expired result
 * triggers another request; otherwise the queue is emptied.
 */
package weather.forecast.climat.alerts.radar.models

import android.os.Looper
import org.json.JSONObject
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.MainStatic.Companion.catchUnKnownBugs

class SmartResponse<T : JSONObject>(private val app: App, private val clazz: Class<T>) {
    var result: T? = null
    lateinit var builderRequest: ((String) -> Unit) -> Unit
    var builderCallbackResponse: ((String) -> Unit)? = null

    private val listListeners: ArrayList<OnCompleteExtended> = arrayListOf()
    private var isWaitResponse: Boolean = false


    fun build(onComplete: ((T) -> Boolean)) {
        // Calls from any other thread are dropped without queuing the listener.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listListeners.add(OnCompleteExtended(onComplete))
            build()
        }
    }

    private fun onError() {
        isWaitResponse = false
        listListeners.clear()
    }

    private fun sendRequest() {
        if (!isWaitResponse) {
            builderRequest { str ->
                try {
                    // The first constructor that reflection returns gets the raw string; if it or
                    // put throws, result keeps its previous value and the exception goes to
                    // catchUnKnownBugs.
                    result = (clazz.constructors.first().newInstance(str) as T).also {
                        it.put(
                            Fields.AcceptanceTime.name,
                            System.currentTimeMillis()
                        )
                    }
                    builderCallbackResponse?.invoke(result.toString())
                    build()
                } catch (e: Exception) {
                    val packException =
                        OtherPackException.Builder().build(e, str, null)
                    catchUnKnownBugs(packException, app)
                }
            }
        }
    }


    private fun build() {
        if (result == null) {
            sendRequest()
        } else {
            // The index only advances when the current listener stays in the list
            var i = 0
            for (n in 0 until listListeners.size) {
                // Comparing stamps lets a repeated pass over the same result skip listeners
                // already served with it.
                val fLastExecutionTime = listListeners[i].acceptanceTime != result!!.getLong(
                    Fields.AcceptanceTime.name
                )
                if (fLastExecutionTime) {
                    val callback = listListeners[i].onComplete(result!!)
                    // The callback can change the list, so if index i no longer exists the
                    // listener is not touched.
                    if (listListeners.size <= i)
                        continue
                    listListeners[i].acceptanceTime = result!!.getLong(
                        Fields.AcceptanceTime.name
                    )
                    if (!callback) {
                        listListeners.removeAt(i)
                        continue
                    }
                }
                i++
            }
            // An expired stamp keeps the listeners queued for the fresh request; a current one
            // drops them all after they have been served.
            if (MainStatic.isExpired(result!!.getLong(Fields.AcceptanceTime.name)))
                sendRequest()
            else {
                listListeners.clear()
            }
        }
    }

    enum class Fields {
        AcceptanceTime
    }

    private inner class OnCompleteExtended(
        var onComplete: ((T) -> Boolean),
        var acceptanceTime: Long = 0
    )
}

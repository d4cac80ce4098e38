/*
 * Sends GET and form POST requests through one Retrofit service and hands results back on the main
 * thread. The service uses an OkHttp client with 15-second timeouts, and requests run in
 * app.scopeDispatchersIO. getAsync appends the stored API key as a token parameter, parses the
 * body or error body as JSON, and sorts it with hasBugs. Any thrown failure becomes an
 * OtherPackException, which is a JSONObject and gets the same checks. Token errors start one key
 * refresh, guarded by MainStatic.apiKeyValid; other errors go to mutableAppState, while postAsync
 * skips all of this and returns the raw Response or null.
 */
package weather.forecast.climat.alerts.radar.component

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainActivity
import weather.forecast.climat.alerts.radar.MainReceiver
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.models.OtherPackException
import weather.forecast.climat.alerts.radar.other.WebDemon

/**
 * One instance is shared through injection, so the Retrofit service and its OkHttp client are
 * built once for the app.
 */
@Singleton
class ProviderNet @Inject constructor (private val app: App) {

    private val apiWeather: ApiWeather = Retrofit.Builder()
        .baseUrl(app.applicationContext.getString(R.string.z_url_foreca))
        .client(
            OkHttpClient.Builder()
                .callTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .build()
        )
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .build()
        .create(ApiWeather::class.java)

    fun getAsync(
        url: String,
        hashMap: HashMap<String, String> = HashMap(),
        onError: (() -> Unit)? = null,
        onComplete: (String) -> Unit
    ) {
        app.scopeDispatchersIO.launch {
            var strResponse: String? = null
            val jsonObject = try {
                // The token is joined with "?", so url is expected to carry no query string of its
                // own.
                val strURL = "$url?token=${app.sessionData.mainPreferences.apiKey}"
                MainStatic.sendStatistic(app,strURL)
                MainStatic.debugLog(MainStatic.Logs.ProviderNetRequest, "url:$url")

                // Network errors and timeouts throw here and are caught below with strResponse
                // still null.
                val response = apiWeather.getAsync(strURL, hashMap).await()

                // A key refresh started by another request is in flight, so this response is
                // dropped and only onError runs.
                if(!MainStatic.apiKeyValid) { //ключ признан недействительным - ответ не обрабатываем
                    app.scopeDispatchersMain.launch { onError?.invoke() }
                    return@launch
                }

                // Non-2xx replies are read from errorBody, so server error JSON is also parsed. If
                // both bodies are null, the !! throws and the catch wraps it.
                strResponse = response.body()?.string() ?: response.errorBody()?.string()
                JSONObject(strResponse!!)
            } catch (e: Exception) {
                OtherPackException.Builder().build(e, strResponse, url)
            }

            // onError runs for every error kind before the key-specific handling, so callers
            // always learn of the failure.
            if (hasBugs(jsonObject)) {
                app.scopeDispatchersMain.launch {
                    onError?.invoke()
                }
                if (isApiKeyBugs(jsonObject)) {
                    // Only the first request that sees a token error flips the flag and starts a
                    // refresh. Later ones are dropped by the check above until it completes.
                    if (MainStatic.apiKeyValid) {
                        MainStatic.apiKeyValid = false
                        WebDemon.refreshKey(app) {
                            // The flag is restored whether or not the refresh worked. it is true
                            // only when the key actually changed, and only then is the app
                            // restarted.
                            MainStatic.apiKeyValid = true
                            if (it) {
                                //если ключ поменялся и нашлось Activity - перезапуск в nav_init
                                val mainActivity=app.sessionData.mainActivity
                                if (mainActivity!=null) {
                                    // The activity is read again inside the UI block because it
                                    // may have been cleared by the time the block runs.
                                    if(mainActivity.isMainActivityResumed) {
                                        mainActivity.runOnUiThread {
                                            val ma = app.sessionData.mainActivity
                                            if (ma != null) {
                                                ma.navController.navigate(R.id.nav_init)
                                            }
                                        }
                                    } else {
                                        // When the activity exists but is not resumed, an
                                        // immediate calculation is scheduled for the current time
                                        // instead of navigating.
                                        MainStatic.scheduleSingleNotify(
                                            app,
                                            MainReceiver.Action.CalculationAllImmediate,
                                            Calendar.getInstance()
                                        )
                                    }
                                } else {
                                    // With no activity at all, the periodic calculation broadcast
                                    // is sent directly.
                                    MainReceiver.getPendingBroadcastReceiver(
                                        app,
                                        MainReceiver.Action.CalculationAllPeriodic
                                    ).send()
                                }
                            }
                        }
                    }
                } else {
                    // Other errors are shown only while an activity exists. A plain server JSON,
                    // such as one with a nonzero error_code, is wrapped in a new
                    // OtherPackException carrying its text.
                    app.sessionData.mainActivity?.runOnUiThread {
                        app.sessionData.mutableAppState.value =
                            MainActivity.AppState.HandleExceptions.apply {
                                otherAppStateBundle.descriptionFatalError =
                                    (jsonObject as? OtherPackException) ?: OtherPackException.Builder().build(
                                        Exception(),
                                        jsonObject.toString(),
                                        url
                                    )
                            }
                    }
                }
            } else {
                // The timestamp is stored only on success, never on any error path.
                app.sessionData.mainPreferences.timeOfLastSuccessfulRequest = System.currentTimeMillis() // сохраним время последнего успешного запроса
                // runOnUiThread returns Unit, so the elvis fallback runs only when mainActivity is
                // null.
                app.sessionData.mainActivity?.runOnUiThread { // если есть активность, запустим на основном потоке
                    onComplete(strResponse!!)
                } ?:
                app.scopeDispatchersMain.launch {// иначе запустим через scopeDispatchersMain
                    onComplete(strResponse!!)
                }
            }
        }
    }

    fun postAsync(
        url: String,
        headersHashMap: HashMap<String, String> = HashMap(),
        dataHashMap: HashMap<String, String> = HashMap(),
        onComplete: (Response<ResponseBody>?) -> Unit
    ) {
        app.scopeDispatchersIO.launch {
            try {
                // A non-2xx reply still arrives as a Response. Only thrown failures give null; the
                // callback runs on the UI thread, through scopeDispatchersMain when there is no
                // activity.
                val responseResult = apiWeather.postAsync(url, headersHashMap, dataHashMap).await()
                app.sessionData.mainActivity?.runOnUiThread { onComplete(responseResult) } ?: app.scopeDispatchersMain.launch { onComplete(responseResult) }
            } catch (e: Exception) {
                app.sessionData.mainActivity?.runOnUiThread { onComplete(null) } ?: app.scopeDispatchersMain.launch { onComplete(null) }
            }
        }
    }

    /**
     * Branches are tried in order, and the first key present decides. For example,
     * {"error_code":0,"reason":"Access denied"} returns false because error_code is checked first.
     * A null object returns false.
     */
    private fun hasBugs(obj: JSONObject?): Boolean {
        return when {
            obj?.has(OtherPackException.Fields.StringException.name) ?: false -> true
            obj?.has("error_code") ?: false -> obj?.getInt("error_code") != 0
            obj?.has("reason") ?: false -> obj?.getString("reason") == "Access denied"
            else -> false
        }
    }
    /**
     * The match is a substring search over the whole JSON text. So "Access denied" counts
     * anywhere, including inside a wrapped exception message.
     */
    private fun isApiKeyBugs(obj: JSONObject): Boolean {
        return obj.toString().contains("erroneous token: Expired token")
                || obj.toString().contains("erroneous token: Wrong number of segments")
                || obj.toString().contains("Access denied")
    }
    /**
     * The Deferred return types rely on the CoroutineCallAdapterFactory registered on the builder
     * above.
     */
    interface ApiWeather {
        @GET
        fun getAsync(@Url url: String, @HeaderMap headerMaps: HashMap<String, String> = hashMapOf()
        ): Deferred<Response<ResponseBody>>

        @GET
        fun getAsyncTemp(@Url url: String, @HeaderMap headerMaps: HashMap<String, String> = hashMapOf()
        ): Call<ResponseBody>



        /**
         * The map entries are sent as a form-encoded body, and the headers map is sent separately
         * as request headers.
         */
        @FormUrlEncoded
        @POST
        fun postAsync(
            @Url url: String,
            @HeaderMap headerMaps: HashMap<String, String> = HashMap(),
            @FieldMap hm: HashMap<String, String> = HashMap()
        ): Deferred<Response<ResponseBody>>

    }
}

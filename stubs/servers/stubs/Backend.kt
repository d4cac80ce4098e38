/*
 * Stand-in for the app's own backend (z_url_weather, served under /backend/):
 *   POST getApiKey/     device_id                  → {"token", "expires" (epoch ms)}: a key for the weather API and maps
 *   POST logRequest/    device_id, api_method, api_params → records the statistic
 *   POST contactDev/    email, subject, text       → records the message to the developer
 *   POST getUpdateInfo/                            → the update the app should know of
 * A key is a signed token header.payload.signature (base64url; HMAC-SHA256 with a secret that each
 * start of the server draws anew) whose payload holds the device and the expiry.
 *
 * Settings: stubs.key.lifetime (seconds, default 86400); stubs.update.version (the newest version
 * of the app, default 7.0, the app's own), stubs.update.forced (true: the update is forced),
 * stubs.update.url (where the update is got); stubs.rate.show (the app starts that show the
 * review, default 3/10/25).
 */
package stubs

import com.sun.net.httpserver.HttpExchange
import java.math.BigDecimal
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

class Backend {
    private val secret = ByteArray(32).also { SecureRandom().nextBytes(it) }

    fun handle(ex: HttpExchange) {
        val path = StubServers.path(ex)
        val form = StubServers.form(ex)
        val ok = JSONObject().put("result", "ok")
        when (path.singleOrNull()) {
            "getApiKey" -> {
                val expires = System.currentTimeMillis() / 1000 + java.lang.Long.getLong("stubs.key.lifetime", 86400)
                val token = issue(form["device_id"] ?: "", expires)
                StubServers.sendJson(ex, 200, JSONObject().put("token", token).put("expires", expires * 1000))
            }
            "logRequest" -> {
                StubServers.record("logRequest", JSONObject().put("time", System.currentTimeMillis())
                    .put("device_id", form["device_id"] ?: "").put("api_method", require(form, "api_method"))
                    .put("api_params", form["api_params"] ?: ""))
                StubServers.sendJson(ex, 200, ok)
            }
            "contactDev" -> {
                StubServers.record("contactDev", JSONObject().put("time", System.currentTimeMillis())
                    .put("email", require(form, "email")).put("subject", form["subject"] ?: "")
                    .put("text", require(form, "text")))
                StubServers.sendJson(ex, 200, ok)
            }
            "getUpdateInfo" -> StubServers.sendJson(ex, 200, updateInfo())
            else -> throw StubServers.Failure(404, "Not found")
        }
    }

    /** The app updates when its version lies in update_version_min..update_version_max: every version older than the newest does. */
    private fun updateInfo(): JSONObject {
        val newest = BigDecimal(System.getProperty("stubs.update.version", "7.0"))
        return JSONObject()
            .put("update_version_min", 0.0)
            .put("update_version_max", newest.subtract(BigDecimal("0.001")).toDouble())
            .put("update_url", System.getProperty("stubs.update.url", "market://details?id=weather.forecast.climat.alerts.radar"))
            .put("update_type", if (java.lang.Boolean.getBoolean("stubs.update.forced")) 1 else 0)
            .put("rate_show", System.getProperty("stubs.rate.show", "3/10/25"))
    }

    private fun require(form: Map<String, String>, field: String): String =
        form[field]?.takeIf { it.isNotBlank() } ?: throw StubServers.Failure(400, "Missing $field")

    fun issue(deviceId: String, expiresSeconds: Long): String {
        val head = b64(JSONObject().put("alg", "HS256").put("typ", "JWT").toString().toByteArray())
        val body = b64(JSONObject().put("sub", deviceId).put("exp", expiresSeconds).toString().toByteArray())
        return "$head.$body.${sign("$head.$body")}"
    }

    /** Null for a key that this server issued and that has not expired, else the error's reason. */
    fun check(token: String?): String? {
        val parts = token?.split(".") ?: emptyList()
        if (parts.size != 3) return WRONG_SEGMENTS
        if (!MessageDigest.isEqual(sign("${parts[0]}.${parts[1]}").toByteArray(), parts[2].toByteArray())) return DENIED
        val exp = JSONObject(Base64.getUrlDecoder().decode(parts[1]).decodeToString()).getLong("exp")
        return if (System.currentTimeMillis() / 1000 >= exp) EXPIRED else null
    }

    /** Answers a request whose ?token= the backend did not issue, or that has expired, with 401 and the reason. */
    fun requireKey(ex: HttpExchange) {
        check(StubServers.query(ex)["token"])?.let { throw StubServers.Failure(401, it) }
    }

    private fun sign(data: String): String = b64(Mac.getInstance("HmacSHA256")
        .apply { init(SecretKeySpec(secret, "HmacSHA256")) }.doFinal(data.toByteArray()))

    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    companion object {
        const val WRONG_SEGMENTS = "erroneous token: Wrong number of segments"
        const val EXPIRED = "erroneous token: Expired token"
        const val DENIED = "Access denied"
    }
}

/*
 * Stand-in for the servers that the app reaches through its z_url_* and z_request_* strings and
 * that these machines cannot reach: one HTTP server on this machine's loopback address that holds
 * the weather API (WeatherApi, under /api/), the map service and the weather symbols (Maps, under
 * /map/ and /symbols/) and the app's own backend (Backend, under /backend/).
 *
 * Settings (system properties, read when they are used):
 *   stubs.port               port to listen on (default 8089; src/main/res/values/urls.xml points there)
 *   stubs.records            folder of the recorded statistics and messages (default <tmp>/stubs-records)
 *   stubs.weather.<placeId>  a weather file for that place of the gazetteer (see WeatherApi)
 *   stubs.key.lifetime, stubs.update.*, stubs.rate.show: see Backend
 *
 * Start: StubServers.start() in-process (tests), or main() from the command line (README).
 */
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors
import org.json.JSONObject

object StubServers {
    /** Set while a server runs in this JVM, whichever class loader started it. */
    private const val RUNNING = "stubs.running"
    private var server: HttpServer? = null

    @JvmStatic
    val port: Int get() = Integer.getInteger("stubs.port", 8089)

    /** Starts the servers once per JVM; later calls return at once. Returns the port. */
    @JvmStatic
    @Synchronized
    fun start(): Int {
        if (server != null || System.getProperty(RUNNING) != null) return port
        val backend = Backend()
        val weather = WeatherApi(backend)
        val maps = Maps(backend)
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/api/") { guarded(it, weather::api) }
            createContext("/map/") { guarded(it, maps::map) }
            createContext("/symbols/") { guarded(it, maps::symbol) }
            createContext("/backend/") { guarded(it, backend::handle) }
            executor = Executors.newCachedThreadPool { r -> Thread(r, "stubs").apply { isDaemon = true } }
            start()
        }
        System.setProperty(RUNNING, "$port")
        return port
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        System.clearProperty(RUNNING)
    }

    /** Runs the servers until the process ends. */
    @JvmStatic
    fun main(args: Array<String>) {
        start()
        println("stubs: weather API, maps and backend on http://localhost:$port/ (records in $recordsDir); Ctrl-C stops them")
        Thread.currentThread().join()
    }

    /** The records that the backend kept under this name ("logRequest", "contactDev"), oldest first. */
    @JvmStatic
    fun records(name: String): List<JSONObject> =
        File(recordsDir, "$name.jsonl").takeIf { it.exists() }?.readLines()?.filter { it.isNotEmpty() }?.map { JSONObject(it) }
            ?: emptyList()

    @Synchronized
    fun record(name: String, entry: JSONObject) {
        recordsDir.mkdirs()
        File(recordsDir, "$name.jsonl").appendText("$entry\n")
        println("stubs: $name $entry")
    }

    private val recordsDir
        get() = File(System.getProperty("stubs.records", File(System.getProperty("java.io.tmpdir"), "stubs-records").path))

    /** A weather file's JSON, or null when the run gives none for this place. */
    fun weatherFile(placeId: Int): JSONObject? {
        val file = System.getProperty("stubs.weather.$placeId") ?: return null
        return try {
            JSONObject(File(file).readText())
        } catch (e: Exception) {
            throw Failure(500, "Weather file $file: ${e.message}")
        }
    }

    /** Thrown by a handler to answer with an error status and reason. */
    class Failure(val status: Int, reason: String) : RuntimeException(reason)

    private fun guarded(ex: HttpExchange, handler: (HttpExchange) -> Unit) {
        try {
            handler(ex)
        } catch (f: Failure) {
            sendJson(ex, f.status, JSONObject().put("error_code", f.status).put("reason", f.message))
        } catch (e: Exception) {
            sendJson(ex, 400, JSONObject().put("error_code", 400).put("reason", "Bad request: $e"))
        } finally {
            ex.close()
        }
    }

    fun sendJson(ex: HttpExchange, status: Int, body: JSONObject) =
        send(ex, status, "application/json; charset=utf-8", body.toString().toByteArray())

    fun send(ex: HttpExchange, status: Int, type: String, body: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }

    /** The decoded path below the handler's context, split at "/" (empty parts dropped). */
    fun path(ex: HttpExchange): List<String> =
        ex.requestURI.path.substring(ex.httpContext.path.length).split("/").filter { it.isNotEmpty() }

    fun query(ex: HttpExchange) = decodeForm(ex.requestURI.rawQuery)

    fun form(ex: HttpExchange): Map<String, String> {
        if (ex.requestMethod != "POST") throw Failure(405, "Method not allowed")
        return decodeForm(ex.requestBody.readBytes().decodeToString())
    }

    private fun decodeForm(raw: String?): Map<String, String> =
        (raw ?: "").split("&").filter { it.isNotEmpty() }.associate {
            val (key, value) = if ('=' in it) it.split("=", limit = 2) else listOf(it, "")
            URLDecoder.decode(key, Charsets.UTF_8) to URLDecoder.decode(value, Charsets.UTF_8)
        }
}

/*
 * Stand-in for the map service (z_url_foreca_map, served under /map/) and the weather symbols
 * (z_request_symbol_code, under /symbols/). The capabilities list the layers (temperature first,
 * wind second, as FeatureShowRadar reads them) with their colour schemes and the hours on offer;
 * tiles, legends, base-map tiles and symbols are plain placeholder PNGs, one solid shape each, in a
 * colour per layer or symbol kind (no map is rendered).
 *   GET capabilities?token=                        the layers
 *   GET image/tile/{z}/{x}/{y}/{time}/{id}?token=  a layer's tile
 *   GET legend/{colorscheme}/{id}?token=           a layer's legend
 *   GET basemap/{z}/{x}/{y}.png                    a base-map tile
 *   GET /symbols/{symbol}.png                      a weather symbol such as d240 (see WeatherApi)
 */
package stubs

import com.sun.net.httpserver.HttpExchange
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO
import org.json.JSONArray
import org.json.JSONObject

class Maps(private val backend: Backend) {
    private class Layer(val id: String, val title: String, val colorschemes: List<String>, val argb: Int)

    private val layers = listOf(
        Layer("temperature", "Temperature", listOf("default", "classic"), 0x99FF7A00.toInt()),
        Layer("wind", "Wind speed", listOf("default"), 0x993A6FD8.toInt()),
    )
    private val pngs = ConcurrentHashMap<String, ByteArray>()

    fun map(ex: HttpExchange) {
        val p = StubServers.path(ex)
        when {
            p == listOf("capabilities") -> {
                backend.requireKey(ex)
                StubServers.sendJson(ex, 200, capabilities())
            }
            p.size == 7 && p[0] == "image" && p[1] == "tile" -> {
                backend.requireKey(ex)
                tile(p[2], p[3], p[4])
                runCatching { Instant.parse(p[5]) }.getOrElse { throw StubServers.Failure(404, "No such time") }
                png(ex, 256, 256, layer(p[6]).argb, false)
            }
            p.size == 3 && p[0] == "legend" -> {
                backend.requireKey(ex)
                val layer = layer(p[2])
                if (p[1] !in layer.colorschemes) throw StubServers.Failure(404, "No such colour scheme")
                png(ex, 256, 24, layer.argb or 0xFF000000.toInt(), false)
            }
            p.size == 4 && p[0] == "basemap" && p[3].endsWith(".png") -> {
                tile(p[1], p[2], p[3].removeSuffix(".png"))
                png(ex, 256, 256, 0xFFD6E4C8.toInt(), false)
            }
            else -> throw StubServers.Failure(404, "Not found")
        }
    }

    fun symbol(ex: HttpExchange) {
        val code = StubServers.path(ex).singleOrNull()?.removeSuffix(".png") ?: ""
        if (!code.matches(Regex("[dn][0-4][0-4][0-2]"))) throw StubServers.Failure(404, "No such symbol")
        val cloud = code[1] - '0'
        val colour = when {
            code[2] != '0' -> intArrayOf(0xFF2F6FD0.toInt(), 0xFF3FB5B0.toInt(), 0xFFB8D8F0.toInt())[code[3] - '0']
            cloud >= 3 -> 0xFF8C939A.toInt()
            code[0] == 'd' -> if (cloud == 0) 0xFFF6C21C.toInt() else 0xFFF0D878.toInt()
            else -> if (cloud == 0) 0xFF1F2A60.toInt() else 0xFF4A5580.toInt()
        }
        png(ex, 64, 64, colour, true)
    }

    private fun capabilities(): JSONObject {
        val hour = Instant.now().truncatedTo(ChronoUnit.HOURS)
        val times = JSONArray((0L until 12L).map { hour.plus(it, ChronoUnit.HOURS).toString() })
        val images = JSONArray(layers.map {
            JSONObject().put("id", it.id).put("title", it.title).put("description", "${it.title}, hourly forecast")
                .put("formats", JSONArray(listOf("image/png")))
                .put("colorschemes", JSONArray(it.colorschemes))
                .put("attribution", JSONObject().put("text", "stubs"))
                .put("extent", JSONObject().put("minzoom", 0).put("maxzoom", 12)
                    .put("west", -180).put("east", 180).put("south", -85.05).put("north", 85.05))
                .put("times", JSONObject().put("available", times).put("current", times[0]))
        })
        return JSONObject().put("images", images)
    }

    private fun layer(id: String) = layers.find { it.id == id } ?: throw StubServers.Failure(404, "No such layer")

    /** Checks that z/x/y names a tile of the Web Mercator grid. */
    private fun tile(z: String, x: String, y: String) {
        val zoom = z.toInt()
        if (zoom !in 0..20 || x.toInt() !in 0 until (1 shl zoom) || y.toInt() !in 0 until (1 shl zoom)) {
            throw StubServers.Failure(404, "No such tile")
        }
    }

    private fun png(ex: HttpExchange, w: Int, h: Int, argb: Int, disc: Boolean) {
        val bytes = pngs.getOrPut("$w:$h:$argb:$disc") {
            val image = BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB)
            image.createGraphics().apply {
                color = Color(argb, true)
                if (disc) fillOval(w / 8, h / 8, w * 3 / 4, h * 3 / 4) else fillRect(0, 0, w, h)
                dispose()
            }
            ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        }
        StubServers.send(ex, 200, "image/png", bytes)
    }
}

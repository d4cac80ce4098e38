/*
 * Runs the whole app as one Robolectric test and reports the first screen that settles. It starts
 * through AppRun with key = false and then repeats two steps: settle the main looper and read the
 * visible texts. It stops once two reads in a row match and the destination has left nav_init. It
 * then prints the destination and the texts, draws the decor view into a bitmap and writes it as a
 * PNG. main runs this one class through JUnitCore and exits with 0 on success or 1 after printing
 * the failure traces.
 */
package weather.forecast.climat.alerts.radar

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import java.io.File
import kotlin.system.exitProcess
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * README's start: the host's part and no more. The stub servers, the real App and MainActivity under
 * Robolectric; the main looper runs until the screen settles; the current destination and the texts
 * on screen are printed and the window is saved as a PNG (-Dstart.screenshot, default start.png).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @get:Rule
    val run = AppRun()

    @Test
    fun start() {
        run.start(key = false)
        // isShown needs the view and all its ancestors to be visible, and blank texts are dropped,
        // so hidden or empty views never count toward settling.
        fun texts() = run.all().filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() }.map { it.text.toString() }
        var last = texts()
        // The comparison uses the previous read, then also stores the new one. A screen that stays
        // on nav_init keeps the loop waiting even when its texts no longer change.
        run.until { run.settle(); val now = texts(); (now == last && run.destination != R.id.nav_init).also { last = now } }
        val activity = run.activity
        val decor = activity.window.decorView
        // Fails if no destination is set; a destination without a label prints "null".
        println("destination: " + activity.resources.getResourceEntryName(run.destination!!) + " (" + activity.navController.currentDestination?.label + ")")
        last.forEach { println("text: $it") }

        // createBitmap throws if the decor view has not been laid out, because its width or height
        // is then zero.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val file = File(System.getProperty("start.screenshot", "start.png")).absoluteFile
        // absoluteFile gives even a bare name such as start.png a non-null parent directory to
        // create.
        file.parentFile.mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Set before JUnitCore runs the class, so the Robolectric runner it starts already
            // sees the value.
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            val result = JUnitCore.runClasses(Start::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}

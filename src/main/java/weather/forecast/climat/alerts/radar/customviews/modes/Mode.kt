/*
 * Keeps this view's vertical scroll offset while it is off screen. On detach it writes scrollY
 * into the main view model's state under "stateScrollY". After the next attach it restores that
 * offset once the first layout pass has run.
 */
package weather.forecast.climat.alerts.radar.customviews.modes

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import weather.forecast.climat.alerts.radar.App

@AndroidEntryPoint
class Mode @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    Hilt_Mode(context, attrs) {

    @Inject
    lateinit var app: App

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on its first call, so the saved offset is applied
                // once per attach and not on every later layout.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                val stateScrollY =
                    app.sessionData.mainActivity?.mainViewModel?.state?.get<Int>("stateScrollY")
                if (stateScrollY != null) {
                    scrollY = stateScrollY
                }
            }
        })
    }

    override fun onDetachedFromWindow() {
        app.sessionData.mainActivity?.mainViewModel?.state?.set("stateScrollY", scrollY)
        super.onDetachedFromWindow()
    }
}

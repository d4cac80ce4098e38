/*
 * Watches layout passes on an activity's root view and reports whether a soft keyboard appears to
 * be shown, by comparing the view with the visible window frame. reg stores both the listener and
 * its observer so that unReg can detach them. The callback fires on every global layout, not only
 * when visibility changes.
 */
package weather.forecast.climat.alerts.radar.other

import android.app.Activity
import android.graphics.Rect
import android.view.ViewGroup
import android.view.ViewTreeObserver

class IsVisibleSoftKbr() {
    private var viewTreeObserver: ViewTreeObserver? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    fun reg(activity: Activity?, listener: ((visible: Boolean) -> Unit)) {
        if (activity != null) {
            val mContentView = activity.findViewById(android.R.id.content) as ViewGroup?
            if (mContentView != null) {
                val view = mContentView.rootView
                if (view != null) {
                    layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                        val r = Rect()
                        view.getWindowVisibleDisplayFrame(r)
                        val screenLocation = IntArray(2)
                        view.getLocationOnScreen(screenLocation)
                        // This is the part of the view below the visible frame, less the view's
                        // own top offset. With a 2000 px view, a 1100 px frame and a top of 0, the
                        // difference is 900, which is above 300, so the keyboard counts as
                        // visible.
                        val heightDiff = view.height - r.height() - screenLocation[1]
                        // The keyboard is considered shown when it covers more than 15% of the view
                        val visible = heightDiff > view.height * 0.15
                        listener.invoke(visible)
                    }

                    viewTreeObserver = view.viewTreeObserver
                    viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
                }
            }
        }
    }

    fun unReg() {
        if (layoutListener != null) {
            viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        }
    }
}

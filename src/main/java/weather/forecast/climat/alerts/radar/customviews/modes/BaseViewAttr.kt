package weather.forecast.climat.alerts.radar.customviews.modes

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Base of a mode panel whose layout [layoutRes] has the panel itself as its root: the panel is
 * already that layout's inflated root, so nothing is inflated here (that would recurse).
 */
abstract class BaseViewAttr(@LayoutRes val layoutRes: Int, context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs)

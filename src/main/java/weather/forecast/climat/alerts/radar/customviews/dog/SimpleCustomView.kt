package weather.forecast.climat.alerts.radar.customviews.dog

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Plain root of the dog screens (conditions, scheduler): the layout's root is the subclass itself,
 * which binds its children when attached.
 */
abstract class SimpleCustomView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs)

/*
 * A ConstraintLayout whose measure override only calls the parent's version, so it measures
 * exactly as a ConstraintLayout does.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class FeatureHourlyRecyclerItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}

/*
 * Declares an empty ConstraintLayout subclass with only the inherited inflation constructors, for
 * daily forecast rows.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

class FeatureShowDailyItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

}

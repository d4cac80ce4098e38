/*
 * Shows a temperature string and reveals a separate plus sign only when that string parses as a
 * whole number above zero. The plus sign is re-evaluated on every assignment to text.
 */
package weather.forecast.climat.alerts.radar.customviews.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import weather.forecast.climat.alerts.radar.databinding.CommonTemperatureBinding

class TemperatureContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var text: String? = null
        set(newText) {
            // The layout is re-bound on each assignment. The plus sign is hidden first, so a value
            // that is non-positive, null or not numeric never shows it.
            with(CommonTemperatureBinding.bind(this)) {
                temperaturePlus.visibility = View.GONE
                temperatureText.text = newText
                try {
                    // Elvis binds tighter than the comparison, so null counts as 0. For example,
                    // "5" shows the plus, while "0" and "-3" do not, and "5.2" throws on toInt,
                    // which is caught and leaves it hidden.
                    if (newText?.toInt() ?: 0 > 0) {
                        temperaturePlus.visibility = View.VISIBLE
                    }
                } catch (exception: Exception) {
                }
            }
            field = newText
        }
}

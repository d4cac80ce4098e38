/*
 * Shows sunrise, sunset and day length for a city. Init registers an attach-state listener through
 * the CodeOfView object. On each attach, and only if the injected app is set by then, the view
 * binds its layout and asks the city's bundle for a daily forecast builder, whose callback fills
 * the text fields. Detaching does nothing.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.databinding.FeatureShowSunBinding
import weather.forecast.climat.alerts.radar.models.NetForecastDaily
import weather.forecast.climat.alerts.radar.models.RoomCityEntryBundleFeatureItem

@AndroidEntryPoint
class FeatureShowSun @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Hilt_FeatureShowSun(context, attrs) {

    @Inject
    lateinit var app: App
    private lateinit var binding: FeatureShowSunBinding
    /**
     * Must be assigned before the view is attached, because the attach handler reads it without
     * any check.
     */
    lateinit var roomCityEntryBundleFeatureItem: RoomCityEntryBundleFeatureItem

    private val codeOfView: CodeOfView = object : CodeOfView {
        override fun initView() {

            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The app check runs at attach time, so if injection has not finished by then,
                    // the attach is skipped without throwing.
                    if (this@FeatureShowSun::app.isInitialized) {
                        codeOfView.onViewAttachedToWindow()
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    codeOfView.onViewDetachedFromWindow()
                }

            })

        }

        override fun onViewAttachedToWindow() {


            // Binding and the forecast request both run on every attach, so a detach and reattach
            // loads the data again.
            binding = FeatureShowSunBinding.bind(this@FeatureShowSun)

            roomCityEntryBundleFeatureItem.entry.roomCityEntryBundle.getBuilderNetForecastDaily(app).build {
                // Only the first forecast entry is used: it is turned back into a string and
                // parsed into an item that exposes the display strings and epoch values.
                val netForecastDailyItem = NetForecastDaily.Item(it.forecast[0].toString())
                binding.sunriseSunsetRootSunrise.setText(netForecastDailyItem.sunrise)
                binding.sunriseSunsetRootSunset.setText(netForecastDailyItem.sunset)
                // Day length in seconds, shown as hours:minutes:seconds
                val deltaSec = netForecastDailyItem.sunsetEpoch - netForecastDailyItem.sunriseEpoch
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                // For example, sunrise epoch 21600 and sunset epoch 64800 give 43200 seconds,
                // which reads 12:0:0 in UTC. The parts are not zero-padded, so five minutes shows
                // as 5.
                calendar.timeInMillis = (deltaSec * 1000).toLong()
                val myTimeStr = "${calendar[Calendar.HOUR_OF_DAY]}:${calendar[Calendar.MINUTE]}:${calendar[Calendar.SECOND]}"
                binding.sunriseSunsetRootDayContinue.setText(app.getString(R.string.z_sunrise_sunset_root_day_continue, myTimeStr))

                true
            }
        }

        override fun onViewDetachedFromWindow() {

        }
    }

    internal interface CodeOfView {
        fun initView()
        fun onViewAttachedToWindow()
        fun onViewDetachedFromWindow()
    }

    init {
        codeOfView.initView()

    }


}

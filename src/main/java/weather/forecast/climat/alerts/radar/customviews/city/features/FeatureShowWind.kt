/*
 * Shows wind speed, wind direction, pressure and humidity for a city. Init registers the
 * attach-state listener only when the injected app is already set at that moment; otherwise the
 * view never loads data. On attach, the view gives its parent a fixed aspect ratio, binds its
 * layout and asks the city's bundle for a current-weather builder, whose callback fills the
 * fields. Detaching does nothing.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.databinding.FeatureShowWindBinding
import weather.forecast.climat.alerts.radar.models.CityEntry

@AndroidEntryPoint
class FeatureShowWind @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    Hilt_FeatureShowWind(context, attrs) {

    @Inject
    lateinit var app: App
    private lateinit var binding: FeatureShowWindBinding
    /**
     * Must be set before attach, because the attach handler reads it without any check.
     */
    lateinit var cityEntry: CityEntry
    private val codeOfView: CodeOfView = object : CodeOfView {
        override fun initView() {


            // Unlike the sun feature, this view checks the app once, in init, and not at each
            // attach.
            if (this@FeatureShowWind::app.isInitialized) {
                addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        codeOfView.onViewAttachedToWindow()

                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        codeOfView.onViewDetachedFromWindow()
                    }

                })
            }


        }

        override fun onViewAttachedToWindow() {
            // Requires the direct parent to be a FrameLayout whose own layout params are
            // ConstraintLayout params; any other setup fails these casts with a
            // ClassCastException.
            val parent =
                this@FeatureShowWind.parent as FrameLayout
            val layoutParams =
                parent.layoutParams as ConstraintLayout.LayoutParams

            // The ratio is width to height. For example, a parent laid out 330 px wide whose
            // height is left to the constraint becomes 120 px tall.
            layoutParams.dimensionRatio = "11:4"
            // The params are assigned back so the parent picks up the changed ratio.
            parent.layoutParams = layoutParams

            binding = FeatureShowWindBinding.bind(this@FeatureShowWind)

            cityEntry.roomCityEntryBundle.getBuilderNetWeather(app)
                .build { netWeather ->
                    val windSpeedStr = netWeather.windSpeed!!.toDouble().toString()
                    // windSpeed, windDir and pressure are unwrapped with !!, so a null in any of
                    // them throws inside the callback, while a null humidity only shows an empty
                    // string. For example, a windDir of 90 gives a rotation of 270 degrees.
                    binding.windPressureHumidityRootWind.setText(
                        windSpeedStr
                    )
                    // The arrow points where the wind blows to
                    binding.windPressureHumidityRootWindEmojiDirect.setRotation(
                        (netWeather.windDir!!.toFloat() + 180)
                    )
                    binding.featureShowWindPressure.setText(
                        MainStatic.pressureUnitsDefaultToCurrent(
                            netWeather.pressure!!,
                            app
                        ).toString()
                    )
                    binding.featureShowWindPressureUnit.setText(MainStatic.currentUnitPressureStr(app))
                    binding.windPressureHumidityRootHumidity.setText(netWeather.relHumidity?.toString() ?: "")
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

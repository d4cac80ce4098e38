/*
 * Shows cloudiness, visibility and UV index for one city in a view that fills a FrameLayout host.
 * The init block registers an attach-state listener. On each attach, that listener sets the host
 * frame's aspect ratio, binds the child views and asks the city's bundle for network weather. It
 * then writes the three values into text views from the callback. The caller must set cityEntry
 * before the view is attached, and Hilt supplies app. Detaching does nothing, so each re-attach
 * repeats the layout change and the weather request.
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
import weather.forecast.climat.alerts.radar.databinding.FeatureShowCloudBinding
import weather.forecast.climat.alerts.radar.models.CityEntry

@AndroidEntryPoint
class FeatureShowCloud @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Hilt_FeatureShowCloud(context, attrs) {

    /**
     * Private hooks that the anonymous object below implements.
     */
    private interface CodeOfView {
        fun initView()
        fun onViewAttachedToWindow()
        fun onViewDetachedFromWindow()
    }

    /**
     * Assigned on attach, not at construction, and read only inside the weather callback.
     */
    private lateinit var binding: FeatureShowCloudBinding

    @Inject
    lateinit var app: App
    /**
     * Must be set before the first attach, or the attach handler throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cityEntry: CityEntry
    private val codeOfView: CodeOfView = object : CodeOfView {
        override fun initView() {
            // The listener resolves codeOfView when each callback fires, so it reaches this same
            // object.
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    codeOfView.onViewAttachedToWindow()
                }

                override fun onViewDetachedFromWindow(v: View) {
                    codeOfView.onViewDetachedFromWindow()
                }
            })
        }


        override fun onViewAttachedToWindow() {
            // Give the hosting frame a fixed aspect ratio
            val frame = parent as FrameLayout
            // Throws ClassCastException unless the parent is a FrameLayout whose params are the
            // LayoutParams type that carries dimensionRatio.
            val layoutParamsConstrain = frame.layoutParams
            (layoutParamsConstrain as LayoutParams).dimensionRatio = "12:4"
            frame.layoutParams = layoutParamsConstrain

            // Binds to views that are already inflated, so every attach binds again.
            binding = FeatureShowCloudBinding.bind(this@FeatureShowCloud)
            cityEntry.roomCityEntryBundle.getBuilderNetWeather(app).build { netWeatherByLocation ->
                netWeatherByLocation.let {
                    // A null cloudiness shows as empty text instead of "null".
                    binding.cloudVisibleUvIndexRootCloud.text = (it.cloudiness ?: "").toString()
                    // Integer division truncates, so 8500 shows as "8", and a null value shows as
                    // "0".
                    binding.cloudVisibleUvIndexRootVisible.text =
                        ((it.visibility ?: 0) / 1000).toString()
                    binding.cloudVisibleUvIndexRootUvIndex.text = (it.uvIndex ?: "").toString()
                }

                true
            }
        }

        override fun onViewDetachedFromWindow() {}
    }

    /**
     * Runs after codeOfView is initialised, because Kotlin runs initialisers in declaration order.
     */
    init {
        codeOfView.initView()
    }
}

/*
 * Shows moonrise, moonset and moon phase for a city. A listener registered in init runs setup on
 * every attach: it sets the parent frame's constraint ratio, binds the layout, and requests the
 * daily forecast through the item's builder, filling three text views in the callback.
 * roomCityEntryBundleFeatureItem must be assigned before attach, and the parent must be a
 * FrameLayout with ConstraintLayout params, or the casts throw.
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
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.databinding.FeatureShowMoonBinding
import weather.forecast.climat.alerts.radar.models.NetForecastDaily
import weather.forecast.climat.alerts.radar.models.RoomCityEntryBundleFeatureItem

@AndroidEntryPoint
class FeatureShowMoon @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : Hilt_FeatureShowMoon(context, attr) {
    @Inject
    lateinit var app: App
    private interface CodeOfView {
        fun initView()
        fun onViewAttachedToWindow()
        fun onViewDetachedFromWindow()
    }
    /**
     * Read on each attach; leaving it unset makes the attach setup throw.
     */
    lateinit var roomCityEntryBundleFeatureItem: RoomCityEntryBundleFeatureItem

    private val codeOfView: CodeOfView = object : CodeOfView {
        override fun initView() {
            // Registered once from init, so the setup below runs again each time the view is
            // reattached.
            this@FeatureShowMoon.addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Skip setup when no App has been injected
                    if(::app.isInitialized) codeOfView.onViewAttachedToWindow()
                }
                override fun onViewDetachedFromWindow(v: View) {
                    codeOfView.onViewDetachedFromWindow()
                }
            })
        }
        override fun onViewAttachedToWindow() {
            // Give the hosting frame an 11:4 aspect ratio
            (this@FeatureShowMoon.parent as FrameLayout).apply {
                (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                    dimensionRatio = "11:4"
                    (this@FeatureShowMoon.parent as FrameLayout).layoutParams = this
                }
            }
            binding = FeatureShowMoonBinding.bind(this@FeatureShowMoon)
            roomCityEntryBundleFeatureItem.entry.roomCityEntryBundle.getBuilderNetForecastDaily(app).build { netForecastDaily ->
                val item = NetForecastDaily.Item(netForecastDaily.forecast[0].toString())
                binding.moonriseMoonSetRootMoonrise.text = item.moonrise
                binding.moonriseMoonSetRootMoonSet.text = item.moonset
                val moonPhase = item.moonPhase
                // The phase value is formatted into a string resource rather than shown raw.
                binding.moonriseMoonsetRootPhase.text = app.getString(R.string.z_moonrise_moonset_root_phase, moonPhase.toString())
                true
            }
        }

        // Attach adds no observer or listener, so detach has nothing to undo.
        override fun onViewDetachedFromWindow() {}
    }

    init {
        codeOfView.initView()
    }

    lateinit var binding: FeatureShowMoonBinding
}

/*
 * A custom view that draws a map tile for a city's location, with up to three stacked layers: a
 * base map, a temperature overlay with its legend, and a wind overlay. On attach it binds its
 * layout, reshapes its FrameLayout parent and starts observing the LiveData item. On detach it
 * stops observing. Each item that carries location info wires the plus and minus buttons and draws
 * tiles at currentZoom, which stays between 4 and 9. A checkbox change re-posts the current
 * LiveData value, so the observer redraws with the new layer choice.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner

import com.bumptech.glide.Glide

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.databinding.FeatureShowRadarBinding
import weather.forecast.climat.alerts.radar.models.NetCapabilities
import weather.forecast.climat.alerts.radar.models.RoomCityEntryBundleFeatureItem

/**
 * Hilt injects app before the view is used, because showRadar needs it for string resources and
 * the API key.
 */
@AndroidEntryPoint
@SuppressLint("ViewConstructor")
class FeatureShowRadar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Hilt_FeatureShowRadar(context, attrs) {
    /**
     * Runs the setup only after super, once the view sits in the hierarchy, so
     * findViewTreeLifecycleOwner and parent can resolve.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        codeOfView.onViewAttachedToWindow()
    }

    /**
     * Removes the observer before super, so no redraw runs against a view that is leaving the
     * window.
     */
    override fun onDetachedFromWindow() {
        codeOfView.onViewDetachedFromWindow()
        super.onDetachedFromWindow()
    }

    @Inject
    lateinit var app: App
    /**
     * Set from outside. Every new value, including a re-post of the same value, runs observer and
     * redraws the tiles.
     */
    val roomCityEntryBundleFeatureItem = MutableLiveData<RoomCityEntryBundleFeatureItem>()
    private lateinit var binding: FeatureShowRadarBinding

    /**
     * Starts at the lowest zoom allowed by the minus button, and is kept across item updates.
     */
    private var currentZoom = 4
    private val codeOfView = object :
        CodeOfView {
        override fun onViewAttachedToWindow() {
            binding = FeatureShowRadarBinding.bind(this@FeatureShowRadar)
            // With no lifecycle owner in the view tree nothing is observed, so no tiles are ever
            // drawn.
            findViewTreeLifecycleOwner()?.let {
                roomCityEntryBundleFeatureItem.observe(it, observer)
            }

            // Both casts throw if the parent is not a FrameLayout inside a ConstraintLayout.
            val frameLayout = parent as FrameLayout
            frameLayout.setPadding(0, 0, 0, 0)
            frameLayout.setBackgroundResource(R.drawable.z_background_rounded_corners_transparent_no_stroke)
            val layoutParams = frameLayout.layoutParams as ConstraintLayout.LayoutParams
            // A height of 0 lets ConstraintLayout derive the height from the width through
            // dimensionRatio.
            layoutParams.height = 0
            layoutParams.dimensionRatio = "8:8"
            frameLayout.layoutParams = layoutParams
        }

        override fun onViewDetachedFromWindow() {
            roomCityEntryBundleFeatureItem.removeObserver(observer)
        }

    }

    private fun showRadar(featureShowRadar: FeatureShowRadar, item: RoomCityEntryBundleFeatureItem, lat: Double, lon: Double, zoom: Int) {
        // Web Mercator projection of the location to tile coordinates at the given zoom
        val latRad = lat * Math.PI / 180;
        val sinLat = Math.sin(latRad);
        // Clamping keeps the log argument finite, since sin near ±1 would make the y coordinate
        // infinite at the poles.
        val sinLatMax = Math.min(Math.max(sinLat, -0.9999), 0.9999);
        var TILE_SIZE = 256;
        val point = kotlin.run {
            class PointD(
                var x: Double, var y: Double
            )

            PointD(
                TILE_SIZE * (0.5 + lon / 360),
                TILE_SIZE * (0.5 - Math.log((1 + sinLatMax) / (1 - sinLatMax)) / (4 * Math.PI))
            )
        }
        // Tile index is floor(point * 2^zoom / 256). For lat 0, lon 0, zoom 4: point is (128,
        // 128), scale 16, index floor(128*16/256) = 8, giving path "4/8/8".
        val scale = 1 shl zoom
        val path =
            "${zoom}/${Math.floor(point.x * scale / TILE_SIZE).toInt()}/${
                Math.floor(point.y * scale / TILE_SIZE).toInt()
            }"

        // Clearing first keeps a layer that is now unchecked, or whose load is skipped, from
        // showing a stale tile. The wind layer stays hidden until it gets a URL.
        featureShowRadar.binding.featureShowRadarImageLayerMap.setImageDrawable(null)
        featureShowRadar.binding.featureShowRadarImageLayerTemperature.setImageDrawable(null)
        featureShowRadar.binding.featureShowRadarImageLayerTemperatureLegend.setImageDrawable(null)
        featureShowRadar.binding.featureShowRadarImageLayerWind.visibility = View.GONE

//        layerMap
        if (binding.featureShowRadarCheckBoxMap.isChecked) {
            Glide
                .with(binding.featureShowRadarImageLayerMap)
                .load(app.getString(R.string.z_url_foreca_map, "basemap/${path}.png"))
                .into(binding.featureShowRadarImageLayerMap)
        }

        // The layers are built asynchronously inside this callback. Here images[0] is read as the
        // temperature layer and images[1] as the wind layer.
        item.entry.roomCityEntryBundle.getBuilderNetCapabilities(app).build { netCapabilities ->
            if (binding.featureShowRadarCheckBoxTemperature.isChecked) {
//                layerTemperaturePath
                with(NetCapabilities.Item(netCapabilities.images[0].toString())) {
                    // If times is null or has no entries, no temperature tile loads, but the
                    // legend below still does.
                    val imagesJsonForecastArray = times?.getJSONArray("available")
                    if (imagesJsonForecastArray != null && imagesJsonForecastArray.length() > 0) {
                        // Uses the first available time entry, and appends the stored API key as
                        // the token.
                        val layerTemperaturePath =
                            "${app.getString(R.string.z_url_foreca_map, "image/tile")}/${path}/${
                                imagesJsonForecastArray.get(
                                    0
                                )
                            }/${id}?token=${app.sessionData.mainPreferences.apiKey}"
                        binding.featureShowRadarImageLayerTemperature.alpha = 1f
                        Glide
                            .with(binding.featureShowRadarImageLayerTemperature)
                            .load(layerTemperaturePath)
                            .into(binding.featureShowRadarImageLayerTemperature)
                    }

//                legend
                    val layerTemperatureLegend =
                        "${app.getString(R.string.z_url_foreca_map, "legend")}/${colorschemes?.get(0)}/${id}?token=${app.sessionData.mainPreferences.apiKey}"
                    Glide
                        .with(binding.featureShowRadarImageLayerTemperatureLegend)
                        .load(layerTemperatureLegend)
                        .into(binding.featureShowRadarImageLayerTemperatureLegend)
                }
            }

            if (binding.featureShowRadarCheckBoxWind.isChecked) {
//                layerWindyPath
                with(NetCapabilities.Item(netCapabilities.images[1].toString())) {
                    val imagesJsonForecastArray = times?.getJSONArray("available")
                    if (imagesJsonForecastArray != null && imagesJsonForecastArray.length() > 0) {
                        val layerWindyPath =
                            "${app.getString(R.string.z_url_foreca_map, "image/tile")}/${path}/${
                                imagesJsonForecastArray.get(
                                    0
                                )
                            }/${id}?token=${app.sessionData.mainPreferences.apiKey}"
                        // Wind is drawn by a view that loads the URL itself rather than through
                        // Glide, at half opacity so the layers beneath show through.
                        binding.featureShowRadarImageLayerWind.visibility = View.VISIBLE
                        binding.featureShowRadarImageLayerWind.alpha = 0.5f
                        binding.featureShowRadarImageLayerWind.loadUrl(layerWindyPath)
                    }
                }
            }
            false
        }
    }

    /**
     * Steps down only while above the lower bound minZoom, so zoom never drops below it.
     */
    private fun zoomMinus(zoom: Int, featureShowRadar: FeatureShowRadar, minZoom: Int): Int {
        if (featureShowRadar.currentZoom > minZoom) {
            featureShowRadar.currentZoom = featureShowRadar.currentZoom - 1
        }
        return featureShowRadar.currentZoom
    }

    /**
     * Steps up only while below the upper bound maxZoom, so zoom never exceeds it.
     */
    private fun zoomPlus(zoom: Int, featureShowRadar: FeatureShowRadar, maxZoom: Int): Int {
        if (featureShowRadar.currentZoom < maxZoom) {
            featureShowRadar.currentZoom = featureShowRadar.currentZoom + 1
        }
        return featureShowRadar.currentZoom
    }

    private val observer =  Observer<RoomCityEntryBundleFeatureItem> { item ->
            item.entry.roomCityEntryBundle.netLocationInfo?.let {  netLocationInfo ->

                binding.featureShowRadarButtonPlus.setOnClickListener {
                    // 9 is the upper bound. The zoom helper changes currentZoom before showRadar
                    // reads it.
                    showRadar(this, item, netLocationInfo.lat, netLocationInfo.lon, zoomPlus(currentZoom, this, 9))
                }
                binding.featureShowRadarButtonMinus.setOnClickListener {
                    // 4 is the lower bound, matching the starting value of currentZoom.
                    showRadar(this, item, netLocationInfo.lat, netLocationInfo.lon, zoomMinus(currentZoom, this, 4))
                }
                // Draws at once for each emitted item, reusing the zoom from earlier clicks.
                showRadar(this, item, netLocationInfo.lat, netLocationInfo.lon, currentZoom)
            }

            // Assigning the value to itself re-triggers observer. That reinstalls these listeners
            // and redraws with the new checkbox states.
            binding.featureShowRadarCheckBoxMap.setOnCheckedChangeListener { compoundButton, b ->
                roomCityEntryBundleFeatureItem.value = roomCityEntryBundleFeatureItem.value
            }

            binding.featureShowRadarCheckBoxTemperature.setOnCheckedChangeListener { compoundButton, b ->
                roomCityEntryBundleFeatureItem.value = roomCityEntryBundleFeatureItem.value
            }

            binding.featureShowRadarCheckBoxWind.setOnCheckedChangeListener { compoundButton, b ->
                roomCityEntryBundleFeatureItem.value = roomCityEntryBundleFeatureItem.value
            }
        }

    /**
     * Lets the attach and detach logic live in an anonymous object that the window callbacks
     * delegate to.
     */
    private interface CodeOfView {
        fun onViewAttachedToWindow()
        fun onViewDetachedFromWindow()
    }
}

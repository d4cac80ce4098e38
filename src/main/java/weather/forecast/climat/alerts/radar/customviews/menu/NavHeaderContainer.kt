/*
 * Shows the weather for the city whose id is posted to a shared session LiveData in a navigation
 * header, or a placeholder when there is no city. On attach, the view binds its own children,
 * observes that id with the view-tree lifecycle owner and wires a tap counter on the temperature.
 * Each new id runs setContent, which looks up the city, builds its weather and then fills in the
 * name, icon and temperature. On detach, the same observer instance is removed.
 */
package weather.forecast.climat.alerts.radar.customviews.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.databinding.ModeLocationBinding
import weather.forecast.climat.alerts.radar.databinding.NavHeaderMainBinding

@AndroidEntryPoint
class NavHeaderContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : Hilt_NavHeaderContainer(context, attrs) {
    /**
     * Groups the attach, detach and content work so the view's overrides only delegate to one
     * object.
     */
    interface CodeOfView {
        fun onViewAttachedToWindow()
        fun onViewDetachedFromWindow()
        fun setContent(idCity: Int?)
    }

    @Inject
    lateinit var app: App
    lateinit var binding: NavHeaderMainBinding
    /**
     * Kept as one stored instance so detaching removes exactly the observer that attaching
     * registered.
     */
    val observer = Observer { idCity: Int? -> codeOfView.setContent(idCity) }
    private val codeOfView: CodeOfView = object : CodeOfView {
        // Number of taps on the temperature still needed before the log button can be toggled
        private var showLogButtonCounter =
            if (this@NavHeaderContainer::app.isInitialized && !app.sessionData.mainPreferences.showLogButton) 6 else 0
        override fun onViewAttachedToWindow() {
            binding = NavHeaderMainBinding.bind(this@NavHeaderContainer)
            findViewTreeLifecycleOwner()?.let {
                app.sessionData.mutableNotificationCityId.observe(
                    it,
                    observer
                )
            }
            binding.navHeaderMainValue.root.setOnClickListener {
                // With the log button hidden the counter starts at 6, so six taps count down and
                // the seventh toggles the preference; once at 0, every tap toggles it. If app is
                // not yet injected when this object is built, the counter starts at 0.
                if (showLogButtonCounter == 0) {
                    app.sessionData.mainPreferences.showLogButton =
                        !app.sessionData.mainPreferences.showLogButton
                    Toast.makeText(
                        context,
                        "log: ${app.sessionData.mainPreferences.showLogButton}",
                        Toast.LENGTH_SHORT
                    ).show()
                    // Rebuilds the activity's options menu after the preference changes.
                    app.sessionData.mainActivity?.invalidateOptionsMenu()
                } else if (showLogButtonCounter > 0) {
                    showLogButtonCounter--
                }
            }
        }

        override fun onViewDetachedFromWindow() {
            app.sessionData.mutableNotificationCityId.removeObserver(this@NavHeaderContainer.observer)
        }

        override fun setContent(idCity: Int?) {
            val zoneBinding = ModeLocationBinding.inflate(LayoutInflater.from(context))
            // The class simple name is the tag, so the lookup finds a placeholder left by an
            // earlier call and removes it, keeping at most one in the header.
            zoneBinding.root.tag = zoneBinding::class.java.simpleName
            binding.root.findViewWithTag<ViewGroup?>(zoneBinding.root.tag)
                ?.let { binding.root.removeView(it) }
            // An id of 0 is handled like null, and both show the placeholder instead of weather.
            idCity?.takeIf { it != 0 }?.let {
                binding.navHeaderMainImage.visibility = View.VISIBLE
                binding.navHeaderMainValue.root.visibility = View.VISIBLE
                app.providerRoom.accessCityTable.getById(idCity) { listCity ->
                    if (!listCity.isNullOrEmpty()) {
                        listCity[0].roomCityEntryBundle.getBuilderNetWeather(app)
                            .build {
                                // Views are written through the lifecycle scope, so nothing is
                                // updated when the view has no lifecycle owner.
                                findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                                    binding.navHeaderMainCity.text =
                                        listCity[0].roomCityEntryBundle.netLocationInfo?.name
                                    // The icon address is built by formatting the weather's symbol
                                    // into a string resource, then loaded with Glide.
                                    Glide.with(binding.navHeaderMainImage)
                                        .load(
                                            app.getString(
                                                R.string.z_request_symbol_code,
                                                it.symbol
                                            )
                                        )
                                        .into(binding.navHeaderMainImage)

                                    binding.navHeaderMainValue.root.text =
                                        it.temperature?.toString() ?: ""
                                }
                                true
                            }
                    } else {
                        // No city row exists for this id, so the call repeats with null to show
                        // the placeholder.
                        setContent(null)
                    }
                }
            } ?: run {
                binding.root.addView(zoneBinding.root)
                binding.navHeaderMainImage.visibility = View.GONE
                binding.navHeaderMainValue.root.visibility = View.GONE
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attach work needs the injected app, so it is skipped until injection has happened.
        if (::app.isInitialized) {
            codeOfView.onViewAttachedToWindow()
        }
    }

    override fun onDetachedFromWindow() {
        codeOfView.onViewDetachedFromWindow()
        super.onDetachedFromWindow()
    }
}

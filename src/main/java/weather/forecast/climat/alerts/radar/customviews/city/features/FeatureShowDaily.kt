/*
 * Forwards a daily-forecast item to the recycler inside this view. On attach, once Hilt has
 * injected app, the presenter sets the host frame's aspect ratio to 11:4. It then observes the
 * item LiveData with the view tree's lifecycle owner. Each value the observer receives is passed
 * to the recycler's own LiveData. On detach, the observer is removed.
 */
package weather.forecast.climat.alerts.radar.customviews.city.features

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.databinding.FeatureShowDailyBinding
import weather.forecast.climat.alerts.radar.models.RoomCityEntryBundleFeatureItem

@AndroidEntryPoint
class FeatureShowDaily @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Hilt_FeatureShowDaily(context, attrs) {

    @Inject
    lateinit var app: App
    /**
     * Callers post items here, and the items reach the recycler only while the view is attached
     * and observing.
     */
    val roomCityEntryBundleFeatureItem = MutableLiveData<RoomCityEntryBundleFeatureItem>()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skips the presenter until injection has set app.
        if (this::app.isInitialized) {
            presenter.onViewAttachedToWindow()
        }
    }

    override fun onDetachedFromWindow() {
        if (this::app.isInitialized) {
            presenter.onViewDetachedFromWindow()
        }
        super.onDetachedFromWindow()
    }

    private val observer = Observer<RoomCityEntryBundleFeatureItem> {
        // Binds again on every emission instead of caching the binding.
        val binding =FeatureShowDailyBinding.bind(this)
        binding.recyclerDailyRootRecyclerDaily.roomCityEntryBundleFeatureItem.value = it
    }
    private val presenter = Presenter()
    private inner class Presenter {
        fun onViewAttachedToWindow() {
         val frame = parent as FrameLayout
            val layoutParamsConstrain = frame.layoutParams
            (layoutParamsConstrain as LayoutParams).dimensionRatio = "11:4"
            frame.layoutParams = layoutParamsConstrain
            // If the view tree has no lifecycle owner, nothing is observed and posted items never
            // reach the recycler.
            this@FeatureShowDaily.findViewTreeLifecycleOwner()?.let {
                roomCityEntryBundleFeatureItem.observe(it, observer)
            }
        }

        fun onViewDetachedFromWindow() {
            // Removing the observer keeps a re-attach from registering it on top of a stale
            // registration.
            roomCityEntryBundleFeatureItem.removeObserver(observer)
        }
    }
}

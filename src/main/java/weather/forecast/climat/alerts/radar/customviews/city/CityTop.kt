/*
 * Shows the current-weather header for one city. While the view is attached to a window it
 * observes mutableCityEntry, and each new value is bound through a private presenter. The
 * presenter fills the name and country text at once and wires the settings button. It then asks
 * the entry's weather builder for data and fills the icon, date and readings in a coroutine on the
 * view tree's lifecycle scope. Observing starts on attach and stops on detach, so updates only
 * reach the screen while the view is attached.
 */
package weather.forecast.climat.alerts.radar.customviews.city

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide

import dagger.hilt.android.AndroidEntryPoint

import java.util.Calendar
import java.util.TimeZone

import javax.inject.Inject

import kotlinx.coroutines.launch

import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.customviews.RecyclerAbstract
import weather.forecast.climat.alerts.radar.databinding.CityTopBinding
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.other.DateTimestamp

@AndroidEntryPoint
class CityTop @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Hilt_CityTop(context, attrs) {
    @Inject
    lateinit var app: App

    /**
     * Callers set the city here, and it is shown only while an observer from the attach hook is
     * registered.
     */
    var mutableCityEntry = MutableLiveData<CityEntry>()

    // Rebinds the view each time the observed city changes
    private val observerCityEntry = Observer<CityEntry> {
        // Binds the view itself as the layout root, so every change redraws the same child views.
        presenter.onViewAttachedToWindow(CityTopBinding.bind(this), it)
    }

    private inner class Presenter {

        @SuppressLint("SetTextI18n")
        fun onViewAttachedToWindow(bind: CityTopBinding, cityEntry: CityEntry) {
            bind.cityTopRecyclerModes.cityEntry = cityEntry

            bind.itemViewPager2TopCityName.text = cityEntry.roomCityEntryBundle.netLocationInfo?.name ?: ""
            // If the entry's uid equals the notification city id, the text is the notification
            // label, a newline, then the country. Otherwise it is only the country. A missing
            // country gives an empty string.
            val countryName =
                (if (cityEntry.uid == app.sessionData.mutableNotificationCityId.value) {
                    "${this@CityTop.app.getString(R.string.z_notification_position_text)}\n"
                } else "") + (cityEntry.roomCityEntryBundle.netLocationInfo?.country ?: "")
            bind.itemViewPager2TopCountryName.text = countryName
            bind.itemViewPager2TopImageSettings.setOnClickListener {
                app.sessionData.mainActivity?.navController?.navigate(R.id.nav_features)
            }

            cityEntry.roomCityEntryBundle.getBuilderNetWeather(app).build {
                // With no lifecycle owner in the view tree, the weather result is dropped and
                // these fields keep their old text.
                findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                    val symbolUrl = app.getString(R.string.z_request_symbol_code, it.symbol)
                    Glide.with(bind.itemViewPager2TopImage).load(symbolUrl)
                        .into(bind.itemViewPager2TopImage)
                    val currentTime = Calendar.getInstance()
                    // Formats the date in the city's own zone rather than the device's. An
                    // unrecognised zone id makes TimeZone fall back to GMT.
                    currentTime.timeZone = TimeZone.getTimeZone(cityEntry.roomCityEntryBundle.netLocationInfo?.timezone)

                    bind.itemViewPager2TopDate.text = app.getString(
                        R.string.z_refreshed_bu,
                        DateTimestamp.formatToStringDateTimeDayWeek(currentTime)
                    )
                    // Null readings become empty strings, so the formatted labels still appear
                    // with a blank value.
                    bind.itemViewPager2TopTemperature.root.text = it.temperature?.toString() ?: ""
                    bind.itemViewPager2TopSymbolPhrase.text = it.symbolPhrase ?: ""
                    bind.itemViewPager2TopSymbolPrecipProb.text = app.getString(
                        R.string.z_value_percent,
                        it.precipProb?.toString() ?: ""
                    )
                    bind.itemViewPager2TopSymbolPrecipRate.text = app.getString(
                        R.string.z_value_millimeters,
                        it.precipRate?.toString() ?: ""
                    )
                    bind.itemViewPager2TopFill.text = app.getString(
                        R.string.z_text_feeling_temperature,
                        it.feelsLikeTemp?.toString() ?: ""
                    )
                }
                true
            }
            // Runs right after the weather request is started, without waiting for its callback.
            bind.cityTopRecyclerModes.setState(RecyclerAbstract.RecyclerStates.DataReady)
        }
    }

    private val presenter = Presenter()

    init {
        addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // With no lifecycle owner, nothing is observed and the view stays blank.
                findViewTreeLifecycleOwner()?.let {
                    mutableCityEntry.observe(it, observerCityEntry)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Pairs with the attach hook so the observer is registered once for each
                // attachment.
                mutableCityEntry.removeObserver(observerCityEntry)
            }
        })
    }
}

/*
 * Scheduler panel with two buttons that add a dog-walk time, one to the weekday list and one to
 * the weekend list. Setup is deferred through a LiveData event: attaching posts Init and observes
 * it with the view tree's lifecycle owner, and the observer binds the layout and wires both
 * buttons. Each button opens MainStatic.selectTime seeded with the current time, turns the chosen
 * Date into an hour-and-minute item, and adds it to the matching list. It then stores the
 * scheduler preferences and calls updateState on that list's recycler. Detaching removes the
 * observer, so the next attach registers it again.
 */
package weather.forecast.climat.alerts.radar.customviews.dog

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.databinding.FragmentDogSchedulerBinding
import weather.forecast.climat.alerts.radar.models.PrefModeDogSchedulerItem
import weather.forecast.climat.alerts.radar.other.DateTimestamp

@AndroidEntryPoint
class DogSchedulerContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Hilt_DogSchedulerContainer(context, attrs) {
    @Inject
    lateinit var app: App
    internal lateinit var binding: FragmentDogSchedulerBinding

    private enum class Events {
        Init
    }
    /**
     * Init is set before observing, and LiveData hands its latest value to a newly active
     * observer. Setup therefore runs once the lifecycle owner is at least started. With no owner
     * found, it never runs.
     */
    private val mutableEvents = MutableLiveData<Events>()
    private val observerEvents = Observer<Events> { events ->
        when (events) {
            Events.Init -> {
                binding = FragmentDogSchedulerBinding.bind(this@DogSchedulerContainer)
                with(binding) {
                    fragmentDogSchedulerWeekdaysButton.setOnClickListener {
                        MainStatic.selectTime(context, DateTimestamp(Date().time).toStringTime()) {
                            // HOUR_OF_DAY is 24-hour, so a picked 19:05 is stored as hour 19 and
                            // minute 5.
                            app.sessionData.mainPreferences.modePrefModeDogScheduler.itemsWeekDay.put(Calendar.getInstance().apply { time = it }.run {
                                PrefModeDogSchedulerItem().apply {
                                    hour = get(Calendar.HOUR_OF_DAY)
                                    minute = get(Calendar.MINUTE)
                                }
                            })
                            // Unlike the conditions panel, each new entry is saved immediately,
                            // and the recycler is refreshed only after the save.
                            app.sessionData.mainPreferences.modePrefModeDogScheduler.store()
                            fragmentDogSchedulerWeekdaysRecycler.updateState()
                        }
                    }
                    fragmentDogSchedulerWeekendButton.setOnClickListener {
                        MainStatic.selectTime(context, DateTimestamp(Date().time).toStringTime()) {
                            app.sessionData.mainPreferences.modePrefModeDogScheduler.itemsWeekEnd.put(Calendar.getInstance().apply { time = it }.run {
                                PrefModeDogSchedulerItem().apply {
                                    hour = get(Calendar.HOUR_OF_DAY)
                                    minute = get(Calendar.MINUTE)
                                }
                            })
                            app.sessionData.mainPreferences.modePrefModeDogScheduler.store()
                            fragmentDogSchedulerWeekendRecycler.updateState()
                        }
                    }
                }
            }
            else -> throw Exception()
        }
    }

    init {
        // Replaces any layout params with ones that fill the parent in both directions.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mutableEvents.value = Events.Init
        findViewTreeLifecycleOwner()?.let {
            mutableEvents.observe(it, observerEvents)
        }
    }

    override fun onDetachedFromWindow() {
        app.sessionData.mainPreferences.modePrefModeDogScheduler = app.sessionData.mainPreferences.modePrefModeDogScheduler
        // Because the observer is removed here and added again on attach, every re-attach
        // redelivers Init, which re-binds the layout and replaces both click listeners.
        mutableEvents.removeObserver(observerEvents)
        super.onDetachedFromWindow()
    }
}

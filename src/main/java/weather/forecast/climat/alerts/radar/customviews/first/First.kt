/*
 * Drives a multi-screen first-run setup wizard as a custom view, with every step passing through
 * one LiveData event stream. setContent stores the navigation bundle on the Init constant and
 * emits Init. The observer then fills the container with one of three layouts, chosen by the
 * bundle's "First" layout id, and enables the continue button from that layout's state.
 * OnClickNext takes the next pending step from the companion list and navigates with it; once the
 * list is empty, CheckApiKey and then InitFinish run. The shared state is Init.bundle and the
 * companion list, both of which outlive any single instance.
 */
package weather.forecast.climat.alerts.radar.customviews.first

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.customviews.RecyclerAbstract.RecyclerStates.DataReady
import weather.forecast.climat.alerts.radar.databinding.FragmentDogSchedulerBinding
import weather.forecast.climat.alerts.radar.databinding.FragmentFirstBinding
import weather.forecast.climat.alerts.radar.databinding.FragmentFirstContentBinding
import weather.forecast.climat.alerts.radar.databinding.FragmentSportSchedulerBinding
import weather.forecast.climat.alerts.radar.fragments.Wait
import weather.forecast.climat.alerts.radar.other.WebDemon

@AndroidEntryPoint
class First @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Hilt_First(context, attrs) {

	/**
	 * Enum constants are singletons, so the bundle set on Init is shared by every First instance
	 * until it is overwritten. A null bundle marks the opening mode-selection screen.
	 */
	enum class Events(var bundle: Bundle? = null) {
		Init,
		OnClickNext,
		InitFinish,
		CheckApiKey
	}

    @Inject
    lateinit var app: App

    lateinit var binding: FragmentFirstBinding

	val mutableEvents = MutableLiveData<Events>()

    fun setContent(bundle: Bundle?) {
		Events.Init.bundle = bundle
		mutableEvents.value = Events.Init
    }

    // re-delivers the current event to the observer
    fun setContentContinue() {
        // Assigning the same value still notifies active observers, so the current event is
        // handled again. For Init, that means the content is rebuilt.
        mutableEvents.value = mutableEvents.value
    }

	@SuppressLint("InflateParams", "SetTextI18n")
	private val observerEvents = Observer<Events> {
		when (it) {
			Events.Init -> {
				// binding is only assigned here, so it must not be read before the first Init.
				// removeAllViews keeps a re-delivered Init from stacking a second copy of the
				// content.
				binding = FragmentFirstBinding.bind(this)
				binding.fragmentFirstContainerContent.removeAllViews()
				binding.zButtonContinue.setOnClickListener { mutableEvents.value = Events.OnClickNext }
				// Skip disables itself and reuses continue's listener, so both buttons end in
				// OnClickNext.
				binding.zButtonSkip.setOnClickListener { it.isEnabled = false; binding.zButtonContinue.performClick() }
				// A null bundle or any other id falls through to the mode-selection content.
				when (Events.Init.bundle?.getInt("First")) {
					R.layout.fragment_dog_scheduler -> {
						// Removing the shown step leaves only what follows. For example, [dog,
						// sport] shows dog and leaves [sport] for the next OnClickNext.
						listStepsInitApp.remove(R.layout.fragment_dog_scheduler)
						val bindingDogScheduler = FragmentDogSchedulerBinding.inflate(LayoutInflater.from(context))
						val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
							override fun onChanged() {
								super.onChanged()
								// For example, weekdays DataReady with 0 items plus weekend with 2
								// items enables continue. Weekdays DataReady with no items in
								// either list keeps it disabled.
								val isDataOrError =
									(bindingDogScheduler.fragmentDogSchedulerWeekdaysRecycler.recyclerStates == DataReady || bindingDogScheduler.fragmentDogSchedulerWeekendRecycler.recyclerStates == DataReady)
								val isItems =
									((bindingDogScheduler.fragmentDogSchedulerWeekdaysRecycler.adapter?.itemCount ?: 0) + (bindingDogScheduler.fragmentDogSchedulerWeekendRecycler.adapter?.itemCount ?: 0)) > 0
								val isContinue = isDataOrError && isItems
								binding.zButtonContinue.isEnabled = isContinue
							}
						}
						// One observer serves both recyclers, so a change in either list re-checks
						// both.
						bindingDogScheduler.fragmentDogSchedulerWeekdaysRecycler.adapterDataObserver = adapterDataObserver
						bindingDogScheduler.fragmentDogSchedulerWeekendRecycler.adapterDataObserver = adapterDataObserver
						binding.fragmentFirstContainerContent.addView(bindingDogScheduler.root)
					}
					R.layout.fragment_sport_scheduler -> {
						listStepsInitApp.remove(R.layout.fragment_sport_scheduler)
						val bindingSportScheduler = FragmentSportSchedulerBinding.inflate(LayoutInflater.from(context))
						bindingSportScheduler.fragmentSchedulerSportRecycler.adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
							override fun onChanged() {
								super.onChanged()
								// Enablement is read from the stored sport preference items, not
								// from the adapter's count.
								binding.zButtonContinue.isEnabled = (app.sessionData.mainPreferences?.prefModeSportScheduler?.items?.length() ?: 0) > 0
							}

							override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
								super.onItemRangeRemoved(positionStart, itemCount)
								// Removals are routed through onChanged, so deleting the last item
								// disables continue.
								onChanged()
							}

						}
						binding.fragmentFirstContainerContent.addView(bindingSportScheduler.root)
					}
					else -> {
						val contentBinding = FragmentFirstContentBinding.inflate(LayoutInflater.from(context))
						binding.fragmentFirstContainerContent.addView(contentBinding.root)
						// If no lifecycle owner is found, nothing subscribes and continue keeps
						// its current state. Otherwise any of the six checked modes enables it.
						findViewTreeLifecycleOwner()?.let { owner ->
							contentBinding.root.mutableEvents.observe(owner) {
								binding.zButtonContinue.isEnabled = contentBinding.checkBoxModeSport.isChecked || contentBinding.checkBoxModeDog.isChecked || contentBinding.checkBoxModeAllergen.isChecked || contentBinding.checkBoxModeAutomobile.isChecked || contentBinding.checkBoxModeStars.isChecked || contentBinding.checkBoxModeJoinWeather.isChecked
							}
						}
					}
				}
			}
			Events.OnClickNext -> {
				// Only the opening screen rebuilds the list, adding dog before sport, so both
				// checked gives [dog, sport]. Later screens only consume what remains.
				if (Events.Init.bundle == null) { // 	это первый запуск
					listStepsInitApp.clear()
					if (findViewById<CheckBox>(R.id.check_box_mode_dog)?.isChecked == true) listStepsInitApp.add(R.layout.fragment_dog_scheduler)
					if (findViewById<CheckBox>(R.id.check_box_mode_sport)?.isChecked == true) listStepsInitApp.add(R.layout.fragment_sport_scheduler)
				}
				// An empty list means no scheduler screens remain.
				if (listStepsInitApp.isNotEmpty()) {
					app.sessionData.mainActivity?.navController?.navigate(R.id.action_global_nav_first, bundleOf("First" to listStepsInitApp.first()))
				}
				else mutableEvents.value = Events.CheckApiKey // <- каждый раз надо убеждаться что API KEY есть
			}
			Events.CheckApiKey -> {
				// An empty key opens the wait screen while a new key is fetched. On success the
				// wait screen is popped and setup finishes; on failure the wait screen stays.
				if (app.sessionData.mainPreferences?.apiKey!!.isEmpty()) {
					app.sessionData.mainActivity?.navController?.navigate(R.id.nav_wait, bundleOf(Wait.Modes::class.java.simpleName to "OnClickButtonCancelGoToExitApp"))
					WebDemon.refreshKey(app) { isSuccess ->
						if (isSuccess) {
							app.sessionData.mainActivity?.navController?.popBackStack()
							mutableEvents.value = Events.InitFinish
						}
					}
				}
				else mutableEvents.value = Events.InitFinish
			}
			Events.InitFinish -> {
				// Both reminder times are set before the app leaves the wizard for the cities
				// screen.
				app.sessionData.mainPreferences?.modePrefModeDogScheduler?.nextReminderDogSchedulerSetTime()
				app.sessionData.mainPreferences?.prefModeSportScheduler?.nextShowSportSchedulerSetTime()
				app.sessionData.mainActivity?.navController?.navigate(R.id.action_global_nav_cities)
			}
		}

	}

    /**
     * LiveData hands the latest value to a new active observer, so a setContent made before
     * attachment is handled here.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
		findViewTreeLifecycleOwner()?.let {
			mutableEvents.observe(it, observerEvents)
		}
    }

    override fun onDetachedFromWindow() {
		mutableEvents.removeObserver(observerEvents)
        super.onDetachedFromWindow()
    }

	companion object {
		/**
		 * This list is shared by all instances, which lets the step list survive navigation
		 * between wizard screens.
		 */
		val listStepsInitApp = arrayListOf<Int>()
	}

}

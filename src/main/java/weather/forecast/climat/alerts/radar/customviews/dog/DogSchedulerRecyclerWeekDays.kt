/*
 * Lists the weekend dog-schedule times kept in the app preferences as a two-column grid, or shows
 * a centered prompt when the list is empty. The adapter reads itemsWeekEnd directly on every count
 * and bind. Tapping a cell deletes that entry, and updateState then chooses the empty or ready
 * state from the list's new length.
 */
package weather.forecast.climat.alerts.radar.customviews.dog

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.customviews.RecyclerAbstract
import weather.forecast.climat.alerts.radar.databinding.FragmentDogSchedulerItemBinding
import weather.forecast.climat.alerts.radar.models.PrefModeDogSchedulerItem
import weather.forecast.climat.alerts.radar.other.DateTimestamp

@AndroidEntryPoint
class DogSchedulerRecyclerWeekDays(context: Context, attrs: AttributeSet?) : Hilt_DogSchedulerRecyclerWeekDays(context, attrs) {
    @Inject
    lateinit var app: App

    private val codeOfView: CodeOfView = object : CodeOfView {
        override fun onAttachedToWindow() {
            updateState()
        }
    }

    open inner class Item(private val binding: FragmentDogSchedulerItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val item = app.sessionData.mainPreferences.modePrefModeDogScheduler.itemsWeekDay.get(position) as PrefModeDogSchedulerItem
            binding.fragmentDogSchedulerItemText.text = DateTimestamp(Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, item.hour!!)
                set(Calendar.MINUTE, item.minute!!)
            }.time).toStringTime()
            // Tapping an entry removes it from the schedule
            binding.root.setOnClickListener {
                app.sessionData.mainPreferences.modePrefModeDogScheduler.itemsWeekDay.remove(position)
                updateState()
            }
        }
    }

    override fun getCustomLayoutAdapter(): RecyclerView.Adapter<out RecyclerView.ViewHolder> {
        return object : RecyclerView.Adapter<Item>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Item {
                return object : Item(FragmentDogSchedulerItemBinding.inflate(LayoutInflater.from(context), parent, false)) {}
            }

            override fun onBindViewHolder(holder: Item, position: Int) {
                holder.bind(position)
            }

            override fun getItemCount(): Int {
                return app.sessionData.mainPreferences.modePrefModeDogScheduler.itemsWeekDay.length()
            }
        }
    }

    override fun getCustomLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 2)
    }

    override fun getViewEmpty(parent: ViewGroup, viewType: Int): View {
        return TextView(context).apply {
            text = app.getString(R.string.z_dog_scheduler_add_time)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER
        }
    }

    fun updateState() {
        if (app.sessionData.mainPreferences.modePrefModeDogScheduler.itemsWeekDay.length() == 0) {
            setState(RecyclerAbstract.RecyclerStates.DataEmpty)
        } else {
            setState(RecyclerAbstract.RecyclerStates.DataReady)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (::app.isInitialized) {
            codeOfView.onAttachedToWindow()
        }
    }

    private interface CodeOfView {
        fun onAttachedToWindow()
    }
}

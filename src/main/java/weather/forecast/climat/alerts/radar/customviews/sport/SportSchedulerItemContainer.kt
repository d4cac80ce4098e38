/*
 * Lets the user create or edit one sport scheduler entry kept in the app's preferences: a name,
 * one weekday, and a start and finish time. When the view is attached, it binds its layout, takes
 * an existing entry by indexItem or creates a new one, snapshots the entry as a string, and wires
 * the inputs so each change writes straight into that entry. save() checks the filling through
 * hasErrorFilling and then stores the scheduler. On detach, an unsaved entry is removed if it is
 * new, or rebuilt from the snapshot otherwise. The real work lives in the codeOfView object, and
 * the view's own lifecycle overrides delegate to it.
 */
package weather.forecast.climat.alerts.radar.customviews.sport

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import java.text.DateFormatSymbols
import java.util.Calendar
import javax.inject.Inject
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.databinding.FragmentSportSchedulerItemBinding
import weather.forecast.climat.alerts.radar.models.PrefModeSportSchedulerItem
import weather.forecast.climat.alerts.radar.other.DateTimestamp

/**
 * A Hilt-injected view that edits one scheduler entry in place; the caller sets indexItem before
 * attaching to edit an existing entry, or leaves it at -1 to create one.
 */
@AndroidEntryPoint
class SportSchedulerItemContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Hilt_SportSchedulerItemContainer(context, attrs) {
    
    /**
     * Supplies the session preferences that hold the scheduler items; the attach override skips
     * all setup while this is not yet injected.
     */
    @Inject
    lateinit var app: App
    
    lateinit var binding: FragmentSportSchedulerItemBinding
    lateinit var schedulerItem: PrefModeSportSchedulerItem
    /**
     * -1 means "create a new entry"; after attach it holds the real index, and a rolled-back new
     * entry sets it to -1 again.
     */
    var indexItem = -1
    /** Set by save(); an item left unsaved is dropped if new, else put back as it was stored. */
    private var saved = false
    /**
     * Captured on attach, before indexItem is overwritten, so detach knows whether to delete or
     * restore.
     */
    private var isNew = false
    /**
     * String form of the entry as it was on attach; detach passes it to the
     * PrefModeSportSchedulerItem constructor to undo unsaved edits.
     */
    private lateinit var storedItem: String
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            /* NOP */
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            /* NOP */
        }

        // Copies the field into the entry on every edit, so the name needs no separate save step;
        // a null Editable gives a null name.
        override fun afterTextChanged(editable: Editable?) {
            schedulerItem.name = editable?.toString()
        }
    }
    private val dateFormatSymbols = DateFormatSymbols()
    /**
     * Holds the editing logic; the outer overrides and save() reach it only through the CodeOfView
     * interface.
     */
    private val codeOfView: CodeOfView = object : CodeOfView {
        @Suppress("NAME_SHADOWING")
        override fun onAttachedToWindow() {
            binding = FragmentSportSchedulerItemBinding.bind(this@SportSchedulerItemContainer)
            
            // Must run before the next line, which replaces -1 with the index of the newly created
            // entry.
            isNew = indexItem == -1
            if (indexItem==-1) indexItem = app.sessionData.mainPreferences.prefModeSportScheduler.newSportSchedulerItem()
            schedulerItem = app.sessionData.mainPreferences.prefModeSportScheduler.getSportSchedulerItem(indexItem)
            // The snapshot is taken before any listener can change the entry.
            storedItem = schedulerItem.toString()
            schedulerItem.apply {
                timeStartHour = schedulerItem.timeStartHour
                timeStartMinutes = timeStartMinutes
                timeFinishHour = timeFinishHour
                timeFinishMinutes = timeFinishMinutes
            }
            
            binding.fragmentSportSchedulerItemEdit.apply {
                addTextChangedListener(textWatcher)
                // A new entry with no name gets a numbered default built from the 1-based
                // position, so index 0 passes "1" to the format string.
                setText(schedulerItem.name ?: app.getString(R.string.z_fragment_sport_scheduler_item_edit_name_default, (indexItem +1).toString()))
                requestFocus()
            }
            
            binding.fragmentSportSchedulerItemMonday.apply {
                // The short-weekday array is indexed by the Calendar day constants, so
                // Calendar.MONDAY picks the locale's short name for Monday.
                text = dateFormatSymbols.getShortWeekdays()[Calendar.MONDAY]
                // dayOfWeek matches at most one constant, so at most one day starts selected; a
                // day still marked from an earlier attach stays marked.
                if (schedulerItem.dayOfWeek == Calendar.MONDAY && !isSelect()) select()
                // Clicking highlights this day through select() and records its Calendar constant
                // as the entry's day.
                setOnClickListener {
                    (it as AppCompatButton).select()
                    schedulerItem.dayOfWeek = Calendar.MONDAY
                }
            }
            binding.fragmentSportSchedulerItemTuesday.apply {
                text = dateFormatSymbols.getShortWeekdays()[Calendar.TUESDAY]
                if (schedulerItem.dayOfWeek == Calendar.TUESDAY && !isSelect()) select()
                setOnClickListener {
                    (it as AppCompatButton).select()
                    schedulerItem.dayOfWeek = Calendar.TUESDAY
                }
            }
            binding.fragmentSportSchedulerItemWednesday.apply {
                text = dateFormatSymbols.getShortWeekdays()[Calendar.WEDNESDAY]
                if (schedulerItem.dayOfWeek == Calendar.WEDNESDAY && !isSelect()) select()
                setOnClickListener {
                    (it as AppCompatButton).select()
                    schedulerItem.dayOfWeek = Calendar.WEDNESDAY
                }
            }
            binding.fragmentSportSchedulerItemThursday.apply {
                text = dateFormatSymbols.getShortWeekdays()[Calendar.THURSDAY]
                if (schedulerItem.dayOfWeek == Calendar.THURSDAY && !isSelect()) select()
                setOnClickListener {
                    (it as AppCompatButton).select()
                    schedulerItem.dayOfWeek = Calendar.THURSDAY
                }
            }
            binding.fragmentSportSchedulerItemFriday.apply {
                text = dateFormatSymbols.getShortWeekdays()[Calendar.FRIDAY]
                if (schedulerItem.dayOfWeek == Calendar.FRIDAY && !isSelect()) select()
                setOnClickListener {
                    (it as AppCompatButton).select()
                    schedulerItem.dayOfWeek = Calendar.FRIDAY
                }
            }
            binding.fragmentSportSchedulerItemSaturday.apply {
                text = dateFormatSymbols.getShortWeekdays()[Calendar.SATURDAY]
                if (schedulerItem.dayOfWeek == Calendar.SATURDAY && !isSelect()) select()
                setOnClickListener {
                    (it as AppCompatButton).select()
                    schedulerItem.dayOfWeek = Calendar.SATURDAY
                }
            }
            binding.fragmentSportSchedulerItemSunday.apply {
                text = dateFormatSymbols.getShortWeekdays()[Calendar.SUNDAY]
                if (schedulerItem.dayOfWeek == Calendar.SUNDAY && !isSelect()) select()
                setOnClickListener {
                    (it as AppCompatButton).select()
                    schedulerItem.dayOfWeek = Calendar.SUNDAY
                }
            }
            
            // Shows the stored times before the time pickers are wired.
            setTime()
            
            binding.fragmentSportSchedulerItemTimeStart.apply {
                setOnClickListener {
                    // The picker opens at the time currently shown, and its callback receives the
                    // chosen time as a Date.
                    MainStatic.selectTime(context, (it as TextView).text.toString()) {
                        val calendar = Calendar.getInstance(); calendar.time = it
                        schedulerItem.timeStartHour = calendar.get(Calendar.HOUR_OF_DAY)
                        schedulerItem.timeStartMinutes = calendar.get(Calendar.MINUTE)
                        // The finish time is reset to one hour after the new start, wrapping past
                        // midnight: a start of 23:30 gives a finish of 00:30.
                        calendar.add(Calendar.HOUR_OF_DAY, 1)
                        schedulerItem.timeFinishHour = calendar.get(Calendar.HOUR_OF_DAY)
                        schedulerItem.timeFinishMinutes = calendar.get(Calendar.MINUTE)
                        setTime()
                    }
                }
            }
            
            binding.fragmentSportSchedulerItemTimeFinish.apply {
                setOnClickListener {
                    // Changes only the finish time; the start time is left as it was.
                    MainStatic.selectTime(context, (it as TextView).text.toString()) {
                        val calendar = Calendar.getInstance(); calendar.time = it
                        schedulerItem.timeFinishHour = calendar.get(Calendar.HOUR_OF_DAY)
                        schedulerItem.timeFinishMinutes = calendar.get(Calendar.MINUTE)
                        setTime()
                    }
                }
            }
            
        }
        
        override fun onDetachedFromWindow() {
            // Attach adds the watcher each time, so removing it here keeps a later re-attach from
            // registering a second copy.
            binding.fragmentSportSchedulerItemEdit.removeTextChangedListener(textWatcher)
        }
        
        // Checks in order: empty name, then no day selected, then equal start and finish. The
        // first failure picks the message, which is shown in a Snackbar, and the method returns
        // true; an empty message means the filling is valid.
        override fun hasErrorFilling(): Boolean {
            binding.apply {
                fragmentSportSchedulerItemEdit.text.toString().let { textTitle ->
                    val error = if (textTitle.isEmpty()) app.getString(R.string.z_fragment_sport_scheduler_item_edit_hint)
                    else if (
                        !fragmentSportSchedulerItemMonday.isSelect() && !fragmentSportSchedulerItemTuesday.isSelect() &&
                        !fragmentSportSchedulerItemWednesday.isSelect() && !fragmentSportSchedulerItemThursday.isSelect() &&
                        !fragmentSportSchedulerItemFriday.isSelect() && !fragmentSportSchedulerItemSaturday.isSelect() && !fragmentSportSchedulerItemSunday.isSelect()
                    ) app.getString(R.string.z_fragment_sport_scheduler_item_day_of_weeks_title)
                    else fragmentSportSchedulerItemTimeStart.text.toString().let {
                        // Compares the displayed strings rather than the stored numbers, so two
                        // times count as equal when setTime formats them the same.
                        if (it==fragmentSportSchedulerItemTimeFinish.text.toString()) app.getString(R.string.z_fragment_sport_scheduler_item_finish)
                        else ""
                    }
                    return if (error.isNotEmpty()) {
                        Snackbar.make(root, error, Snackbar.LENGTH_LONG).show()
                        true
                    } else false
                }
            }
        }
        
        // A selected day button carries the tag true; only one day can be selected at a time
        fun AppCompatButton.select() {
            // Selecting a day first clears the background and tag of all seven buttons, then
            // highlights this one; clicking the day already selected clears it instead.
            if(tag != true) {
                val drawableOff = ResourcesCompat.getDrawable(resources, R.drawable.z_background_rounded_corners_transparent, null)
                binding.apply {
                    fragmentSportSchedulerItemMonday.background = drawableOff
                    fragmentSportSchedulerItemTuesday.background = drawableOff
                    fragmentSportSchedulerItemWednesday.background = drawableOff
                    fragmentSportSchedulerItemThursday.background = drawableOff
                    fragmentSportSchedulerItemFriday.background = drawableOff
                    fragmentSportSchedulerItemSaturday.background = drawableOff
                    fragmentSportSchedulerItemSunday.background = drawableOff
                    
                    fragmentSportSchedulerItemMonday.tag = null
                    fragmentSportSchedulerItemTuesday.tag = null
                    fragmentSportSchedulerItemWednesday.tag = null
                    fragmentSportSchedulerItemThursday.tag = null
                    fragmentSportSchedulerItemFriday.tag = null
                    fragmentSportSchedulerItemSaturday.tag = null
                    fragmentSportSchedulerItemSunday.tag = null
                }
                
                background = ResourcesCompat.getDrawable(resources, R.drawable.z_background_rounded_corners_blue, null)
                tag = true
            }
            else {
                background = ResourcesCompat.getDrawable(resources, R.drawable.z_background_rounded_corners_transparent, null)
                tag = null
            }
        }
        
        // Reads the selection from the view tag, which hasErrorFilling relies on to detect that no
        // day is chosen.
        fun AppCompatButton.isSelect() = tag == true
        
        override fun setTime() {
            // Each time is built on today's date with the stored hour and minute, then formatted
            // by DateTimestamp.toStringTime().
            binding.fragmentSportSchedulerItemTimeStart.text =
                DateTimestamp(Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, schedulerItem.timeStartHour); set(Calendar.MINUTE, schedulerItem.timeStartMinutes) }.time).toStringTime()
            binding.fragmentSportSchedulerItemTimeFinish.text =
                DateTimestamp(Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, schedulerItem.timeFinishHour); set(Calendar.MINUTE, schedulerItem.timeFinishMinutes) }.time).toStringTime()
        }
    }
    
    /**
     * Mirrors the view's lifecycle calls and adds validation and time display, so the outer class
     * can delegate to one object.
     */
    interface CodeOfView {
        fun onAttachedToWindow()
        fun onDetachedFromWindow()
        fun hasErrorFilling(): Boolean
        fun setTime()
    }
    
    /**
     * The create button: a filling without errors is stored in the scheduler; returns whether it
     * was.
     */
    fun save(): Boolean {
        // On an error the Snackbar is already shown, and saved stays false, so leaving the view
        // still rolls the entry back.
        if (codeOfView.hasErrorFilling()) return false
        saved = true
        // The entry was edited in place, so storing the scheduler persists it together with the
        // other items.
        app.sessionData.mainPreferences.prefModeSportScheduler.store()
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without an injected app, nothing is bound or loaded.
        if (::app.isInitialized) codeOfView.onAttachedToWindow()
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        codeOfView.onDetachedFromWindow()
        if (!saved) with(app.sessionData.mainPreferences.prefModeSportScheduler.items) {
            // Example: an existing entry named "Run" renamed to "Swim" and left unsaved is put
            // back as "Run" under the same index, while a new unsaved entry is removed outright.
            if (isNew) remove(indexItem).also { indexItem = -1 } else put(indexItem, PrefModeSportSchedulerItem(storedItem))
        }
    }
}

/*
 * Shows the saved sport schedule as a vertical list, one row per entry in the scheduler
 * preferences held by the injected app, with a centred text view for the empty case. The adapter
 * reads rows straight from those preferences on each bind and count, so the list and the stored
 * data share one source. Each row lets the user toggle its entry, which is stored at once, open
 * its item destination by position, or swipe it left to delete it. On attach, the swipe helper and
 * divider are installed, and the view switches between its empty and ready states from the current
 * item count.
 */
package weather.forecast.climat.alerts.radar.customviews.sport

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dagger.hilt.android.AndroidEntryPoint

import java.text.DateFormatSymbols
import java.util.Calendar

import javax.inject.Inject

import org.apache.commons.lang3.StringUtils

import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.customviews.RecyclerAbstract
import weather.forecast.climat.alerts.radar.databinding.RecyclerSportRecyclerItemBinding
import weather.forecast.climat.alerts.radar.models.PrefModeSportSchedulerItem
import weather.forecast.climat.alerts.radar.other.DateTimestamp

/**
 * Every adapter call, toggle and removal goes through
 * app.sessionData.mainPreferences.prefModeSportScheduler, so app must be injected before the view
 * does any work.
 */
@AndroidEntryPoint
class SportSchedulerRecycler(context: Context, attrs: AttributeSet) : Hilt_SportSchedulerRecycler(context, attrs){
    @Inject
    lateinit var app: App

    /**
     * Wraps the attach-time setup so that onAttachedToWindow below can run it only once app has
     * been set.
     */
    private interface CodeOfView{
        fun onAttachedToWindow()
    }

    override fun getCustomLayoutManager(): LayoutManager {

        return LinearLayoutManager(context)
    }

    override fun getCustomLayoutAdapter(): Adapter<out ViewHolder> {

        return object : Adapter<ItemHolder>(){

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): ItemHolder {

                return ItemHolder(
                    RecyclerSportRecyclerItemBinding.inflate(LayoutInflater.from(this@SportSchedulerRecycler.context), parent, false)
                )
            }

            override fun onBindViewHolder(holder: ItemHolder, position: Int) {

                // The item is fetched by position from the preferences on every bind, so the row
                // shows the stored state at that index.
                holder.bind(app.sessionData.mainPreferences.prefModeSportScheduler.getSportSchedulerItem(position), position)
            }

            override fun getItemCount(): Int {

                // The count comes from the stored items, and the empty-state checks below rely on
                // that same count reaching zero.
                return app.sessionData.mainPreferences.prefModeSportScheduler.items.length()
            }
        }
    }

    override fun getViewEmpty(parent: ViewGroup, viewType: Int): View {

        return TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER
            text = app.getString(R.string.z_recycler_sport_items_is_empty_text)
        }
    }

    inner class ItemHolder(val binding: RecyclerSportRecyclerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The holder's current position in the adapter, so that remove() and the click handler
         * follow the removals made since the last bind; -1 while it has none.
         */
        private val positionHolder: Int get() = bindingAdapterPosition

        fun bind(prefModeSportSchedulerItem: PrefModeSportSchedulerItem, position: Int) {

            binding.apply {

                // weekdays is indexed by the Calendar day constants 1 to 7, and index 0 is empty,
                // so dayOfWeek must use Calendar numbering: 2 gives Monday in the default locale's
                // language.
                recyclerSportRecyclerItemDayWeek.setText(
                    StringUtils.capitalize(
                        DateFormatSymbols().weekdays[prefModeSportSchedulerItem.dayOfWeek]
                    )
                )

                // Both ends use today's date with only the hour and minute replaced, while seconds
                // and milliseconds keep the current time's values. For 7:30 to 9:00, the two
                // timestamps are today at 07:30 and today at 09:00.
                recyclerSportRecyclerItemTextTime.setText(
                    DateTimestamp.toIntervalString(
                        DateTimestamp(Calendar.getInstance().also { it.set(Calendar.HOUR_OF_DAY, prefModeSportSchedulerItem.timeStartHour); it.set(Calendar.MINUTE, prefModeSportSchedulerItem.timeStartMinutes); }.time),
                        DateTimestamp(Calendar.getInstance().also { it.set(Calendar.HOUR_OF_DAY, prefModeSportSchedulerItem.timeFinishHour); it.set(Calendar.MINUTE, prefModeSportSchedulerItem.timeFinishMinutes); }.time)
                    )
                )

                recyclerSportRecyclerItemTextName.setText(
                    StringUtils.capitalize(prefModeSportSchedulerItem.name)
                )

                recyclerSportRecyclerItemSwitcher.apply {
                    // The previous item's listener must not hear this item's state.
                    setOnCheckedChangeListener(null)
                    setChecked(prefModeSportSchedulerItem.active)
                    // Each toggle writes the flag onto the bound item and then stores the whole
                    // scheduler right away.
                    setOnCheckedChangeListener { buttonView, isChecked ->
                        prefModeSportSchedulerItem.active = isChecked
                        app.sessionData.mainPreferences.prefModeSportScheduler.store()
                    }
                }

                root.setOnClickListener {

                    // Nothing happens when there is no main activity or nav controller. Otherwise
                    // the destination receives the holder's position at click time under the key
                    // "javaClass".
                    app.sessionData.mainActivity?.navController?.navigate(R.id.nav_scheduler_sport_item, Bundle().also {
                        it.putInt("javaClass", positionHolder);
                    })
                }
            }
        }

        fun remove() {

            // All three reads of positionHolder happen before notifyItemRemoved runs, so the
            // stored list and the adapter drop the same index. For three items and a swipe on the
            // second, index 1 is removed and stored, then row 1 is animated out.
            app.sessionData.mainPreferences.prefModeSportScheduler.items.remove(positionHolder)
            app.sessionData.mainPreferences.prefModeSportScheduler.store()

            adapter?.notifyItemRemoved(positionHolder)

            // Only the removal that empties the list switches the view to its empty state; earlier
            // removals leave it as it is.
            if (app.sessionData.mainPreferences.prefModeSportScheduler.items.length() == 0) {
                setState(RecyclerAbstract.RecyclerStates.DataEmpty)
            }
        }
    }

    /**
     * No drag direction is given, so only a left swipe is handled, and a completed swipe deletes
     * the row through ItemHolder.remove.
     */
    private val callback = object : ItemTouchHelper.SimpleCallback(
        0, ItemTouchHelper.LEFT
    ) {

        // Both drawables are created once for the callback, and each draw only changes their
        // bounds.
        private val background: ColorDrawable = ColorDrawable(Color.RED)
        private val iconDelete: Drawable? = ResourcesCompat.getDrawable(resources, R.drawable.z_ic_delete, null)

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

            (viewHolder as ItemHolder).remove()
        }

        override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {

            super.onChildDraw(
                c,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )

            // dX is negative while swiping left, so the red rectangle runs from the row's shifted
            // right edge to its original right edge. It fills exactly the strip the row uncovers,
            // and at dX 0 it has zero width.
            background.setBounds(viewHolder.itemView.getRight() + dX.toInt(), viewHolder.itemView.getTop(), viewHolder.itemView.getRight(), viewHolder.itemView.getBottom())
            background.draw(c)

            iconDelete?.let {

                // The icon's left edge follows the swipe but stops 200 px from the right edge. At
                // dX -50 the icon is 50 px wide, at dX -350 it stays 200 px wide, and it always
                // spans the full row height.
                it.setBounds(
                    viewHolder.itemView.right + if (dX < -200F) -200 else dX.toInt(),
                    viewHolder.itemView.top,
                    viewHolder.itemView.right,
                    viewHolder.itemView.bottom
                )

                it.draw(c)
            }
        }
    }

    private val codeOfView: CodeOfView = object : CodeOfView{
        override fun onAttachedToWindow() {

            // The touch helper and the divider are decorations too, added on the first attach only.
            if (itemDecorationCount == 0) {
                val itemTouchHelper = ItemTouchHelper(callback)
                itemTouchHelper.attachToRecyclerView(this@SportSchedulerRecycler)

                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).also {
                    it.setDrawable(ResourcesCompat.getDrawable(resources,
                        R.drawable.z_recycler_divider_vert, null)!!)
                })
            }

            // Runs on every attach, so the state reflects items added or removed while the view
            // was detached.
            if( app.sessionData.mainPreferences.prefModeSportScheduler.items.length() == 0 ){
                setState(RecyclerAbstract.RecyclerStates.DataEmpty)
            }else{

                setState(RecyclerAbstract.RecyclerStates.DataReady)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // When app is not yet set, the touch helper, divider and state are all left untouched on
        // this attach.
        if( this::app.isInitialized){
            codeOfView.onAttachedToWindow()
        }
    }

}

/*
 * Shows the saved cities in a swipeable list, loading them once each time the view is attached and
 * showing a hint text when there are none. On attach it hooks up the swipe helper, switches to
 * Loading, copies the first value of the main view model's cities flow into the shared list and
 * then picks DataEmpty or DataReady. The adapter, the swipe callback and the row clicks all read
 * or change that one list. A left swipe deletes the city from the room table and then updates the
 * list, the notification city id and the navigation. Each row fills its weather asynchronously and
 * drops a result for a city it no longer shows.
 */
package weather.forecast.climat.alerts.radar.customviews.favorite

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.customviews.RecyclerAbstract
import weather.forecast.climat.alerts.radar.databinding.ItemRecyclerCityFavoriteBinding
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.other.DateTimestamp

@AndroidEntryPoint
class FavoriteCity @JvmOverloads constructor(context: Context, attrs:AttributeSet?=null) : Hilt_FavoriteCity(context, attrs) {
    @Inject lateinit var app: App
    /**
     * Assigned only inside the coroutine started on attach; getItemCount and onBindViewHolder read
     * it, onSwiped removes from it, and row clicks look up indexes in it.
     */
    lateinit var list: ArrayList<CityEntry>
    init{
            // The attach listener is added only if app is already set while this initializer runs,
            // so nothing is loaded when it is not.
            if (::app.isInitialized) {
            addOnAttachStateChangeListener(object: OnAttachStateChangeListener{
                override fun onViewAttachedToWindow(v: View) {
                    // Runs on every attach, so the swipe helper is bound to this RecyclerView
                    // again each time the view re-enters a window.
                    ItemTouchHelper(callback).attachToRecyclerView(this@FavoriteCity)
                    setState(RecyclerStates.Loading)
                    findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                        // first() suspends until the flow emits, and its value is copied into a
                        // new list; if the activity, view model or flow is null, the coroutine
                        // returns early and the state stays Loading.
                        list = ArrayList<CityEntry>(app.sessionData.mainActivity?.mainViewModel?.cities?.first() ?: return@launch)
                        // For example, a flow emitting 0 cities gives DataEmpty, which shows the
                        // text built by getViewEmpty, while 3 cities give DataReady.
                        if (list.isEmpty()) {
                            setState(RecyclerStates.DataEmpty)
                        } else {
                            setState(RecyclerStates.DataReady)
                        }
                    }
                }
                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
        this.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
    }
    override fun getCustomLayoutAdapter(): RecyclerView.Adapter<out RecyclerView.ViewHolder> {
        return object: RecyclerView.Adapter<Item>(){
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): Item {
                return Item(ItemRecyclerCityFavoriteBinding.inflate(LayoutInflater.from(context), parent, false))
            }

            override fun onBindViewHolder(holder: Item, position: Int) {
                // Positions index the list directly, so list order is display order.
                holder.bind(list[position])
            }

            override fun getItemCount(): Int {
                return list.size
            }

        }
    }

    override fun getCustomLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun getViewEmpty(parent: ViewGroup, viewType: Int): View {
        return TextView(context).apply{
            this.text = app.getString(R.string.z_start_search)
            this.gravity = Gravity.CENTER
            this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * No drag directions and only LEFT as the swipe direction, so rows can be swiped left but not
     * dragged.
     */
    private val callback: ItemTouchHelper.SimpleCallback = object: ItemTouchHelper.SimpleCallback(
        0,
        ItemTouchHelper.LEFT
    ) {
        private val background: Drawable = ColorDrawable(Color.RED)
        private val iconDelete: Drawable? = ResourcesCompat.getDrawable(
            this@FavoriteCity.resources, R.drawable.z_ic_delete, null
        )

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Drag flags are 0, so no drag starts and this result is not used for reordering.
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // The list, the notification id and the adapter change only in the callback passed to
            // delete, after the room deletion.
            app.providerRoom.accessCityTable.delete((viewHolder as Item).cityEntry){
                this@FavoriteCity.list.remove(viewHolder.cityEntry)
                // If the deleted city was the notification city, the id is cleared so no row still
                // shows the notification label.
                app.sessionData.mutableNotificationCityId.value?.let {
                    if (viewHolder.cityEntry.uid == it) {
                        app.sessionData.mutableNotificationCityId.value = null
                    }
                }
                // Removing the last city navigates to the cities destination instead of notifying
                // an empty adapter.
                if (this@FavoriteCity.list.isEmpty()){
                    app.sessionData.mainActivity?.navController?.navigate(R.id.action_global_nav_cities)
                }else{
                    this@FavoriteCity.adapter?.notifyItemRemoved(viewHolder.adapterPosition)
                }
            }
        }

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            // The super call moves the row by dX; the red background is then painted into the gap
            // this opens on the right.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            // For a left swipe dX is negative: with dX = -150 on a row whose right edge is 1080,
            // the red area spans 930 to 1080.
            background.setBounds(
                viewHolder.itemView.right + dX.toInt(),
                viewHolder.itemView.top,
                viewHolder.itemView.right,
                viewHolder.itemView.bottom
            )
            background.draw(c)
            // The icon stops following the swipe once it is 200 px wide
            iconDelete?.setBounds(
                viewHolder.itemView.right+if (dX < -200) -200 else dX.toInt(),
                viewHolder.itemView.top,
                viewHolder.itemView.right,
                viewHolder.itemView.bottom
            )
            iconDelete?.draw(c)
        }
    }
    /**
     * cityEntry is kept on the holder so that onSwiped can tell which city to delete.
     */
    open inner class Item (private val bind: ItemRecyclerCityFavoriteBinding): RecyclerView.ViewHolder(bind.root) {
        lateinit var cityEntry: CityEntry
        fun bind(cityEntry: CityEntry) {
            this.cityEntry = cityEntry
            bind.root.setOnClickListener {
                // Passes the city's index in the list back to the previous screen under the key
                // "City", then returns to it.
                findNavController().previousBackStackEntry?.savedStateHandle?.set("City", list.indexOf(cityEntry))
                findNavController().popBackStack()
            }
            bind.zFragmentFavoriteRecyclerItemCityName.text = "${cityEntry.roomCityEntryBundle.netLocationInfo?.name?:""}"

            // The label is shown only on the row whose uid matches the notification city id, and
            // left empty otherwise.
            bind.zFragmentFavoriteRecyclerItemTextTemp.text = app.sessionData.mutableNotificationCityId.value?.let {
                if (cityEntry.uid == it) app.getString(R.string.z_notification_position_text) else ""
            }?:""

            // The block returns true when no lifecycle owner is found and after the row is filled,
            // and false for a stale result.
            cityEntry.roomCityEntryBundle.getBuilderNetWeather(app).build {
                if (this@FavoriteCity.findViewTreeLifecycleOwner() == null) return@build true
                // A late result for a city that this row no longer shows is dropped.
                if (this@Item.cityEntry !== cityEntry) return@build false
                bind.zFragmentFavoriteRecyclerItemTemperature.root.text = it.temperature?.toString()?:""
                Glide.with(bind.zFragmentFavoriteRecyclerItemSymbol).load(app.getString(R.string.z_request_symbol_code, it.symbol)).into(bind.zFragmentFavoriteRecyclerItemSymbol)
                // The forecast time is parsed into a calendar in the city's own time zone before
                // it is formatted.
                bind.zFragmentFavoriteRecyclerItemTextTime.text = Calendar.getInstance(
                    TimeZone.getTimeZone(cityEntry.roomCityEntryBundle.netLocationInfo?.timezone)
                ).let { calendar ->
                    calendar.time = DateTimestamp.parseForecaTimestamp(it.time)
                    calendar
                }.let { calendar ->
                    DateTimestamp.formatToStringTime(calendar)
                }
                return@build true
            }
        }
    }
}

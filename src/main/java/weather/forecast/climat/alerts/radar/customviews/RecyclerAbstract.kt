/*
 * Base RecyclerView that shows one of three states by swapping its layout manager and adapter.
 * setState detaches the optional observer from the old adapter and installs a one-row placeholder
 * for Loading or DataEmpty. For DataReady it installs the subclass's own manager and adapter. It
 * then reattaches the observer to the new adapter and notifies it once. Subclasses supply the real
 * layout and may override the placeholder views.
 */
package weather.forecast.climat.alerts.radar.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import weather.forecast.climat.alerts.radar.R

abstract class RecyclerAbstract(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    var adapterDataObserver: AdapterDataObserver? = null

    /**
     * Setting this field directly changes no adapter, and no adapter exists until setState is
     * first called.
     */
    var recyclerStates = RecyclerStates.Loading

    /**
     * Unregistering must happen before the adapter is replaced; otherwise the observer would stay
     * attached to the old adapter.
     */
    fun setState(recyclerStates: RecyclerStates) {
        adapterDataObserver?.let { observer ->
            adapter?.let { adp ->
                adp.unregisterAdapterDataObserver(observer)
            }
        }
        this.recyclerStates = recyclerStates
        when (recyclerStates) {
            RecyclerStates.Loading -> {
                // Single-item placeholder adapter while data is loading
                layoutManager = LinearLayoutManager(context)
                adapter = object : Adapter<ViewHolder>() {
                    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                        // Uses the subclass's loading view when one is given, else a centred text
                        // item.
                        val view =
                            getViewLoading(parent, viewType) ?: getDefaultItem(context.getString(R.string.z_recycler_loading))
                        return object : ViewHolder(view) {}
                    }

                    override fun onBindViewHolder(holder: ViewHolder, position: Int) {}
                    // Exactly one static row, so binding has nothing to do.
                    override fun getItemCount() = 1
                }
            }
            RecyclerStates.DataEmpty -> {
                // Single-item placeholder adapter when there is no data
                layoutManager = LinearLayoutManager(context)
                adapter = object : Adapter<ViewHolder>() {
                    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                        val view = getViewEmpty(parent, viewType) ?: getDefaultItem(context.getString(R.string.z_recycler_empty))
                        return object : ViewHolder(view) {}
                    }

                    override fun onBindViewHolder(holder: ViewHolder, position: Int) {}
                    override fun getItemCount() = 1
                }
            }
            RecyclerStates.DataReady -> {
                layoutManager = getCustomLayoutManager()
                // The subclass factories are called again on each switch to DataReady.
                adapter = getCustomLayoutAdapter()
            }
        }
        adapterDataObserver?.let { observer ->
            adapter?.let { adp ->
                adp.registerAdapterDataObserver(observer)
            }
            // Fires once after every switch, even if the new adapter never notifies, so the
            // observer learns of the state change. When no observer is set, nothing is notified.
            observer.onChanged()
        }
    }

    abstract fun getCustomLayoutManager(): LayoutManager
    abstract fun getCustomLayoutAdapter(): Adapter<out ViewHolder>
    open fun getViewLoading(parent: ViewGroup, viewType: Int): View? = null
    open fun getViewEmpty(parent: ViewGroup, viewType: Int): View? = null

    /**
     * Fills the parent in both directions with the text centred, so the single placeholder row
     * covers the list area.
     */
    open fun getDefaultItem(string: String): View {
        val view = TextView(context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.text = string
        view.gravity = Gravity.CENTER
        return view
    }

    abstract class ItemHolderAbstract(itemView: View) : ViewHolder(itemView) {
        /**
         * Receives only the adapter position, so each holder must look up its own data.
         */
        abstract fun bind(position: Int)
    }

    enum class RecyclerStates {
        Loading, DataEmpty, DataReady
    }
}

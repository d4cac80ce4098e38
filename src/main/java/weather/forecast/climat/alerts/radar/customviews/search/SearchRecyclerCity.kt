/*
 * Shows the city search results for one fixed search string and lets the user pick a city. Each
 * time the view is attached, a string longer than three characters triggers a partial-name lookup.
 * The lookup refills arrayList, which the Adapter reads, and switches the state to DataReady or to
 * DataEmpty with strError set; a shorter string goes to Loading instead. Tapping a row saves the
 * chosen city to the Room city table, inserting it if its id is absent and otherwise updating the
 * existing entry, then pops the navigation back stack.
 */
package weather.forecast.climat.alerts.radar.customviews.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONArray
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.customviews.RecyclerAbstract
import weather.forecast.climat.alerts.radar.databinding.ItemRecyclerCitySearchResultBinding
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.models.NetCitiesByPartialName
import weather.forecast.climat.alerts.radar.models.NetLocationInfo
import weather.forecast.climat.alerts.radar.models.OtherPackException
import javax.inject.Inject

/**
 * список результатов поиска города
 */

@AndroidEntryPoint
class SearchRecyclerCity : Hilt_SearchRecyclerCity {

    /**
     * Stays null until a lookup returns no locations; getViewEmpty returns no view while it is
     * null.
     */
    var strError: String? = null

    /**
     * Shared by the lookup callback, which writes it, and the Adapter, which reads it by position.
     */
    val arrayList               : ArrayList<NetLocationInfo>                    = ArrayList()

    @Inject
    lateinit var app: App
    /**
     * Fixed for the life of the view and reused on every attach.
     */
    private val searchStr: String?
    constructor(context: Context, str: String?) : this(context, null, str)

    /**
     * Gives the view full parent width and height that follows its content.
     */
    constructor(context: Context, attributeSet: AttributeSet?, str: String?) : super(context, attributeSet) {
        searchStr = str
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)

        addOnAttachStateChangeListener(object : OnAttachStateChangeListener {

            override fun onViewAttachedToWindow(v: View) {

                // Exactly four characters is the shortest string that passes: "Kyiv" (4) is looked
                // up, "Rom" (3) is not.
                if ((searchStr?.length ?: 0) > 3) {

                    // This request is sent each time the view is attached, and its results
                    // replace those of the last one in arrayList.
                    NetCitiesByPartialName.Builder(app).build(searchStr!!) { weatherSentCityVariants ->

                        try {
                            // Cleared first so that repeated attaches replace the results instead
                            // of appending duplicates.
                            arrayList.clear()

                            val locations: JSONArray = weatherSentCityVariants.locations

                            for (iLocation in 0 until locations.length()) {
                                // Each JSON element is turned back into text and parsed into a
                                // NetLocationInfo, keeping the response order.
                                arrayList.add(NetLocationInfo.Builder().build(locations.get(iLocation).toString()))
                            }

                            if (arrayList.size > 0) {
                                setState(RecyclerStates.DataReady)
                            } else {
                                // Sets the message before the state change, since getViewEmpty
                                // reads strError.
                                strError = app.getString(R.string.z_fragment_search_not_found)
                                setState(RecyclerStates.DataEmpty)
                            }
                        } catch (e: Exception) {
                            // Reports any parse or access failure together with the raw response
                            // text; no state change follows in this case.
                            MainStatic.catchUnKnownBugs(
                                OtherPackException.Builder().build(e, weatherSentCityVariants.toString(), null), app
                            )
                        }
                    }
                    /*
                    * ошибка пустая и короткая строка поиска - одинаковые пояснения для пользователя
                    * */
                } else {
                    // A short string uses the Loading state, whose view shows the too-short
                    // message rather than a spinner.
                    setState(RecyclerStates.Loading)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }

    /**
     * создать адаптер для списка
     */
    override fun getCustomLayoutAdapter(): Adapter {
        // Each call returns a new Adapter, and it reads whatever arrayList holds at bind time.
        return Adapter()
    }

    /**
     * переопределяю только вертикал
     */
    override fun getCustomLayoutManager(): LayoutManager {
        // Vertical, single-column list.
        return LinearLayoutManager(context)
    }

    override fun getViewEmpty(parent: ViewGroup, viewType: Int): View? {
        // Returns null, so no empty view, when no lookup has set a message.
        return strError?.let {
            getDefaultItem(strError.toString())
        }
    }

    /**
     * Always the same text, whatever parent or viewType is passed.
     */
    override fun getViewLoading(parent: ViewGroup, viewType: Int): View? {
        /*
        * ошибка пустая и короткая строка поиска - одинаковые пояснения для пользователя
        * */
        return getDefaultItem(app.getString(R.string.z_fragment_search_too_short_search_string))
    }

//    -----------------------------------------------------------------------------------

    open inner class Item(private val binding: ItemRecyclerCitySearchResultBinding) : ViewHolder(binding.root) {

        /**
         * The click handler captures this item, so a recycled holder takes the latest bound city.
         */
        fun bind(item: NetLocationInfo) {

            binding.itemRecyclerCitySearchResultText.setText(item.presentation)

            binding.itemRecyclerCitySearchResultText.setOnClickListener {

                /*
                * по идее тут только 0 или 1, смотри insert
                * */
                app.providerRoom.accessCityTable.getById(item.id){ list ->

                    if (list.isNullOrEmpty()) {

                        /*
                        * ноль - 1 двигаю вверх и выбираю
                        * */
                        val entry = CityEntry.Builder().build(item.id, item)

                        /*
                        * при insert либо добавляется новый, либо происходит замена старого
                        * */
                        app.providerRoom.accessCityTable.insert(entry) {

                            /*
                            * последний выбранный пользователем
                            * */
                            app.providerRoom.accessCityTable.getById(app.sessionData.mutableNotificationCityId.value){ list ->
                                if (!list.isNullOrEmpty()) {
                                    // After the insert, the city whose id is in
                                    // mutableNotificationCityId is fetched again and passed to
                                    // moveTop; navigation back waits for that to finish.
                                    app.providerRoom.accessCityTable.moveTop(list[0]) {
                                        findNavController().popBackStack()
                                    }
                                } else {
                                    // No stored city matches the notification id, so it goes
                                    // straight back.
                                    findNavController().popBackStack()
                                }
                            }
                        }

                    } else {

                        /*
                        * 1 тогда просто выбираю
                        * */
                        list[0].roomCityEntryBundle.netLocationInfo = item

                        // For an existing city only the stored location info is replaced; unlike
                        // the insert path, moveTop is not called.
                        app.providerRoom.accessCityTable.update(list[0]){
                            findNavController().popBackStack()
                        }
                    }
                }
            }
        }
    }
//    -----------------------------------------------------------------------------------

    inner class Adapter : RecyclerView.Adapter<Item>() {

        /**
         * Inflates without attaching to the parent, as RecyclerView requires.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Item {
            val binding = ItemRecyclerCitySearchResultBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            return Item(binding)
        }

        override fun onBindViewHolder(holder: Item, position: Int) {
            // The position is valid because getItemCount reports arrayList.size.
            val item: NetLocationInfo = arrayList[position]
            holder.bind(item)
        }

        override fun getItemCount() : Int {
            // Zero before the first lookup completes, and also when it found nothing.
            return arrayList.size
        }
    }
}

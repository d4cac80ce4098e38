/*
 * Stores a city as a Room row in the cities table, keyed by uid in the currentTimeMillis column,
 * with its details serialized as text in info. The roomCityEntryBundle getter turns info into a
 * RoomCityEntryBundle on first access and caches it in fields Room ignores. Builder creates an
 * entry and sets its netLocationInfo through that bundle.
 */
package weather.forecast.climat.alerts.radar.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import java.util.concurrent.CountDownLatch

import weather.forecast.climat.alerts.radar.other.DateTimestamp

@Entity(tableName = "cities")
data class CityEntry(
    @PrimaryKey @ColumnInfo(name = "currentTimeMillis") var uid: Int, var date: String? = DateTimestamp().toString(),
    var info: String? = null
) {

    class Builder {
        fun build(
            id: Int, netLocationInfo: NetLocationInfo
        ): CityEntry {
            val item = CityEntry(id)
            item.roomCityEntryBundle.netLocationInfo = netLocationInfo
            return item
        }
    }

    @Ignore
    private var countDownLatch: CountDownLatch? = null
    @Ignore
    private var _roomCityEntryBundle: RoomCityEntryBundle? = null

    // Lazily builds the bundle: a fresh one stored back into info, or one parsed from the existing info.
    val roomCityEntryBundle: RoomCityEntryBundle get() {
        // Waits while another access is building the bundle. Before the first build the latch is
        // null, so nothing blocks.
        countDownLatch?.await()
        return if (_roomCityEntryBundle != null) {
            _roomCityEntryBundle!!
        } else if (info == null) {
            countDownLatch = CountDownLatch(1)
            val bundle = RoomCityEntryBundle(this)
            _roomCityEntryBundle = bundle
            // Writes the fresh bundle's text into info so the row persists it.
            info = bundle.toString()
            _roomCityEntryBundle = bundle
            countDownLatch?.countDown()
            _roomCityEntryBundle!!
        } else {
            countDownLatch = CountDownLatch(1)
            _roomCityEntryBundle = RoomCityEntryBundle(this, info!!)
            countDownLatch?.countDown()
            _roomCityEntryBundle!!
        }
    }


    override fun toString(): String {
        return "info:" + this.info + "," + "date:" + this.date + "," + "uid:" + this.uid
    }


}

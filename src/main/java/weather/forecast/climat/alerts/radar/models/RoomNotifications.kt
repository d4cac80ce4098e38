/*
 * Room table row keyed only by a string uid; toString prints it as "uid:" followed by the value.
 */
package weather.forecast.climat.alerts.radar.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "room_notifications")
data class RoomNotifications(@PrimaryKey var uid: String) {
    override fun toString(): String {
        return "uid:$uid"
    }
}

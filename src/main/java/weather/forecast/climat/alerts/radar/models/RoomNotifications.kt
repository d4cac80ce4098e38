package weather.forecast.climat.alerts.radar.models

/**
 * Overrides the data-class default so the text is just "uid:" followed by the uid.
 */
data class RoomNotifications(var uid: String) {
    override fun toString(): String {
        return "uid:$uid"
    }
}

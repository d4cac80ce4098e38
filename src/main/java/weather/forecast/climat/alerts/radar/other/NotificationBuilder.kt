/*
 * Builds and posts Android notifications for weather alerts through a fluent builder. Callers set
 * content text, type and an optional Action, then call build(). build() resolves the channel id
 * and name from the type, registers a high-importance channel on Android O and later, wraps the
 * app's launch intent carrying the action name, and stores the finished Notification. send() posts
 * that stored notification, so build() must run first. sendOnceByUid and the date/logs/city
 * overload first check and record a uid, so the same notification is posted only once.
 */
package weather.forecast.climat.alerts.radar.other

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainReceiver.Action
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.MainStatic.Logs
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.models.RoomNotifications

class NotificationBuilder(val app: App) {
    enum class Type {
        WarningAboutWeather,
        ShortInfoAboutWeather
    }

    private val notificationManager =
        app.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * These are filled only by build(), so calling send() before build() throws because
     * notification is still uninitialized.
     */
    private lateinit var id: String
    private lateinit var name: String
    private lateinit var notification: Notification

    private lateinit var contentText: String
    var currentSmallIcon: Int = R.drawable.ic_notify_default
    /**
     * Defaults to warning, so the channel and title use the warning strings unless setType is
     * called.
     */
    private var currentType = Type.WarningAboutWeather
    private var action: Action? = null


    private fun initId() {
        val keyId = when (currentType) {
            Type.WarningAboutWeather -> R.string.z_notification_channel_warning_id
            Type.ShortInfoAboutWeather -> R.string.z_notification_channel_info_id
        }
        id = app.applicationContext.getString(keyId)
    }

    private fun initName() {
        val keyName = when (currentType) {
            Type.WarningAboutWeather -> R.string.z_notification_channel_warning_name
            Type.ShortInfoAboutWeather -> R.string.z_notification_channel_info_name
        }
        name = app.applicationContext.getString(keyName)
    }

    /**
     * Channels exist only from API 26, so older versions skip this step and the channel id passed
     * to the builder has no effect there.
     */
    private fun setHighLevel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    private fun setPendingIntent(): PendingIntent? {

        val packageLaunch: Intent? = app.applicationContext.packageManager
            .getLaunchIntentForPackage("weather.forecast.climat.alerts.radar")

        // The extra key is the Action class's simple name and the value is the action's name, or
        // null when no action was set. The !! throws if the package has no launch intent.
        packageLaunch!!.putExtra(
            Action::class.java.simpleName,
            action?.name
        )

        // The request code comes from the action, so different actions get separate
        // PendingIntents. FLAG_UPDATE_CURRENT replaces the extras of an existing matching one.
        return PendingIntent.getActivity(
            app.applicationContext,
            action?.requestCode ?: 0,
            packageLaunch,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun setTitle(): NotificationCompat.Builder {
        val res = NotificationCompat.Builder(app.applicationContext, id)
            .setContentTitle(
                when (currentType) {
                    Type.WarningAboutWeather -> app.applicationContext.getString(R.string.z_notification_warning_title)

                    Type.ShortInfoAboutWeather -> app.applicationContext.getString(R.string.z_notification_info_title)

                }
            )
        return res
    }

    /**
     * Order matters: id and name must be set before the channel is created and before setTitle
     * uses id as the channel id.
     */
    fun build(): NotificationBuilder {
        initId()
        initName()
        setHighLevel()
        val pendingIntent = setPendingIntent()
        val notifyBuilder = setTitle()
            .setSmallIcon(currentSmallIcon)
            .setOngoing(false)
            .setContentIntent(pendingIntent)
        // contentText must already be set through setContentText, or the lateinit access throws
        // here.
        notification = notifyBuilder
            .setStyle(NotificationCompat.BigTextStyle().bigText(this.contentText))
            .setAutoCancel(true)
            .build()
        return this
    }

    // Sends only if no notification with this uid has been recorded yet; reports false otherwise
    @Suppress("MemberVisibilityCanBePrivate")
    fun sendOnceByUid(uid: String, onComplete: ((Boolean) -> Unit)? = null) {
        // The check and the insert both report through callbacks, so send runs only after the uid
        // row has been inserted.
        MainStatic.isWasSentNotifyByUid(app, uid) { wasSent ->
            if (!wasSent) {
                app.providerRoom.accessRoomNotificationsTable.insert(RoomNotifications(uid)) {
                    send()
                    onComplete?.invoke(true)
                }
            } else {
                onComplete?.invoke(false)
            }
        }
    }

    fun send() {
        // The notification id is offset by type. For example, action requestCode 5 gives 993 for
        // info and 992 for warning. A later send with the same type and action replaces the shown
        // notification.
        val requestCode = when (currentType) {
            Type.ShortInfoAboutWeather -> (action?.requestCode ?: 0) + 988
            Type.WarningAboutWeather -> (action?.requestCode ?: 0) + 987
        }
        notificationManager.notify(requestCode, notification)
    }

    fun send(date: String, logs: Logs, city: String?, onComplete: (Boolean) -> Unit) {
        // The uid joins date, log value and city, and a null city appears as the text "null".
        sendOnceByUid("date:$date,enum:$logs,city:$city", onComplete)
    }

    fun setContentText(string: String): NotificationBuilder {
        contentText = string
        return this
    }

    fun setType(newType: Type): NotificationBuilder {
        currentType = newType
        return this
    }


    /**
     * The action's requestCode drives both the PendingIntent request code and the notification id
     * used in send().
     */
    fun setNotifyId(action: Action?): NotificationBuilder {
        this.action = action
        return this
    }

}

/*
 * Opens one Room database file holding city and notification tables and wraps it in callback-based
 * access objects. The database is built in a property initializer, which runs before the init
 * block, so both access objects created there can already use db. Each notification call launches
 * a coroutine on app.scopeDispatchersIO and passes this instance and the callback to a helper that
 * does the work. Results reach the caller only through onComplete. The DAOs expose suspend writes
 * and Flow reads, which the city helpers read once with first().
 */
package weather.forecast.climat.alerts.radar.component

import androidx.room.Dao
import androidx.room.Database
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.Update
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainReceiver
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.models.RoomNotifications

@Singleton
class ProviderRoom @Inject constructor(val app: App) {

    /**
     * Completion and results for the cities table are reported through onComplete rather than
     * through return values.
     */
    interface AccessCityTable {
        fun moveTop(cityEntry: CityEntry, onComplete: () -> Unit)
        fun insert(cityEntry: CityEntry, onComplete: () -> Unit)
        fun update(cityEntry: CityEntry, onComplete: () -> Unit)
        fun getById(id: Int?, onComplete: (List<CityEntry>) -> Unit)
        fun getAll(onComplete: (List<CityEntry>) -> Unit)
        fun delete(city: CityEntry, onComplete: () -> Unit)
    }

    interface AccessRoomNotificationsTable {
        fun insert(roomNotifications: RoomNotifications, onComplete: () -> Unit)
        fun getAll(onComplete: (List<RoomNotifications>) -> Unit)
        fun getBy(uid: String, onComplete: (List<RoomNotifications>) -> Unit)
        fun delete(roomNotifications: RoomNotifications, onComplete: () -> Unit)
        fun deleteAll(onComplete: () -> Unit)
        fun deleteByAction(action: MainReceiver.Action, onComplete: () -> Unit)
    }

    /**
     * If version is raised without a migration, the destructive fallback below drops the stored
     * rows of both tables.
     */
    @Database(
        entities = [CityEntry::class, RoomNotifications::class], version = 3, exportSchema = true
    )
    abstract class AppDatabase : RoomDatabase() {

        abstract fun citiesEntryDao(): CitiesEntryDao
        abstract fun notificationEntryDao(): NotificationEntryDao
    }


    @Dao
    interface NotificationEntryDao {

        /**
         * With REPLACE, a row whose primary key already exists is deleted and re-inserted instead
         * of failing the insert.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        suspend fun insert(roomNotifications: Array<RoomNotifications>)

        /**
         * A Room Flow emits the current rows and then emits again on every table change, so a
         * caller that wants one result must take only the first emission.
         */
        @Query("SELECT * FROM room_notifications")
        fun getAll(): Flow<List<RoomNotifications>>

        @Query("SELECT * FROM room_notifications WHERE uid = :uid")
        fun getBy(uid: String): Flow<List<RoomNotifications>>

        @Delete(entity = RoomNotifications::class)
        suspend fun delete(roomNotifications: RoomNotifications)

        @Query("DELETE FROM room_notifications")
        suspend fun deleteAll()

        /**
         * This is not a suspend function, so it runs synchronously and must be called off the main
         * thread. The pattern, including any % wildcards, comes entirely from the caller.
         */
        @Query("DELETE FROM room_notifications WHERE uid LIKE :like")
        fun deleteByLike(like: String)
    }

    @Dao
    interface CitiesEntryDao {

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        suspend fun insert(cityEntry: Array<CityEntry>)

        /**
         * Returns how many rows were matched by primary key and changed. Entries absent from the
         * table are skipped, not inserted.
         */
        @Update
        suspend fun update(cityEntry: Array<CityEntry>): Int

        /**
         * The id parameter is compared with the currentTimeMillis column, so only rows whose
         * stored value equals that Int are returned. The list may be empty.
         */
        @Query("SELECT * FROM cities WHERE currentTimeMillis = :id")
        fun getById(id: Int): Flow<List<CityEntry>>

        @Query("SELECT * FROM cities")
        fun getAll(): Flow<List<CityEntry>>

        @Delete(entity = CityEntry::class)
        suspend fun delete(cityEntry: CityEntry)
    }

    private val databaseName = "room_db"
    val accessCityTable: AccessCityTable
    val accessRoomNotificationsTable: AccessRoomNotificationsTable
    /**
     * With the destructive fallback, a schema version change in either direction that has no
     * migration wipes the stored cities and notifications instead of crashing.
     */
    val db = Room.databaseBuilder(app.applicationContext, AppDatabase::class.java, databaseName)
        .fallbackToDestructiveMigration()
        .fallbackToDestructiveMigrationOnDowngrade().build()

    init {
        accessCityTable = CityTableAccess(this)

        accessRoomNotificationsTable = object : AccessRoomNotificationsTable {

            override fun insert(roomNotifications: RoomNotifications, onComplete: () -> Unit) {
                // Nothing awaits this coroutine, so this code does not guarantee the order of two
                // back-to-back calls.
                app.scopeDispatchersIO.launch {
                    insertRoomNotifications(
                        this@ProviderRoom, roomNotifications = roomNotifications, onComplete = onComplete
                    )
                }
            }

            override fun getAll(onComplete: (List<RoomNotifications>) -> Unit) {
                app.scopeDispatchersIO.launch {
                    this@ProviderRoom.getAll(
                        onComplete = onComplete
                    )
                }
            }

            override fun getBy(uid: String, onComplete: (List<RoomNotifications>) -> Unit) {
                app.scopeDispatchersIO.launch {
                    this@ProviderRoom.getBy(
                        uid, onComplete = onComplete
                    )
                }
            }

            override fun delete(roomNotifications: RoomNotifications, onComplete: () -> Unit) {
                app.scopeDispatchersIO.launch {
                    deleteNotification(
                        this@ProviderRoom, roomNotifications = roomNotifications, onComplete = onComplete
                    )
                }
            }

            override fun deleteAll(onComplete: () -> Unit) {
                app.scopeDispatchersIO.launch {
                    this@ProviderRoom.deleteAll(
                        onComplete = onComplete
                    )
                }
            }

            override fun deleteByAction(action: MainReceiver.Action, onComplete: () -> Unit) {
                app.scopeDispatchersIO.launch {
                    this@ProviderRoom.deleteByAction(
                        action = action, onComplete = onComplete
                    )
                }
            }
        }
    }


}

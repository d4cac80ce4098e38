/*
 * createOpenHelper sets up the schema and the version check, the invalidation tracker watches both
 * tables, and each DAO turns its calls into SQL through the file-private helpers below. Writes are
 * suspend calls that run in a transaction; reads return Flows that run their query again whenever
 * the tracker reports a change to their table. Each DAO object is created on first request and
 * then shared.
 */
@file:Suppress("ClassName", "RestrictedApi")

package weather.forecast.climat.alerts.radar.component

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.DatabaseConfiguration
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.room.RoomSQLiteQuery
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.query as dbQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import weather.forecast.climat.alerts.radar.models.CityEntry
import weather.forecast.climat.alerts.radar.models.RoomNotifications

/**
 * The implementation of ProviderRoom.AppDatabase and its DAOs, written by hand in the form that
 * Room's annotation processor generates (this build runs no Room processor). Room.databaseBuilder
 * loads it by this name. The tables, columns and queries are those of the annotations on
 * CityEntry, RoomNotifications and the DAO interfaces; change both together.
 */
class ProviderRoom_AppDatabase_Impl : ProviderRoom.AppDatabase() {
    /**
     * Created once on first request and reused, so every caller shares the same statement
     * adapters.
     */
    private val citiesEntryDao by lazy { CitiesEntryDao_Impl(this) }
    private val notificationEntryDao by lazy { NotificationEntryDao_Impl(this) }

    override fun citiesEntryDao(): ProviderRoom.CitiesEntryDao = citiesEntryDao
    override fun notificationEntryDao(): ProviderRoom.NotificationEntryDao = notificationEntryDao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The 3 is the schema version that RoomOpenHelper compares with the version stored in the
        // file when deciding to create or migrate.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(3) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // currentTimeMillis is the primary key, so under the DAO's INSERT OR REPLACE a
                // second city with the same value replaces the first; date and info may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cities` (`currentTimeMillis` INTEGER NOT NULL, `date` TEXT, `info` TEXT, PRIMARY KEY(`currentTimeMillis`))")
                // uid is both the whole row and its key, so a notification is either present or
                // absent.
                db.execSQL("CREATE TABLE IF NOT EXISTS `room_notifications` (`uid` TEXT NOT NULL, PRIMARY KEY(`uid`))")
                db.execSQL(RoomMasterTable.CREATE_QUERY)
                // Stores the identity hash so that later opens can detect a schema that no longer
                // matches this code.
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `cities`")
                db.execSQL("DROP TABLE IF EXISTS `room_notifications`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) = Unit

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Keeps the open connection on RoomDatabase and then installs the tracker's
                // bookkeeping on it; without the second call, the Flows from read would never emit
                // again.
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            // Drops FTS sync triggers before a migration; neither table here is an FTS table.
            override fun onPreMigrate(db: SupportSQLiteDatabase) = dropFtsSyncTriggers(db)
        }, IDENTITY_HASH, IDENTITY_HASH)
        // The factory from the builder's config creates the actual SQLite helper, with
        // RoomOpenHelper as its callback for create, upgrade and open.
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /**
     * The empty maps mean no shadow tables and no views; the two names are the tables that Flow
     * queries can observe.
     */
    override fun createInvalidationTracker() =
        InvalidationTracker(this, HashMap(), HashMap(), "cities", "room_notifications")

    override fun clearAllTables() {
        // Must run off the main thread; both deletes share one transaction, so observers see the
        // two tables emptied together.
        assertNotMainThread()
        runInTransaction(Runnable {
            openHelper.writableDatabase.execSQL("DELETE FROM `cities`")
            openHelper.writableDatabase.execSQL("DELETE FROM `room_notifications`")
        })
    }

    private companion object {
        /**
         * Written into room_master_table on creation and checked on open; it must change whenever
         * the schema changes, and it is passed as both the identity hash and the legacy hash.
         */
        const val IDENTITY_HASH = "cities3:currentTimeMillis,date,info;room_notifications:uid"
    }
}

/**
 * The true flag makes CoroutinesRoom.execute run the callable on Room's transaction path, with
 * runInTransaction nested inside; the caller suspends until the block has committed or thrown.
 */
private suspend fun RoomDatabase.write(block: () -> Unit) =
    CoroutinesRoom.execute(this, true, Callable { runInTransaction(Runnable { block() }) })

/**
 * Builds a Flow that runs sql again whenever the tracker reports a change to table; arg fills the
 * single placeholder, and null means the query has none.
 */
private fun <T> RoomDatabase.read(table: String, sql: String, arg: Any?, row: (Cursor) -> T): Flow<List<T>> {
    // acquire is given the number of argument slots: 0 for no argument, 1 otherwise.
    val query = RoomSQLiteQuery.acquire(sql, if (arg == null) 0 else 1)
    // Only Int and String arguments are bound: getById passes an Int id and getBy passes a String
    // uid.
    when (arg) {
        is Int -> query.bindLong(1, arg.toLong())
        is String -> query.bindString(1, arg)
    }
    // false means the read is not wrapped in a transaction; the table array lists what triggers a
    // new emission.
    return CoroutinesRoom.createFlow(this, false, arrayOf(table), Callable {
        // Builds a list of cursor.count entries and advances the cursor once before each mapping,
        // so three rows give three moveToNext calls and three objects; use closes the cursor even
        // if mapping throws.
        dbQuery(this, query, false, null).use { cursor -> List(cursor.count) { cursor.moveToNext(); row(cursor) } }
    })
}

/**
 * Builds a single-statement UPDATE or DELETE adapter whose handle methods bind each entity and
 * return the number of rows changed.
 */
private fun <T> RoomDatabase.adapter(sql: String, binder: (SupportSQLiteStatement, T) -> Unit) =
    object : EntityDeletionOrUpdateAdapter<T>(this) {
        override fun createQuery() = sql
        override fun bind(statement: SupportSQLiteStatement, entity: T) = binder(statement, entity)
    }

/**
 * Binds the three cities columns in insert order; uid is widened from Int to Long for the key
 * column.
 */
private fun bindCity(statement: SupportSQLiteStatement, entity: CityEntry) {
    statement.bindLong(1, entity.uid.toLong())
    // A null date or info binds SQL NULL; the elvis branch runs only when the field is null,
    // because let returns Unit otherwise.
    entity.date?.let { statement.bindString(2, it) } ?: statement.bindNull(2)
    entity.info?.let { statement.bindString(3, it) } ?: statement.bindNull(3)
}

/**
 * Maps a row back by column name, turning SQL NULL into Kotlin null for the two text columns and
 * reading the key with getInt.
 */
private fun Cursor.city() = CityEntry(
    getInt(getColumnIndexOrThrow("currentTimeMillis")),
    getColumnIndexOrThrow("date").let { if (isNull(it)) null else getString(it) },
    getColumnIndexOrThrow("info").let { if (isNull(it)) null else getString(it) }
)

private class CitiesEntryDao_Impl(private val db: RoomDatabase) : ProviderRoom.CitiesEntryDao {
    private val insertion = object : EntityInsertionAdapter<CityEntry>(db) {
        // OR REPLACE turns an insert with an existing currentTimeMillis into an overwrite instead
        // of a constraint failure.
        override fun createQuery() = "INSERT OR REPLACE INTO `cities` (`currentTimeMillis`,`date`,`info`) VALUES (?,?,?)"
        override fun bind(statement: SupportSQLiteStatement, entity: CityEntry) = bindCity(statement, entity)
    }
    // The fourth placeholder is the WHERE key and gets the same uid as the SET clause, so an
    // update never moves a row to a new key.
    private val updating = db.adapter<CityEntry>("UPDATE OR ABORT `cities` SET `currentTimeMillis` = ?,`date` = ?,`info` = ? WHERE `currentTimeMillis` = ?") { statement, entity ->
        bindCity(statement, entity)
        statement.bindLong(4, entity.uid.toLong())
    }
    private val deletion = db.adapter<CityEntry>("DELETE FROM `cities` WHERE `currentTimeMillis` = ?") { statement, entity ->
        statement.bindLong(1, entity.uid.toLong())
    }

    // All entries go in one transaction, so a failure partway through rolls back the whole array.
    override suspend fun insert(cityEntry: Array<CityEntry>) = db.write { insertion.insert(cityEntry) }

    override suspend fun update(cityEntry: Array<CityEntry>): Int {
        var count = 0
        // count is set inside the transaction and read after write returns; it counts the rows
        // that matched, and an entry with no row adds 0.
        db.write { count = updating.handleMultiple(cityEntry) }
        return count
    }

    // Emits an empty list when no row has that id, and emits again after each change to cities.
    override fun getById(id: Int) = db.read("cities", "SELECT * FROM cities WHERE currentTimeMillis = ?", id) { it.city() }

    override fun getAll() = db.read("cities", "SELECT * FROM cities", null) { it.city() }

    override suspend fun delete(cityEntry: CityEntry) = db.write { deletion.handle(cityEntry) }
}

private class NotificationEntryDao_Impl(private val db: RoomDatabase) : ProviderRoom.NotificationEntryDao {
    private val insertion = object : EntityInsertionAdapter<RoomNotifications>(db) {
        override fun createQuery() = "INSERT OR REPLACE INTO `room_notifications` (`uid`) VALUES (?)"
        // No NULL branch is needed as in bindCity, because the uid column is NOT NULL.
        override fun bind(statement: SupportSQLiteStatement, entity: RoomNotifications) = statement.bindString(1, entity.uid)
    }
    private val deletion = db.adapter<RoomNotifications>("DELETE FROM `room_notifications` WHERE `uid` = ?") { statement, entity ->
        statement.bindString(1, entity.uid)
    }

    /**
     * Reads uid by column name; the column is NOT NULL, so getString always returns a value.
     */
    private fun Cursor.notification() = RoomNotifications(getString(getColumnIndexOrThrow("uid")))

    override suspend fun insert(roomNotifications: Array<RoomNotifications>) = db.write { insertion.insert(roomNotifications) }

    override fun getAll() = db.read("room_notifications", "SELECT * FROM room_notifications", null) { it.notification() }

    override fun getBy(uid: String) = db.read("room_notifications", "SELECT * FROM room_notifications WHERE uid = ?", uid) { it.notification() }

    override suspend fun delete(roomNotifications: RoomNotifications) = db.write { deletion.handle(roomNotifications) }

    /**
     * Skips the adapters and runs a raw DELETE inside the write transaction; the tracker still
     * sees it, so Flows on room_notifications emit again.
     */
    override suspend fun deleteAll() = db.write { db.openHelper.writableDatabase.execSQL("DELETE FROM room_notifications") }

    /**
     * Blocking, not suspend: it must not be called inside a suspending transaction or on the main
     * thread.
     */
    override fun deleteByLike(like: String) {
        db.assertNotSuspendingTransaction()
        db.runInTransaction(Runnable {
            // like is a LIKE pattern, so a prefix followed by % deletes every uid that starts with
            // that prefix; use closes the compiled statement.
            db.compileStatement("DELETE FROM room_notifications WHERE uid LIKE ?").use { statement ->
                statement.bindString(1, like)
                statement.executeUpdateDelete()
            }
        })
    }
}

/*
 * Room access to the transition_type table. observeAll emits the full table as a Flow that
 * re-queries whenever Room reports a change to that table, getAll reads it once, and
 * updateTransitionType rewrites one row inside a transaction. Both reads share readTransitionTypes
 * to turn cursor rows into entities. The update adapter uses the same ordinal mapping, so the enum
 * type is stored as its ordinal and serves as the row key.
 */
package unnamed

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

class TransitionTypeDaoImpl(val database: RoomDatabase) : ShotDao {
    /**
     * Converts a TransitionType to the integer ordinal stored in the type column.
     */
    val typeConverter = EnumOrdinalConverter()
    /**
     * Binds all seven columns and then binds the type again as the WHERE key; an entity whose type
     * has no row changes nothing.
     */
    val updateAdapter = object : EntityDeletionOrUpdateAdapter<TransitionTypeEntity>(database) {
        override fun createQuery(): String = "UPDATE OR ABORT `transition_type` SET `type` = ?,`duration_ms` = ?,`reverse` = ?,`flipflop` = ?,`direction` = ?,`color` = ?,`feathering` = ? WHERE `type` = ?"
        override fun bind(statement: SupportSQLiteStatement, entity: TransitionTypeEntity) {
            val type = typeConverter.toOrdinal(entity.type)
            statement.bindLong(1, type.toLong())
            statement.bindLong(2, entity.durationMs.toLong())
            // Booleans are stored as 1 or 0, and the reader treats any non-zero value as true.
            statement.bindLong(3, if (entity.reverse) 1L else 0L)
            statement.bindLong(4, if (entity.flipflop) 1L else 0L)
            statement.bindLong(5, entity.direction.toLong())
            statement.bindLong(6, entity.color.toLong())
            statement.bindLong(7, entity.featheringWidth.toLong())
            val typeO = typeConverter.toOrdinal(entity.type)
            statement.bindLong(8, typeO.toLong())
        }
    }

    override fun observeAll(): Flow<List<TransitionTypeEntity>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM transition_type", 0)
        val tableNames = arrayOf("transition_type")
        val callable = object : Callable<List<TransitionTypeEntity>> {
            override fun call(): List<TransitionTypeEntity> {
                val cursor = query(database, query, false, null)
                return cursor.use { readTransitionTypes(it) }
            }

            // The query is released only at finalize, because the flow calls call() again on every
            // table change and needs the query each time.
            fun finalize() {
                query.release()
            }
        }
        return CoroutinesRoom.createFlow(database, false, tableNames, callable)
    }

    private fun readTransitionTypes(cursor: Cursor): ArrayList<TransitionTypeEntity> {
        val typeIndex = getColumnIndexOrThrow(cursor, "type")
        val durationIndex = getColumnIndexOrThrow(cursor, "duration_ms")
        val reverseIndex = getColumnIndexOrThrow(cursor, "reverse")
        val flipflopIndex = getColumnIndexOrThrow(cursor, "flipflop")
        val directionIndex = getColumnIndexOrThrow(cursor, "direction")
        val colorIndex = getColumnIndexOrThrow(cursor, "color")
        val featheringIndex = getColumnIndexOrThrow(cursor, "feathering")
        // getColumnIndexOrThrow above fails early if a column is missing; the list is presized to
        // the row count.
        val list = ArrayList<TransitionTypeEntity>(cursor.count)
        while (cursor.moveToNext()) {
            val typeOrdinal = cursor.getInt(typeIndex)
            // Stored ordinals must match the current enum order, and an ordinal outside values()
            // throws.
            val type = TransitionTypeEntity.TransitionType.values()[typeOrdinal]
            val durationMs = cursor.getInt(durationIndex)
            val reverse = cursor.getInt(reverseIndex) != 0
            val flipflop = cursor.getInt(flipflopIndex) != 0
            // The value is read as a short and narrowed to a byte, so only its low eight bits
            // survive.
            val direction = cursor.getShort(directionIndex).toByte()
            val color = cursor.getInt(colorIndex)
            val feathering = cursor.getInt(featheringIndex)
            list.add(TransitionTypeEntity(type, durationMs, reverse, flipflop, direction, color, feathering))
        }
        return list
    }

    override suspend fun getAll(): List<TransitionTypeEntity> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM transition_type", 0)
        val callable = object : Callable<List<TransitionTypeEntity>> {
            override fun call(): List<TransitionTypeEntity> {
                val cursor = query(database, query, false, null)
                // The query is released right after the single read, including when reading
                // throws.
                return try {
                    cursor.use { readTransitionTypes(it) }
                } finally {
                    query.release()
                }
            }
        }
        // Suspends until Room has run the read, outside a transaction.
        return CoroutinesRoom.execute(database, false, callable)
    }

    override suspend fun updateTransitionType(transitionType: TransitionTypeEntity) {
        val callable = object : Callable<Unit> {
            override fun call() {
                // With explicit begin, setTransactionSuccessful and end, an exception in handle
                // rolls the update back.
                database.beginTransaction()
                try {
                    updateAdapter.handle(transitionType)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        }
        // Passing true asks Room to run this on its transaction executor.
        return CoroutinesRoom.execute(database, true, callable)
    }
}

package unnamed

import android.database.Cursor
import java.util.concurrent.Callable

class TransitionTypeDaoImpl(val database: zj) : ShotDao {
    val typeConverter = EnumOrdinalConverter()
    val updateAdapter = object : uj<TransitionTypeEntity>(database) {
        // The type is bound twice: once as the new value and once as the WHERE key, so a row is
        // matched by its own type and the type itself never changes.
        override fun c(): String = "UPDATE OR ABORT `transition_type` SET `type` = ?,`duration_ms` = ?,`reverse` = ?,`flipflop` = ?,`direction` = ?,`color` = ?,`feathering` = ? WHERE `type` = ?"
        override fun e(statement: cl, entity: TransitionTypeEntity) {
            val type = typeConverter.toOrdinal(entity.type)
            statement.c.bindLong(1, type)
            statement.c.bindLong(2, entity.durationMs.toLong())
            statement.c.bindLong(3, if (entity.reverse) 1L else 0L)
            statement.c.bindLong(4, if (entity.flipflop) 1L else 0L)
            statement.c.bindLong(5, entity.direction.toLong())
            statement.c.bindLong(6, entity.color.toLong())
            statement.c.bindLong(7, entity.featheringWidth.toLong())
            val typeO = typeConverter.toOrdinal(entity.type)
            statement.c.bindLong(8, typeO)
        }
    }

    override fun observeAll(): j26<List<TransitionTypeEntity>> {
        val query = bk.l("SELECT * FROM transition_type", 0)
        val tableNames = arrayOf("transition_type")
        val callable = object : Callable<List<TransitionTypeEntity>> {
            override fun call(): List<TransitionTypeEntity> {
                val cursor = lk.b(database, query, false, null)
                return cursor.use { readTransitionTypes(it) }
            }

            // The query is released only when this callable is collected, because the observed
            // flow can run it many times.
            fun finalize() {
                query.C()
            }
        }
        val flow = qj(tableNames, false, database, callable, null)
        return d36(flow)
    }

    private fun readTransitionTypes(cursor: Cursor): ArrayList<TransitionTypeEntity> {
        val typeIndex = gi.g(cursor, "type")
        val durationIndex = gi.g(cursor, "duration_ms")
        val reverseIndex = gi.g(cursor, "reverse")
        val flipflopIndex = gi.g(cursor, "flipflop")
        val directionIndex = gi.g(cursor, "direction")
        val colorIndex = gi.g(cursor, "color")
        val featheringIndex = gi.g(cursor, "feathering")
        // Sized from the row count so the list does not grow while rows are read; an empty table
        // yields an empty list.
        val list = ArrayList<TransitionTypeEntity>(cursor.count)
        while (cursor.moveToNext()) {
            val typeOrdinal = cursor.getInt(typeIndex)
            // The stored value is an enum ordinal; reordering or removing Type constants changes
            // which type an existing row maps to, and an out-of-range ordinal throws.
            val type = TransitionTypeEntity.Type.values()[typeOrdinal]
            val durationMs = cursor.getInt(durationIndex)
            val reverse = cursor.getInt(reverseIndex) != 0
            val flipflop = cursor.getInt(flipflopIndex) != 0
            // Direction is read as a short and narrowed to a byte, so only values in -128..127
            // round-trip unchanged.
            val direction = cursor.getShort(directionIndex).toByte()
            val color = cursor.getInt(colorIndex)
            val feathering = cursor.getInt(featheringIndex)
            list.add(TransitionTypeEntity(type, durationMs, reverse, flipflop, direction, color, feathering))
        }
        return list
    }

    override suspend fun getAll(): List<TransitionTypeEntity> {
        val query = bk.l("SELECT * FROM transition_type", 0)
        val callable = object : Callable<List<TransitionTypeEntity>> {
            override fun call(): List<TransitionTypeEntity> {
                val cursor = lk.b(database, query, false, null)
                return try {
                    cursor.use { readTransitionTypes(it) }
                } finally {
                    // A one-shot read releases the query right after its single run.
                    query.C()
                }
            }
        }
        return sj.a(database, false, callable)
    }

    override suspend fun updateTransitionType(transitionType: TransitionTypeEntity) {
        val callable = object : Callable<Unit> {
            override fun call() {
                // Begin, mark successful, then end: if the update throws, the end call runs
                // without the success mark.
                database.c()
                try {
                    updateAdapter.f(transitionType)
                    database.k()
                } finally {
                    database.f()
                }
            }
        }
        // The true flag asks for a write transaction context; getAll passes false for a read.
        return sj.a(database, true, callable)
    }
}

/*
 * Tests two pieces: BleResponseReader reassembling one reply from byte chunks, and KeyValue
 * reading, writing and nesting JSON values.
 */
package com.bridalio.mevo.client.controller.api

import com.bridalio.mevo.client.controller.api.ble.BleResponseReader
import com.bridalio.mevo.client.controller.api.model.KeyValue
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test

class BleReplyAndKeyValueTest {

    @Test
    fun bleReplyChunksAreJoinedUntilEndMark() {
        val chunks = Observable.fromArray("{\"command\":\"ping\",", "\"error_code\":0}", "EOC", "late")
            .map { it.toByteArray(Charsets.UTF_8) }

        // Chunks before EOC are concatenated into one string. The chunk after the mark is not part
        // of the single-item result.
        val reply = BleResponseReader().read(null, chunks).toList().blockingGet()

        assertEquals(listOf("{\"command\":\"ping\",\"error_code\":0}"), reply)
    }

    @Test
    fun keyValueSetGetAndNestedPath() {
        val root = KeyValue("{\"settings\":{\"name\":\"cam\"}}")
        root["port"] = 38000
        root.getKeyValue("settings").putBoolean("busy", true)

        // The Int stored through the indexed setter is read back as a Long.
        assertEquals(38000L, root.getLong("port"))
        assertEquals("cam", root.getKeyValue("settings").getString("name"))
        // The putBoolean on the object from getKeyValue shows up in root's map, so that object is
        // part of root and not a detached copy.
        assertEquals(mapOf("name" to "cam", "busy" to true), root.toMap()["settings"])
    }
}

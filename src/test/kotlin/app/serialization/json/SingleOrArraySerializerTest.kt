/*
 * Checks that SingleOrArraySerializer accepts either a lone JSON string or an array of strings,
 * and decodes both to a List of strings.
 */
package app.serialization.json

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class SingleOrArraySerializerTest {

    @Test
    fun aLoneStringAndAnArrayBothDecodeToAList() {
        assertEquals(listOf("a"), Json.decodeFromString(SingleOrArraySerializer, "\"a\""))
        assertEquals(listOf("a", "b"), Json.decodeFromString(SingleOrArraySerializer, "[\"a\",\"b\"]"))
    }
}

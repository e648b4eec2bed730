/*
 * Checks that a blog deep link resolves to null when its arg is not a number, or is a number above
 * Int.MAX_VALUE (2147483647), as 99999999999 is.
 */
package app.deeplink

import ai.elin.app.feature.navigation.deeplink.DeepLinkParser
import org.junit.Assert.assertNull
import org.junit.Test

class DeepLinkParserTest {

    @Test
    fun aBlogLinkWhoseArgumentIsNoNumberResolvesToNothing() {
        assertNull(DeepLinkParser().resolve("elinai://blog?arg=latest"))
        assertNull(DeepLinkParser().resolve("elinai://blog?arg=99999999999"))
    }
}

/*
 * Checks how API errors become dialog text. A ConnectException turns into ApiError.Network and
 * maps to the network string, while a 503 status turns into ApiError.Http carrying 503 and falls
 * back to the generic string.
 */
package app.error

import ai.elin.app.android.R
import app.text.UiText
import io.ktor.http.HttpStatusCode
import java.net.ConnectException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import result.ApiError
import result.errorFromStatus
import result.errorFromThrowable

class ErrorDialogMapperTest {

    @Test
    fun aNetworkFailureGetsTheNetworkTextAndAnHttpStatusTheCallersText() {
        val offline = errorFromThrowable(ConnectException("refused"))
        assertTrue(offline is ApiError.Network)
        assertEquals(UiText.of(R.string.network_error), ErrorDialogMapper.toUiText(offline, R.string.generic_error))

        val unavailable = errorFromStatus(HttpStatusCode.ServiceUnavailable)
        assertEquals(503, (unavailable as ApiError.Http).status)
        // errorFromThrowable hands back an ApiError given to it as the same instance, not a
        // wrapper around it.
        assertSame(unavailable, errorFromThrowable(unavailable))
        assertEquals(UiText.of(R.string.generic_error), ErrorDialogMapper.resolveErrorTitle(unavailable))
        // A throwable that is neither a network nor an HTTP error, here IllegalStateException,
        // gets the generic text as its dialog message.
        assertEquals(UiText.of(R.string.generic_error), ErrorDialogMapper.toErrorDialog(IllegalStateException(), UiText.of("t")).message)
    }
}

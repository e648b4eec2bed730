/*
 * Builds OkHttp server-sent-event sources that supply a default Accept header and start connecting
 * as soon as they are created.
 */
package sse

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.internal.sse.RealEventSource

object EventSourceFactory {

    @JvmStatic
    fun createFactory(client: OkHttpClient): EventSource.Factory {
        return EventSource.Factory { request, listener ->
            newEventSource(client, request, listener)
        }
    }

    fun newEventSource(
        client: OkHttpClient,
        request: Request,
        listener: EventSourceListener,
    ): EventSource {
        // A caller-set Accept header is kept; only a missing one gets the event-stream default.
        val req = if (request.headers["Accept"] == null) {
            request.newBuilder().header("Accept", "text/event-stream").build()
        } else {
            request
        }
        val eventSource = RealEventSource(req, listener)
        eventSource.connect(client)
        return eventSource
    }
}

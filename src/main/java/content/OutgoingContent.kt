package content

import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpStatusCode
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel

/**
 * Base type for outgoing content.
 */
sealed class OutgoingContent {
    /**
     * Length of the content if known
     */
    open val contentLength: Long? get() = null

    /**
     * Content type of the content if known
     */
    open val contentType: ContentType? get() = null

    /**
     * Status code to be sent, or `null`
     */
    open val status: HttpStatusCode? get() = null

    /**
     * Headers to be sent with this content
     */
    open val headers: Headers get() = Headers.Empty

    /**
     * Content with a fixed known size in bytes
     */
    abstract class ByteArrayContent : OutgoingContent() {
        /**
         * The whole payload, already held in memory.
         */
        abstract val bytes: ByteArray
    }

    /**
     * Content that is using [ByteReadChannel] as the payload and the content size could be unknown.
     */
    abstract class ReadChannelContent : OutgoingContent() {
        /**
         * The payload is read from this channel. The length stays null unless a subclass overrides
         * it.
         */
        abstract val channel: ByteReadChannel
    }

    /**
     * Content that writes its payload to a channel
     */
    abstract class WriteChannelContent : OutgoingContent() {
        /**
         * Produces the payload into [channel]. It may suspend while the channel cannot yet accept
         * more bytes.
         */
        abstract suspend fun writeTo(channel: ByteWriteChannel)
    }

    /**
     * Content that provides no payload.
     */
    abstract class NoContent : OutgoingContent()
}

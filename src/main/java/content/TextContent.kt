/*
 * Turns a string into fixed-size byte content by encoding it once, at construction, with the
 * charset named in the content type.
 */
package content

import io.ktor.utils.io.charsets.encodeToByteArray

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.charset

/**
 * Text content with a content type and an optional status code.
 */
class TextContent internal constructor(
    val text: String,
    override val contentType: ContentType,
    override val status: HttpStatusCode? = null
) : OutgoingContent.ByteArrayContent() {
    /**
     * UTF-8 is used when the type has no charset parameter; only a different charset goes through
     * a charset encoder.
     */
    override val bytes: ByteArray = with(contentType.charset() ?: Charsets.UTF_8) {
        if (this == Charsets.UTF_8) text.encodeToByteArray() else newEncoder().encodeToByteArray(text, 0, text.length)
    }

    override val contentLength: Long? get() = bytes.size.toLong()

    override fun toString(): String = "TextContent[$contentType] \"${text.take(30)}\""
}

package androidx.app.frodo.insight.api

import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

/**
 * The UTF-8 bytes of the text, gzipped.
 */
fun String.gzipCompress(): ByteArray {
    val out = ByteArrayOutputStream()
    GZIPOutputStream(out).use { it.write(toByteArray(Charsets.UTF_8)) }
    return out.toByteArray()
}

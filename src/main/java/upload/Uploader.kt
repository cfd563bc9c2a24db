/*
 * Uploads a file with one HTTP PUT to endpoint/bucket/key and returns that URL, throwing
 * IOException on a reply outside 200 to 299; the local file can be deleted afterwards.
 */
package upload

import android.content.Context
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Puts files into object storage with temporary credentials: a PUT of the file to
 * <endpoint>/<bucket>/<key>, whose URL is the file's address afterwards.
 */
class Uploader(val context: Context) {

    fun upload(
        file: File,
        bucket: String,
        ep: String,
        aid: String,
        sid: String,
        key: String,
        deleteFile: Boolean
    ): String {
        // An endpoint without a scheme gets https, and a trailing slash is trimmed so the path
        // joins with one separator.
        val base = if (ep.startsWith("http")) ep else "https://$ep"
        val url = "${base.trimEnd('/')}/$bucket/$key"
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "PUT"
            connection.doOutput = true
            connection.setRequestProperty("Authorization", "$aid:$sid")
            // Sends the body streamed with its exact length declared up front, without buffering
            // it first.
            connection.setFixedLengthStreamingMode(file.length())
            connection.outputStream.use { out -> file.inputStream().use { it.copyTo(out) } }
            val code = connection.responseCode
            if (code !in 200..299) {
                throw java.io.IOException("upload of $key failed: HTTP $code")
            }
        } finally {
            connection.disconnect()
        }
        // Reached only after a 2xx reply, so a failed upload keeps the file.
        if (deleteFile) {
            file.delete()
        }
        return url
    }
}

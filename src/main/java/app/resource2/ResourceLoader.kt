/*
 * Opens a classpath resource by path as an InputStream, returning null when the resource is
 * missing.
 */
package app.resource2

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.InputStream
import java.net.URLConnection

class ResourceLoader {
    fun loadResource(path: String): InputStream? {
        val classLoader = ResourceLoader::class.java.classLoader
        if (classLoader == null) {
            return ClassLoader.getSystemResourceAsStream(path)
        }

        val url = classLoader.getResource(path) ?: return null


        // The connection is wrapped by Firebase Performance and has caches disabled before its
        // stream is read.
        return (FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection).also {
            it.useCaches = false
        }.inputStream
    }
}

package androidx.app.frodo.insight.plugin

import java.io.File
import java.io.FileFilter
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object InsightZipUtility {

    /**
     * Zips the files under each source into dest, paths relative to the source's parent. Files
     * the exclude filter accepts are left out.
     */
    fun zip(dest: File, exclude: FileFilter, vararg sources: File) {
        ZipOutputStream(dest.outputStream().buffered()).use { zip ->
            for (source in sources) {
                val base = source.parentFile ?: source
                source.walkTopDown().filter { it.isFile && !exclude.accept(it) }.forEach { file ->
                    zip.putNextEntry(ZipEntry(file.relativeTo(base).path))
                    file.inputStream().use { it.copyTo(zip) }
                    zip.closeEntry()
                }
            }
        }
    }
}

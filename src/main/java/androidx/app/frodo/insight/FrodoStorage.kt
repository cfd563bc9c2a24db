package androidx.app.frodo.insight

import android.os.Environment
import androidx.app.frodo.insight.plugin.InsightStorage
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.util.UUID

/**
 * Holds directories under the app files dir "frodo" and the cache dir "frodo-cache". Most are
 * checked through InsightStorage.checkDirectory when first built.
 */
object FrodoStorage {

    /** The traffic directory. */
    val trafficDir: File by lazy {
        // Built on first access and reused for the rest of the process.
        createTrafficDir()
    }

    /** The log cache directory. */
    val logCacheDir: File by lazy {
        createLogCacheDir()
    }

    /** The log directory. */
    val logDir: File by lazy {
        createLogDir()
    }

    /** The crash log directory. */
    val crashDir: File by lazy {
        createCrashDir()
    }

    /** The database directory. */
    val databaseDir: File by lazy {
        createDatabaseDir()
    }

    /** The shared prefs directory. */
    val sharedPrefsDir: File by lazy {
        createSharedPrefsDir()
    }

    /** The App temp directory. */
    val tempDir: File by lazy {
        createAppTempDir()
    }

    /** The hprof directory. */
    val hprofDir: File by lazy {
        createHprofDir()
    }

    /** The insight cache directory. */
    private val insightCacheDir: File
        get() = File(FrodoInsight.context.cacheDir, "frodo-cache")

    /** The insight directory. */
    private val insightDir: File
        get() = File(FrodoInsight.context.filesDir, "frodo")

    /** Creates the APP temp directory. */
    private fun createAppTempDir(): File {
        val dir = File(insightCacheDir, "temp")
        checkDirectory(dir)
        return dir
    }

    /** Creates the crash dir. */
    private fun createCrashDir(): File {
        val dir = File(insightDir, "crash")
        checkDirectory(dir)
        return dir
    }

    /** Creates the database dir. */
    private fun createDatabaseDir(): File {
        // Points at data/<package>/databases under Environment.getDataDirectory(). Unlike most
        // directories here, it is not passed to checkDirectory.
        val path = String.format("//data//%s//databases/", FrodoInsight.context.packageName)
        return File(Environment.getDataDirectory(), path)
    }

    /** Creates the hprof dir. */
    private fun createHprofDir(): File {
        val dir = File(insightDir, "hprof")
        checkDirectory(dir)
        return dir
    }

    /** Creates the cache dir. */
    private fun createLogCacheDir(): File {
        val dir = File(insightCacheDir, "log")
        checkDirectory(dir)
        return dir
    }

    /** Creates the log dir. */
    private fun createLogDir(): File {
        val dir = File(insightDir, "log")
        checkDirectory(dir)
        return dir
    }

    /** Creates the shared prefs dir. */
    private fun createSharedPrefsDir(): File {
        // Built the same way as the database path and also not passed to checkDirectory.
        val path = String.format("//data//%s//shared_prefs/", FrodoInsight.context.packageName)
        return File(Environment.getDataDirectory(), path)
    }

    /** Creates the traffic dir. */
    private fun createTrafficDir(): File {
        val dir = File(insightDir, "traffic")
        checkDirectory(dir)
        return dir
    }

    /** The fast copy for commons. */
    @Throws(IOException::class)
    private fun fastCommonCopy(src: File, dest: File) {
        RandomAccessFile(src, "r").use { srcFile ->
        RandomAccessFile(dest, "rw").use { destFile ->

        val srcChannel = srcFile.channel
        val destChannel = destFile.channel
        val size = srcChannel.size()
        val parker =
            srcChannel.map(FileChannel.MapMode.READ_ONLY, 0, size)
        // Maps the whole source read-only and writes it in one call.
        destChannel.write(parker)

        srcChannel.close()
        destChannel.close()

        srcFile.close()
        destFile.close()
        }
        }
    }

    /** The fast copy for smalls. */
    @Throws(IOException::class)
    private fun fastSmallCopy(src: File, dest: File) {
        FileInputStream(src).use { srcFile ->
        FileOutputStream(dest).use { destFile ->

        val srcChannel = srcFile.channel
        val destChannel = destFile.channel
        srcChannel.transferTo(0, srcChannel.size(), destChannel)

        destChannel.close()
        srcChannel.close()

        destFile.close()
        srcFile.close()
        }
        }
    }

    /** Checks the directory valid. */
    fun checkDirectory(dir: File) {
        InsightStorage.checkDirectory(dir)
    }

    /** Fast copy the source file to the destination. */
    @Throws(IOException::class)
    fun fastCopy(source: File, dest: File, overwrite: Boolean = true) {
        // When either side is a directory, it uses copyRecursively. That throws if a target
        // already exists and overwrite is false.
        if (source.isDirectory || dest.isDirectory) {
            source.copyRecursively(dest, overwrite)
            return
        }

        // With overwrite, an existing destination is deleted before the single-file copy.
        if (overwrite && dest.exists()) dest.deleteRecursively()

        val size: Long = source.length()
        // Files under 128 KiB use transferTo and files under 512 KiB a memory-mapped copy; larger
        // ones use copyRecursively. For example, a 200 KiB file takes the mapped path.
        when {
            size < 128 * 1024L -> {
                fastSmallCopy(source, dest)
            }
            size < 512 * 1024L -> {
                fastCommonCopy(source, dest)
            }
            else -> {
                source.copyRecursively(dest, overwrite)
            }
        }
    }

    /** Generate an APM key. */
    fun generateAPMKey(mode: String, crashId: String, extension: String): String {
        // Builds apm/<appId>/<mode>/<crashId>.<extension>. An empty crashId becomes a random UUID
        // so keys stay distinct.
        return buildString {
            append("apm/${FrodoInsight.appId}/$mode/")
            append(crashId.ifEmpty { UUID.randomUUID().toString() })
            append(".$extension")
        }
    }

    /** Generate an APM tailor key. */
    fun generateTailorKey(mode: String, crashId: String): String {
        // Same prefix but always ends in .hprof, and crashId is used as given even when empty.
        return "apm/${FrodoInsight.appId}/$mode/$crashId.hprof"
    }

}

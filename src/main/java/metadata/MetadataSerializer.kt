/*
 * Reads a version header, then parses a package fragment from the rest of the stream only if that
 * version is compatible. If it is not, the fragment is null. The stream is closed afterwards, and
 * the fragment is returned paired with the version.
 */
package metadata

import java.io.InputStream
import kotlin.io.use
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite

fun InputStream.readPackageFragment() = use {
    val version = MetadataVersion.read(this)
    val fragment = if (version.isCompatible) ProtoBuf.PackageFragment.parseFrom(
        this,
        ExtensionRegistryLite.newInstance()
            .also(MetadataExtensions::registerAllExtensions)
    ) else null
    fragment to version
}

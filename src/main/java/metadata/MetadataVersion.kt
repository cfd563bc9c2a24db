/*
 * Version made of a list of integers, read from a stream header and checked against LATEST.
 */
package metadata

import java.io.DataInputStream
import java.io.InputStream
import versioning.NumberedVersion

class MetadataVersion(vararg numbers: Int) : NumberedVersion(*numbers)
{
    val isCompatible get() = isCompatibleWith(LATEST)
    
    companion object
    {
        
        val LATEST = MetadataVersion(1, 0, 7)
        val EMPTY = MetadataVersion()
        fun read(stream: InputStream) = DataInputStream(stream).run {
            // Reads a count, then that many ints: 3,1,0,7 gives 1.0.7, and a count of 0 or less
            // gives an empty version.
            MetadataVersion(*(1..readInt()).map { readInt() }.toIntArray())
        }
    }
}

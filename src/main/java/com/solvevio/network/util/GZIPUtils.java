/*
 * Compresses a byte array with gzip entirely in memory; a stateless helper that has no instances.
 */
package com.solvevio.network.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip for request bodies.
 */
public final class GZIPUtils {
    private GZIPUtils() {
    }

    public static byte[] compress(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        }
        // Read only after the try block closes the stream, because closing is what writes the gzip
        // trailer.
        return out.toByteArray();
    }
}

/*
 * Declares two no-argument callbacks, work and offWork, returning nothing.
 */
package com.google.android.exoplayer2.source;

public interface NetworkStreamWorkListener {
    void work();

    void offWork();
}

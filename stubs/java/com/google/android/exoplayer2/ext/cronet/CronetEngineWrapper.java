// Stand-in for ExoPlayer's Cronet extension (extension-cronet is not on Maven Central): holds the
// Cronet engine that the app built.
package com.google.android.exoplayer2.ext.cronet;

import org.chromium.net.CronetEngine;

public final class CronetEngineWrapper {
    private final CronetEngine cronetEngine;

    public CronetEngineWrapper(CronetEngine cronetEngine) {
        this.cronetEngine = cronetEngine;
    }
}

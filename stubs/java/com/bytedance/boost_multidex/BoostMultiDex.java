// Stand-in for ByteDance's BoostMultiDex (com.bytedance.boost_multidex, not served by Maven Central):
// it speeds up loading secondary dex files on old Android versions; a JVM host has none to load.
package com.bytedance.boost_multidex;

import android.content.Context;

public final class BoostMultiDex {
    private BoostMultiDex() {
    }

    public static void install(Context context) {
    }
}

package nativeloader;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * One loader with its own logger. Libraries loaded once stay loaded for the process, so a second
 * call for the same name returns at once.
 */
public class NativeLoader {
    private static final Set<String> LOADED = new HashSet<>();

    private NativeLibLoader.Logger logger;

    public NativeLoader setLogger(NativeLibLoader.Logger logger) {
        this.logger = logger;
        return this;
    }

    public boolean loadLibrary(Context context, String name) {
        synchronized (LOADED) {
            if (LOADED.contains(name)) {
                return true;
            }
            try {
                System.loadLibrary(name);
                LOADED.add(name);
                log("loaded " + name);
                return true;
            } catch (Throwable e) {
                log("failed to load " + name + ": " + e);
                return false;
            }
        }
    }

    private void log(String message) {
        NativeLibLoader.Logger l = logger;
        if (l != null) {
            l.log(message);
        } else {
            android.util.Log.w("NativeLoader", message);
        }
    }
}

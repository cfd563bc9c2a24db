package nativeloader;

import android.content.Context;

/**
 * Loads the app's native libraries by their short name ("marsxlog" for libmarsxlog.so). A library
 * that can't be loaded is reported to the loader's logger and the call returns false; the caller's
 * first native call then fails on its own.
 */
public final class NativeLibLoader {

    public interface Logger {
        void log(String message);
    }

    private NativeLibLoader() {
    }

    public static NativeLoader create() {
        return new NativeLoader();
    }

    public static boolean loadLibrary(Context context, String name) {
        return create().loadLibrary(context, name);
    }

    public static boolean load(Context context, String name) {
        return loadLibrary(context, name);
    }
}

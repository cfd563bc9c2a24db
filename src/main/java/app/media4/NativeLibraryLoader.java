/*
 * Loads a fixed list of native libraries once per instance. The first load call looks up an
 * optional NameCallback service and loads each library through it, or through NativeLibLoader when
 * no service is registered. A library that fails to link this way falls back to
 * System.loadLibrary. Later calls return the stored result, unless the attempt failed, in which
 * case the next call tries again.
 */
package app.media4;

import cn.melsania.framework.exception.ServiceNotFoundException;

import com.solvevio.media.tools.FFmpegTools;

import listeners.NameCallback;

import service.ServiceLocator;

import nativeloader.NativeLibLoader;

public final class NativeLibraryLoader {

    public final String[] libraryNames;

    /**
     * Guarded by the instance lock that load holds; attempted stops repeat work while loaded
     * records the outcome.
     */
    public boolean attempted;
    public boolean loaded;

    public NativeLibraryLoader(String... libraryNames) {
        this.libraryNames = libraryNames;
    }

    public synchronized boolean load() {
        // Memoized: after a finished attempt, callers get the same result without touching the
        // loaders.
        if (attempted) {
            return loaded;
        }
        attempted = true;
        try {
            // A missing service is only logged; null then selects NativeLibLoader for every
            // library.
            NameCallback nameCallback = null;
            try {
                nameCallback = ServiceLocator.getService(NameCallback.class);
            } catch (ServiceNotFoundException e) {
                FFmpegTools.log("NativeLibraryLoader", "NativeLoader:" + e);
            }
            for (String library : libraryNames) {
                try {
                    if (nameCallback == null) {
                        NativeLibLoader.loadLibrary(ServiceLocator.getContext(), library);
                        FFmpegTools.log("NativeLibraryLoader", "ReLinker.loadLibrary:" + library);
                    } else {
                        FFmpegTools.log("NativeLibraryLoader", "NativeLoader:" + library);
                        nameCallback.accept(library);
                    }
                } catch (UnsatisfiedLinkError e) {
                    // If this fallback also fails, the error escapes the loop to the outer catch
                    // and later libraries are skipped.
                    System.loadLibrary(library);
                    FFmpegTools.log("NativeLibraryLoader", "System.loadLibrary:" + library);
                }
            }

            loaded = true;
        } catch (UnsatisfiedLinkError error) {
            error.printStackTrace();
            FFmpegTools.log("NativeLibraryLoader", error);
            // Clearing attempted lets the next load call retry; libraries already loaded in this
            // pass are loaded again then.
            attempted = false;
        }
            return loaded;
    }
}

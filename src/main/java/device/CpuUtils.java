/*
 * Returns the number of processors available to the Java runtime.
 */
package device;

public final class CpuUtils {

    public static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}

package trace;

/**
 * Prints part of a stack trace, one frame a line.
 */
public final class StackTraceUtils {
    private StackTraceUtils() {
    }

    /** The frames of throwable from index skip on, at most depth of them. */
    public static String getStackTrace(Throwable throwable, int skip, int depth) {
        StackTraceElement[] frames = throwable.getStackTrace();
        StringBuilder builder = new StringBuilder();
        for (int i = skip; i < frames.length && i < skip + depth; i++) {
            builder.append("\tat ").append(frames[i]).append('\n');
        }
        return builder.toString();
    }
}

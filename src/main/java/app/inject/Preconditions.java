/*
 * Null checks that either throw or return the checked value, so a caller can validate and assign
 * in one expression.
 */
package app.inject;

public final class Preconditions {

    public static <T> void checkSet(T t, Class<T> cls) {
        // Unlike the other checks, this throws IllegalStateException naming the class, and returns
        // nothing.
        if (t == null) throw new IllegalStateException(cls.getCanonicalName() + " must be set");
    }

    public static  <T> T requireNonNull(T t) {
        if (t == null) {
            throw new NullPointerException();
        }
        return t;
    }

    public static <T> T checkNotNull(T t, String message) {
        if (t == null) {
            throw new NullPointerException(message);
        }
        return t;
    }

}

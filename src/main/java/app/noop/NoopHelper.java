/*
 * Static method that does nothing, for callers that need a call with no effect.
 */
package app.noop;

/**
 * 空实现的占位函数.
 */
public class NoopHelper {

    public static void noop() {

    }
}

/*
 * Global, replaceable EventReporter, set at start to a DefaultEventReporter.
 */
package app.services;

public final class ServiceHolder {
    public static EventReporter instance = new DefaultEventReporter();

    public static EventReporter getInstance() {
        return instance;
    }
}

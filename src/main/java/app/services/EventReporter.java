/*
 * Reports typed events and errors as strings; each call returns an int.
 */
package app.services;

public interface EventReporter {
    int logEvent(String type, String data);

    int logError(String type, String data);
}

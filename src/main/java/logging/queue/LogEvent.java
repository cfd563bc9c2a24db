/*
 * Holds one recorded logging call: its time, level, message, arguments, throwable, marker, thread
 * name and source logger. The fields are public and are filled one by one through the setters, as
 * QueueLogger.record does, so the call can be read back later. Nothing validates a value, and any
 * field may be null.
 */
package logging.queue;

import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.c_2;

/**
 * Desc :the log event
 */

public class LogEvent implements LogEventData{


    /**
     * Milliseconds from System.currentTimeMillis when QueueLogger fills it.
     */
    public long timestamp;
    public Throwable throwable;
    public String message;
    /**
     * Stays null for events made through QueueLogger.recordThrowable.
     */
    public Object[] args;
    public String threadName;
    public String loggerName;
    public Level level;
    public Marker marker;
    public c_2 logger;


    public c_2 getLogger() {
        return logger;
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setLogger(c_2 logger) {
        this.logger = logger;
    }

    public void setLoggerName(String loggerName) {
        this.loggerName = loggerName;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}

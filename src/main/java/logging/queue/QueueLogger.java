/*
 * Turns logging calls into LogEvent objects and appends them to a queue supplied by the caller,
 * instead of writing them out. Each event is stamped with the current time and the calling
 * thread's name, so it still shows when and where it was made if the queue is drained later on
 * another thread. info, trace and warn all go through recordThrowable, which passes no arguments
 * and no throwable.
 */
package logging.queue;

import java.util.Queue;

import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.c_2;

import logging.Logger;

/**
 * Desc : queue logger, records every call as a LogEvent into the given queue
 */
public class QueueLogger implements Logger {

    public Queue<LogEvent> queue;
    public c_2 logger;
    public String name;

    /**
     * The name is copied from the wrapped logger once, here, and reused for every event.
     */
    public QueueLogger(c_2 logger, Queue<LogEvent> queue) {
        this.logger = logger;
        this.name = logger.getName();
        this.queue = queue;
    }

    public final void record(Level level, Marker marker, String message, Object[] args, Throwable throwable) {
        LogEvent e = new LogEvent();
        e.setTimestamp(System.currentTimeMillis());
        e.setLevel(level);
        e.setLogger(logger);
        e.setLoggerName(name);
        e.setMarker(marker);
        e.setMessage(message);
        e.setThreadName(Thread.currentThread().getName());
        e.setArgs(args);
        e.setThrowable(throwable);
        // Queue.add throws if a capacity-bounded queue is full, and nothing here catches it;
        // whether several threads can log at once depends on the queue passed in.
        queue.add(e);
    }

    public final void recordThrowable(Level level, Marker marker, String message, Throwable throwable) {
        record(level,marker,message,null,throwable);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void info(String msg) {
        recordThrowable(Level.INFO, null, msg, null);
    }

    @Override
    public void trace(String msg) {
        recordThrowable(Level.TRACE, null, msg, null);
    }

    @Override
    public void warn(String msg) {
        recordThrowable(Level.WARN, null, msg, null);
    }

}

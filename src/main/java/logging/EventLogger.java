/*
 * Implements the slf4j Logger by turning each call into a LogEvent and adding it to a queue
 * supplied by the caller, instead of writing output. Every overload funnels into log with a number
 * for its level, and toLevel maps that number to the slf4j Level. Marker overloads drop the marker
 * and call the unmarked form. All enabled checks return true, so nothing is filtered here, and
 * whoever created the queue decides when events are drained.
 */
package logging;

import java.util.Queue;

import org.slf4j.Logger;
import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.SubstituteLogger;

public class EventLogger implements Logger {

    public String name;
    /**
     * This is kept on every event so that LogEvent.getLoggerName can report the logger's name.
     */
    public SubstituteLogger source;
    /**
     * The queue is shared with its creator. add runs on whichever thread logs, so concurrent
     * logging relies on the queue that was passed in coping with that.
     */
    public Queue<LogEvent> events;

    public EventLogger(SubstituteLogger source, Queue<LogEvent> mEvents) {
        this.source = source;
        // The name is read once here, and getName returns this copy without going back to source.
        this.name = source.getName();
        this.events = mEvents;
    }

    @Override
    public void error(String format, Object arg) {
        // The levels used throughout are 1 ERROR, 2 WARN, 3 INFO, 4 DEBUG and 5 TRACE. A single
        // argument is wrapped in a one-element array.
        log(1, format, new Object[] { arg }, null);
    }

    @Override
    public void info(String format, Object arg) {
        log(3, format, new Object[] { arg }, null);
    }

    @Override
    public void warn(String format, Object arg) {
        // In this numbering WARN is 2, between ERROR at 1 and INFO at 3, so smaller numbers are
        // more severe.
        log(2, format, new Object[] { arg }, null);
    }

    @Override
    public void debug(String format, Object arg1, Object arg2) {
        // Two arguments become a two-element array, in the same order as the placeholders they
        // fill.
        log(4, format, new Object[] { arg1, arg2 }, null);
    }

    @Override
    public void error(String s) {
        // Plain-message overloads pass null arguments, and LogEvent.getArgumentArray then returns
        // null, not an empty array.
        log(1, s, null, null);
    }

    @Override
    public void trace(String format, Object arg) {
        log(5, format, new Object[] { arg }, null);
    }

    @Override
    public void info(String s) {
        log(3, s, null, null);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void info(String format, Object arg1, Object arg2) {
        log(3, format, new Object[] { arg1, arg2 }, null);
    }

    @Override
    public void trace(String s) {
        log(5, s, null, null);
    }

    @Override
    public void error(String format, Object... arguments) {
        // The varargs array is stored as given, not copied, so any later change the caller makes
        // to it shows in the queued event.
        log(1, format, arguments, null);
    }

    @Override
    public void debug(String format, Object arg) {
        log(4, format, new Object[] { arg }, null);
    }


    /**
     * The event holds the level, message, arguments, throwable, source, thread and time of the call;
     * arguments is null for the plain-message overloads.
     */
    public final void log(int level, String s, Object[] objects, Throwable throwable) {
        // Each call gets a fresh event and nothing is reused, so each queued entry is independent
        // of later logging.
        LogEvent event = new LogEvent();
        // The time and thread are taken at the moment of the call, so they stay correct however
        // long the event waits in the queue.
        event.timeStamp = System.currentTimeMillis();
        event.level = toLevel(level);
        event.message = s;
        event.throwable = throwable;
        event.source = source;
        event.arguments = objects;
        event.threadName = Thread.currentThread().getName();
        // Queue.add throws IllegalStateException when a capacity-bounded queue is full, and that
        // exception then reaches the code that was logging.
        events.add(event);
    }

    /**
     * Every level is recorded.
     */
    @Override
    public boolean isTraceEnabled() {
        // Returning true means callers that guard with this check always build their message and
        // arguments.
        return true;
    }

    @Override
    public void trace(String format, Object arg1, Object arg2) {
        log(5, format, new Object[] { arg1, arg2 }, null);
    }

    @Override
    public void trace(String format, Object... arguments) {
        log(5, format, arguments, null);
    }

    @Override
    public void trace(String msg, Throwable t) {
        // Only the throwable overloads fill the throwable, and their arguments stay null.
        log(5, msg, null, t);
    }

    @Override
    public boolean isTraceEnabled(Marker marker) {
        // The marker plays no part in the decision; the answer is always the unmarked one, which
        // is true.
        return isTraceEnabled();
    }

    @Override
    public void trace(Marker marker, String msg) {
        // The marker is dropped here, which matches LogEvent.getMarker returning null.
        trace(msg);
    }

    @Override
    public void trace(Marker marker, String format, Object arg) {
        trace(format, arg);
    }

    @Override
    public void trace(Marker marker, String format, Object arg1, Object arg2) {
        trace(format, arg1, arg2);
    }

    @Override
    public void trace(Marker marker, String format, Object... arguments) {
        // The varargs array is passed on unchanged, so here too the event holds the caller's own
        // array.
        trace(format, arguments);
    }

    @Override
    public void trace(Marker marker, String msg, Throwable t) {
        trace(msg, t);
    }

    /**
     * Every level is recorded.
     */
    @Override
    public boolean isDebugEnabled() {
        return true;
    }

    @Override
    public void debug(String msg) {
        log(4, msg, null, null);
    }

    @Override
    public void debug(String format, Object... arguments) {
        log(4, format, arguments, null);
    }

    @Override
    public void debug(String msg, Throwable t) {
        log(4, msg, null, t);
    }

    @Override
    public boolean isDebugEnabled(Marker marker) {
        return isDebugEnabled();
    }

    @Override
    public void debug(Marker marker, String msg) {
        debug(msg);
    }

    @Override
    public void debug(Marker marker, String format, Object arg) {
        debug(format, arg);
    }

    @Override
    public void debug(Marker marker, String format, Object arg1, Object arg2) {
        debug(format, arg1, arg2);
    }

    @Override
    public void debug(Marker marker, String format, Object... arguments) {
        debug(format, arguments);
    }

    @Override
    public void debug(Marker marker, String msg, Throwable t) {
        debug(msg, t);
    }

    /**
     * Every level is recorded.
     */
    @Override
    public boolean isInfoEnabled() {
        return true;
    }

    @Override
    public void info(String format, Object... arguments) {
        log(3, format, arguments, null);
    }

    @Override
    public void info(String msg, Throwable t) {
        log(3, msg, null, t);
    }

    @Override
    public boolean isInfoEnabled(Marker marker) {
        return isInfoEnabled();
    }

    @Override
    public void info(Marker marker, String msg) {
        info(msg);
    }

    @Override
    public void info(Marker marker, String format, Object arg) {
        info(format, arg);
    }

    @Override
    public void info(Marker marker, String format, Object arg1, Object arg2) {
        info(format, arg1, arg2);
    }

    @Override
    public void info(Marker marker, String format, Object... arguments) {
        info(format, arguments);
    }

    @Override
    public void info(Marker marker, String msg, Throwable t) {
        info(msg, t);
    }

    /**
     * Every level is recorded.
     */
    @Override
    public boolean isWarnEnabled() {
        return true;
    }

    @Override
    public void warn(String msg) {
        log(2, msg, null, null);
    }

    @Override
    public void warn(String format, Object arg1, Object arg2) {
        log(2, format, new Object[] { arg1, arg2 }, null);
    }

    @Override
    public void warn(String format, Object... arguments) {
        log(2, format, arguments, null);
    }

    @Override
    public void warn(String msg, Throwable t) {
        log(2, msg, null, t);
    }

    @Override
    public boolean isWarnEnabled(Marker marker) {
        return isWarnEnabled();
    }

    @Override
    public void warn(Marker marker, String msg) {
        warn(msg);
    }

    @Override
    public void warn(Marker marker, String format, Object arg) {
        warn(format, arg);
    }

    @Override
    public void warn(Marker marker, String format, Object arg1, Object arg2) {
        warn(format, arg1, arg2);
    }

    @Override
    public void warn(Marker marker, String format, Object... arguments) {
        warn(format, arguments);
    }

    @Override
    public void warn(Marker marker, String msg, Throwable t) {
        warn(msg, t);
    }

    /**
     * Every level is recorded.
     */
    @Override
    public boolean isErrorEnabled() {
        return true;
    }

    @Override
    public void error(String format, Object arg1, Object arg2) {
        log(1, format, new Object[] { arg1, arg2 }, null);
    }

    @Override
    public void error(String msg, Throwable t) {
        log(1, msg, null, t);
    }

    @Override
    public boolean isErrorEnabled(Marker marker) {
        return isErrorEnabled();
    }

    @Override
    public void error(Marker marker, String msg) {
        error(msg);
    }

    @Override
    public void error(Marker marker, String format, Object arg) {
        error(format, arg);
    }

    @Override
    public void error(Marker marker, String format, Object arg1, Object arg2) {
        error(format, arg1, arg2);
    }

    @Override
    public void error(Marker marker, String format, Object... arguments) {
        error(format, arguments);
    }

    @Override
    public void error(Marker marker, String msg, Throwable t) {
        error(msg, t);
    }

    /**
     * The slf4j level of one of the numbers above; null for any other number.
     */
    public static Level toLevel(int level) {
        // Example: log(4, ...) yields Level.DEBUG. Every caller in this class passes a number from
        // 1 to 5, so none of them reaches the null default.
        switch (level) {
            case 1: return Level.ERROR;
            case 2: return Level.WARN;
            case 3: return Level.INFO;
            case 4: return Level.DEBUG;
            case 5: return Level.TRACE;
            default: return null;
        }
    }
}

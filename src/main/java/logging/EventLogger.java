package logging;

import java.util.Queue;

import org.slf4j.Logger;
import org.slf4j.helpers.SubstituteLogger;

/**
 * Turns each call into a LogEvent appended to the queue rather than writing it out; levels are 1
 * error, 2 warn, 3 info, 4 debug, 5 trace.
 */
public class EventLogger implements Logger {

    public String name;
    public SubstituteLogger source;
    public Queue<LogEvent> events;

    /**
     * The name is read from the source once here, so later assignments to source.name do not
     * change getName.
     */
    public EventLogger(SubstituteLogger source, Queue<LogEvent> mEvents) {
        this.source = source;
        this.name = source.name;
        this.events = mEvents;
    }

    @Override
    public void error(String format, Object arg) {
        log(1, format, new Object[] { arg }, null);
    }

    @Override
    public void info(String format, Object arg) {
        log(3, format, new Object[] { arg }, null);
    }

    @Override
    public void warn(String format, Object arg) {
        log(2, format, new Object[] { arg }, null);
    }

    @Override
    public void debug(String format, Object arg1, Object arg2) {
        log(4, format, new Object[] { arg1, arg2 }, null);
    }

    @Override
    public void error(String s) {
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
        log(1, format, arguments, null);
    }

    @Override
    public void debug(String format, Object arg) {
        log(4, format, new Object[] { arg }, null);
    }


    /**
     * Only the source and arguments are stored on the event; arguments is null for the
     * plain-message overloads.
     */
    public final void log(int level, String s, Object[] objects, Throwable throwable) {
        LogEvent event = new LogEvent();
        System.currentTimeMillis();
        event.source = source;
        event.arguments = objects;
        Thread.currentThread().getName();
        // Queue.add throws when a capacity-restricted queue is full, and then the event is not
        // queued.
        events.add(event);
    }


}

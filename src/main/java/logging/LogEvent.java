package logging;

import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.event.LoggingEvent;
import org.slf4j.helpers.SubstituteLogger;

/**
 * Logging event, queued for later processing.
 */
public class LogEvent implements LoggingEvent {

    /** The source of the log entry */
    public SubstituteLogger source;
    /**
     * Message arguments
     */
    public Object[] arguments;
    /** The level, the message and its throwable, the thread and the time of the call */
    public Level level;
    public String message;
    public Throwable throwable;
    public String threadName;
    public long timeStamp;

    @Override
    public Level getLevel() {
        return level;
    }

    /**
     * Markers are not recorded.
     */
    @Override
    public Marker getMarker() {
        return null;
    }

    @Override
    public String getLoggerName() {
        return source != null ? source.getName() : null;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getThreadName() {
        return threadName;
    }

    @Override
    public Object[] getArgumentArray() {
        return arguments;
    }

    @Override
    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public Throwable getThrowable() {
        return throwable;
    }
}

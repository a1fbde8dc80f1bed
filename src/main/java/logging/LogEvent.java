package logging;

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
}

package logging;

import logsource.LogSource;

/**
 * Logging event, queued for later processing.
 */
public class LogEvent implements LoggingEvent {

    /** The source of the log entry */
    public LogSource source;
    /**
     * Message arguments
     */
    public Object[] arguments;
}

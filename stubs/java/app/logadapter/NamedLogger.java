// Stand-in for slf4j-android's logger (org.slf4j:slf4j-android, whose adapter class and constructor are
// package-private), under the name that the tree's copy of its logger factory (app.storage.LogStore) uses.
package app.logadapter;

import android.util.Log;

import org.slf4j.helpers.FormattingTuple;
import org.slf4j.helpers.MarkerIgnoringBase;
import org.slf4j.helpers.MessageFormatter;

/**
 * An slf4j logger that writes to logcat under its tag (at most 23 characters, as the factory
 * shortens it). A level is written only when logcat has it enabled for the tag.
 */
public class NamedLogger extends MarkerIgnoringBase {

    public NamedLogger(String tag) {
        this.name = tag;
    }

    @Override
    public boolean isTraceEnabled() {
        return Log.isLoggable(name, Log.VERBOSE);
    }

    @Override
    public void trace(String msg) {
        log(Log.VERBOSE, msg, null);
    }

    @Override
    public void trace(String format, Object arg) {
        format(Log.VERBOSE, format, arg);
    }

    @Override
    public void trace(String format, Object arg1, Object arg2) {
        format(Log.VERBOSE, format, arg1, arg2);
    }

    @Override
    public void trace(String format, Object... arguments) {
        format(Log.VERBOSE, format, arguments);
    }

    @Override
    public void trace(String msg, Throwable t) {
        log(Log.VERBOSE, msg, t);
    }

    @Override
    public boolean isDebugEnabled() {
        return Log.isLoggable(name, Log.DEBUG);
    }

    @Override
    public void debug(String msg) {
        log(Log.DEBUG, msg, null);
    }

    @Override
    public void debug(String format, Object arg) {
        format(Log.DEBUG, format, arg);
    }

    @Override
    public void debug(String format, Object arg1, Object arg2) {
        format(Log.DEBUG, format, arg1, arg2);
    }

    @Override
    public void debug(String format, Object... arguments) {
        format(Log.DEBUG, format, arguments);
    }

    @Override
    public void debug(String msg, Throwable t) {
        log(Log.DEBUG, msg, t);
    }

    @Override
    public boolean isInfoEnabled() {
        return Log.isLoggable(name, Log.INFO);
    }

    @Override
    public void info(String msg) {
        log(Log.INFO, msg, null);
    }

    @Override
    public void info(String format, Object arg) {
        format(Log.INFO, format, arg);
    }

    @Override
    public void info(String format, Object arg1, Object arg2) {
        format(Log.INFO, format, arg1, arg2);
    }

    @Override
    public void info(String format, Object... arguments) {
        format(Log.INFO, format, arguments);
    }

    @Override
    public void info(String msg, Throwable t) {
        log(Log.INFO, msg, t);
    }

    @Override
    public boolean isWarnEnabled() {
        return Log.isLoggable(name, Log.WARN);
    }

    @Override
    public void warn(String msg) {
        log(Log.WARN, msg, null);
    }

    @Override
    public void warn(String format, Object arg) {
        format(Log.WARN, format, arg);
    }

    @Override
    public void warn(String format, Object arg1, Object arg2) {
        format(Log.WARN, format, arg1, arg2);
    }

    @Override
    public void warn(String format, Object... arguments) {
        format(Log.WARN, format, arguments);
    }

    @Override
    public void warn(String msg, Throwable t) {
        log(Log.WARN, msg, t);
    }

    @Override
    public boolean isErrorEnabled() {
        return Log.isLoggable(name, Log.ERROR);
    }

    @Override
    public void error(String msg) {
        log(Log.ERROR, msg, null);
    }

    @Override
    public void error(String format, Object arg) {
        format(Log.ERROR, format, arg);
    }

    @Override
    public void error(String format, Object arg1, Object arg2) {
        format(Log.ERROR, format, arg1, arg2);
    }

    @Override
    public void error(String format, Object... arguments) {
        format(Log.ERROR, format, arguments);
    }

    @Override
    public void error(String msg, Throwable t) {
        log(Log.ERROR, msg, t);
    }

    /**
     * Fills the {} placeholders of the format; a trailing Throwable argument is logged as the
     * stack trace.
     */
    private void format(int priority, String format, Object... arguments) {
        if (Log.isLoggable(name, priority)) {
            FormattingTuple tuple = MessageFormatter.arrayFormat(format, arguments);
            log(priority, tuple.getMessage(), tuple.getThrowable());
        }
    }

    private void log(int priority, String message, Throwable throwable) {
        if (Log.isLoggable(name, priority)) {
            if (throwable != null) {
                message = message + '\n' + Log.getStackTraceString(throwable);
            }
            Log.println(priority, name, message);
        }
    }
}

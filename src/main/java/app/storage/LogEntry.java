/*
 * Pairs a log message with the id that deleteDeviceLogs matches against _id.
 */
package app.storage;

public class LogEntry {
    public int id;
    public String message;

    public LogEntry(String message) {
        this.message = message;
    }
}

package app.waitlist.callback;

/**
 * Implementations bind their values through the given binder and supply a display title.
 */
public interface WaitListCallback {
    void attach(SqlStatementBinder binder);
    String getTitle();
}

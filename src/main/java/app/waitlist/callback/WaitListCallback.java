/*
 * Binds values into a SQLite program and supplies a title string.
 */
package app.waitlist.callback;

import androidx.sqlite.db.SupportSQLiteProgram;

public interface WaitListCallback {
    void attach(SupportSQLiteProgram binder);
    String getTitle();
}

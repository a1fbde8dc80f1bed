/*
 * Runs one of two jobs on whatever thread executes it, picked by the mode each constructor fixes:
 * mode 0 passes an index and result object to a profile installer callback, and mode 1 deletes one
 * stored search suggestion inside a database transaction. The payload and context fields change
 * meaning with the mode, so the casts in run only hold for the constructor that set that mode.
 */
package app.peldevik.callbacks;

import android.content.Context;
import androidx.profileinstaller.ProfileInstaller;

import com.app.peldevik.database.Database;
import com.app.peldevik.model.smart_search.SearchSuggestionModel;

import app.database2.SearchSuggestionDao;
import app.dispatch.SearchSuggestionsHolder;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BackgroundTask implements Runnable {
    public final Object context;
    public final Object payload;
    public final int index;
    public final int mode;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ProfileInstaller.DiagnosticsCallback target = (ProfileInstaller.DiagnosticsCallback) this.payload;
                int index = this.index;
                Object result = this.context;
                target.onResultReceived(index, result);
                return;
            }
            case 1:
                SearchSuggestionsHolder holder = (SearchSuggestionsHolder) this.payload;
                int position = this.index;
                Context context = (Context) this.context;
                // The suggestion is looked up when the task runs, not when it is built, so the
                // position must still match the holder's list at that time.
                SearchSuggestionModel searchSuggestion = holder.suggestions.get(position);
                SearchSuggestionDao searchSuggestionDao = (SearchSuggestionDao) Database.getInstance(context).getSearchSuggestionDao();

                // Room throws here when called on the main thread, so mode 1 tasks have to be
                // handed to a background thread or executor.
                searchSuggestionDao.database.assertNotMainThread();
                searchSuggestionDao.database.beginTransaction();
                try {
                    // Room's handle binds the model, runs the delete and releases the shared
                    // statement, also when it fails (the error is rethrown).
                    searchSuggestionDao.deleteAdapter.handle(searchSuggestion);

                    searchSuggestionDao.database.setTransactionSuccessful();
                }
                finally {
                    // Always ends the transaction, and without the success flag set in the try
                    // block the delete is rolled back.
                    searchSuggestionDao.database.endTransaction();
                }

            default:
                return;
        }
    }

    public BackgroundTask(ProfileInstaller.DiagnosticsCallback target, int index, Object result) {
        this.mode = 0;
        this.payload = target;
        this.index = index;
        this.context = result;
    }

    public BackgroundTask(SearchSuggestionsHolder holder, int position, Context context) {
        this.mode = 1;
        this.payload = holder;
        this.index = position;
        this.context = context;
    }

}

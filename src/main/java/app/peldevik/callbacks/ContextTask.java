/*
 * Built with mode 0 by DeferredAction's kind 0, which posts it on the main looper after a delay,
 * so the profile write never runs on the thread that posted it. The mode-0 pass only creates a
 * pool and queues a mode-1 copy holding the same context. Both fields are fixed in the
 * constructor, and the mode is read only in run().
 */
package app.peldevik.callbacks;

import android.content.Context;

import com.app.peldevik.database.Database;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.database2.MetadataDao;
import androidx.sqlite.db.SupportSQLiteStatement;

// Mode 0 hands mode 1 to a single-thread executor; mode 1 writes the profile;
// any other mode runs the metadata DAO's shared statement in a transaction.
public final class ContextTask implements Runnable {
    public final Context context;
    public final int mode;

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0: {
                Context context = this.context;
                // Core size 0, maximum 1 and zero keep-alive: execute still starts one worker for
                // the queued task, and that worker exits as soon as the queue is empty, so no idle
                // thread is left behind.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue())
                        .execute(new ContextTask(context, 1));
                return;
            }
            case 1:
                // writeProfile(context) passes Runnable::run as the executor, so each callback runs
                // inline on the calling thread.
                androidx.profileinstaller.ProfileInstaller.writeProfile(this.context);
                return;
            default: {
                Context context = this.context;
                MetadataDao dao = (MetadataDao) Database.getInstance(context).metadataDao();
                // The statement is acquired before the transaction opens. The finally block ends
                // the transaction and returns the statement to the adapter even if
                // executeUpdateDelete throws, and in that case setTransactionSuccessful is
                // skipped, so the delete is rolled back.
                dao.database.assertNotSuspendingTransaction();
                SupportSQLiteStatement acquire = dao.deleteAdapter.acquire();
                dao.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    dao.database.setTransactionSuccessful();
                    return;
                } finally {
                    dao.database.endTransaction();
                    dao.deleteAdapter.release(acquire);
                }
            }
        }
    }

    public ContextTask(Context context, int i) {
        this.mode = i;
        // Both branches store the context the same way, so the mode changes only what run() does.
        switch (i) {
            case 1:
                this.context = context;
                return;
            default:
                this.context = context;
                return;
        }
    }
}

/*
 * Keeps a LiveData value in step with a database query by running the callable and posting its
 * result. The callable runs on the database's query executor, or on its transaction executor when
 * inTransaction is set. When any listed table changes, Room's invalidation tracker calls the
 * observer, which moves to the main thread, marks the data invalid and, if anyone is observing,
 * schedules another refresh. Both runnables share the invalid and computing flags, so the callable
 * runs on one thread at a time and a change that arrives mid-computation still leads to a
 * recompute. While active, the instance is also listed in the container's observers set.
 */
package app.database;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import tracking.LiveDataContainer;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class ComputableLiveData<T> extends LiveData<T> {
    /**
     * Starts true so the first refresh after activation runs the query; each invalidation sets it
     * again and each computation clears it.
     */
    public final AtomicBoolean invalid = new AtomicBoolean(true);
    public final AtomicBoolean computing = new AtomicBoolean(false);
    /**
     * Guards the one-time registration of the observer with the invalidation tracker, done lazily
     * on the first refresh rather than in the constructor.
     */
    public final AtomicBoolean registeredObserver = new AtomicBoolean(false);
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            T value;
            // Room holds this observer only weakly, so the observer field is what keeps it
            // reachable while this object lives.
            if (registeredObserver.compareAndSet(false, true)) {
                InvalidationTracker tracker = database.getInvalidationTracker();
                tracker.addWeakObserver(observer);
            }
            boolean computed;
            // The outer loop checks invalid again after computing is released. An invalidation
            // whose own refresh lost the computing race is picked up here. It stops once a pass
            // computes nothing.
            do {
                computed = false;
                // A thread that loses this race skips the work and leaves it to the thread that
                // holds the flag.
                if (computing.compareAndSet(false, true)) {
                    try {
                        value = null;
                        // The flag is cleared before calling, so an invalidation during the call
                        // sets it again and forces one more pass; only the last value is posted.
                        while (invalid.compareAndSet(true, false)) {
                            try {
                                value = callable.call();
                                computed = true;
                            } catch (Exception e) {
                                throw new RuntimeException("Exception while computing database live data.", e);
                            }
                        }
                        if (computed) {
                            ComputableLiveData.this.postValue(value);
                        }
                    } finally {
                        // Released in finally so a callable that throws does not block every later
                        // refresh.
                        computing.set(false);
                    }
                }
            } while (computed && invalid.get());
        }
    };
    public final Callable<T> callable;
    public final RoomDatabase database;
    public final LiveDataContainer tracker;
    public final Runnable invalidationRunnable;
    public final InvalidationTracker.Observer observer;
    public final boolean inTransaction;

    @SuppressLint("RestrictedApi")
    public ComputableLiveData(RoomDatabase database, LiveDataContainer tracker, boolean inTransaction, Callable<T> callable, String[] tableNames) {
        // Runs on the main thread. Only a false-to-true change schedules work, so a burst of
        // invalidations queues a single refresh. With no active observers the flag just stays set,
        // and onActive picks it up later.
        this.invalidationRunnable = new Runnable() {
            @Override
            public void run() {
                boolean isActive = ComputableLiveData.this.hasActiveObservers();
                if (ComputableLiveData.this.invalid.compareAndSet(false, true) && isActive) {
                    Executor executor = inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor();
                    executor.execute(ComputableLiveData.this.refreshRunnable);
                }
            }
        };
        this.database = database;
        this.inTransaction = inTransaction;
        this.callable = callable;
        this.tracker = tracker;
        this.observer = new InvalidationTracker.Observer(tableNames) {
            @Override
            public void onInvalidated(Set<String> tables) {
                // Invalidation callbacks can arrive on any thread, so the work is posted to the
                // main thread unless already there, because hasActiveObservers is read on that
                // thread.
                ArchTaskExecutor executor = ArchTaskExecutor.getInstance();
                Runnable runnable = invalidationRunnable;
                if (executor.isMainThread()) {
                    runnable.run();
                } else {
                    executor.postToMainThread(runnable);
                }
            }
        };
    }

    @Override
    public void onActive() {
        // Each activation queues a refresh, which computes only if invalid is set; this catches
        // table changes made while inactive. The instance is added to the container's observers
        // set here and removed in onInactive.
        super.onActive();
        ((Set) this.tracker.observers).add(this);
        (this.inTransaction ? this.database.getTransactionExecutor() : this.database.getQueryExecutor()).execute(this.refreshRunnable);
    }

    @Override
    public void onInactive() {
        super.onInactive();
        ((Set) this.tracker.observers).remove(this);
    }
}

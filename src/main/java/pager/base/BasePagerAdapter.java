/*
 * Minimal pager adapter contract: page count, creating and removing page objects, matching views
 * to them, and optional state and title hooks. Changes are announced through a single directly set
 * observer plus an observable that can hold several.
 */
package pager.base;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class BasePagerAdapter {

    /**
     * Returned by getItemPosition to keep a page where it is; the default for every object here.
     */
    public static final int POSITION_UNCHANGED = -1;

    /**
     * Position value for a page that is no longer present.
     */
    public static final int POSITION_NONE = -2;

    public final DataSetObservable observable = new DataSetObservable();

    /**
     * A single observer slot, read under the adapter's own lock.
     */
    public DataSetObserver observer;

    public abstract int getCount();

    public void startUpdate(ViewGroup container) {
    }

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public void finishUpdate(ViewGroup container) {
    }

    public abstract boolean isViewFromObject(View view, Object object);

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public Parcelable saveState() {
        return null;
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public void notifyDataSetChanged() {
        // The single observer is called while holding the lock on this adapter; the observable is
        // notified after the lock is released.
        synchronized (this) {
            DataSetObserver observer = this.observer;
            if (observer != null) {
                observer.onChanged();
            }
        }
        observable.notifyChanged();
    }
}

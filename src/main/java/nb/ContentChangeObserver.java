/*
 * On any content change, drops the owner's cached values and bumps the shared invalidation counter
 * under cacheLock, then tells each registered listener to invalidate.
 */
package nb;

import android.database.ContentObserver;

public final class ContentChangeObserver extends ContentObserver {

    public final ContentCache owner;

    public ContentChangeObserver(ContentCache owner) {
        // With a null Handler, onChange runs on whichever thread delivers the notification.
        super(null);
        this.owner = owner;
    }

    @Override
    public final void onChange(boolean selfChange) {
        final ContentCache v2Owner = this.owner;
        synchronized (v2Owner.cacheLock) {
            v2Owner.cachedValues = null;
            FlagValue.invalidationCount.incrementAndGet();
        }
        // Listeners are walked under the owner's own monitor, which is a separate lock from
        // cacheLock.
        synchronized (v2Owner) {
            for (CalendarDateHolder listener : v2Owner.listeners) {
                listener.invalidate();
            }
        }
    }
}

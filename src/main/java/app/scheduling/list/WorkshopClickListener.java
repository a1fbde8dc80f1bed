/*
 * Reports a tap on a workshop row to the adapter's clickListener, if one is set, with the view's
 * parent, its Integer tag as row position and the session at that position.
 */
package app.scheduling.list;

import android.view.View;

public final class WorkshopClickListener implements View.OnClickListener {
    public final int kind;
    public final WorkshopAdapter owner;

    public WorkshopClickListener(WorkshopAdapter workshopAdapter, int kind) {
        this.kind = kind;
        this.owner = workshopAdapter;
    }

    @Override
    public final void onClick(View view) {
        if (owner.clickListener != null) {
            owner.clickListener.onItemClick((View) view.getParent(), (Integer) view.getTag(), owner.sessions.get((Integer) view.getTag()));
        }
    }
}

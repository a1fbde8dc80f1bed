/*
 * Handles the three icon actions of a WorkshopAdapter row for a session captured at bind time.
 * Kind 0 sends an info click to the adapter's actionListener. Kind 1 asks the host fragment to
 * select the workshop. Any other kind reports an item click and then opens
 * SchedulableDetailActivity. The paths for kind 0 and the other kinds expect the clicked view's
 * tag to be an Integer row position.
 */
package app.scheduling.list;

import android.content.Intent;
import android.view.View;

import listeners.SessionInfoListener;

import com.app.schedulicity.R;
import com.app.peldevik.model.scheduling.WorkshopSessionModel;
import com.app.schedulicity.ui.activity.scheduling.SchedulableDetailActivity;

public final class WorkshopActionListener implements View.OnClickListener {
    public final int kind;
    public final WorkshopAdapter owner;
    public final WorkshopSessionModel session;

    public WorkshopActionListener(WorkshopAdapter workshopAdapter, WorkshopSessionModel workshopSessionModel, int kind) {
        this.kind = kind;
        this.owner = workshopAdapter;
        this.session = workshopSessionModel;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                SessionInfoListener listener = this.owner.actionListener;
                if (listener != null) {
                    listener.onInfoClick((View) view.getParent(), (Integer) view.getTag(), this.session);
                }
                return;
            }
            case 1:
                this.owner.host.selectWorkshop(this.session);
                return;
            default: {
                if (this.owner.clickListener != null) {
                    // The activity extra is read from sessions at the tag position. The detail
                    // screen opens only when clickListener is set, and the slide transition comes
                    // right after startActivity so that it applies to that launch.
                    WorkshopSessionModel selected = this.owner.sessions.get((Integer) view.getTag());
                    this.owner.clickListener.onItemClick((View) view.getParent(), (Integer) view.getTag(), this.session);
                    Intent intent = new Intent(this.owner.context, SchedulableDetailActivity.class);
                    intent.putExtra("infoDetail", selected);
                    this.owner.context.startActivity(intent);
                    this.owner.context.overridePendingTransition(R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_left);
                }
                return;
            }
        }
    }
}

/*
 * Forwards clicks from ServiceListAdapter views to that adapter's callbacks, with the kind given
 * to the constructor picking the target. Kinds 0, 4 and 6 go to itemClickListener, and 1, 5 and
 * any other value go to altRightIconClickListener. Kind 2 goes to itemListener and kind 3 to
 * infoListener, each getting the clicked view's parent, its tag and the service at that index.
 */
package app.scheduling.list;

import android.view.View;

import com.app.schedulicity.model.scheduling.ServiceModel;

public final class ServiceClickListener implements View.OnClickListener {
    public final int kind;
    public final ServiceListAdapter owner;

    public ServiceClickListener(ServiceListAdapter serviceListAdapter, int kind) {
        this.kind = kind;
        this.owner = serviceListAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                owner.itemClickListener.onClick(view);
                return;
            case 1:
                owner.altRightIconClickListener.onClick(view);
                return;
            case 2:
                if (owner.itemListener != null) {
                    // The tag must be an Integer row index into owner.services; a missing or
                    // non-Integer tag fails on the cast or the unboxing.
                    ServiceModel service = owner.services.get((Integer) view.getTag());
                    owner.itemListener.onItemClick((View) view.getParent(), (Integer) view.getTag(), service);
                }
                return;
            case 3:
                if (owner.infoListener != null) {
                    ServiceModel service = owner.services.get((Integer) view.getTag());
                    owner.infoListener.onInfoClick((View) view.getParent(), (Integer) view.getTag(), service);
                }
                return;
            case 4:
                owner.itemClickListener.onClick(view);
                return;
            case 5:
                owner.altRightIconClickListener.onClick(view);
                return;
            case 6:
                owner.itemClickListener.onClick(view);
                return;
            default:
                owner.altRightIconClickListener.onClick(view);
                return;
        }
    }
}

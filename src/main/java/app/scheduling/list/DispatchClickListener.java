/*
 * Routes a row click to one of four adapters, picked by which constructor built the listener. Each
 * constructor records a kind code, the adapter as an untyped target and the row position fixed at
 * creation. onClick switches on that code, casts the target back and passes the item at the stored
 * position to that adapter's callback. The position is captured rather than read from the view, so
 * a listener stays tied to the row it was made for until the view gets a new one.
 */
package app.scheduling.list;

import android.view.View;

import app.ui.accounts.LinkedAccountProvidersAdapter;
import kotlin.jvm.functions.Function1;

import com.app.peldevik.model.scheduling.WorkshopSessionModel;

import java.util.List;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors: 0 for HeaderListAdapter, 1 for HeaderSectionAdapter, 2 for
     * WorkshopAdapter and 3 for LinkedAccountProvidersAdapter.
     */
    public final int kind;
    public final Object target;
    public final int position;

    public DispatchClickListener(HeaderListAdapter target, int position) {
        this.kind = 0;
        this.target = target;
        this.position = position;
    }

    public DispatchClickListener(HeaderSectionAdapter target, int position) {
        this.kind = 1;
        this.target = target;
        this.position = position;
    }

    public DispatchClickListener(WorkshopAdapter target, int position) {
        this.kind = 2;
        this.target = target;
        this.position = position;
    }

    public DispatchClickListener(LinkedAccountProvidersAdapter target, int position) {
        this.kind = 3;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                HeaderListAdapter adapter = (HeaderListAdapter) target;
                Function1 listener = adapter.itemClickListener;
                if (listener != null) {
                    List items = adapter.items;
                    // items are offset by one row
                    listener.invoke(items.get(position - 1));
                }
                return;
            }
            case 1: {
                HeaderSectionAdapter adapter = (HeaderSectionAdapter) target;
                Function1 listener = adapter.itemClickListener;
                if (listener != null) {
                    List items = adapter.items;
                    // items are offset by one row
                    listener.invoke(items.get(position - 1));
                }
                return;
            }
            case 2: {
                // WorkshopAdapter.updateActionButtons installs this on the info icon. The session
                // comes from the captured position, while the index reported is the view's Integer
                // tag, which is set to the same position just before.
                WorkshopAdapter adapter = (WorkshopAdapter) target;
                if (adapter.actionListener != null) {
                    WorkshopSessionModel session = adapter.sessions.get(position);
                    adapter.actionListener.onInfoClick((View) view.getParent(), (Integer) view.getTag(), session);
                }
                return;
            }
            default: {
                // Kind 3 lands here, and the provider at the stored position goes straight to the
                // adapter's click function.
                LinkedAccountProvidersAdapter adapter = (LinkedAccountProvidersAdapter) target;
                adapter.getClickListener().invoke(adapter.getLinkedAccountProviders().get(position));
                return;
            }
        }
    }
}

/*
 * Handles taps on a row of LinkedAccountsAdapter. Kind 0 passes the account at the stored position
 * to the adapter's click listener, and any other kind toggles that account's expanded flag and
 * refreshes the row.
 */
package app.ui.accounts;

import android.view.View;

import com.app.peldevik.model.scheduling.LinkedAccountsProviderModel;

public final class LinkedAccountClickListener implements View.OnClickListener {
    public final int kind;
    public final LinkedAccountsAdapter owner;
    public final int position;

    /**
     * The position is fixed at creation, so a click acts on whatever account sits at that index in
     * the adapter's list at that moment.
     */
    public LinkedAccountClickListener(LinkedAccountsAdapter owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        LinkedAccountsAdapter owner = this.owner;
        int position = this.position;
        switch (this.kind) {
            case 0:
                owner.getClickListener().invoke(owner.getLinkedAccounts().get(position));
                return;
            default:
                // Toggles the expanded state of the account and refreshes its row
                LinkedAccountsProviderModel linkedAccount = owner.getLinkedAccounts().get(position);
                linkedAccount.setExpanded(!linkedAccount.getExpanded());
                // Refreshes only this one item with a null payload, so the row is rebound in full
                // and shows its new expanded state.
                owner.notifyItemRangeChanged(position, 1, null);
                return;
        }
    }
}

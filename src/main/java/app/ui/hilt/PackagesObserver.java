/*
 * Receives list updates for PackagesFragment and copies them into the fragment's adapters. One
 * kind refreshes the package list and resets its item states; the other refreshes the active
 * packages and their visibility.
 */
package app.ui.hilt;

import androidx.lifecycle.Observer;

import app.adapter.PackageAdapter;

import java.util.Collection;
import java.util.List;

public final class PackagesObserver implements Observer {

    public final PackagesFragment owner;
    public final int kind;

    public PackagesObserver(PackagesFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // kind 0 fills the package list, any other kind the active packages
    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                {
                    List packages = (List) o;
                    // An empty list is ignored, so the previous entries stay on screen; the value
                    // must be a List.
                    if (!packages.isEmpty()) {
                        PackageAdapter adapter = this.owner.packagesAdapter;
                        adapter.packages.clear();
                        adapter.packages.addAll(packages);
                        int size = packages.size();
                        // One FALSE per package keeps the state array the same length as the list;
                        // for example, three packages give three FALSE entries.
                        Boolean[] states = new Boolean[size];
                        for (int i = 0; i < size; i++) {
                            states[i] = Boolean.FALSE;
                        }
                        adapter.itemStates = states;
                        adapter.notifyDataSetChanged();
                    }

                    return;
                }
            default:
                {
                    Collection activePackages = (List) o;
                    // Also skipped when empty, so visibility is updated only when there are active
                    // packages to show.
                    if (!activePackages.isEmpty()) {
                        this.owner.activePackages.clear();
                        this.owner.activePackages.addAll(activePackages);
                        this.owner.activePackagesAdapter.notifyDataSetChanged();
                        this.owner.updateActivePackagesVisibility();
                    }

                    return;
                }
        }

    }

}

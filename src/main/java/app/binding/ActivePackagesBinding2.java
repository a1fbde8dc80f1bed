package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a ScrollView root with a RecyclerView and a nested ActivePackagesBinding, whose views are
 * reached through that binding.
 */
public final class ActivePackagesBinding2 implements ViewBinding {
    public final ScrollView rootView;
    public final ActivePackagesBinding activePackagesLayout;
    public final RecyclerView packagesList;

    public ActivePackagesBinding2(ScrollView rootView, ActivePackagesBinding activePackagesLayout,
            RecyclerView packagesList) {
        this.rootView = rootView;
        this.activePackagesLayout = activePackagesLayout;
        this.packagesList = packagesList;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

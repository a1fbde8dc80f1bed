package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the promotions RecyclerView under a FrameLayout root, which getRoot returns.
 */
public final class PromotionsListBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView promotionsList;

    public PromotionsListBinding(FrameLayout rootView, RecyclerView promotionsList) {
        this.rootView = rootView;
        this.promotionsList = promotionsList;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

/*
 * Binds fragment_promotions, a FrameLayout root with one RecyclerView. inflate creates the view
 * and passes it to bind. bind returns the binding when promotions_list is found and otherwise
 * throws a NullPointerException naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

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

    @NonNull
    public static PromotionsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params; with false the view stays detached until the
        // optional addView.
        View root = inflater.inflate(R.layout.fragment_promotions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the root either way, so an inflated layout without promotions_list throws
        // even after being added to parent.
        return bind(root);
    }

    @NonNull
    public static PromotionsListBinding bind(@NonNull View rootView) {
        // id is the view being looked up, so the error below names the first missing one.
        int id;
        missingId: {
            id = R.id.promotions_list;
            RecyclerView promotionsList = ViewBindings.findChildViewById(rootView, id);
            if (promotionsList == null) {
                break missingId;
            }

            // The FrameLayout cast assumes the layout's root type; a different root throws
            // ClassCastException.
            return new PromotionsListBinding((FrameLayout) rootView, promotionsList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a service header made of a ConstraintLayout root, a CheckoutChip and a label TextView.
 * bind finds chip_paid, then tv_service_header_label, and returns the binding only when both
 * exist; otherwise it throws with the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.schedulicity.ui.components.CheckoutChip;
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;

public final class ServiceHeaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Because the field is typed as CheckoutChip, findChildViewById's generic return is inferred
     * as that type at the lookup.
     */
    public final CheckoutChip chipPaid;
    public final TextView tvServiceHeaderLabel;

    public ServiceHeaderBinding(ConstraintLayout rootView, CheckoutChip chipPaid, TextView tvServiceHeaderLabel) {
        this.rootView = rootView;
        this.chipPaid = chipPaid;
        this.tvServiceHeaderLabel = tvServiceHeaderLabel;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ServiceHeaderBinding bind(@NonNull View rootView) {
        // id is the view being looked up, so the error below names the first missing one.
        int id;
        missingId: {
            id = R.id.chip_paid;
            CheckoutChip chipPaid = ViewBindings.findChildViewById(rootView, id);
            if (chipPaid == null) {
                // Breaking here means the label lookup never runs, so a header missing both views
                // is reported as missing chip_paid.
                break missingId;
            }

            id = R.id.tv_service_header_label;
            TextView tvServiceHeaderLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceHeaderLabel == null) {
                break missingId;
            }

            // Both views are non-null here, and the root is cast to ConstraintLayout.
            return new ServiceHeaderBinding((ConstraintLayout) rootView, chipPaid,
                    tvServiceHeaderLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

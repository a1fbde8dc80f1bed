package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.schedulicity.ui.components.CheckoutChip;

/**
 * Holds the service header label and a CheckoutChip. getRoot returns rootView as given, without a
 * null check.
 */
public final class ServiceHeaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;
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
}

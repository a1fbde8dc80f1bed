/*
 * Holds a ConstraintLayout root and a single TextListRow1 child for one list item. There is no
 * bind or inflate; callers construct it directly with views they have found.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.schedulicity.ui.components.list_rows.text.TextListRow1;

public final class PromotionPackageItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextListRow1 tlrPromotionPackageItem;

    public PromotionPackageItemBinding(ConstraintLayout rootView, TextListRow1 tlrPromotionPackageItem) {
        this.rootView = rootView;
        this.tlrPromotionPackageItem = tlrPromotionPackageItem;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

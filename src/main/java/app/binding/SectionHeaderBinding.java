package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a single header TextView inside a FrameLayout root; both references are final.
 */
public final class SectionHeaderBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView headerTextView;

    public SectionHeaderBinding(FrameLayout rootView, TextView headerTextView) {
        this.rootView = rootView;
        this.headerTextView = headerTextView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

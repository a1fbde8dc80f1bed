/*
 * Binds a section header: a FrameLayout root containing one TextView, header_text_view. bind
 * returns the binding when that TextView is found and otherwise throws with its resource name.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;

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

    @NonNull
    public static SectionHeaderBinding bind(@NonNull View rootView) {
        // id is the view being looked up, so the error below names the first missing one.
        int id;
        missingId: {
            id = R.id.header_text_view;
            TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
            if (headerTextView == null) {
                // With a single lookup, header_text_view is the only id the error can name.
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new SectionHeaderBinding((FrameLayout) rootView, headerTextView);
        }
        // getResourceName looks the id up in the root's resources, so the message shows the full
        // resource name rather than the number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

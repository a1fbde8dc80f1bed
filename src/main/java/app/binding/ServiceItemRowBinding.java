/*
 * Inflates layout_service_item_row, a FrameLayout root with one ListRowServiceItem, and returns a
 * binding around both. The lookup and error handling are done inline in inflate, as there is no
 * separate bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.components.list_rows.text.ListRowServiceItem;

import androidx.viewbinding.ViewBindings;

public final class ServiceItemRowBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ListRowServiceItem serviceItem;

    public ServiceItemRowBinding(FrameLayout rootView, ListRowServiceItem serviceItem) {
        this.rootView = rootView;
        this.serviceItem = serviceItem;
    }

    public static ServiceItemRowBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // container provides layout params; the view is attached only by the addView below, when
        // attachToRoot is true.
        View view = inflater.inflate(R.layout.layout_service_item_row, container, false);
        if (attachToRoot) {
            container.addView(view);
        }
        ListRowServiceItem item = (ListRowServiceItem) ViewBindings.findChildViewById(view, R.id.service_item);
        // A missing service_item throws after the view may already have been added to container.
        if (item == null) {
            String resourceName = view.getResources().getResourceName(R.id.service_item);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new ServiceItemRowBinding((FrameLayout) view, item);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

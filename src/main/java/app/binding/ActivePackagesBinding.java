/*
 * Gives typed access to the views of the fragment_active_packages layout. inflate builds the view
 * tree and passes its root to bind. bind looks up the list and the title by id, then either
 * returns a binding holding them or throws a NullPointerException naming the first id it could not
 * find. The root itself serves as both rootView and activePackagesLayout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ActivePackagesBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root once and passes that one reference for both
   * fields.
   */
  @NonNull
  public final RelativeLayout activePackagesLayout;

  @NonNull
  public final RecyclerView activePackagesRecyclerView;

  @NonNull
  public final TextView titleTextView;

  public ActivePackagesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activePackagesLayout,
      @NonNull RecyclerView activePackagesRecyclerView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.activePackagesLayout = activePackagesLayout;
    this.activePackagesRecyclerView = activePackagesRecyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivePackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params for the root;
    // the next step attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_active_packages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivePackagesBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException rather than with the missing-view error.
    RelativeLayout activePackagesLayout = (RelativeLayout) rootView;
    // id is the view being looked up, so the error below names the first missing one.
    int id;
    missingId: {
      id = R.id.activePackagesRecyclerView;
      RecyclerView activePackagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activePackagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ActivePackagesBinding((RelativeLayout) rootView, activePackagesLayout,
          activePackagesRecyclerView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

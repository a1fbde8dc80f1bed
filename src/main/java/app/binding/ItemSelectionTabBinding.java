/*
 * Gives typed access to a tab's count text, title and top shadow view inside a ConstraintLayout
 * root. A caller passes an already inflated root to bind. bind resolves item_selection_count,
 * tab_title and top_shadow in that order and builds the holder only when all three exist.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.schedulicity.R;

public final class ItemSelectionTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView itemSelectionCount;

  @NonNull
  public final TextView tabTitle;

  @NonNull
  public final View topShadow;

  public ItemSelectionTabBinding(@NonNull ConstraintLayout root,
      @NonNull TextView itemSelectionCount, @NonNull TextView tabTitle, @NonNull View topShadow) {
    this.root = root;
    this.itemSelectionCount = itemSelectionCount;
    this.tabTitle = tabTitle;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  // Every child view is required; the first missing one is reported by its resource name.
  @NonNull
  public static ItemSelectionTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_selection_count;
      TextView itemSelectionCount = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectionCount == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      // top_shadow is kept as a plain View, so any view type under that id is accepted.
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      return new ItemSelectionTabBinding((ConstraintLayout) rootView, itemSelectionCount, tabTitle,
          topShadow);
    }
    // The resource name is fetched only on this failure path. If only the title is absent, id
    // still holds tab_title when the break fires, so the message ends in id/tab_title.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one layout. Every field is assigned once in the constructor and declared
 * non-null.
 */
public final class ActivePackagesBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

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

  /**
   * Returns rootView, not activePackagesLayout, even though both are RelativeLayouts.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

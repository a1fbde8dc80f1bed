package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one layout. The app bar is held as a nested binding, not as a view.
 */
public final class AddServicesBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Carries its own vBottomShadow, separate from this class's field of the same name.
   */
  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final RecyclerView listAddServices;

  @NonNull
  public final View vBottomShadow;

  public AddServicesBinding(@NonNull RelativeLayout rootView, @NonNull AppBarBinding appBarLayout,
      @NonNull RecyclerView listAddServices, @NonNull View vBottomShadow) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.listAddServices = listAddServices;
    this.vBottomShadow = vBottomShadow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

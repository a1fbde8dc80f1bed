/*
 * Gives typed access to the views of the activity_add_services layout. inflate creates the tree
 * with no parent and passes the root to bind. bind finds the app bar, the list and the bottom
 * shadow by id and wraps the app bar in its own AppBarBinding. It then returns one binding, or
 * throws naming the missing id.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

public final class AddServicesBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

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

  @NonNull
  public static AddServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is created detached and gets no layout params from a container,
    // so the caller must attach it.
    return bind(inflater.inflate(R.layout.activity_add_services, null, false));
  }

  @NonNull
  public static AddServicesBinding bind(@NonNull View rootView) {
    // id is the view being looked up, so the error below names the first missing one.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // Binding the nested app bar here means a view missing inside it throws from
      // AppBarBinding.bind with that inner id, before the remaining lookups below run.
      AppBarBinding appBarLayoutBinding = AppBarBinding.bind(appBarLayout);

      id = R.id.listAddServices;
      RecyclerView listAddServices = ViewBindings.findChildViewById(rootView, id);
      if (listAddServices == null) {
        break missingId;
      }

      id = R.id.v_bottom_shadow;
      View vBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (vBottomShadow == null) {
        break missingId;
      }

      return new AddServicesBinding((RelativeLayout) rootView, appBarLayoutBinding,
          listAddServices, vBottomShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views inside an app bar layout that other bindings in this package
 * include. Each screen therefore binds it through bind on the view it found, rather than inflating
 * it. bind looks each view up by id with ProviderViewUtilsKt.findViewByIdRecursive and stops at
 * the first id that yields null, throwing with its resource name. Otherwise all found views go
 * into one binding with final fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.schedulicity.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import y1.ProviderViewUtilsKt;

public final class AppBarBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  /**
   * Same object as rootView: bind casts the root once and passes that one reference for both
   * fields.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View vBottomShadow;

  public AppBarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView backImageView, @NonNull RelativeLayout backLayout,
      @NonNull Button cancelButton, @NonNull Button nextButton,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView,
      @NonNull View vBottomShadow) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backImageView = backImageView;
    this.backLayout = backLayout;
    this.cancelButton = cancelButton;
    this.nextButton = nextButton;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.vBottomShadow = vBottomShadow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not an AppBarLayout fails with
    // ClassCastException instead of the missing-view error.
    AppBarLayout appBarLayout = (AppBarLayout) rootView;

    // Holds the id being looked up so that, after a break, the exception names the first view that
    // was not found.
    int id;
    missingId: {
      id = R.id.backImageView;
      // Unlike the other bindings here, lookups go through findViewByIdRecursive and each result
      // is cast explicitly, so a view with the right id but the wrong class throws
      // ClassCastException.
      ImageView backImageView = (ImageView) ProviderViewUtilsKt.findViewByIdRecursive(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.backLayout;
      RelativeLayout backLayout = (RelativeLayout) ProviderViewUtilsKt.findViewByIdRecursive(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = (Button) ProviderViewUtilsKt.findViewByIdRecursive(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = (Button) ProviderViewUtilsKt.findViewByIdRecursive(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = (TextView) ProviderViewUtilsKt.findViewByIdRecursive(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) ProviderViewUtilsKt.findViewByIdRecursive(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.v_bottom_shadow;
      View vBottomShadow = ProviderViewUtilsKt.findViewByIdRecursive(rootView, id);
      if (vBottomShadow == null) {
        break missingId;
      }

      return new AppBarBinding((AppBarLayout) rootView, appBarLayout, backImageView, backLayout,
          cancelButton, nextButton, subtitleTextView, titleTextView, vBottomShadow);
    }
    // Example: if nextButton is absent, id still holds R.id.nextButton, and the message ends with
    // that resource's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

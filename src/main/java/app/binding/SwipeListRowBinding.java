package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peldevik.android_library.ui.components.FontAwesomeTextView;

/**
 * The root is a SwipeLayout, not a ConstraintLayout, and getRoot() returns it; adding this row to
 * a parent adds the swipe container.
 */
public final class SwipeListRowBinding implements ViewBinding {
  @NonNull
  public final SwipeLayout root;

  @NonNull
  public final TextView buttonDelete;

  @NonNull
  public final ConstraintLayout clickLayout;

  /**
   * faMapMarker, faOffersTag and iconRight share one type, so passing them in the wrong order
   * compiles and puts each icon in another slot.
   */
  @NonNull
  public final FontAwesomeTextView faMapMarker;

  @NonNull
  public final FontAwesomeTextView faOffersTag;

  @NonNull
  public final FontAwesomeTextView iconRight;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final LinearLayoutCompat offersChip;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSecondaryText;

  @NonNull
  public final View viewSeparatorBottom;

  /**
   * Eleven views in field order. Runs of the same type mean the order is checked by nothing but
   * the call site.
   */
  public SwipeListRowBinding(@NonNull SwipeLayout root, @NonNull TextView buttonDelete,
      @NonNull ConstraintLayout clickLayout, @NonNull FontAwesomeTextView faMapMarker,
      @NonNull FontAwesomeTextView faOffersTag, @NonNull FontAwesomeTextView iconRight,
      @NonNull RoundedImageView ivAvatar, @NonNull LinearLayoutCompat offersChip,
      @NonNull TextView tvLabel, @NonNull TextView tvSecondaryText,
      @NonNull View viewSeparatorBottom) {
    this.root = root;
    this.buttonDelete = buttonDelete;
    this.clickLayout = clickLayout;
    this.faMapMarker = faMapMarker;
    this.faOffersTag = faOffersTag;
    this.iconRight = iconRight;
    this.ivAvatar = ivAvatar;
    this.offersChip = offersChip;
    this.tvLabel = tvLabel;
    this.tvSecondaryText = tvSecondaryText;
    this.viewSeparatorBottom = viewSeparatorBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}

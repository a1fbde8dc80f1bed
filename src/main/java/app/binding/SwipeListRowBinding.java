/*
 * Binds a list row whose root is a SwipeLayout. The row holds a delete button, a clickable
 * ConstraintLayout, an avatar image, three icon text views, an offers chip, two text labels and a
 * bottom separator. A caller passes an already inflated root to bind. bind resolves ten ids in
 * alphabetical order and throws on the first one absent. It then casts the root to SwipeLayout
 * rather than ConstraintLayout.
 */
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
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;

public final class SwipeListRowBinding implements ViewBinding {
  /**
   * bind's final cast requires the inflated root element to be a SwipeLayout or a subclass.
   */
  @NonNull
  public final SwipeLayout root;

  @NonNull
  public final TextView buttonDelete;

  /**
   * The id is clickLayout in camel case, unlike the snake_case ids around it, so the layout must
   * declare it with exactly that spelling.
   */
  @NonNull
  public final ConstraintLayout clickLayout;

  @NonNull
  public final FontAwesomeTextView faMapMarker;

  @NonNull
  public final FontAwesomeTextView faOffersTag;

  @NonNull
  public final FontAwesomeTextView iconRight;

  /**
   * ivAvatar is assigned as RoundedImageView, so a plain ImageView under iv_avatar throws
   * ClassCastException in bind.
   */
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

  @NonNull
  public static SwipeListRowBinding bind(@NonNull View rootView) {
    // id is the view being looked up, so the error below names the first missing one.
    int id;
    missingId: {
      id = R.id.button_delete;
      // findChildViewById looks through every child of the SwipeLayout and their descendants, so
      // each id may sit in any child. The first match in child order wins.
      TextView buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.clickLayout;
      ConstraintLayout clickLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickLayout == null) {
        break missingId;
      }

      id = R.id.fa_map_marker;
      FontAwesomeTextView faMapMarker = ViewBindings.findChildViewById(rootView, id);
      if (faMapMarker == null) {
        break missingId;
      }

      id = R.id.fa_offers_tag;
      FontAwesomeTextView faOffersTag = ViewBindings.findChildViewById(rootView, id);
      if (faOffersTag == null) {
        break missingId;
      }

      id = R.id.icon_right;
      FontAwesomeTextView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.offers_chip;
      LinearLayoutCompat offersChip = ViewBindings.findChildViewById(rootView, id);
      if (offersChip == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_secondary_text;
      TextView tvSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondaryText == null) {
        break missingId;
      }

      id = R.id.view_separator_bottom;
      View viewSeparatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorBottom == null) {
        break missingId;
      }

      // The SwipeLayout cast runs after all ten lookups, so a root of another type fails with
      // ClassCastException only once every child has been found.
      return new SwipeListRowBinding((SwipeLayout) rootView, buttonDelete, clickLayout,
          faMapMarker, faOffersTag, iconRight, ivAvatar, offersChip, tvLabel, tvSecondaryText,
          viewSeparatorBottom);
    }
    // With fa_offers_tag and tv_label both absent, the break fires at fa_offers_tag, so that is
    // the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a banner made of an inner container, a warning icon, a text view and a bottom separator
 * under a ConstraintLayout root. A caller passes an already inflated root to bind. bind resolves
 * four ids in order, throws on the first one absent, and builds the holder only when all four are
 * present.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.peldevik.android_library.ui.components.FontAwesomeTextView;
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;

public final class WaitListBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clJoinWaitListBannerContainer;

  /**
   * Its id is txv_payment_label, the same constant PaymentSummaryBinding reads. If both layouts
   * ever sit under one root, each lookup returns whichever comes first in child order.
   */
  @NonNull
  public final TextView txvPaymentLabel;

  @NonNull
  public final View viewSeparatorBottomCut;

  @NonNull
  public final FontAwesomeTextView warningIcon;

  public WaitListBannerBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clJoinWaitListBannerContainer,
      @NonNull TextView txvPaymentLabel, @NonNull View viewSeparatorBottomCut,
      @NonNull FontAwesomeTextView warningIcon) {
    this.root = root;
    this.clJoinWaitListBannerContainer = clJoinWaitListBannerContainer;
    this.txvPaymentLabel = txvPaymentLabel;
    this.viewSeparatorBottomCut = viewSeparatorBottomCut;
    this.warningIcon = warningIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static WaitListBannerBinding bind(@NonNull View rootView) {
    // id is the view being looked up, so the error below names the first missing one.
    int id;
    missingId: {
      id = R.id.cl_join_wait_list_banner_container;
      ConstraintLayout clJoinWaitListBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (clJoinWaitListBannerContainer == null) {
        break missingId;
      }

      id = R.id.txv_payment_label;
      TextView txvPaymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (txvPaymentLabel == null) {
        break missingId;
      }

      id = R.id.view_separator_bottom_cut;
      View viewSeparatorBottomCut = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorBottomCut == null) {
        break missingId;
      }

      id = R.id.warning_icon;
      // warning_icon is assigned as FontAwesomeTextView, so a plain TextView under that id throws
      // ClassCastException here.
      FontAwesomeTextView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      return new WaitListBannerBinding((ConstraintLayout) rootView, clJoinWaitListBannerContainer,
          txvPaymentLabel, viewSeparatorBottomCut, warningIcon);
    }
    // If only view_separator_bottom_cut is absent, the first two lookups pass and the message
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

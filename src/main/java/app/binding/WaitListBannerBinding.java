package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.peldevik.android_library.ui.components.FontAwesomeTextView;

/**
 * Both root and clJoinWaitListBannerContainer are ConstraintLayouts, kept in separate fields. Code
 * must pick the one it means.
 */
public final class WaitListBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clJoinWaitListBannerContainer;

  @NonNull
  public final TextView txvPaymentLabel;

  @NonNull
  public final View viewSeparatorBottomCut;

  @NonNull
  public final FontAwesomeTextView warningIcon;

  /**
   * Four views in field order. No argument is checked for null.
   */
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
}

package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.schedulicity.ui.components.CustomButton;
import com.app.schedulicity.ui.components.list_rows.avatar.SquareAvatarListRow;
import com.app.schedulicity.ui.components.list_rows.text.ListRowDescription;

/**
 * Views of the service request details screen. The six ListRowDescription fields hold the details
 * rows.
 */
public final class ServiceRequestDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final CustomButton btnCancelRequest;

  /**
   * lrAvaDays through lrTotService share one type. A swapped argument compiles and fills the wrong
   * row.
   */
  @NonNull
  public final ListRowDescription lrAvaDays;

  @NonNull
  public final ListRowDescription lrAvaTimes;

  @NonNull
  public final ListRowDescription lrDesService;

  @NonNull
  public final ListRowDescription lrDurService;

  @NonNull
  public final ListRowDescription lrReqExpires;

  @NonNull
  public final ListRowDescription lrTotService;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SquareAvatarListRow squareAvaBusiness;

  /**
   * Arguments follow field order. The six same-typed rows must stay in the order lrAvaDays,
   * lrAvaTimes, lrDesService, lrDurService, lrReqExpires, lrTotService.
   */
  public ServiceRequestDetailsBinding(@NonNull ConstraintLayout root,
      @NonNull AppBarBinding appBarLayout, @NonNull CustomButton btnCancelRequest,
      @NonNull ListRowDescription lrAvaDays, @NonNull ListRowDescription lrAvaTimes,
      @NonNull ListRowDescription lrDesService, @NonNull ListRowDescription lrDurService,
      @NonNull ListRowDescription lrReqExpires, @NonNull ListRowDescription lrTotService,
      @NonNull ScrollView scrollView, @NonNull SquareAvatarListRow squareAvaBusiness) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.btnCancelRequest = btnCancelRequest;
    this.lrAvaDays = lrAvaDays;
    this.lrAvaTimes = lrAvaTimes;
    this.lrDesService = lrDesService;
    this.lrDurService = lrDurService;
    this.lrReqExpires = lrReqExpires;
    this.lrTotService = lrTotService;
    this.scrollView = scrollView;
    this.squareAvaBusiness = squareAvaBusiness;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}

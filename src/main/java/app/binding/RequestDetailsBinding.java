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
 * Views of the request details screen. Several field names match AppointmentDetailsBinding, but
 * the two classes are unrelated types.
 */
public final class RequestDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final CustomButton btnCancelRequest;

  /**
   * lrDate, lrDesClass, lrReqExpires, lrTime and lrTotClass all share one type. Passing them in
   * the wrong order compiles and shows each value in the wrong row.
   */
  @NonNull
  public final ListRowDescription lrDate;

  @NonNull
  public final ListRowDescription lrDesClass;

  @NonNull
  public final ListRowDescription lrReqExpires;

  @NonNull
  public final ListRowDescription lrTime;

  @NonNull
  public final ListRowDescription lrTotClass;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SquareAvatarListRow squareAvaBusiness;

  /**
   * Arguments follow field order, and nothing checks them for null.
   */
  public RequestDetailsBinding(@NonNull ConstraintLayout root,
      @NonNull AppBarBinding appBarLayout, @NonNull CustomButton btnCancelRequest,
      @NonNull ListRowDescription lrDate, @NonNull ListRowDescription lrDesClass,
      @NonNull ListRowDescription lrReqExpires, @NonNull ListRowDescription lrTime,
      @NonNull ListRowDescription lrTotClass, @NonNull ScrollView scrollView,
      @NonNull SquareAvatarListRow squareAvaBusiness) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.btnCancelRequest = btnCancelRequest;
    this.lrDate = lrDate;
    this.lrDesClass = lrDesClass;
    this.lrReqExpires = lrReqExpires;
    this.lrTime = lrTime;
    this.lrTotClass = lrTotClass;
    this.scrollView = scrollView;
    this.squareAvaBusiness = squareAvaBusiness;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}

/*
 * Binds activity_request_details: an app bar, a business avatar row, five description rows, a
 * cancel button and a scroll view under a ConstraintLayout root. inflate inflates the layout with
 * no parent and hands the root to bind. bind resolves nine ids in a fixed order and wraps the app
 * bar view with AppBarBinding.bind. It builds the holder only when all nine are present. Several
 * ids here, such as lr_date, lr_time, scrollView and square_ava_business, are the same constants
 * AppointmentDetailsBinding looks up, each resolved only within the root passed in.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.schedulicity.ui.components.CustomButton;
import com.app.schedulicity.ui.components.list_rows.avatar.SquareAvatarListRow;
import com.app.schedulicity.ui.components.list_rows.text.ListRowDescription;
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

public final class RequestDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Stores AppBarBinding's result for the view under appBarLayout rather than that view.
   */
  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final CustomButton btnCancelRequest;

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
   * Every argument is stored as given. The annotations do not reject null, so fields are
   * guaranteed non-null only when built through bind.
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

  @NonNull
  public static RequestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false keep the tree detached; the caller attaches getRoot(), for example
    // through setContentView, before it is shown.
    return bind(inflater.inflate(R.layout.activity_request_details, null, false));
  }

  @NonNull
  public static RequestDetailsBinding bind(@NonNull View rootView) {
    // id is the view being looked up, so the error below names the first missing one.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // Anything thrown by AppBarBinding.bind propagates out before btn_cancel_request is checked.
      AppBarBinding appBarLayoutBinding = AppBarBinding.bind(appBarLayout);

      id = R.id.btn_cancel_request;
      CustomButton btnCancelRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRequest == null) {
        break missingId;
      }

      id = R.id.lr_date;
      // The five ListRowDescription lookups run in alphabetical order of id. If lr_des_class and
      // lr_time are both absent, id is lr_des_class at the break, so that is the name reported.
      ListRowDescription lrDate = ViewBindings.findChildViewById(rootView, id);
      if (lrDate == null) {
        break missingId;
      }

      id = R.id.lr_des_class;
      ListRowDescription lrDesClass = ViewBindings.findChildViewById(rootView, id);
      if (lrDesClass == null) {
        break missingId;
      }

      id = R.id.lr_req_expires;
      ListRowDescription lrReqExpires = ViewBindings.findChildViewById(rootView, id);
      if (lrReqExpires == null) {
        break missingId;
      }

      id = R.id.lr_time;
      ListRowDescription lrTime = ViewBindings.findChildViewById(rootView, id);
      if (lrTime == null) {
        break missingId;
      }

      id = R.id.lr_tot_class;
      ListRowDescription lrTotClass = ViewBindings.findChildViewById(rootView, id);
      if (lrTotClass == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.square_ava_business;
      SquareAvatarListRow squareAvaBusiness = ViewBindings.findChildViewById(rootView, id);
      if (squareAvaBusiness == null) {
        break missingId;
      }

      // The root cast comes after all nine lookups, so a wrong root type shows up as
      // ClassCastException only when every child was found.
      return new RequestDetailsBinding((ConstraintLayout) rootView, appBarLayoutBinding,
          btnCancelRequest, lrDate, lrDesClass, lrReqExpires, lrTime, lrTotClass, scrollView,
          squareAvaBusiness);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

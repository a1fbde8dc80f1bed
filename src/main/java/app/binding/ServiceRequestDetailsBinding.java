/*
 * Binds activity_service_request_details: an app bar, a business avatar row, six description rows,
 * a cancel button and a scroll view under a ConstraintLayout root. inflate creates the tree with
 * no parent and passes its root to bind. bind checks ten ids in a fixed order, wraps the app bar
 * view with AppBarBinding.bind, and stops at the first absent id. It builds the holder last. The
 * shape matches RequestDetailsBinding and shares appBarLayout, btn_cancel_request, lr_req_expires,
 * scrollView and square_ava_business, but the description rows use their own ids.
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

public final class ServiceRequestDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final CustomButton btnCancelRequest;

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
   * Parameter order matches field order, and arguments are stored without checks. Views passed
   * here directly skip every lookup bind performs.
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

  @NonNull
  public static ServiceRequestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout_ attributes have no LayoutParams to land in
    // until the caller attaches getRoot().
    return bind(inflater.inflate(R.layout.activity_service_request_details, null, false));
  }

  @NonNull
  public static ServiceRequestDetailsBinding bind(@NonNull View rootView) {
    // id is the view being looked up, so the error below names the first missing one.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // Wraps the found view in an AppBarBinding before lr_ava_days and the rest are checked;
      // anything it throws leaves this method at once.
      AppBarBinding appBarLayoutBinding = AppBarBinding.bind(appBarLayout);

      id = R.id.btn_cancel_request;
      CustomButton btnCancelRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRequest == null) {
        break missingId;
      }

      id = R.id.lr_ava_days;
      // Each of the six rows is assigned as a ListRowDescription. A different view type under one
      // of these ids throws ClassCastException rather than the missing-view error.
      ListRowDescription lrAvaDays = ViewBindings.findChildViewById(rootView, id);
      if (lrAvaDays == null) {
        break missingId;
      }

      id = R.id.lr_ava_times;
      ListRowDescription lrAvaTimes = ViewBindings.findChildViewById(rootView, id);
      if (lrAvaTimes == null) {
        break missingId;
      }

      id = R.id.lr_des_service;
      ListRowDescription lrDesService = ViewBindings.findChildViewById(rootView, id);
      if (lrDesService == null) {
        break missingId;
      }

      id = R.id.lr_dur_service;
      ListRowDescription lrDurService = ViewBindings.findChildViewById(rootView, id);
      if (lrDurService == null) {
        break missingId;
      }

      id = R.id.lr_req_expires;
      // lr_req_expires is the same constant RequestDetailsBinding uses. findChildViewById only
      // looks below the given root, so the two layouts can each hold one.
      ListRowDescription lrReqExpires = ViewBindings.findChildViewById(rootView, id);
      if (lrReqExpires == null) {
        break missingId;
      }

      id = R.id.lr_tot_service;
      ListRowDescription lrTotService = ViewBindings.findChildViewById(rootView, id);
      if (lrTotService == null) {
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

      return new ServiceRequestDetailsBinding((ConstraintLayout) rootView, appBarLayoutBinding,
          btnCancelRequest, lrAvaDays, lrAvaTimes, lrDesService, lrDurService, lrReqExpires,
          lrTotService, scrollView, squareAvaBusiness);
    }
    // If lr_dur_service and scrollView are both absent, id still holds lr_dur_service when the
    // break fires, since it is checked first. The message names only that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of a payment methods screen rooted at a LinearLayoutCompat,
 * including an app bar section as an AppBarBinding. Unlike the other bindings in this package it
 * has no bind or inflate. The caller must therefore find every view itself and pass them all to
 * the constructor, and getRoot returns the root it was given.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.schedulicity.ui.components.list_rows.icon.ListRowIconPayment;

import androidx.viewbinding.ViewBinding;

public final class PaymentMethodsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Taken as a finished AppBarBinding, so the caller binds the app bar before constructing this.
   */
  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final LinearLayoutCompat llInlineStripeWarningBanner;

  @NonNull
  public final ListRowIconPayment lrPaymentMethod;

  @NonNull
  public final RecyclerView rvBusinessPayments;

  @NonNull
  public final View separatorBusinessPayments;

  @NonNull
  public final TextView tvBusinessPaymentMethodsDesc;

  @NonNull
  public final TextView tvBusinessPaymentMethodsTitle;

  @NonNull
  public final TextView tvNoHistory;

  @NonNull
  public final TextView tvPreferredPaymentMethodDesc;

  @NonNull
  public final TextView tvPreferredPaymentMethodTitle;

  public PaymentMethodsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppBarBinding appBarLayout,
      @NonNull LinearLayoutCompat llInlineStripeWarningBanner,
      @NonNull ListRowIconPayment lrPaymentMethod, @NonNull RecyclerView rvBusinessPayments,
      @NonNull View separatorBusinessPayments, @NonNull TextView tvBusinessPaymentMethodsDesc,
      @NonNull TextView tvBusinessPaymentMethodsTitle, @NonNull TextView tvNoHistory,
      @NonNull TextView tvPreferredPaymentMethodDesc,
      @NonNull TextView tvPreferredPaymentMethodTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.llInlineStripeWarningBanner = llInlineStripeWarningBanner;
    this.lrPaymentMethod = lrPaymentMethod;
    this.rvBusinessPayments = rvBusinessPayments;
    this.separatorBusinessPayments = separatorBusinessPayments;
    this.tvBusinessPaymentMethodsDesc = tvBusinessPaymentMethodsDesc;
    this.tvBusinessPaymentMethodsTitle = tvBusinessPaymentMethodsTitle;
    this.tvNoHistory = tvNoHistory;
    this.tvPreferredPaymentMethodDesc = tvPreferredPaymentMethodDesc;
    this.tvPreferredPaymentMethodTitle = tvPreferredPaymentMethodTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

/*
 * Holds typed references to a payment summary: the views under ids such as subtotal_value,
 * discount_value, tax_value and total_value with their labels, three container layouts and two
 * separator views. A caller passes an already inflated root to bind. bind checks nineteen ids in
 * alphabetical order and throws on the first one absent. It then casts the root to
 * ConstraintLayout and hands all views to the constructor. Because of that order, the id named in
 * an error is the alphabetically first absent one, not necessarily the one highest on screen.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;

public final class PaymentSummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clCurrencyContainer;

  @NonNull
  public final ConstraintLayout clDueAppointmentContainer;

  /**
   * Typed as ConstraintLayout even though its id ends in _value like the TextView fields, so text
   * methods are not available on it.
   */
  @NonNull
  public final ConstraintLayout clDueZeroValue;

  @NonNull
  public final TextView discountLabel;

  @NonNull
  public final TextView discountValue;

  @NonNull
  public final TextView subtotalLabel;

  @NonNull
  public final TextView subtotalValue;

  @NonNull
  public final TextView taxLabel;

  @NonNull
  public final TextView taxValue;

  @NonNull
  public final AppCompatTextView totalLabel;

  @NonNull
  public final TextView totalValue;

  @NonNull
  public final TextView tvDueTodayLabel;

  @NonNull
  public final TextView tvDueTodayValue;

  @NonNull
  public final TextView tvDueZeroLabel;

  @NonNull
  public final TextView tvDueZeroValue;

  @NonNull
  public final TextView txvPaymentLabel;

  @NonNull
  public final TextView txvPaymentValue;

  /**
   * Both separators are plain View fields, so bind accepts any view type under their ids.
   */
  @NonNull
  public final View viewSeparatorBottom;

  @NonNull
  public final View viewSeparatorBottomDueAtAppt;

  public PaymentSummaryBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clCurrencyContainer,
      @NonNull ConstraintLayout clDueAppointmentContainer,
      @NonNull ConstraintLayout clDueZeroValue, @NonNull TextView discountLabel,
      @NonNull TextView discountValue, @NonNull TextView subtotalLabel,
      @NonNull TextView subtotalValue, @NonNull TextView taxLabel,
      @NonNull TextView taxValue, @NonNull AppCompatTextView totalLabel,
      @NonNull TextView totalValue, @NonNull TextView tvDueTodayLabel,
      @NonNull TextView tvDueTodayValue, @NonNull TextView tvDueZeroLabel,
      @NonNull TextView tvDueZeroValue, @NonNull TextView txvPaymentLabel,
      @NonNull TextView txvPaymentValue, @NonNull View viewSeparatorBottom,
      @NonNull View viewSeparatorBottomDueAtAppt) {
    this.root = root;
    this.clCurrencyContainer = clCurrencyContainer;
    this.clDueAppointmentContainer = clDueAppointmentContainer;
    this.clDueZeroValue = clDueZeroValue;
    this.discountLabel = discountLabel;
    this.discountValue = discountValue;
    this.subtotalLabel = subtotalLabel;
    this.subtotalValue = subtotalValue;
    this.taxLabel = taxLabel;
    this.taxValue = taxValue;
    this.totalLabel = totalLabel;
    this.totalValue = totalValue;
    this.tvDueTodayLabel = tvDueTodayLabel;
    this.tvDueTodayValue = tvDueTodayValue;
    this.tvDueZeroLabel = tvDueZeroLabel;
    this.tvDueZeroValue = tvDueZeroValue;
    this.txvPaymentLabel = txvPaymentLabel;
    this.txvPaymentValue = txvPaymentValue;
    this.viewSeparatorBottom = viewSeparatorBottom;
    this.viewSeparatorBottomDueAtAppt = viewSeparatorBottomDueAtAppt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static PaymentSummaryBinding bind(@NonNull View rootView) {
    // id is the view being looked up, so the error below names the first missing one.
    int id;
    missingId: {
      id = R.id.cl_currency_container;
      // findChildViewById walks rootView's children in order and searches each depth-first. If two
      // descendants share an id, the earlier one in that walk wins.
      ConstraintLayout clCurrencyContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCurrencyContainer == null) {
        break missingId;
      }

      id = R.id.cl_due_appointment_container;
      ConstraintLayout clDueAppointmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (clDueAppointmentContainer == null) {
        break missingId;
      }

      id = R.id.cl_due_zero_value;
      ConstraintLayout clDueZeroValue = ViewBindings.findChildViewById(rootView, id);
      if (clDueZeroValue == null) {
        break missingId;
      }

      id = R.id.discount_label;
      TextView discountLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountLabel == null) {
        break missingId;
      }

      id = R.id.discount_value;
      TextView discountValue = ViewBindings.findChildViewById(rootView, id);
      if (discountValue == null) {
        break missingId;
      }

      id = R.id.subtotal_label;
      TextView subtotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtotalLabel == null) {
        break missingId;
      }

      id = R.id.subtotal_value;
      TextView subtotalValue = ViewBindings.findChildViewById(rootView, id);
      if (subtotalValue == null) {
        break missingId;
      }

      id = R.id.tax_label;
      TextView taxLabel = ViewBindings.findChildViewById(rootView, id);
      if (taxLabel == null) {
        break missingId;
      }

      id = R.id.tax_value;
      TextView taxValue = ViewBindings.findChildViewById(rootView, id);
      if (taxValue == null) {
        break missingId;
      }

      id = R.id.total_label;
      // totalLabel is the only AppCompatTextView field. A view under total_label that is not an
      // AppCompatTextView or a subclass throws ClassCastException on this assignment.
      AppCompatTextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.total_value;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      id = R.id.tv_due_today_label;
      TextView tvDueTodayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDueTodayLabel == null) {
        break missingId;
      }

      id = R.id.tv_due_today_value;
      TextView tvDueTodayValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDueTodayValue == null) {
        break missingId;
      }

      id = R.id.tv_due_zero_label;
      TextView tvDueZeroLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDueZeroLabel == null) {
        break missingId;
      }

      id = R.id.tv_due_zero_value;
      TextView tvDueZeroValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDueZeroValue == null) {
        break missingId;
      }

      id = R.id.txv_payment_label;
      TextView txvPaymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (txvPaymentLabel == null) {
        break missingId;
      }

      id = R.id.txv_payment_value;
      TextView txvPaymentValue = ViewBindings.findChildViewById(rootView, id);
      if (txvPaymentValue == null) {
        break missingId;
      }

      // R.id.view_separator_bottom is the same constant SwipeListRowBinding looks up. Ids are
      // app-wide, and each binding finds the view only within the root it is given.
      id = R.id.view_separator_bottom;
      View viewSeparatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorBottom == null) {
        break missingId;
      }

      id = R.id.view_separator_bottom_due_at_appt;
      View viewSeparatorBottomDueAtAppt = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorBottomDueAtAppt == null) {
        break missingId;
      }

      // The ConstraintLayout cast of rootView happens only after all nineteen lookups pass.
      return new PaymentSummaryBinding((ConstraintLayout) rootView, clCurrencyContainer,
          clDueAppointmentContainer, clDueZeroValue, discountLabel, discountValue, subtotalLabel,
          subtotalValue, taxLabel, taxValue, totalLabel, totalValue, tvDueTodayLabel,
          tvDueTodayValue, tvDueZeroLabel, tvDueZeroValue, txvPaymentLabel, txvPaymentValue,
          viewSeparatorBottom, viewSeparatorBottomDueAtAppt);
    }
    // If tax_label and total_value are both absent, id holds tax_label when the break fires, so
    // only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the payment summary. Most rows are label and value TextView pairs: discount, subtotal,
 * tax, total, due today, due zero and payment.
 */
public final class PaymentSummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clCurrencyContainer;

  @NonNull
  public final ConstraintLayout clDueAppointmentContainer;

  /**
   * clDueZeroValue is a ConstraintLayout. The due-zero text is in tvDueZeroValue.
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

  /**
   * totalLabel is the only AppCompatTextView, so a plain TextView passed in its place does not
   * compile.
   */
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

  @NonNull
  public final View viewSeparatorBottom;

  /**
   * Two separate separator Views. viewSeparatorBottomDueAtAppt is distinct from
   * viewSeparatorBottom.
   */
  @NonNull
  public final View viewSeparatorBottomDueAtAppt;

  /**
   * Fourteen TextView arguments run almost back to back. A swapped label and value still compiles
   * and would show, for example, the tax amount beside the subtotal label.
   */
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
}

/*
 * Holds typed references to a form's app bar, labels, icon rows, validation fields, action rows,
 * phone field, service list, dividers, scroll view and submit frame under a ConstraintLayout root.
 * Nothing here looks up views or inflates a layout. A caller must obtain all thirty-two child
 * views itself and pass them to the constructor in parameter order. No check runs on construction,
 * so a null argument is stored and fails only when that field is dereferenced.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.schedulicity.ui.components.CustomButton;
import com.app.schedulicity.ui.components.ValidationField;
import com.app.schedulicity.ui.components.list_rows.icon.ListRowIcon1;
import com.app.schedulicity.ui.components.list_rows.text.ActionTextListRow;
import com.app.schedulicity.ui.components.list_rows.text.PhoneFieldListRow;

public final class ServiceRequestFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Declared as an AppBarBinding, so the caller builds that binding for the app bar view before
   * constructing this one.
   */
  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final TextView availabilityLabel;

  /**
   * businessWaiver is one of five ListRowIcon1 rows with a ValidationField of matching name; the
   * others are creditCard, dayAvailability, serviceAddress and timeAvailability. message is the
   * one ListRowIcon1 field without such a partner.
   */
  @NonNull
  public final ListRowIcon1 businessWaiver;

  @NonNull
  public final ValidationField businessWaiverValidation;

  /**
   * Seven ActionTextListRow fields, from buttonAcknowledgeServiceWaiver to buttonChooseTimes,
   * share one type. The compiler cannot catch two of them passed in swapped positions.
   */
  @NonNull
  public final ActionTextListRow buttonAcknowledgeServiceWaiver;

  @NonNull
  public final ActionTextListRow buttonAddCard;

  @NonNull
  public final ActionTextListRow buttonAddMessage;

  @NonNull
  public final ActionTextListRow buttonAddPhone;

  @NonNull
  public final ActionTextListRow buttonAddServiceAddress;

  @NonNull
  public final ActionTextListRow buttonChooseDays;

  @NonNull
  public final ActionTextListRow buttonChooseTimes;

  @NonNull
  public final CustomButton buttonJoinWaitlist;

  @NonNull
  public final TextView cardOnFileLabel;

  @NonNull
  public final TextView contactDetailsLabel;

  @NonNull
  public final ListRowIcon1 creditCard;

  /**
   * creditCardDivider and serviceWaiverDivider are plain View fields; nothing here constrains what
   * kind of view they are.
   */
  @NonNull
  public final View creditCardDivider;

  @NonNull
  public final ValidationField creditCardValidation;

  @NonNull
  public final ListRowIcon1 dayAvailability;

  @NonNull
  public final ValidationField dayAvailabilityValidation;

  @NonNull
  public final FrameLayout formSubmitFrame;

  @NonNull
  public final ListRowIcon1 message;

  @NonNull
  public final TextView messageLabel;

  @NonNull
  public final PhoneFieldListRow phoneNumberField;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ListRowIcon1 serviceAddress;

  @NonNull
  public final ValidationField serviceAddressValidation;

  @NonNull
  public final TextView serviceLabel;

  @NonNull
  public final RecyclerView serviceList;

  @NonNull
  public final View serviceWaiverDivider;

  @NonNull
  public final TextView serviceWaiverLabel;

  @NonNull
  public final ListRowIcon1 timeAvailability;

  @NonNull
  public final ValidationField timeAvailabilityValidation;

  /**
   * Each argument is assigned to the field of the same name with no checks. There are six
   * TextView, six ListRowIcon1, five ValidationField and seven ActionTextListRow parameters. A
   * call that swaps two arguments of one type still compiles, so matching each argument to its
   * parameter name is the only guard.
   */
  public ServiceRequestFormBinding(@NonNull ConstraintLayout root,
      @NonNull AppBarBinding appBarLayout, @NonNull TextView availabilityLabel,
      @NonNull ListRowIcon1 businessWaiver, @NonNull ValidationField businessWaiverValidation,
      @NonNull ActionTextListRow buttonAcknowledgeServiceWaiver,
      @NonNull ActionTextListRow buttonAddCard, @NonNull ActionTextListRow buttonAddMessage,
      @NonNull ActionTextListRow buttonAddPhone,
      @NonNull ActionTextListRow buttonAddServiceAddress,
      @NonNull ActionTextListRow buttonChooseDays,
      @NonNull ActionTextListRow buttonChooseTimes, @NonNull CustomButton buttonJoinWaitlist,
      @NonNull TextView cardOnFileLabel, @NonNull TextView contactDetailsLabel,
      @NonNull ListRowIcon1 creditCard, @NonNull View creditCardDivider,
      @NonNull ValidationField creditCardValidation, @NonNull ListRowIcon1 dayAvailability,
      @NonNull ValidationField dayAvailabilityValidation, @NonNull FrameLayout formSubmitFrame,
      @NonNull ListRowIcon1 message, @NonNull TextView messageLabel,
      @NonNull PhoneFieldListRow phoneNumberField, @NonNull ScrollView scrollView,
      @NonNull ListRowIcon1 serviceAddress,
      @NonNull ValidationField serviceAddressValidation, @NonNull TextView serviceLabel,
      @NonNull RecyclerView serviceList, @NonNull View serviceWaiverDivider,
      @NonNull TextView serviceWaiverLabel, @NonNull ListRowIcon1 timeAvailability,
      @NonNull ValidationField timeAvailabilityValidation) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.availabilityLabel = availabilityLabel;
    this.businessWaiver = businessWaiver;
    this.businessWaiverValidation = businessWaiverValidation;
    this.buttonAcknowledgeServiceWaiver = buttonAcknowledgeServiceWaiver;
    this.buttonAddCard = buttonAddCard;
    this.buttonAddMessage = buttonAddMessage;
    this.buttonAddPhone = buttonAddPhone;
    this.buttonAddServiceAddress = buttonAddServiceAddress;
    this.buttonChooseDays = buttonChooseDays;
    this.buttonChooseTimes = buttonChooseTimes;
    this.buttonJoinWaitlist = buttonJoinWaitlist;
    this.cardOnFileLabel = cardOnFileLabel;
    this.contactDetailsLabel = contactDetailsLabel;
    this.creditCard = creditCard;
    this.creditCardDivider = creditCardDivider;
    this.creditCardValidation = creditCardValidation;
    this.dayAvailability = dayAvailability;
    this.dayAvailabilityValidation = dayAvailabilityValidation;
    this.formSubmitFrame = formSubmitFrame;
    this.message = message;
    this.messageLabel = messageLabel;
    this.phoneNumberField = phoneNumberField;
    this.scrollView = scrollView;
    this.serviceAddress = serviceAddress;
    this.serviceAddressValidation = serviceAddressValidation;
    this.serviceLabel = serviceLabel;
    this.serviceList = serviceList;
    this.serviceWaiverDivider = serviceWaiverDivider;
    this.serviceWaiverLabel = serviceWaiverLabel;
    this.timeAvailability = timeAvailability;
    this.timeAvailabilityValidation = timeAvailabilityValidation;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root passed to the constructor. Nothing ties it to the other fields or checks
    // that they sit inside it.
    return root;
  }
}

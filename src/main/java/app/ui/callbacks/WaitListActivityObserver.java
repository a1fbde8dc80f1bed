/*
 * Pushes view-model updates into the wait-list form, with the type fixed at construction deciding
 * how the emitted value is cast and which views it updates. Each branch writes text into a list
 * row, swaps a placeholder button for that row, and for validated fields hands a value to the
 * matching ValidationField. The address branch also checks completeness and the postal-code format
 * before choosing between valid data and an error message.
 */
package app.ui.callbacks;

import android.view.View;

import androidx.lifecycle.Observer;

import address.Address;
import app.form.FormField;
import app.form.ValidationError;
import app.form.ValidationResult;
import app.norm.support.SchedulingHelper;
import ui.listrow.ListRow;
import app.ui.lists.ServiceListAdapter;

import com.app.schedulicity.R;
import com.app.peldevik.model.scheduling.DayAvailability;
import com.app.peldevik.model.scheduling.summary.ContactInfoModel;
import com.app.peldevik.model.scheduling.summary.DefaultCardModel;
import com.app.schedulicity.ui.activity.waitlist.WaitListActivity;
import com.app.schedulicity.ui.components.ValidationField;
import com.app.peldevik.view_model.WaitListServiceViewModel;

import java.util.List;
import java.util.regex.Pattern;

public final class WaitListActivityObserver implements Observer {

    /**
     * Selects the branch in onChanged and so the expected type of the emitted value; a mismatch
     * throws ClassCastException, and types above 5 are treated as a card model.
     */
    public final int type;
    public final WaitListActivity activity;

    public WaitListActivityObserver(WaitListActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                WaitListActivity _this = this.activity;
                List it = (List) o;
                ServiceListAdapter serviceAdapter = _this.serviceAdapter;
                // Clearing first makes the adapter hold exactly the emitted services; without it
                // each emission would append to the previous list.
                serviceAdapter.getItems().clear();
                serviceAdapter.getItems().addAll(it);
                serviceAdapter.notifyDataSetChanged();
                // The shared helper receives the emitted list object itself, while the adapter's
                // own list is refilled with its elements.
                SchedulingHelper.getInstance().setServices(it);
                return;
            }
            case 1: {
                WaitListActivity _this = this.activity;
                Integer stringId = (Integer) o;
                ListRow listRow = _this.binding.timeAvailability;
                // The emitted value is a string resource id, resolved through the activity.
                String string = _this.getString(stringId.intValue());
                listRow.setText(string);
                _this.binding.timeAvailability.setVisibility(View.VISIBLE);
                _this.binding.buttonChooseTimes.setVisibility(View.GONE);
                ValidationField timeAvailabilityValidation = _this.binding.timeAvailabilityValidation;
                WaitListServiceViewModel vm = _this.viewModel;
                // String.valueOf of an int is never empty, so the validation field always receives
                // data once a time range is shown, and the value changes whenever the model's hash
                // code does.
                timeAvailabilityValidation.setData(String.valueOf(vm.getTimeAvailability().hashCode()));
                return;
            }
            case 2: {
                WaitListActivity _this = this.activity;
                DayAvailability value = (DayAvailability) o;
                // Subtypes other than SpecificDay and MultipleDays leave the row's previous text,
                // but the row is still shown and the button hidden.
                if (value instanceof DayAvailability.SpecificDay specificDay) {
                    ListRow listRow = _this.binding.dayAvailability;
                    String date = _this.dateFormat.format(specificDay.getDate());
                    listRow.setText(date);
                } else if (value instanceof DayAvailability.MultipleDays md) {
                    String days = md.formatDays(new WaitListGetStringRef(_this));
                    _this.binding.dayAvailability.setText(days);
                }
                _this.binding.dayAvailability.setVisibility(View.VISIBLE);
                _this.binding.buttonChooseDays.setVisibility(View.GONE);
                return;
            }
            case 3: {
                WaitListActivity _this = this.activity;
                String message = (String) o;
                ListRow listRow = _this.binding.message;
                listRow.setText(message);
                // An empty message hides the row and restores the add-message button; a null
                // message would throw here when its length is read.
                if (message.length() != 0) {
                    _this.binding.message.setVisibility(View.VISIBLE);
                    _this.binding.buttonAddMessage.setVisibility(View.GONE);
                } else {
                    _this.binding.message.setVisibility(View.GONE);
                    _this.binding.buttonAddMessage.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 4: {
                WaitListActivity _this = this.activity;
                ContactInfoModel address = (ContactInfoModel) o;
                ValidationError errorString = ValidationError.INVALID_ADDRESS;
                ListRow listRow = _this.binding.serviceAddress;
                String fullAddress = address.getFullAddress();
                listRow.setText(fullAddress);
                _this.binding.buttonAddServiceAddress.setVisibility(View.GONE);
                _this.binding.serviceAddress.setVisibility(View.VISIBLE);
                Address addressValue = address.toAddress();
                FormField field = FormField.ADDRESS;
                String addressLine1 = addressValue.addressLine1;
                ValidationResult validate;
                // The labelled block lets the valid case break out after assigning, so the invalid
                // result below is reached only when a part is null or empty or the postal code
                // fails to match.
                check: {
                    // All parts must be filled in and the postal code must be a US ZIP or Canadian postal code
                    if (addressLine1 != null && addressValue.city != null && addressValue.state != null && addressValue.postalCode != null
                            && addressLine1.length() > 0 && addressValue.city.length() > 0
                            && addressValue.state.length() > 0 && addressValue.postalCode.length() > 0) {
                        String postalCode = addressValue.postalCode;
                        // For example, 12345 and 12345-6789 match, as does K1A 0B1 with or without
                        // the space, while 1234 or a code starting with D does not.
                        Pattern pattern = Pattern.compile("^((\\d{5}-\\d{4})|(\\d{5})|([AaBbCcEeGgHhJjKkLlMmNnPpRrSsTtVvXxYy]\\d[A-Za-z]\\s?\\d[A-Za-z]\\d))$");
                        if (pattern.matcher(postalCode).matches()) {
                            validate = new ValidationResult(ValidationError.NONE, field, addressValue.toString());
                            break check;
                        }
                    }
                    validate = new ValidationResult(errorString, field, addressValue.toString());
                }
                // Comparing against the INVALID_ADDRESS constant distinguishes the two results
                // built above.
                if (validate.getError() == errorString) {
                    // An invalid address clears the field's data before setting the
                    // address_invalid message; a valid one stores the contact info's hash as a
                    // string.
                    _this.binding.serviceAddressValidation.setData("");
                    ValidationField serviceAddressValidation = _this.binding.serviceAddressValidation;
                    String errorString2 = _this.getString(R.string.address_invalid);
                    serviceAddressValidation.setErrorString(errorString2);
                } else {
                    _this.binding.serviceAddressValidation.setData(String.valueOf(address.hashCode()));
                }
                return;
            }
            case 5: {
                WaitListActivity _this = this.activity;
                Boolean isAcknowledged = (Boolean) o;
                // Only true is acted on; false leaves the waiver button and row as they were. The
                // data stored is the string true.
                if (isAcknowledged.booleanValue()) {
                    _this.binding.buttonAcknowledgeServiceWaiver.setVisibility(View.GONE);
                    _this.binding.businessWaiver.setVisibility(View.VISIBLE);
                    _this.binding.businessWaiverValidation.setData(String.valueOf(isAcknowledged.booleanValue()));
                }
                return;
            }
            default: {
                WaitListActivity this_ = this.activity;
                DefaultCardModel it = (DefaultCardModel) o;
                // A null card model is ignored and showCreditCard is not called.
                if (it != null) {
                    this_.showCreditCard(it);
                }
                return;
            }
        }
    }
}

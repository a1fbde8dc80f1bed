/*
 * One androidx lifecycle Observer class serves the payment form fragment, and the mode given at
 * construction chooses what each change does. Modes 0 and 1 write the observed CharSequence into
 * the upper or lower info text, and mode 2 focuses the cardholder name field and raises the soft
 * keyboard. Any other mode validates the card form. A valid form shows the loading dialog and
 * starts fetching the billing public key with a DispatchRunnable built on the fragment, while an
 * invalid one shows the first error found. Each branch looks its views up again through the
 * fragment's current root view.
 */
package app.scheduling.classes;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.fragments.scheduling.ClearentPaymentFormFragment;

import java.util.regex.Pattern;

import activities.BaseActivity;
import app.account.DispatchRunnable;
import app.norm.support.BillingKeyLoader;
import app.resources.ViewIds;
import loading.LoadingDialogManager;
import androidx.fragment.app.FragmentActivity;

public final class DealInfoObserver implements Observer {

    /**
     * Fixed per instance; the switch in onChanged reads it on every change.
     */
    public final int mode;

    public final ClearentPaymentFormFragment fragment;

    public DealInfoObserver(ClearentPaymentFormFragment clearentPaymentFormFragment, int mode) {
        this.mode = mode;
        this.fragment = clearentPaymentFormFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Only modes 0 and 1 use the observed value, casting it to CharSequence; the other modes
        // ignore it.
        switch (this.mode) {
            case 0: {
                ClearentPaymentFormFragment paymentForm = this.fragment;
                CharSequence charSequence = (CharSequence) obj;
                // This branch needs the fragment's view to exist when the value changes.
                View root = paymentForm.getView();
                ((TextView) (root != null ? root.findViewById(ViewIds.text_view_upper_info_section) : null)).setText(charSequence);
                break;
            }
            case 1: {
                ClearentPaymentFormFragment paymentForm = this.fragment;
                CharSequence charSequence = (CharSequence) obj;
                View root = paymentForm.getView();
                ((TextView) (root != null ? root.findViewById(ViewIds.text_view_lower_info_section) : null)).setText(charSequence);
                break;
            }
            case 2: {
                ClearentPaymentFormFragment paymentForm = this.fragment;
                View root = paymentForm.getView();
                ((EditText) (root != null ? root.findViewById(ViewIds.cardNameEditText) : null)).requestFocus();
                Context context = paymentForm.getContext();
                // "input_method" is the input method service name; the keyboard is requested only
                // when both the context and the manager exist.
                InputMethodManager inputMethodManager = (InputMethodManager) (context != null ? context.getSystemService("input_method") : null);
                if (inputMethodManager != null) {
                    View cardNameView = null;
                    View focusRoot = paymentForm.getView();
                    if (focusRoot != null) {
                        cardNameView = focusRoot.findViewById(ViewIds.cardNameEditText);
                    }
                    inputMethodManager.showSoftInput(cardNameView, 0);
                }
                break;
            }
            default: {
                // Checks run in a fixed order and stop at the first failure: name, card number,
                // security code, expiration, then postal code.
                ClearentPaymentFormFragment paymentForm = this.fragment;
                Integer errorMessage = null;
                View nameRoot = paymentForm.getView();
                Editable cardName = ((EditText) (nameRoot != null ? nameRoot.findViewById(ViewIds.cardNameEditText) : null)).getText();
                // An empty name fails first and gives the cardholder name error, whatever the
                // other fields hold.
                if (cardName.length() != 0) {
                    View numberRoot = paymentForm.getView();
                    Editable cardNumber = ((EditText) (numberRoot != null ? numberRoot.findViewById(ViewIds.cardNumberEditText) : null)).getText();
                    if (cardNumber.length() != 0) {
                        View numberLengthRoot = paymentForm.getView();
                        // At least 12 characters are needed, counted over the whole text; for
                        // example, 10 digits gives the card number error.
                        if (((EditText) (numberLengthRoot != null ? numberLengthRoot.findViewById(ViewIds.cardNumberEditText) : null)).getText().toString().length() >= 12) {
                            View codeRoot = paymentForm.getView();
                            Editable cardCode = ((EditText) (codeRoot != null ? codeRoot.findViewById(ViewIds.cardCodeEditText) : null)).getText();
                            if (cardCode.length() != 0) {
                                // The security code must have 3 or 4 digits
                                View codeLengthRoot = paymentForm.getView();
                                // A code of length 5, such as 12345, fails both length tests and
                                // gets the same security code error as an empty code.
                                boolean codeLengthValid = ((EditText) (codeLengthRoot != null ? codeLengthRoot.findViewById(ViewIds.cardCodeEditText) : null)).getText().toString().length() == 3;
                                if (!codeLengthValid) {
                                    View codeAltLengthRoot = paymentForm.getView();
                                    codeLengthValid = ((EditText) (codeAltLengthRoot != null ? codeAltLengthRoot.findViewById(ViewIds.cardCodeEditText) : null)).getText().toString().length() == 4;
                                }
                                if (codeLengthValid) {
                                    View expirationRoot = paymentForm.getView();
                                    Editable expiration = ((EditText) (expirationRoot != null ? expirationRoot.findViewById(ViewIds.cardExpirationEditText) : null)).getText();
                                    // The expiration is only checked for being non-empty.
                                    if (expiration.length() != 0) {
                                        View postalRoot = paymentForm.getView();
                                        Editable postalCode = ((EditText) (postalRoot != null ? postalRoot.findViewById(ViewIds.cardPostalCodeEditText) : null)).getText();
                                        if (postalCode.length() != 0) {
                                            View postalPatternRoot = paymentForm.getView();
                                            Editable postalCodeText = ((EditText) (postalPatternRoot != null ? postalPatternRoot.findViewById(ViewIds.cardPostalCodeEditText) : null)).getText();
                                            // US ZIP, ZIP+4 or Canadian postal code
                                            Pattern pattern = Pattern.compile("^((\\d{5}-\\d{4})|(\\d{5})|([AaBbCcEeGgHhJjKkLlMmNnPpRrSsTtVvXxYy]\\d[A-Za-z]\\s?\\d[A-Za-z]\\d))$");
                                            // The whole text must match; for example, 12345-6789
                                            // and A1B 2C3 pass, while 1234 or a code starting with
                                            // D gets the postal code error.
                                            if (!pattern.matcher(postalCodeText).matches()) {
                                                errorMessage = Integer.valueOf(R.string.clearent_card_postal_code_error);
                                            }
                                        } else {
                                            // An empty postal code gets the same message as a
                                            // malformed one.
                                            errorMessage = Integer.valueOf(R.string.clearent_card_postal_code_error);
                                        }
                                    } else {
                                        errorMessage = Integer.valueOf(R.string.clearent_card_expiration_date_error);
                                    }
                                } else {
                                    errorMessage = Integer.valueOf(R.string.clearent_card_security_code_error);
                                }
                            } else {
                                errorMessage = Integer.valueOf(R.string.clearent_card_security_code_error);
                            }
                        } else {
                            errorMessage = Integer.valueOf(R.string.clearent_card_number_error);
                        }
                    } else {
                        errorMessage = Integer.valueOf(R.string.clearent_card_number_error);
                    }
                } else {
                    errorMessage = Integer.valueOf(R.string.clearent_card_holder_name_error);
                }
                // Errors go out through the host BaseActivity as an error message; with no host,
                // the failure is dropped without a message.
                if (errorMessage != null) {
                    BaseActivity baseActivity = (BaseActivity) paymentForm.getActivity();
                    if (baseActivity == null) {
                        return;
                    }
                    baseActivity.showMessage(paymentForm.getResources().getString(errorMessage.intValue()), BaseActivity.MessageType.ERROR);
                    return;
                }
                // On success, the loading dialog goes up before the key fetch starts, and only
                // when a host activity exists.
                FragmentActivity hostActivity = (FragmentActivity) paymentForm.getActivity();
                if (hostActivity != null) {
                    LoadingDialogManager.getInstance().show(hostActivity);
                }
                BillingKeyLoader.fetchPublicKey(new DispatchRunnable(paymentForm));
                break;
            }
        }
    }
}

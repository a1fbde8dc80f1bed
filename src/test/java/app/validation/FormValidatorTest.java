package app.validation;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.fields.ValidatedTextField;
import com.app.schedulicity.R;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The form rule of the profile and wait-list forms: every shown field valid, and something changed. */
@RunWith(RobolectricTestRunner.class)
public class FormValidatorTest {

    /** The fields sit in the app's screens, under its theme. */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private ValidatedTextField field(int id, String text, boolean required) {
        ValidatedTextField field = new ValidatedTextField(context, null);
        field.setId(id);
        field.setRequired(required);
        field.setText(text);
        return field;
    }

    private FormValidator form(boolean changedOtherwise, ValidatedTextField... fields) {
        FormValidator validator = new FormValidator();
        validator.setExtraValidations(showErrors -> true);
        validator.setFormChanged(showErrors -> changedOtherwise);
        for (ValidatedTextField field : fields) {
            validator.getFieldValues().put(field, false);
            validator.getSavedValues().put(field.getId(), field.getValue());
        }
        return validator;
    }

    @Test
    public void unchangedFormIsValidOnlyWhenItsOtherChangesSaySo() {
        ValidatedTextField name = field(1, "Ann", true);
        FormValidator validator = form(false, name);
        assertFalse(validator.validateForm(false));

        name.setText("Anna");
        assertTrue(validator.validateForm(false));
        assertTrue(form(true, field(2, "Ann", true)).validateForm(false));
    }

    @Test
    public void requiredEmptyFieldFailsEvenWhenHidden() {
        ValidatedTextField phone = field(3, "", true);
        phone.setVisibility(View.GONE);

        assertFalse(form(true, phone).validateForm(false));
        assertTrue(form(true, field(4, "", false)).validateForm(false));
    }
}

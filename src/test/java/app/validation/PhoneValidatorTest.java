package app.validation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The phone rule of the registration and profile forms. */
public class PhoneValidatorTest {

    private static ValidationError check(String phone) {
        return PhoneValidator.INSTANCE.validate(phone).getValidationError();
    }

    @Test
    public void tenDigitsOrElevenStartingWithOne() {
        assertEquals(ValidationError.NONE, check("5551234567"));
        assertEquals(ValidationError.NONE, check("15551234567"));
        assertEquals(ValidationError.INVALID_PHONE, check("1555123456"));
        assertEquals(ValidationError.INVALID_PHONE, check("555-123-4567"));
        assertEquals(ValidationError.BLANK, check(""));
        assertEquals(ValidationError.BLANK, check(null));
    }
}

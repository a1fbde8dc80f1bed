package app.norm.support;

import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The booking state's payment rule and section title, on a state restored as the app restores it (Gson). */
public class SchedulingHelperTest {

    private static SchedulingHelper restore(String json) {
        return new Gson().fromJson(json, SchedulingHelper.class);
    }

    @Test
    public void servicesPaymentTakesPrepayOverDepositOverHold() {
        String services = "\"AppointmentType\":\"RR\",\"Services\":[{\"DepositRequired\":true},{\"HoldWithCC\":true}]";

        assertEquals(SchedulingHelper.PAYMENT_DEPOSIT, restore("{" + services + "}").getPaymentType());
        assertEquals(SchedulingHelper.PAYMENT_PREPAY, restore("{" + services + ",\"PrepaymentRequired\":true}").getPaymentType());
        assertNull(restore("{\"AppointmentType\":\"RR\",\"Services\":[{}]}").getPaymentType());
    }

    @Test
    public void classSessionHoldComesBeforeItsPrepayment() {
        SchedulingHelper helper = restore("{\"AppointmentType\":\"CRS\",\"ClassSession\":{\"HoldWithCC\":true,\"PrepaymentRequired\":true}}");

        assertEquals(SchedulingHelper.PAYMENT_HOLD, helper.getPaymentType());
    }

    @Test
    public void titleJoinsSectionsWithCommaAndAnd() {
        SchedulingHelper helper = restore("{}");

        assertEquals("Services, Classes and Workshops", helper.buildTitle(1, 1, 1));
        assertEquals("Services and Classes", helper.buildTitle(2, 1, 0));
        assertEquals("Classes and Workshops", helper.buildTitle(0, 1, 3));
        assertEquals("", helper.buildTitle(0, 0, 0));
    }
}

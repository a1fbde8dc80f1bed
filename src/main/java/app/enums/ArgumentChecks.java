package app.enums;

import app.prefs.AppSession;

public final class ArgumentChecks
{
    /**
     * Each value is checked against its own name, in argument order.
     */
    public static void checkAll(IndustryListAdapter value1, String value1Name,
        ServiceListAdapter value2, String value2Name, ProviderListAdapter value3,
        String value3Name)
    {
        AppSession.requireNonNullParameter(value1, value1Name);
        AppSession.requireNonNullParameter(value2, value2Name);
        AppSession.requireNonNullParameter(value3, value3Name);
    }
}

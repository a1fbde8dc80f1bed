/*
 * Rejects a null adapter argument through Kotlin's Intrinsics.checkNotNullParameter, checking the
 * three arguments in order so that the first null one is the one reported by name.
 */
package app.enums;

import adapters.IndustryListAdapter;
import adapters.ServiceProviderAdapter;
import app.scheduling.list.ServiceListAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ArgumentChecks
{
    public static void checkAll(IndustryListAdapter value1, String value1Name,
        ServiceListAdapter value2, String value2Name, ServiceProviderAdapter value3,
        String value3Name)
    {
        Intrinsics.checkNotNullParameter(value1, value1Name);
        Intrinsics.checkNotNullParameter(value2, value2Name);
        Intrinsics.checkNotNullParameter(value3, value3Name);
    }
}

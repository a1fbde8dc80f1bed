/*
 * Registers two boolean flags in the measurement namespace and reports the delete-feature flag,
 * whose default is true, as this feature's enabled state.
 */
package nb;

public final class AndroidIdFlag implements AndroidIdFeature {

    public static final FlagValue<Boolean> DELETE_ANDROID_ID_FLAG;

    static {
        FlagFactory factory = new FlagFactory(FlagNamespace.of("com.google.android.gms.measurement"));
        DELETE_ANDROID_ID_FLAG = factory.createFlag("measurement.androidId.delete_feature", true);
        factory.createFlag("measurement.log_androidId_enabled", false);
    }

    @Override
    public final boolean isEnabled() {
        // Reads the flag's current value and unboxes it.
        return DELETE_ANDROID_ID_FLAG.get().booleanValue();
    }
}

/*
 * Holds a singleton supplier that wraps a FeatureFlagsImpl in s1_2 and passes that to q1_2.g. get
 * returns that value as FeatureFlags.
 */
package nb;

public final class FeatureSupplier implements ContextSupplier {

    public static FeatureSupplier INSTANCE = new FeatureSupplier();

    public final ContextSupplier<FeatureFlags> supplier;

    public FeatureSupplier() {
        this.supplier = com.google.android.gms.internal.measurement.q1_2.g(new com.google.android.gms.internal.measurement.s1_2<>(new FeatureFlagsImpl()));
    }

    public static boolean isEnabled() {
        // Static shortcut that reads the flag through the shared INSTANCE.
        return ((FeatureFlags) INSTANCE.get()).isEnabled();
    }

    @Override
    public final Object get() {
        return (FeatureFlags) supplier.get();
    }
}

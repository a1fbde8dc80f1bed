/*
 * Holds a singleton supplier that wraps a ConfigFlagsImpl in s1_2 and passes that to q1_2.g. get
 * returns that value as ConfigFlags.
 */
package nb;

public final class ConfigSupplier implements ContextSupplier {

    public static ConfigSupplier INSTANCE = new ConfigSupplier();

    public final ContextSupplier<ConfigFlags> supplier;

    public ConfigSupplier() {
        this.supplier = com.google.android.gms.internal.measurement.q1_2.g(new com.google.android.gms.internal.measurement.s1_2<>(new ConfigFlagsImpl()));
    }

    public static boolean isEnabled() {
        // Static shortcut that reads the flag through the shared INSTANCE.
        return ((ConfigFlags) INSTANCE.get()).isEnabled();
    }

    @Override
    public final Object get() {
        return (ConfigFlags) supplier.get();
    }
}

/*
 * Holds a singleton supplier that wraps a CachedFlagsImpl in s1_2 and passes that to q1_2.g. get
 * returns the resulting supplier's value cast to CachedFlags.
 */
package nb;

public final class CachedSupplier implements ContextSupplier {

    public static CachedSupplier INSTANCE = new CachedSupplier();

    public final ContextSupplier<CachedFlags> supplier;

    public CachedSupplier() {
        supplier = com.google.android.gms.internal.measurement.q1_2.g(new com.google.android.gms.internal.measurement.s1_2<>(new CachedFlagsImpl()));
    }

    @Override
    public final Object get() {
        return (CachedFlags) supplier.get();
    }
}

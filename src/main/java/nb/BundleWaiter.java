/*
 * Lets a caller block until the callback h delivers a Bundle or a timeout passes, then reads the
 * value stored under key "r" with a checked cast. Both awaitBundle and h synchronize on the same
 * AtomicReference. The received flag lets a result that arrives before the wait skip waiting, and
 * notify wakes a waiter that is already blocked.
 */
package nb;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class BundleWaiter extends com.google.android.gms.internal.measurement.p3_2 {
    public final AtomicReference<Bundle> bundleRef;
    public boolean received;

    public BundleWaiter() {
        this.bundleRef = new AtomicReference<>();
    }

    public final Bundle awaitBundle(long timeout) {
        synchronized (bundleRef) {
            // When the result has not arrived, waits once. After a timeout it returns whatever is
            // set, which may be null.
            if (!received) {
                try {
                    bundleRef.wait(timeout);
                } catch (InterruptedException ignored) {
                    // An interrupt yields null instead of propagating.
                    return null;
                }
            }
            return bundleRef.get();
        }
    }

    @Override
    public final void h(Bundle result) {
        synchronized (bundleRef) {
            try {
                bundleRef.set(result);
                received = true;
            } finally {
                bundleRef.notify();
            }
        }
    }

    public static <T> T castBundleValue(Bundle bundle, Class<T> expectedType) {
        // A null bundle or a missing key gives null. A value of the wrong type is logged under tag
        // AM with both class names, and the ClassCastException is rethrown.
        if (bundle == null) {
            return null;
        }
        Object value = bundle.get("r");
        if (value == null) {
            return null;
        }
        try {
            return expectedType.cast(value);
        } catch (ClassCastException err) {
            String expected = expectedType.getCanonicalName();
            String got = value.getClass().getCanonicalName();
            Log.w("AM", String.format("Unexpected object type. Expected, Received".concat(": %s, %s"), expected, got), err);
            throw err;
        }
    }

    public final String awaitString(long timeout) {
        return castBundleValue(awaitBundle(timeout), String.class);
    }
}

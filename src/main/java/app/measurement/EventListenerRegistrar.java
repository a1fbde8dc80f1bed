/*
 * Adds a measurement event listener to the e_2 instance this object wraps. Under the lock on c, it
 * rejects a listener that is already present and otherwise stores the listener paired with a new
 * c_2 wrapper. It then tries to register that wrapper directly through f. If f is null or the call
 * throws one of the listed exceptions, it falls back to passing a u_2 task to a.execute.
 */
package app.measurement;

import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.internal.measurement.e_2;
import com.google.android.gms.internal.measurement.u_2;

import java.util.Objects;

import events.MeasurementEventListener;

public class EventListenerRegistrar {

    public interface OnEventListener extends MeasurementEventListener {
    }

    public final e_2 measurement;

    public EventListenerRegistrar(e_2 measurement) {
        this.measurement = measurement;
    }

    public void registerListener(OnEventListener listener) {
        e_2 measurement = this.measurement;

        // Fails at once with a NullPointerException if the registrar was built with null.
        Objects.requireNonNull(measurement);
        e_2.c_2 wrapper;
        // The duplicate check and the add share one lock on c, so two threads registering the same
        // listener cannot both add it.
        synchronized (measurement.c) {
            for (int i = 0; i < measurement.c.size(); ++i) {
                // Duplicates are found with equals on the listener, not on its wrapper; a repeat
                // only logs a warning and returns.
                if (listener.equals(measurement.c.get(i).first)) {
                    Log.w("FA", "OnEventListener already registered.");
                    return;
                }
            }
            wrapper = new e_2.c_2(listener);
            measurement.c.add(new Pair<>(listener, wrapper));
        }

        // This call runs outside the lock. Only a successful direct registration returns early;
        // every other path reaches the u_2 task below.
        if (measurement.f != null) {
            try {
                measurement.f.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (
                    BadParcelableException |
                    IllegalArgumentException |
                    IllegalStateException |
                    NullPointerException |
                    RemoteException |
                    NetworkOnMainThreadException |
                    SecurityException |
                    UnsupportedOperationException e
            ) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        measurement.a.execute(new u_2(measurement, wrapper));
    }

}

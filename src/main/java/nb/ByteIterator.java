/*
 * Iterates a k2_2 source's bytes in index order. nextByte advances the shared position cursor, and
 * next boxes the byte it returns. hasNext compares the cursor with the length, and remove is
 * rejected.
 */
package nb;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ByteIterator implements Iterator {

    public final int length;
    public final com.google.android.gms.internal.measurement.k2_2 source;
    public int position;

    public ByteIterator(com.google.android.gms.internal.measurement.k2_2 source) {
        this.source = source;
        this.position = 0;
        // The length is read once, so iteration covers the size the source had at construction.
        this.length = source.g();
    }

    public final byte nextByte() {
        int idx = position;
        // Past the end this throws rather than reading the source.
        if (idx >= length) {
            throw new NoSuchElementException();
        }
        position = idx + 1;
        return source.p(idx);
    }

    @Override
    public final boolean hasNext() {
        return position < length;
    }

    @Override
    public Object next() {
        return nextByte();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}

/*
 * Walks a c2_2 list in both directions by index, where cursor is the index of the element next
 * would return. next reads and then increments, while previous decrements and then reads, so
 * alternating the two returns the same element.
 */
package nb;

import java.util.NoSuchElementException;

public final class IndexedListIterator extends BaseListIterator {

    public final int size;
    public final com.google.android.gms.internal.measurement.c2_2 source;
    public int cursor;

    public IndexedListIterator(com.google.android.gms.internal.measurement.c2_2 source, int startIndex) {
        // The size is captured once, so later changes to the source are not seen.
        int size = source.size();
        // startIndex and size go to q1_2.n before any field is set. A startIndex equal to size
        // gives an iterator with no next element.
        com.google.android.gms.internal.measurement.q1_2.n(startIndex, size);

        this.size = size;
        this.cursor = startIndex;
        this.source = source;
    }

    @Override
    public final boolean hasNext() {
        return cursor < size;
    }

    @Override
    public final boolean hasPrevious() {
        return cursor > 0;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return source.get(cursor++);
    }

    @Override
    public final int nextIndex() {
        return cursor;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return source.get(--cursor);
    }

    @Override
    public final int previousIndex() {
        // Gives -1 when the cursor is at the start.
        return cursor - 1;
    }
}

/*
 * Presents a window of length elements of a c2_2 list starting at offset, shifting each index by
 * offset before delegating to the source. A nested sublist is taken from the source with shifted
 * bounds, not from this window. h returns the source's array, and j and k add offset, and offset
 * plus length, to the source's j.
 */
package nb;

import java.util.List;

public final class SubList extends com.google.android.gms.internal.measurement.c2_2 {

    public final transient int offset;
    public final transient int length;
    public final com.google.android.gms.internal.measurement.c2_2 source;

    public SubList(com.google.android.gms.internal.measurement.c2_2 source, int offset, int length) {
        super();
        this.source = source;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        // The index is checked against length rather than the source size, and only then shifted.
        com.google.android.gms.internal.measurement.q1_2.b(index, length);
        return source.get(index + offset);
    }

    @Override
    public final int k() {
        return source.j() + offset + length;
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final com.google.android.gms.internal.measurement.c2_2 o(int start, int end) {
        // Bounds are checked against this window's length. For example, with offset 3, subList(1,
        // 4) becomes source.subList(4, 7).
        com.google.android.gms.internal.measurement.q1_2.k(start, end, length);
        com.google.android.gms.internal.measurement.c2_2 src = source;
        int off = offset;
        return (com.google.android.gms.internal.measurement.c2_2) src.subList(start + off, end + off);
    }

    @Override
    public final List subList(int start, int end) {
        return o(start, end);
    }

    @Override
    public final boolean n() {
        // Always reports true for this window.
        return true;
    }

    @Override
    public final Object[] h() {
        return source.h();
    }

    @Override
    public final int j() {
        return source.j() + offset;
    }
}

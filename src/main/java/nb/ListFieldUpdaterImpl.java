/*
 * Handles list fields that are read and written by offset through h3_2. Merging appends the source
 * object's list to the destination's list, and clearing calls makeImmutable on the stored list.
 */
package nb;

import java.util.List;

public final class ListFieldUpdaterImpl extends ListFieldUpdater {

    public ListFieldUpdaterImpl(com.google.android.gms.internal.measurement.q1_2 ignored) {
        super(null);
    }

    @SuppressWarnings("unchecked")
    public static <E> ResizableList<E> getListField(Object obj, long offset) {
        return (ResizableList<E>) com.google.android.gms.internal.measurement.h3_2.r(obj, offset);
    }

    @Override
    public final <L> void mergeField(Object dest, Object src, long offset) {
        ResizableList<L> destList = getListField(dest, offset);
        List srcList = getListField(src, offset);
        int destSize = destList.size();
        int srcSize = srcList.size();
        // Elements are copied only when both lists are non-empty. An unmodifiable destination is
        // first replaced by withCapacity(srcSize + destSize), for example capacity 5 for sizes 3
        // and 2.
        if (destSize > 0 && srcSize > 0) {
            if (!destList.isModifiable()) {
                destList = destList.withCapacity(srcSize + destSize);
            }
            destList.addAll(srcList);
        }
        // An empty destination is set to srcList. Otherwise destList is written back, which may be
        // the newly sized list.
        com.google.android.gms.internal.measurement.h3_2.f(dest, offset, destSize > 0 ? destList : srcList);
    }

    @Override
    public final void clearField(Object obj, long offset) {
        getListField(obj, offset).makeImmutable();
    }
}

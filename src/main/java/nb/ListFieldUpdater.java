/*
 * Abstract strategy for clearing or merging a list field that is located by offset inside an
 * object. Two shared instances are built when the class loads.
 */
package nb;

public abstract class ListFieldUpdater {
    public static final ListFieldUpdater LIST_INSTANCE = new ListFieldUpdaterImpl(null);
    public static final ListFieldUpdater UNSAFE_INSTANCE = new UnsafeListFieldUpdater(null);

    public ListFieldUpdater(com.google.android.gms.internal.measurement.q1_2 ignored) {}

    public abstract void clearField(Object obj, long offset);

    public abstract <L> void mergeField(Object dest, Object src, long offset);
}

/*
 * Implements Snapshot by keeping a timestamp, owner, sizing and palette in final fields and
 * returning sizing and palette through the interface getters.
 */
package app.snapshot;

import nb.Palette;

public class DefaultSnapshot implements Snapshot {
    /**
     * Timestamp and owner are reachable only through these public fields, not through Snapshot.
     */
    public final long timestamp;
    public final Owner owner;
    public final Sizing sizing;
    public final Palette palette;
    public DefaultSnapshot(long timestamp, Owner owner, Sizing sizing, Palette palette, int ignoredFirst, int ignoredSecond) {
        this.timestamp = timestamp;
        this.owner = owner;
        this.sizing = sizing;
        this.palette = palette;
    }
    @Override
    public Sizing getSizing() {
        return sizing;
    }
    @Override
    public Palette getPalette() {
        return palette;
    }
}

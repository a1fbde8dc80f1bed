/*
 * Read-only view that hands callers a Sizing and a Palette.
 */
package app.snapshot;

import nb.Palette;

public interface Snapshot {
    Sizing getSizing();
    Palette getPalette();
}

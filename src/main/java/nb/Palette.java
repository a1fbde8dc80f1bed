package nb;

/**
 * The palette of a snapshot (app.snapshot.Snapshot.getPalette()). Nothing reads its content yet.
 */
public class Palette {
}

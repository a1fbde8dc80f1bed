package app.snapshot;

/**
 * The sizing of a snapshot (Snapshot.getSizing()). Nothing reads its content yet.
 */
public class Sizing {
}

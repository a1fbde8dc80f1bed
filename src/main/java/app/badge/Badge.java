package app.badge;

/**
 * The badge a card of the snapshot screen may carry (app.snapshot.CardInfo.badge). Nothing reads
 * its content yet.
 */
public class Badge {
}

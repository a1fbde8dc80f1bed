/*
 * Holds the title, subtitle, summary, url, badge, hint, label, caption and count of one card in
 * final fields that only the constructor sets.
 */
package app.snapshot;

import app.badge.Badge;

public class CardInfo {
    public final String title;
    public final String subtitle;
    public final String summary;
    public final String url;
    public final Badge badge;
    public final String hint;
    public final String label;
    public final String caption;
    public final int count;

    /**
     * Arguments arrive in field order and are stored unchecked, so nulls pass through as given.
     */
    public CardInfo(String title, String subtitle, String summary, String url, Badge badge,
                    String hint, String label, String caption, int count) {
        this.title = title;
        this.subtitle = subtitle;
        this.summary = summary;
        this.url = url;
        this.badge = badge;
        this.hint = hint;
        this.label = label;
        this.caption = caption;
        this.count = count;
    }
}

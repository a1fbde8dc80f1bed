// Stand-in for PageIndicatorView's orientation (com.romandanylyk:pageindicatorview, not served here),
// under the name that the tree's copy of its attribute parser (app.storage.LogStore) uses.
package app.indicator;

/**
 * Which way the indicator's dots are laid out.
 */
public enum Orientation {
    HORIZONTAL, VERTICAL
}

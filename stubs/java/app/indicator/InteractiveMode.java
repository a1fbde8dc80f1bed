// Stand-in for PageIndicatorView's right-to-left mode (com.romandanylyk:pageindicatorview, not served
// here), under the name that the tree's copy of its attribute parser (app.storage.LogStore) uses.
package app.indicator;

/**
 * On and Off force the mode; Auto follows the layout direction.
 */
public enum InteractiveMode {
    On, Off, Auto
}

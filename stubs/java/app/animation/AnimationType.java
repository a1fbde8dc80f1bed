// Stand-in for PageIndicatorView's animation type (com.romandanylyk:pageindicatorview, not served here),
// under the name that the tree's copy of its attribute parser (app.storage.LogStore) uses.
package app.animation;

/**
 * How the page indicator moves from one dot to the next, in the order of the view's attribute values.
 */
public enum AnimationType {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN
}

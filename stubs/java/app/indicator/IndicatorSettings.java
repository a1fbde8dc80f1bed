// Stand-in for PageIndicatorView's indicator settings (com.romandanylyk:pageindicatorview, not served
// here), with the field names that the tree's copy of its attribute parser (app.storage.LogStore) writes.
package app.indicator;

import app.animation.AnimationType;

/**
 * The settings that the page indicator's attributes fill: animation, auto play, dot count and
 * positions, colours and sizes.
 */
public class IndicatorSettings {
    public long animationDuration;
    public AnimationType animationType;
    public InteractiveMode interactiveMode;
    public boolean autoPlay;
    public long autoPlayInterval;
    public boolean pauseOnTouch;

    public int resourceId;
    public boolean loop;
    public boolean skipLoop;
    public int count;
    public int current;
    public int previous;
    public int selected;

    public int unselectedColor;
    public int selectedColor;

    public Orientation orientation;
    public int radius;
    public int padding;
    public float scaleFactor;
    public int fillRadius;

    /**
     * NONE until the attributes set a type.
     */
    public AnimationType getAnimationType() {
        return animationType != null ? animationType : AnimationType.NONE;
    }
}

/*
 * Declares a single callback that receives a MapSearchFragment instance.
 */
package app.explore;

public interface MapSearchCallback {
    void onFragmentReady (MapSearchFragment mapSearchFragment);
}

/*
 * Callback interface through which a finished BusinessInfoFragment is passed to an implementer.
 */
package app.scheduling.classes;

public interface InfoFragmentListener {
    void onInfoLoaded(BusinessInfoFragment infoFragment);
}

/*
 * Callback for being handed a ready BusinessPreferencesFragment.
 */
package app.preferences.business;

public interface PreferencesFragmentListener {
    void onPreferencesFragmentReady(BusinessPreferencesFragment fragment);
}

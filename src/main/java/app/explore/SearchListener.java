/*
 * Callback that receives the SearchFragment from which a search was requested.
 */
package app.explore;

public interface SearchListener {

    void onSearchRequested(SearchFragment search_fragment);
}

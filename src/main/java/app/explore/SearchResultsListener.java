/*
 * Declares one callback that receives a SearchResultsFragment instance.
 */
package app.explore;

public interface SearchResultsListener {

	void onSearchResultsAttached(SearchResultsFragment fragment);
	
}

/*
 * Declares the injection entry point that HiltBaseFragment calls for ExploreFragment.
 */
package app.explore;

public interface ExploreFragmentInjector {

	void inject(ExploreFragment fragment);
}

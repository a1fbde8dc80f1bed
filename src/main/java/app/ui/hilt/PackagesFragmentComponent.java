/*
 * HiltFragmentBase.inject calls this once, passing itself cast to PackagesFragment.
 */
package app.ui.hilt;

public interface PackagesFragmentComponent {

    void injectPackagesFragment (PackagesFragment fragment);

}

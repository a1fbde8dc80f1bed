/*
 * HiltAltFragmentBase.inject calls this once, passing itself cast to PromotionsFragment.
 */
package app.ui.hilt;

public interface ActiveFragmentComponent {

    void injectActiveFragment(PromotionsFragment fragment);

}

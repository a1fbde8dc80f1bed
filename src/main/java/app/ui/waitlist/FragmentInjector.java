package app.ui.waitlist;

/**
 * BaseHiltFragment casts the fragment component to this to inject WaitListFragment.
 */
public interface FragmentInjector {

    /**
     * Injects the dependencies of the given fragment.
     *
     * @param fragment {@link WaitListFragment}
     */
    void inject(WaitListFragment fragment);
}

package app.preferences.business;

/**
 * inject() casts the object from generatedComponent() to this type, so that object must implement it.
 */
public interface ProfileFragmentInjector {
    void injectProfileFragment(ProfileFragment fragment);
}

package app.fragments;

import androidx.fragment.app.Fragment;

/**
 * A fragment that the application's fragment component can inject
 * (AppFragmentComponent.injectInjectableFragment); it has no fields to fill.
 */
public class InjectableFragment extends Fragment {
}

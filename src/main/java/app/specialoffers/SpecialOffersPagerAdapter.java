/*
 * Supplies a fragment pager with four fragments created once in the constructor; their order in
 * mFragmentsList fixes each one's page position.
 */
package app.specialoffers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.explore.SmartSearchHostFragment;
import app.favorites.FavoritesRebookContainerFragment;
import app.preferences.business.ProfileFragment;
import app.ui.appointments.AppointmentsFragment;

import java.util.ArrayList;
import java.util.List;

public class SpecialOffersPagerAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> mFragmentsList;

    public SpecialOffersPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);

        mFragmentsList = new ArrayList<>();
        mFragmentsList.add(new SmartSearchHostFragment());
        mFragmentsList.add(new FavoritesRebookContainerFragment());
        mFragmentsList.add(new AppointmentsFragment());
        mFragmentsList.add(new ProfileFragment());
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Returns the stored instance rather than a new one, so each position maps to the same
        // fragment object for the adapter's lifetime; position must lie from 0 to 3.
        fragment = mFragmentsList.get(position);

        return fragment;
    }

    @Override
    public int getCount() {
        return mFragmentsList.size();
    }
}

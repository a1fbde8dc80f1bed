/*
 * Onboarding pager that inflates one layout per page value from EnumHelpers, adds it to the
 * container and uses the view itself as the page key. Views are matched by identity and removed on
 * destroy. No page titles are shown.
 */
package pager.onboarding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.enums.EnumHelpers;
import androidx.viewpager.widget.PagerAdapter;

public class OnboardingPagerAdapter extends PagerAdapter {

    public final Context context;

    public OnboardingPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The page count is read from EnumHelpers on every call.
        return EnumHelpers.pagerValues().length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are held as plain ints standing for the onboarding page enum.
        int page = EnumHelpers.pagerValues()[position];

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false and then added explicitly, so the returned object is
        // the page layout itself rather than the container.
        ViewGroup layout = (ViewGroup) inflater.inflate(EnumHelpers.pagerLayoutRes(page), container, false);
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned from instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view as the page key.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }
}

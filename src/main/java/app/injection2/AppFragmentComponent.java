package app.injection2;

import app.explore.ExploreFragment;
import app.explore.MapSearchFragment;
import app.explore.SearchFragment;
import app.explore.SearchResultsFragment;
import app.explore.SmartSearchHostFragment;
import app.explore.SmartSearchListener;
import app.explore.ExploreFragmentInjector;
import app.explore.MapSearchCallback;
import app.explore.SearchListener;
import app.explore.SearchResultsListener;
import app.favorites.FavoritesRebookContainerFragment;
import app.fragments.InjectableFragment;
import app.preferences.business.AccountFragment;
import app.preferences.business.BusinessPreferencesFragment;
import app.preferences.business.ProfileFragment;
import app.preferences.business.ProfileFragmentInjector;
import app.rebook.RebookFragment;
import app.scheduling.classes.ClassesFragment;
import app.scheduling.classes.BusinessInfoFragment;
import app.scheduling.classes.ClearentFormInjector;
import app.scheduling.classes.DealDetailFragment;
import app.scheduling.classes.WorkshopsFragmentComponent;
import app.scheduling.classes.PhotosFragment;
import app.scheduling.classes.ClassesFragmentComponent;
import app.scheduling.classes.ServicesFragment;
import app.scheduling.classes.ServicesFragmentComponent;
import app.scheduling.classes.WorkshopsFragment;
import app.ui.appointments.AppointmentsFragment;
import app.ui.hilt.ActiveFragmentComponent;
import app.ui.hilt.PackagesFragment;
import app.ui.hilt.PackagesFragmentComponent;
import app.ui.hilt.PromotionsFragment;
import app.ui.waitlist.FragmentInjector;
import app.ui.waitlist.WaitListFragment;
import app.upcoming.UpcomingAppointmentsFragment;
import com.app.schedulicity.ui.fragments.favorites.FavoritesFragment;
import com.app.schedulicity.ui.fragments.scheduling.ClearentPaymentFormFragment;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Fragment level of the hand-written Hilt graph (AppComponentImpl...FragmentComponentImpl). The
 * fragment bases cast generatedComponent() to one of the injector interfaces below and call it;
 * each call lands in the fragment's inject method.
 */
public abstract class AppFragmentComponent implements GeneratedComponent, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
        ActiveFragmentComponent,
        ClearentFormInjector,
        WorkshopsFragmentComponent,
        FragmentInjector,
        PackagesFragmentComponent,
        ProfileFragmentInjector,
        ClassesFragmentComponent,
        ServicesFragmentComponent,
        SmartSearchListener,
        ExploreFragmentInjector,
        MapSearchCallback,
        SearchListener,
        SearchResultsListener {
    /** The view model factory parameters for this fragment. */
    public abstract DefaultViewModelFactories.InternalFactoryFactory viewModelFactoryBuilder();

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return viewModelFactoryBuilder();
    }

    public abstract void injectSmartSearchHostFragment(SmartSearchHostFragment fragment);

    public abstract void injectAccountFragment(AccountFragment fragment);

    public abstract void injectFavoritesFragment(FavoritesFragment fragment);

    public abstract void injectExploreFragment(ExploreFragment fragment);

    public abstract void injectPhotosFragment(PhotosFragment fragment);

    public abstract void injectPackagesFragment(PackagesFragment fragment);

    public abstract void injectRebookFragment(RebookFragment fragment);

    public abstract void injectSearchFragment(SearchFragment fragment);

    public abstract void injectDealDetailFragment(DealDetailFragment fragment);

    public abstract void injectSearchResultsFragment(SearchResultsFragment fragment);

    public abstract void injectMapSearchFragment(MapSearchFragment fragment);

    public abstract void injectFavoritesRebookContainerFragment(FavoritesRebookContainerFragment fragment);

    public abstract void injectClearentPaymentFormFragment(ClearentPaymentFormFragment fragment);

    public abstract void injectBusinessPreferencesFragment(BusinessPreferencesFragment fragment);

    public abstract void injectPromotionsFragment(PromotionsFragment fragment);

    public abstract void injectClassesFragment(ClassesFragment fragment);

    public abstract void injectServicesFragment(ServicesFragment fragment);

    public abstract void injectInjectableFragment(InjectableFragment fragment);

    public abstract void injectBusinessInfoFragment(BusinessInfoFragment fragment);

    public abstract void injectUpcomingAppointmentsFragment(UpcomingAppointmentsFragment fragment);

    public abstract void injectWorkshopsFragment(WorkshopsFragment fragment);

    public abstract void injectWaitListFragment(WaitListFragment fragment);

    public abstract void injectAppointmentsFragment(AppointmentsFragment fragment);

    public abstract void injectProfileFragment(ProfileFragment fragment);

    @Override
    public final void injectActiveFragment(PromotionsFragment target) {
        injectPromotionsFragment(target);
    }

    @Override
    public final void injectClearentForm(ClearentPaymentFormFragment target) {
        injectClearentPaymentFormFragment(target);
    }

    @Override
    public final void inject(WorkshopsFragment target) {
        injectWorkshopsFragment(target);
    }

    @Override
    public final void inject(WaitListFragment target) {
        injectWaitListFragment(target);
    }

    @Override
    public final void inject(ClassesFragment target) {
        injectClassesFragment(target);
    }

    @Override
    public final void inject(ServicesFragment target) {
        injectServicesFragment(target);
    }

    @Override
    public final void onSmartSearchAttached(SmartSearchHostFragment target) {
        injectSmartSearchHostFragment(target);
    }

    @Override
    public final void inject(ExploreFragment target) {
        injectExploreFragment(target);
    }

    @Override
    public final void onFragmentReady(MapSearchFragment target) {
        injectMapSearchFragment(target);
    }

    @Override
    public final void onSearchRequested(SearchFragment target) {
        injectSearchFragment(target);
    }

    @Override
    public final void onSearchResultsAttached(SearchResultsFragment target) {
        injectSearchResultsFragment(target);
    }
}

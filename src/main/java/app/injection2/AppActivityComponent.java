package app.injection2;

import activity.support.RenteNiaInjector;
import app.account.AccountPackagesActivityComponent;
import app.account.ChangePasswordActivityComponent;
import app.account.PaymentMethodsActivityComponent;
import app.account.PrivacyPolicyActivityComponent;
import app.account.ProfileActivityComponent;
import app.account.ProfileImageInjector;
import app.account.StateProvinceInjector;
import app.account.TermsOfServiceInjector;
import app.booking.review.ReviewAndBookInjector;
import app.injection.MainActivityInjectorInterface;
import app.injection.SpecialOffersActivityInjectorInterface;
import app.injection.SystemMaintenanceActivityInjectorInterface;
import app.login.callbacks.InitialActivityEntryPoint;
import app.login.callbacks.LoginActivityEntryPoint;
import app.login.callbacks.OnboardingActivityEntryPoint;
import app.login.callbacks.RegisterActivityComponent;
import app.login.callbacks.ValidateEmailActivityComponent;
import app.norm.callbacks.AddEditCardEntryPoint;
import app.norm.callbacks.ConfirmPaymentEntryPoint;
import app.norm.callbacks.EmailReceiptEntryPoint;
import app.norm.callbacks.IncorrectInfoEntryPoint;
import app.norm.callbacks.PaymentSuccessEntryPoint;
import app.norm.callbacks.TransactionCanceledEntryPoint;
import app.scheduling.AddServiceInjector;
import app.scheduling.AddressInjector;
import app.scheduling.BusinessLocationInjectionTarget;
import app.scheduling.BusinessLocationMembersInjector;
import app.scheduling.CalendarActivityInjector;
import app.scheduling.DealDetailActivityInjector;
import app.scheduling.OnlineWaiverInjectionTarget;
import app.scheduling.PostSchedulingInjectionTarget;
import app.scheduling.PostSchedulingSaveCardInjectionTarget;
import app.scheduling.PostWaitListActivityInjector;
import app.scheduling.SchedulableDetailComponent;
import app.scheduling.SchedulingMessageActivityInjector;
import app.scheduling.ServiceCategoriesFilterActivityInjector;
import app.scheduling.ServiceFiltersInjector;
import app.scheduling.ServiceProviderInjector;
import app.scheduling.ServiceProvidersFilterMemberInjector;
import app.scheduling.ServiceVisitInjectionTarget;
import app.scheduling.VerticalCalendarInjectionTarget;
import app.scheduling.WorkshopSessionActivityInjector;
import app.smartsearch.SmartSearchFiltersInjector;
import app.smartsearch.TimeSearchFilterInjector;
import app.ui.callbacks.WaitListActivityComponent;
import app.ui.callbacks.WaitListDayAvailabilityComponent;
import app.ui.callbacks.WaitListMessageComponent;
import app.ui.upcoming.AppointmentDetailMapComponent;
import app.ui.upcoming.UpcomingAppointmentComponent;
import com.app.schedulicity.ui.activity.account.AccountPackagesActivity;
import com.app.schedulicity.ui.activity.account.ChangePasswordActivity;
import com.app.schedulicity.ui.activity.account.PaymentMethodsActivity;
import com.app.schedulicity.ui.activity.account.PrivacyPolicyActivity;
import com.app.schedulicity.ui.activity.account.ProfileActivity;
import com.app.schedulicity.ui.activity.account.ProfileImageActivity;
import com.app.schedulicity.ui.activity.account.StateProvinceActivity;
import com.app.schedulicity.ui.activity.account.TermsOfServiceActivity;
import com.app.schedulicity.ui.activity.extras.ExtrasActivity;
import com.app.schedulicity.ui.activity.group_booking.RenteNiaActivity;
import com.app.schedulicity.ui.activity.login.InitialActivity;
import com.app.schedulicity.ui.activity.login.LoginActivity;
import com.app.schedulicity.ui.activity.login.OnboardingActivity;
import com.app.schedulicity.ui.activity.login.RegisterActivity;
import com.app.schedulicity.ui.activity.login.ValidateEmailActivity;
import com.app.schedulicity.ui.activity.main.MainActivity;
import com.app.schedulicity.ui.activity.main.SpecialOffersActivity;
import com.app.schedulicity.ui.activity.main.SystemMaintenanceActivity;
import com.app.schedulicity.ui.activity.norm.NormAddEditCardActivity;
import com.app.schedulicity.ui.activity.norm.NormConfirmPaymentActivity;
import com.app.schedulicity.ui.activity.norm.NormEmailReceiptSentActivity;
import com.app.schedulicity.ui.activity.norm.NormIncorrectInfoActivity;
import com.app.schedulicity.ui.activity.norm.NormPaymentSuccessActivity;
import com.app.schedulicity.ui.activity.norm.NormTransactionCanceledActivity;
import com.app.schedulicity.ui.activity.rebook.ClassRebookActivity;
import com.app.schedulicity.ui.activity.rebook.WorkshopRebookActivity;
import com.app.schedulicity.ui.activity.review_and_book.ReviewAndBookActivity;
import com.app.schedulicity.ui.activity.scheduling.AddServiceActivity;
import com.app.schedulicity.ui.activity.scheduling.AddressActivity;
import com.app.schedulicity.ui.activity.scheduling.BusinessLocationActivity;
import com.app.schedulicity.ui.activity.scheduling.BusinessLocationListingActivity;
import com.app.schedulicity.ui.activity.scheduling.CalendarActivity;
import com.app.schedulicity.ui.activity.scheduling.DealDetailActivity;
import com.app.schedulicity.ui.activity.scheduling.OnlineWaiverActivity;
import com.app.schedulicity.ui.activity.scheduling.PostSchedulingActivity;
import com.app.schedulicity.ui.activity.scheduling.PostSchedulingSaveCardActivity;
import com.app.schedulicity.ui.activity.scheduling.PostWaitListActivity;
import com.app.schedulicity.ui.activity.scheduling.SchedulableDetailActivity;
import com.app.schedulicity.ui.activity.scheduling.SchedulingMessageActivity;
import com.app.schedulicity.ui.activity.scheduling.ServiceCategoriesFilterActivity;
import com.app.schedulicity.ui.activity.scheduling.ServiceFiltersActivity;
import com.app.schedulicity.ui.activity.scheduling.ServiceProviderActivity;
import com.app.schedulicity.ui.activity.scheduling.ServiceProvidersFilterActivity;
import com.app.schedulicity.ui.activity.scheduling.ServiceVisitActivity;
import com.app.schedulicity.ui.activity.scheduling.VerticalCalendarActivity;
import com.app.schedulicity.ui.activity.scheduling.WorkshopSessionActivity;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;
import com.app.schedulicity.ui.activity.scheduling.payment.PaymentActivity;
import com.app.schedulicity.ui.activity.smart_search.SmartSearchFiltersActivity;
import com.app.schedulicity.ui.activity.smart_search.TimeSearchFilterActivity;
import com.app.schedulicity.ui.activity.upcoming.AppointmentDetailMapActivity;
import com.app.schedulicity.ui.activity.upcoming.UpcomingAppointmentActivity;
import com.app.schedulicity.ui.activity.waitlist.WaitListActivity;
import com.app.schedulicity.ui.activity.waitlist.WaitListDayAvailabilityActivity;
import com.app.schedulicity.ui.activity.waitlist.WaitListMessageActivity;
import com.app.schedulicity.ui.activity.waitlist.detail.WaitListRequestClassDetailActivity;
import com.app.schedulicity.ui.activity.waitlist.detail.WaitListRequestDetailActivity;
import com.app.schedulicity.ui.ui_preview.jetpack_compose.UIPreviewJetpackComposeSampleActivity;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import extras.handlers.ExtrasInjector;
import rebook.ClassRebookActivityComponent;
import rebook.WorkshopRebookActivityComponent;

/**
 * Activity level of the hand-written Hilt graph (AppComponentImpl.ActivityComponentImpl). The
 * activity bases cast generatedComponent() to one of the injector interfaces below and call it;
 * each of those calls lands in the activity's inject method. Hilt's managers reach the fragment
 * builder and the view model factories through the two entry points.
 */
public abstract class AppActivityComponent implements GeneratedComponent, dagger.hilt.android.components.ActivityComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint,
        AccountPackagesActivityComponent,
        app.scheduling2.ActivityComponent,
        AddEditCardEntryPoint,
        AddServiceInjector,
        AddressInjector,
        AppointmentDetailMapComponent,
        BusinessLocationInjectionTarget,
        BusinessLocationMembersInjector,
        CalendarActivityInjector,
        ChangePasswordActivityComponent,
        ClassRebookActivityComponent,
        ConfirmPaymentEntryPoint,
        DealDetailActivityInjector,
        EmailReceiptEntryPoint,
        ExtrasInjector,
        IncorrectInfoEntryPoint,
        InitialActivityEntryPoint,
        LoginActivityEntryPoint,
        MainActivityInjectorInterface,
        OnboardingActivityEntryPoint,
        OnlineWaiverInjectionTarget,
        PaymentMethodsActivityComponent,
        PaymentSuccessEntryPoint,
        PostSchedulingInjectionTarget,
        PostSchedulingSaveCardInjectionTarget,
        PostWaitListActivityInjector,
        PrivacyPolicyActivityComponent,
        ProfileActivityComponent,
        ProfileImageInjector,
        RegisterActivityComponent,
        RenteNiaInjector,
        ReviewAndBookInjector,
        SchedulableDetailComponent,
        SchedulingMessageActivityInjector,
        ServiceCategoriesFilterActivityInjector,
        ServiceFiltersInjector,
        ServiceProviderInjector,
        ServiceProvidersFilterMemberInjector,
        ServiceVisitInjectionTarget,
        SmartSearchFiltersInjector,
        SpecialOffersActivityInjectorInterface,
        StateProvinceInjector,
        SystemMaintenanceActivityInjectorInterface,
        TermsOfServiceInjector,
        TimeSearchFilterInjector,
        TransactionCanceledEntryPoint,
        UpcomingAppointmentComponent,
        ValidateEmailActivityComponent,
        VerticalCalendarInjectionTarget,
        WaitListActivityComponent,
        WaitListDayAvailabilityComponent,
        WaitListMessageComponent,
        WorkshopRebookActivityComponent,
        WorkshopSessionActivityInjector {
    /** Builder of the fragment components under this activity component. */
    public abstract FragmentComponentBuilder fragmentBuilder();

    /** The view model factory parameters for this activity and its fragments. */
    public abstract DefaultViewModelFactories.InternalFactoryFactory viewModelFactoryBuilder();

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        return fragmentBuilder();
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return viewModelFactoryBuilder();
    }

    public abstract void injectMainActivity(MainActivity activity);

    public abstract void injectPostSchedulingSaveCardActivity(PostSchedulingSaveCardActivity activity);

    public abstract void injectWorkshopSessionActivity(WorkshopSessionActivity activity);

    public abstract void injectExtrasActivity(ExtrasActivity activity);

    public abstract void injectProfileActivity(ProfileActivity activity);

    public abstract void injectAddServiceActivity(AddServiceActivity activity);

    public abstract void injectLoginActivity(LoginActivity activity);

    public abstract void injectNormAddEditCardActivity(NormAddEditCardActivity activity);

    public abstract void injectVerticalCalendarActivity(VerticalCalendarActivity activity);

    public abstract void injectNormIncorrectInfoActivity(NormIncorrectInfoActivity activity);

    public abstract void injectCalendarActivity(CalendarActivity activity);

    public abstract void injectAddressActivity(AddressActivity activity);

    public abstract void injectPostWaitListActivity(PostWaitListActivity activity);

    public abstract void injectPostSchedulingActivity(PostSchedulingActivity activity);

    public abstract void injectWaitListMessageActivity(WaitListMessageActivity activity);

    public abstract void injectStateProvinceActivity(StateProvinceActivity activity);

    public abstract void injectServiceFiltersActivity(ServiceFiltersActivity activity);

    public abstract void injectReviewAndBookActivity(ReviewAndBookActivity activity);

    public abstract void injectBusinessLocationActivity(BusinessLocationActivity activity);

    public abstract void injectSchedulingMessageActivity(SchedulingMessageActivity activity);

    public abstract void injectWaitListActivity(WaitListActivity activity);

    public abstract void injectWaitListRequestDetailActivity(WaitListRequestDetailActivity activity);

    public abstract void injectDealDetailActivity(DealDetailActivity activity);

    public abstract void injectRenteNiaActivity(RenteNiaActivity activity);

    public abstract void injectInitialActivity(InitialActivity activity);

    public abstract void injectClassRebookActivity(ClassRebookActivity activity);

    public abstract void injectTimeSearchFilterActivity(TimeSearchFilterActivity activity);

    public abstract void injectServiceCategoriesFilterActivity(ServiceCategoriesFilterActivity activity);

    public abstract void injectUIPreviewJetpackComposeSampleActivity(UIPreviewJetpackComposeSampleActivity activity);

    public abstract void injectSpecialOffersActivity(SpecialOffersActivity activity);

    public abstract void injectOnlineWaiverActivity(OnlineWaiverActivity activity);

    public abstract void injectAppointmentDetailMapActivity(AppointmentDetailMapActivity activity);

    public abstract void injectNormConfirmPaymentActivity(NormConfirmPaymentActivity activity);

    public abstract void injectNormPaymentSuccessActivity(NormPaymentSuccessActivity activity);

    public abstract void injectServiceProviderActivity(ServiceProviderActivity activity);

    public abstract void injectWaitListRequestClassDetailActivity(WaitListRequestClassDetailActivity activity);

    public abstract void injectNormTransactionCanceledActivity(NormTransactionCanceledActivity activity);

    public abstract void injectAccountPackagesActivity(AccountPackagesActivity activity);

    public abstract void injectPrivacyPolicyActivity(PrivacyPolicyActivity activity);

    public abstract void injectProfileImageActivity(ProfileImageActivity activity);

    public abstract void injectServiceProvidersFilterActivity(ServiceProvidersFilterActivity activity);

    public abstract void injectNormEmailReceiptSentActivity(NormEmailReceiptSentActivity activity);

    public abstract void injectPaymentMethodsActivity(PaymentMethodsActivity activity);

    public abstract void injectOnboardingActivity(OnboardingActivity activity);

    public abstract void injectSystemMaintenanceActivity(SystemMaintenanceActivity activity);

    public abstract void injectChangePasswordActivity(ChangePasswordActivity activity);

    public abstract void injectWorkshopRebookActivity(WorkshopRebookActivity activity);

    public abstract void injectSmartSearchFiltersActivity(SmartSearchFiltersActivity activity);

    public abstract void injectSchedulableDetailActivity(SchedulableDetailActivity activity);

    public abstract void injectUpcomingAppointmentActivity(UpcomingAppointmentActivity activity);

    public abstract void injectPaymentActivity(PaymentActivity activity);

    public abstract void injectTermsOfServiceActivity(TermsOfServiceActivity activity);

    public abstract void injectValidateEmailActivity(ValidateEmailActivity activity);

    public abstract void injectSchedulingActivity(SchedulingActivity activity);

    public abstract void injectRegisterActivity(RegisterActivity activity);

    public abstract void injectServiceVisitActivity(ServiceVisitActivity activity);

    public abstract void injectBusinessLocationListingActivity(BusinessLocationListingActivity activity);

    public abstract void injectWaitListDayAvailabilityActivity(WaitListDayAvailabilityActivity activity);

    @Override
    public final void inject(AccountPackagesActivity target) {
        injectAccountPackagesActivity(target);
    }

    @Override
    public final void inject(SchedulingActivity target) {
        injectSchedulingActivity(target);
    }

    @Override
    public final void injectAddEditCard(NormAddEditCardActivity target) {
        injectNormAddEditCardActivity(target);
    }

    @Override
    public final void inject(AddServiceActivity target) {
        injectAddServiceActivity(target);
    }

    @Override
    public final void inject(AddressActivity target) {
        injectAddressActivity(target);
    }

    @Override
    public final void inject(AppointmentDetailMapActivity target) {
        injectAppointmentDetailMapActivity(target);
    }

    @Override
    public final void inject(BusinessLocationActivity target) {
        injectBusinessLocationActivity(target);
    }

    @Override
    public final void inject(CalendarActivity target) {
        injectCalendarActivity(target);
    }

    @Override
    public final void inject(ChangePasswordActivity target) {
        injectChangePasswordActivity(target);
    }

    @Override
    public final void inject(ClassRebookActivity target) {
        injectClassRebookActivity(target);
    }

    @Override
    public final void injectConfirmPayment(NormConfirmPaymentActivity target) {
        injectNormConfirmPaymentActivity(target);
    }

    @Override
    public final void inject(DealDetailActivity target) {
        injectDealDetailActivity(target);
    }

    @Override
    public final void injectEmailReceiptSent(NormEmailReceiptSentActivity target) {
        injectNormEmailReceiptSentActivity(target);
    }

    @Override
    public final void inject(ExtrasActivity target) {
        injectExtrasActivity(target);
    }

    @Override
    public final void injectIncorrectInfo(NormIncorrectInfoActivity target) {
        injectNormIncorrectInfoActivity(target);
    }

    @Override
    public final void inject(InitialActivity target) {
        injectInitialActivity(target);
    }

    @Override
    public final void inject(LoginActivity target) {
        injectLoginActivity(target);
    }

    @Override
    public final void inject(OnboardingActivity target) {
        injectOnboardingActivity(target);
    }

    @Override
    public final void inject(PaymentMethodsActivity target) {
        injectPaymentMethodsActivity(target);
    }

    @Override
    public final void injectPaymentSuccess(NormPaymentSuccessActivity target) {
        injectNormPaymentSuccessActivity(target);
    }

    @Override
    public final void inject(PostWaitListActivity target) {
        injectPostWaitListActivity(target);
    }

    @Override
    public final void inject(PrivacyPolicyActivity target) {
        injectPrivacyPolicyActivity(target);
    }

    @Override
    public final void inject(ProfileActivity target) {
        injectProfileActivity(target);
    }

    @Override
    public final void injectProfileImage(ProfileImageActivity target) {
        injectProfileImageActivity(target);
    }

    @Override
    public final void inject(RegisterActivity target) {
        injectRegisterActivity(target);
    }

    @Override
    public final void inject(RenteNiaActivity target) {
        injectRenteNiaActivity(target);
    }

    @Override
    public final void injectActivity(ReviewAndBookActivity target) {
        injectReviewAndBookActivity(target);
    }

    @Override
    public final void inject(SchedulableDetailActivity target) {
        injectSchedulableDetailActivity(target);
    }

    @Override
    public final void inject(SchedulingMessageActivity target) {
        injectSchedulingMessageActivity(target);
    }

    @Override
    public final void inject(ServiceCategoriesFilterActivity target) {
        injectServiceCategoriesFilterActivity(target);
    }

    @Override
    public final void inject(ServiceFiltersActivity target) {
        injectServiceFiltersActivity(target);
    }

    @Override
    public final void inject(ServiceProviderActivity target) {
        injectServiceProviderActivity(target);
    }

    @Override
    public final void inject(ServiceProvidersFilterActivity target) {
        injectServiceProvidersFilterActivity(target);
    }

    @Override
    public final void inject(SmartSearchFiltersActivity target) {
        injectSmartSearchFiltersActivity(target);
    }

    @Override
    public final void injectStateProvince(StateProvinceActivity target) {
        injectStateProvinceActivity(target);
    }

    @Override
    public final void injectTermsOfService(TermsOfServiceActivity target) {
        injectTermsOfServiceActivity(target);
    }

    @Override
    public final void inject(TimeSearchFilterActivity target) {
        injectTimeSearchFilterActivity(target);
    }

    @Override
    public final void injectTransactionCanceled(NormTransactionCanceledActivity target) {
        injectNormTransactionCanceledActivity(target);
    }

    @Override
    public final void inject(UpcomingAppointmentActivity target) {
        injectUpcomingAppointmentActivity(target);
    }

    @Override
    public final void inject(ValidateEmailActivity target) {
        injectValidateEmailActivity(target);
    }

    @Override
    public final void inject(WorkshopRebookActivity target) {
        injectWorkshopRebookActivity(target);
    }

    @Override
    public final void inject(WorkshopSessionActivity target) {
        injectWorkshopSessionActivity(target);
    }

}

/*
 * Builds and holds the app's shared objects in Hilt's component layout. The OkHttp client,
 * Retrofit, the Database and its DAOs, and the telemetry and feature-flag services, repositories
 * and helpers live in the app component, and nested retained, activity, view-model and fragment
 * components reach back to it for them. Each app-wide object starts as its own MemoizedSentinel
 * and is built on first use under a double-checked lock, so a chain such as injectApplication →
 * signalRHelper → telemetryHelper → telemetryRepository → telemetryService → retrofit →
 * networkClient creates each link at most once. Components are made top down through builders:
 * activityRetainedComponentBuilder, then activityBuilder with an Activity, then fragmentBuilder or
 * the view-model factory. Activity components keep one ActivityRouter per activity, while view
 * models and their repositories are made fresh on every request and share only the app's Retrofit,
 * Database and ProviderDao.
 */
package app.injection2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import activities.BaseActivity;

import app.api.HttpClientFactory;
import app.api.NetworkModule;
import app.cache.ServiceProviderCache;
import app.compose.RepositoryModule;
import app.compose.stability.ApiClientFactory;
import app.compose.stability.DatabaseModule;
import app.core.repository.FeatureFlagsRepository;
import app.core.repository.TelemetryRepository;
import app.database2.ProviderDao;
import app.explore.ExploreFragment;
import app.explore.MapSearchFragment;
import app.explore.SearchFragment;
import app.explore.SearchResultsFragment;
import app.explore.SmartSearchHostFragment;
import app.favorites.FavoritesRebookContainerFragment;
import app.featureflags.FeatureFlagsHelper;
import app.fragments.InjectableFragment;
import app.intent.ActivityNavigator;
import app.intent.ActivityRouter;
import app.intent.StabilityHolder;
import app.norm.support.NormStateTracker;
import app.preferences.business.AccountFragment;
import app.preferences.business.BusinessPreferencesFragment;
import app.preferences.business.ProfileFragment;
import kotlin.jvm.internal.Intrinsics;
import app.rebook.RebookFragment;
import app.remote.ApiServiceHolder;
import app.remote.BusinessRemoteApi;
import app.remote.NormRemoteDataSource;
import app.remote.RetrofitDataSource;
import app.remote.ReviewRemoteApi;
import app.remote.ScheduleRemoteApi;
import app.remote.ServiceRemoteDataSource;
import app.remote.UserRemoteDataSource;
import app.remote.BusinessApiDataSource;
import repository.ApiRepository;
import repository.BookingRepository;
import repository.BusinessRepository;
import repository.ServiceProviderRepository;
import repository.NormRepository;
import repository.ClassRepository;
import repository.ServiceRepository;
import repository.UpcomingRepository;
import repository.WaitListRepository;
import app.scheduling.classes.ClassesFragment;
import app.scheduling.classes.BusinessInfoFragment;
import app.scheduling.classes.DealDetailFragment;
import app.scheduling.classes.PhotosFragment;
import app.scheduling.classes.ServicesFragment;
import app.scheduling.classes.WorkshopsFragment;
import app.services.FeatureFlagsService;
import app.services.TelemetryService;
import app.signalr.NormSignalRHelper;
import app.state.guests.GuestBookingStore;
import app.storage2.FeatureFlagSource;
import app.storage2.TelemetryDao;
import app.ui.appointments.AppointmentsFragment;
import app.ui.hilt.PackagesFragment;
import app.ui.hilt.PromotionsFragment;
import app.ui.waitlist.WaitListFragment;
import app.upcoming.UpcomingAppointmentsFragment;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.MapBuilder;
import contextholder.ContextHolder;
import okhttp3.OkHttpClient;
import javax.inject.Provider;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import telemetry.TelemetryReporter;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.app.schedulicity.application.PeldevikApplication;
import com.app.peldevik.database.Database;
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
import com.app.schedulicity.ui.fragments.favorites.FavoritesFragment;
import com.app.schedulicity.ui.fragments.scheduling.ClearentPaymentFormFragment;
import com.app.schedulicity.ui.ui_preview.jetpack_compose.UIPreviewJetpackComposeSampleActivity;
import com.app.peldevik.view_model.AccountViewModel;
import com.app.peldevik.view_model.AddEditCardViewModel;
import com.app.peldevik.view_model.AddServiceViewModel;
import com.app.peldevik.view_model.BusinessLocationListingViewModel;
import com.app.peldevik.view_model.ClearentPaymentViewModel;
import com.app.peldevik.view_model.ConfirmNormPaymentViewModel;
import com.app.peldevik.view_model.ExtrasViewModel;
import com.app.peldevik.view_model.RenteNiaViewModel;
import com.app.peldevik.view_model.NormEmailReceiptViewModel;
import com.app.peldevik.view_model.PaymentMethodsViewModel;
import com.app.peldevik.view_model.ReviewAndBookViewModel;
import com.app.peldevik.view_model.SchedulingViewModel;
import com.app.peldevik.view_model.ServiceVisitViewModel;
import com.app.peldevik.view_model.UpcomingViewModel;
import com.app.peldevik.view_model.WaitLisRequestDetailViewModel;
import com.app.peldevik.view_model.WaitListDayAvailabilityViewModel;
import com.app.peldevik.view_model.WaitListRequestClassDetailViewModel;
import com.app.peldevik.view_model.WaitListServiceViewModel;
import com.app.peldevik.view_model.WaitListViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import retrofit2.Retrofit;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

public final class AppComponentImpl extends AppSingletonComponent {
    /**
     * Passed down to every builder and nested component so they can reach the app-wide getters; it
     * always refers to this same object.
     */
    public final AppComponentImpl appComponent = this;
    /**
     * Modules come from the constructor and are not checked there. Several factory methods call
     * Objects.requireNonNull on a module just before using it, so a null module fails only when
     * the first binding that needs it is built, not when the component is made.
     */
    public final NetworkModule networkModule;
    public final ContextHolder appModule;
    public final RepositoryModule repositoryModule;
    public final DatabaseModule databaseModule;

    // Scoped bindings hold an UninitializedMarker until they are first created.
    public volatile Object networkClient = new MemoizedSentinel();
    /**
     * Each field gets its own sentinel object, and its getter synchronizes on that object, so
     * building one binding locks only that binding. Once a real instance is stored, the volatile
     * read sees it and the lock is skipped. A thread that read the sentinel before the store still
     * waits on the old sentinel, then rereads the field and finds the stored instance.
     */
    public volatile Object retrofit = new MemoizedSentinel();
    public volatile Object telemetryService = new MemoizedSentinel();
    public volatile Object database = new MemoizedSentinel();
    /**
     * Filled from the Database by telemetryDao(); the other two DAO fields follow the same
     * pattern.
     */
    public volatile Object telemetryDao = new MemoizedSentinel();
    public volatile Object telemetryRepository = new MemoizedSentinel();
    public volatile Object telemetryHelper = new MemoizedSentinel();
    /**
     * Holds the NormSignalRHelper that signalRHelper() builds, whatever the field name suggests.
     */
    public volatile Object signalRTelemetry = new MemoizedSentinel();
    /**
     * Holds the NormStateTracker. No getter exists for it in this class, so only injectApplication
     * fills it.
     */
    public volatile Object normSignalR = new MemoizedSentinel();
    public volatile Object featureFlagsService = new MemoizedSentinel();
    public volatile Object featureFlagsDao = new MemoizedSentinel();
    public volatile Object featureFlagsRepository = new MemoizedSentinel();
    /**
     * Holds the FeatureFlagsHelper, filled only by injectApplication.
     */
    public volatile Object featureFlagsManager = new MemoizedSentinel();
    /**
     * Filled by serviceProviderRepository() in the view-model component, which reads and writes
     * this field directly instead of going through a getter here.
     */
    public volatile Object serviceProviderDao = new MemoizedSentinel();

    /**
     * Only stores the four modules and builds no binding, so making the component opens no
     * Database and creates no HTTP client. Every singleton appears on its first request.
     */
    public AppComponentImpl(
        NetworkModule networkModule,
        RepositoryModule repositoryModule,
        ContextHolder appModule,
        DatabaseModule databaseModule
    ) {
        this.networkModule = networkModule;
        this.appModule = appModule;
        this.repositoryModule = repositoryModule;
        this.databaseModule = databaseModule;
    }

    /**
     * Fills three application fields in a fixed order: sessionTracker, appComponent and telemetry.
     * Building the tracker first calls signalRHelper(), which creates telemetryHelper() and with
     * it the telemetry repository, service, Retrofit, OkHttp client, Database and telemetry DAO.
     * By the last step telemetryHelper() only returns the stored reporter, so the
     * NormSignalRHelper and app.telemetry hold the same TelemetryReporter.
     */
    @Override
    public void injectApplication(PeldevikApplication app) {
        // The first read skips the lock once the tracker exists. The second read, inside the lock,
        // catches a tracker that another thread stored while this one was waiting, so two trackers
        // are never kept.
        Object norm = this.normSignalR;
        if (norm instanceof MemoizedSentinel) {
            synchronized (norm) {
                norm = this.normSignalR;
                if (norm instanceof MemoizedSentinel) {
                    // The module is only null-checked; the tracker is built directly around the
                    // helper.
                    RepositoryModule module = this.repositoryModule;
                    NormSignalRHelper signalR = signalRHelper();
                    Objects.requireNonNull(module);
                    Intrinsics.checkNotNullParameter(signalR, "normSignalRHelper");
                    norm = new NormStateTracker(signalR);
                    // Dagger's reentrantCheck throws IllegalStateException if a recursive call has
                    // already stored a different object in the field while this one was being
                    // built. With the sentinel still in place, it passes.
                    DoubleCheck.reentrantCheck(this.normSignalR, norm);
                    this.normSignalR = norm;
                }
            }
        }
        // The cast holds because this field only ever receives a NormStateTracker.
        app.sessionTracker = (NormStateTracker) norm;

        // Same lock pattern for the feature-flag helper. Its chain runs through
        // featureFlagsRepository() to featureFlagsService(), which reuses the Retrofit built for
        // telemetry, and to featureFlagsDao(), which reuses the stored Database.
        Object flags = this.featureFlagsManager;
        if (flags instanceof MemoizedSentinel) {
            synchronized (flags) {
                flags = this.featureFlagsManager;
                if (flags instanceof MemoizedSentinel) {
                    RepositoryModule module = this.repositoryModule;
                    FeatureFlagsRepository repo = featureFlagsRepository();
                    Objects.requireNonNull(module);
                    Intrinsics.checkNotNullParameter(repo, "featureFlagsRepository");
                    flags = new FeatureFlagsHelper(repo);
                    DoubleCheck.reentrantCheck(this.featureFlagsManager, flags);
                    this.featureFlagsManager = flags;
                }
            }
        }
        // The FeatureFlagsHelper is stored in the application's field named appComponent.
        app.appComponent = (FeatureFlagsHelper) flags;

        // Returns the reporter already created while the tracker was built, not a new one.
        app.telemetry = telemetryHelper();
    }

    /**
     * Builds the one Retrofit from the network module and networkClient(). Every remote data
     * source in the view-model component and both service proxies receive this same instance.
     */
    @Override
    public Retrofit retrofit() {
        Object r = this.retrofit;
        if (r instanceof MemoizedSentinel) {
            synchronized (r) {
                r = this.retrofit;
                if (r instanceof MemoizedSentinel) {
                    // networkClient() runs while the Retrofit lock is held, so on first use the
                    // OkHttp client is created under this lock and then under its own.
                    r = ApiClientFactory.createService(this.networkModule, networkClient());
                    DoubleCheck.reentrantCheck(this.retrofit, r);
                    this.retrofit = r;
                }
            }
        }
        return (Retrofit) r;
    }

    /**
     * Returns a new builder on each call. Each build() makes a separate RetainedComponentImpl with
     * its own lifecycle object, and all of them share this component's singletons.
     */
    @Override
    public ActivityRetainedComponentBuilder activityRetainedComponentBuilder() {
        return new RetainedBuilder(this.appComponent);
    }

    /**
     * Memoizes the result of Database.getInstance(context), so every DAO getter reuses the same
     * Database reference without calling getInstance again.
     */
    public final Database database() {
        Object db = this.database;
        if (db instanceof MemoizedSentinel) {
            synchronized (db) {
                db = this.database;
                if (db instanceof MemoizedSentinel) {
                    DatabaseModule module = this.databaseModule;
                    Context context = this.appModule.context;
                    // The context is checked before the module, so a missing context fails with
                    // this message even when the module is present.
                    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
                    Objects.requireNonNull(module);
                    db = Database.getInstance(context);
                    // Kotlin runtime check that fails at once if getInstance returns null. Without
                    // it, null would be stored, the next call would find no sentinel, and callers
                    // would silently get null.
                    Intrinsics.checkNotNullExpressionValue(db, "getInstance(context)");
                    DoubleCheck.reentrantCheck(this.database, db);
                    this.database = db;
                }
            }
        }
        return (Database) db;
    }

    /**
     * Asks the shared Database for its feature-flag DAO once and caches it. If this is the first
     * binding to need the Database, the call also creates the Database.
     */
    public final FeatureFlagSource featureFlagsDao() {
        Object dao = this.featureFlagsDao;
        if (dao instanceof MemoizedSentinel) {
            synchronized (dao) {
                dao = this.featureFlagsDao;
                if (dao instanceof MemoizedSentinel) {
                    DatabaseModule module = this.databaseModule;
                    Database db = database();
                    Objects.requireNonNull(module);
                    Intrinsics.checkNotNullParameter(db, "database");
                    dao = db.getFeatureFlagsDao();
                    Intrinsics.checkNotNullExpressionValue(dao, "database.featureFlagsDao");
                    DoubleCheck.reentrantCheck(this.featureFlagsDao, dao);
                    this.featureFlagsDao = dao;
                }
            }
        }
        return (FeatureFlagSource) dao;
    }

    /**
     * Combines the remote FeatureFlagsService and the local FeatureFlagSource. Java evaluates the
     * arguments left to right, so the service and its Retrofit are created before the DAO and
     * Database; if the first throws, the second is not built.
     */
    public final FeatureFlagsRepository featureFlagsRepository() {
        Object repo = this.featureFlagsRepository;
        if (repo instanceof MemoizedSentinel) {
            synchronized (repo) {
                repo = this.featureFlagsRepository;
                if (repo instanceof MemoizedSentinel) {
                    repo = new FeatureFlagsRepository(featureFlagsService(), featureFlagsDao());
                    DoubleCheck.reentrantCheck(this.featureFlagsRepository, repo);
                    this.featureFlagsRepository = repo;
                }
            }
        }
        return (FeatureFlagsRepository) repo;
    }

    /**
     * Creates the Retrofit proxy for FeatureFlagsService once. Retrofit.create returns a new proxy
     * on every call, so caching it here keeps one proxy for the whole app.
     */
    public final FeatureFlagsService featureFlagsService() {
        Object svc = this.featureFlagsService;
        if (svc instanceof MemoizedSentinel) {
            synchronized (svc) {
                svc = this.featureFlagsService;
                if (svc instanceof MemoizedSentinel) {
                    NetworkModule module = this.networkModule;
                    Retrofit retrofit = retrofit();
                    Objects.requireNonNull(module);
                    Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                    Object created = retrofit.create(FeatureFlagsService.class);
                    // Guards against a null proxy being memoized, the same way as the Database
                    // check.
                    Intrinsics.checkNotNullExpressionValue(created, "retrofit.create(FeatureFlagsService::class.java)");
                    svc = (FeatureFlagsService) created;
                    DoubleCheck.reentrantCheck(this.featureFlagsService, svc);
                    this.featureFlagsService = svc;
                }
            }
        }
        return (FeatureFlagsService) svc;
    }

    /**
     * Stored in the signalRTelemetry field. It wraps the shared TelemetryReporter, so this helper
     * and the application's telemetry field report through the same object.
     */
    public final NormSignalRHelper signalRHelper() {
        Object helper = this.signalRTelemetry;
        if (helper instanceof MemoizedSentinel) {
            synchronized (helper) {
                helper = this.signalRTelemetry;
                if (helper instanceof MemoizedSentinel) {
                    RepositoryModule module = this.repositoryModule;
                    TelemetryReporter telemetry = telemetryHelper();
                    Objects.requireNonNull(module);
                    Intrinsics.checkNotNullParameter(telemetry, "telemetryHelper");
                    helper = new NormSignalRHelper(telemetry);
                    DoubleCheck.reentrantCheck(this.signalRTelemetry, helper);
                    this.signalRTelemetry = helper;
                }
            }
        }
        return (NormSignalRHelper) helper;
    }

    /**
     * Builds the OkHttpClient from the network module and the application context. Within this
     * class only retrofit() calls it.
     */
    public final OkHttpClient networkClient() {
        Object client = this.networkClient;
        if (client instanceof MemoizedSentinel) {
            synchronized (client) {
                client = this.networkClient;
                if (client instanceof MemoizedSentinel) {
                    NetworkModule module = this.networkModule;
                    Context context = this.appModule.context;
                    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
                    client = HttpClientFactory.createHttpClient(module, context);
                    DoubleCheck.reentrantCheck(this.networkClient, client);
                    this.networkClient = client;
                }
            }
        }
        return (OkHttpClient) client;
    }

    /**
     * Takes the telemetry DAO from the shared Database once; telemetryRepository() is its only
     * caller here.
     */
    public final TelemetryDao telemetryDao() {
        Object dao = this.telemetryDao;
        if (dao instanceof MemoizedSentinel) {
            synchronized (dao) {
                dao = this.telemetryDao;
                if (dao instanceof MemoizedSentinel) {
                    DatabaseModule module = this.databaseModule;
                    Database db = database();
                    Objects.requireNonNull(module);
                    Intrinsics.checkNotNullParameter(db, "database");
                    dao = db.getTelemetryDao();
                    Intrinsics.checkNotNullExpressionValue(dao, "database.telemetryDao");
                    DoubleCheck.reentrantCheck(this.telemetryDao, dao);
                    this.telemetryDao = dao;
                }
            }
        }
        return (TelemetryDao) dao;
    }

    /**
     * Wraps the telemetry repository in a TelemetryReporter. The first call pulls in the whole
     * telemetry chain, down to the OkHttp client and the Database.
     */
    public final TelemetryReporter telemetryHelper() {
        Object helper = this.telemetryHelper;
        if (helper instanceof MemoizedSentinel) {
            synchronized (helper) {
                helper = this.telemetryHelper;
                if (helper instanceof MemoizedSentinel) {
                    RepositoryModule module = this.repositoryModule;
                    TelemetryRepository repo = telemetryRepository();
                    Objects.requireNonNull(module);
                    Intrinsics.checkNotNullParameter(repo, "telemetryRepository");
                    helper = new TelemetryReporter(repo);
                    DoubleCheck.reentrantCheck(this.telemetryHelper, helper);
                    this.telemetryHelper = helper;
                }
            }
        }
        return (TelemetryReporter) helper;
    }

    /**
     * Built from telemetryService() and then telemetryDao(). As with the feature-flag repository,
     * left-to-right argument order means the Retrofit side is created before the Database is
     * opened.
     */
    public final TelemetryRepository telemetryRepository() {
        Object repo = this.telemetryRepository;
        if (repo instanceof MemoizedSentinel) {
            synchronized (repo) {
                repo = this.telemetryRepository;
                if (repo instanceof MemoizedSentinel) {
                    repo = new TelemetryRepository(telemetryService(), telemetryDao());
                    DoubleCheck.reentrantCheck(this.telemetryRepository, repo);
                    this.telemetryRepository = repo;
                }
            }
        }
        return (TelemetryRepository) repo;
    }

    /**
     * Creates and caches the TelemetryService proxy, so repeated calls return one proxy instead of
     * a new one each time.
     */
    public final TelemetryService telemetryService() {
        Object svc = this.telemetryService;
        if (svc instanceof MemoizedSentinel) {
            synchronized (svc) {
                svc = this.telemetryService;
                if (svc instanceof MemoizedSentinel) {
                    NetworkModule module = this.networkModule;
                    Retrofit retrofit = retrofit();
                    Objects.requireNonNull(module);
                    Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                    Object created = retrofit.create(TelemetryService.class);
                    Intrinsics.checkNotNullExpressionValue(created, "retrofit.create(TelemetryService::class.java)");
                    svc = (TelemetryService) created;
                    DoubleCheck.reentrantCheck(this.telemetryService, svc);
                    this.telemetryService = svc;
                }
            }
        }
        return (TelemetryService) svc;
    }

    /**
     * Takes no inputs. build() can be called any number of times, and each call yields a new
     * retained component tied to the same app component.
     */
    public static final class RetainedBuilder implements ActivityRetainedComponentBuilder {
        public final AppComponentImpl appComponent;

        public RetainedBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RetainedComponentImpl build() {
            return new RetainedComponentImpl(this.appComponent);
        }
    }

    /**
     * Sits between the app component and each activity. It holds only the retained lifecycle
     * object and passes itself to every ActivityBuilder it creates, so activity components built
     * from one retained component share that lifecycle.
     */
    public static final class RetainedComponentImpl extends AppRetainedComponent {
        public final AppComponentImpl appComponent;
        public final RetainedComponentImpl self = this;
        /**
         * Filled by lifecycleHelper() with the same sentinel-and-lock pattern as the app
         * singletons, so each retained component owns exactly one lifecycle object.
         */
        public volatile Object lifecycleInfo = new MemoizedSentinel();

        public RetainedComponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Returns a new ActivityBuilder on each call; the Activity must be supplied through
         * activity() before build().
         */
        @Override
        public ActivityComponentBuilder activityBuilder() {
            return new ActivityBuilder(this.appComponent, this.self);
        }

        @Override
        public ActivityRetainedLifecycle lifecycleHelper() {
            Object info = this.lifecycleInfo;
            if (info instanceof MemoizedSentinel) {
                synchronized (info) {
                    info = this.lifecycleInfo;
                    if (info instanceof MemoizedSentinel) {
                        // Obtained from Hilt's factory for the retained lifecycle on first
                        // request, not when the component is made.
                        info = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
                        DoubleCheck.reentrantCheck(this.lifecycleInfo, info);
                        this.lifecycleInfo = info;
                    }
                }
            }
            return (ActivityRetainedLifecycle) info;
        }

        /**
         * Collects the Activity and builds an ActivityComponentImpl. If activity() is skipped, the
         * field stays null and build() still succeeds, but navigator() fails its null check the
         * first time a router is requested.
         */
        public static final class ActivityBuilder implements ActivityComponentBuilder {
            public final AppComponentImpl appComponent;
            public final RetainedComponentImpl retainedComponent;
            public Activity activity;

            public ActivityBuilder(AppComponentImpl appComponent, RetainedComponentImpl retainedComponent) {
                this.appComponent = appComponent;
                this.retainedComponent = retainedComponent;
            }

            @Override
            public ActivityBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public ActivityComponentImpl build() {
                // Makes a new StabilityHolder module on each build, so no module object is shared
                // between activity components.
                return new ActivityComponentImpl(this.appComponent, this.retainedComponent, new StabilityHolder(), this.activity);
            }

        }

        /**
         * Serves the Hilt view-model path. It caches only the SwitchingProvider objects, never the
         * view models or repositories, so every get() builds a fresh object graph over the app's
         * shared Retrofit and Database.
         */
        public static final class ViewModelComponentImpl extends AppViewModelComponent {
            public final AppComponentImpl appComponent;
            public final RetainedComponentImpl retainedComponent;
            public final ViewModelComponentImpl self;
            /**
             * Each provider field stays null until viewModelFactories() first runs, and later
             * calls on this same component reuse it.
             */
            public volatile Provider<AccountViewModel> accountViewModelProvider;
            public volatile Provider<AddEditCardViewModel> addEditCardViewModelProvider;
            public volatile Provider<AddServiceViewModel> addServiceViewModelProvider;
            public volatile Provider<BusinessLocationListingViewModel> businessLocationListingViewModelProvider;
            public volatile Provider<ClearentPaymentViewModel> clearentPaymentViewModelProvider;
            public volatile Provider<ConfirmNormPaymentViewModel> confirmNormPaymentViewModelProvider;
            public volatile Provider<ExtrasViewModel> extrasViewModelProvider;
            public volatile Provider<RenteNiaViewModel> renteNiaViewModelProvider;
            public volatile Provider<NormEmailReceiptViewModel> normEmailReceiptViewModelProvider;
            public volatile Provider<PaymentMethodsViewModel> paymentMethodsViewModelProvider;
            public volatile Provider<ReviewAndBookViewModel> reviewAndBookViewModelProvider;
            public volatile Provider<SchedulingViewModel> schedulingViewModelProvider;
            public volatile Provider<ServiceVisitViewModel> serviceVisitViewModelProvider;
            public volatile Provider<UpcomingViewModel> upcomingViewModelProvider;
            public volatile Provider<WaitLisRequestDetailViewModel> waitLisRequestDetailViewModelProvider;
            public volatile Provider<WaitListDayAvailabilityViewModel> waitListDayAvailabilityViewModelProvider;
            public volatile Provider<WaitListRequestClassDetailViewModel> waitListRequestClassDetailViewModelProvider;
            public volatile Provider<WaitListServiceViewModel> waitListServiceViewModelProvider;
            public volatile Provider<WaitListViewModel> waitListViewModelProvider;

            public ViewModelComponentImpl(AppComponentImpl appComponent, RetainedComponentImpl retainedComponent, SavedStateHandle handle) {
                this.self = this;
                this.appComponent = appComponent;
                this.retainedComponent = retainedComponent;
            }

            /**
             * Returns a new BusinessRepository over a new BusinessApiDataSource on each call; only
             * Retrofit is shared. For example, one AddEditCardViewModel receives three separately
             * made repositories.
             */
            public final BusinessRepository accountRepository() {
                return new BusinessRepository(new BusinessApiDataSource(this.appComponent.retrofit()));
            }

            /**
             * Like the other repository helpers here, returns a new NormRepository over a new
             * BusinessRemoteApi on each call, sharing only Retrofit. AddEditCardViewModel,
             * ConfirmNormPaymentViewModel and NormEmailReceiptViewModel use it.
             */
            public final NormRepository addressRepository() {
                return new NormRepository(new BusinessRemoteApi(this.appComponent.retrofit()));
            }

            /**
             * Returns a new ServiceProviderRepository on each call. Its ServiceProviderCache wraps the
             * shared Database and the app-wide ProviderDao.
             */
            public final ServiceProviderRepository serviceProviderRepository() {
                ServiceRemoteDataSource remote = new ServiceRemoteDataSource(this.appComponent.retrofit());
                Database database = this.appComponent.database();
                AppComponentImpl component = this.appComponent;
                // Reads the app component's serviceProviderDao field directly and applies the same
                // double-checked lock. The ProviderDao is therefore created once for the whole
                // app, even though the repository and cache around it are new each time.
                Object dao = component.serviceProviderDao;
                if (dao instanceof MemoizedSentinel) {
                    synchronized (dao) {
                        dao = component.serviceProviderDao;
                        if (dao instanceof MemoizedSentinel) {
                            DatabaseModule module = component.databaseModule;
                            // Calls database() again inside the lock. The Database was already
                            // memoized by the call just above, so this returns the same object.
                            Database db = component.database();
                            Objects.requireNonNull(module);
                            Intrinsics.checkNotNullParameter(db, "database");
                            dao = db.getServiceProviderDao();
                            Intrinsics.checkNotNullExpressionValue(dao, "database.serviceProviderDao");
                            DoubleCheck.reentrantCheck(component.serviceProviderDao, dao);
                            component.serviceProviderDao = dao;
                        }
                    }
                }
                // The remote source and the cache are both new per call. Only the Database and
                // ProviderDao inside the cache are shared with other repositories.
                return new ServiceProviderRepository(
                    remote,
                    new ServiceProviderCache(database, (ProviderDao) dao)
                );
            }

            /**
             * Returns a new ApiRepository over a new UserRemoteDataSource. The view models at
             * indices 0, 1, 7, 9 and 17 each get their own.
             */
            public final ApiRepository paymentRepository() {
                return new ApiRepository(new UserRemoteDataSource(this.appComponent.retrofit()));
            }

            /**
             * Returns a new WaitListRepository over a new ReviewRemoteApi. The view models at
             * indices 14, 16, 17 and 18 each get a separate one.
             */
            public final WaitListRepository scheduleRepository() {
                return new WaitListRepository(new ReviewRemoteApi(this.appComponent.retrofit()));
            }

            /**
             * Maps each view model's fully qualified class name to a SwitchingProvider whose index
             * picks the matching case in SwitchingProvider.get(). For example, the key ending in
             * ExtrasViewModel gets index 6, and case 6 builds an ExtrasViewModel over
             * accountRepository(). Adding a view model needs a new field, a new map entry, a new
             * index and a new case, and its name must also go into viewModelFactoryBuilder().
             */
            @Override
            public Map<String, Provider<ViewModel>> viewModelFactories() {
                // Capacity 19 matches the 19 entries put below, indices 0 through 18.
                MapBuilder builder = MapBuilder.newMapBuilder(19);
                // Each block reuses the cached provider or creates it once and caches it. Only the
                // provider is cached; the view model it returns is still new on every get().
                Provider<AccountViewModel> accountProvider = this.accountViewModelProvider;
                if (accountProvider == null) {
                    accountProvider = new SwitchingProvider<>(this.appComponent, this.retainedComponent, this.self, 0);
                    this.accountViewModelProvider = accountProvider;
                }
                builder.put("com.app.peldevik.view_model.AccountViewModel", accountProvider);
                Provider<AddEditCardViewModel> addEditCardProvider = this.addEditCardViewModelProvider;
                if (addEditCardProvider == null) {
                    addEditCardProvider = new SwitchingProvider<>(this.appComponent, this.retainedComponent, this.self, 1);
                    this.addEditCardViewModelProvider = addEditCardProvider;
                }
                builder.put("com.app.peldevik.view_model.AddEditCardViewModel", addEditCardProvider);
                Provider<AddServiceViewModel> addServiceProvider = this.addServiceViewModelProvider;
                if (addServiceProvider == null) {
                    addServiceProvider = new SwitchingProvider<>(this.appComponent, this.retainedComponent, this.self, 2);
                    this.addServiceViewModelProvider = addServiceProvider;
                }
                builder.put("com.app.peldevik.view_model.AddServiceViewModel", addServiceProvider);
                Provider<BusinessLocationListingViewModel> businessLocationListingProvider = this.businessLocationListingViewModelProvider;
                if (businessLocationListingProvider == null) {
                    businessLocationListingProvider = new SwitchingProvider<>(this.appComponent, this.retainedComponent, this.self, 3);
                    this.businessLocationListingViewModelProvider = businessLocationListingProvider;
                }
                builder.put("com.app.peldevik.view_model.BusinessLocationListingViewModel", businessLocationListingProvider);
                Provider<ClearentPaymentViewModel> clearentPaymentProvider = this.clearentPaymentViewModelProvider;
                if (clearentPaymentProvider == null) {
                    clearentPaymentProvider = new SwitchingProvider<>(this.appComponent, this.retainedComponent, this.self, 4);
                    this.clearentPaymentViewModelProvider = clearentPaymentProvider;
                }
                builder.put("com.app.peldevik.view_model.ClearentPaymentViewModel", clearentPaymentProvider);
                Provider<ConfirmNormPaymentViewModel> confirmNormPaymentProvider = this.confirmNormPaymentViewModelProvider;
                if (confirmNormPaymentProvider == null) {
                    confirmNormPaymentProvider = new SwitchingProvider<>(this.appComponent, this.retainedComponent, this.self, 5);
                    this.confirmNormPaymentViewModelProvider = confirmNormPaymentProvider;
                }
                builder.put("com.app.peldevik.view_model.ConfirmNormPaymentViewModel", confirmNormPaymentProvider);
                Provider<ExtrasViewModel> extrasProvider = this.extrasViewModelProvider;
                if (extrasProvider == null) {
                    extrasProvider = new SwitchingProvider<>(this.appComponent, this.retainedComponent, this.self, 6);
                    this.extrasViewModelProvider = extrasProvider;
                }
                builder.put("com.app.peldevik.view_model.ExtrasViewModel", extrasProvider);
                Provider<RenteNiaViewModel> renteNiaProvider = this.renteNiaViewModelProvider;
                if (renteNiaProvider == null) {
                    renteNiaProvider = new SwitchingProvider<>(this.appComponent, this.retainedComponent, this.self, 7);
                    this.renteNiaViewModelProvider = renteNiaProvider;
                }
                builder.put("com.app.peldevik.view_model.RenteNiaViewModel", renteNiaProvider);
                Provider<NormEmailReceiptViewModel> normEmailReceiptProvider = this.normEmailReceiptViewModelProvider;
                if (normEmailReceiptProvider == null) {
                    normEmailReceiptProvider = new SwitchingProvider<>(this.appComponent, this.retainedComponent, this.self, 8);
                    this.normEmailReceiptViewModelProvider = normEmailReceiptProvider;
                }
                builder.put("com.app.peldevik.view_model.NormEmailReceiptViewModel", normEmailReceiptProvider);
                Provider<PaymentMethodsViewModel> paymentMethodsProvider = this.paymentMethodsViewModelProvider;
                if (paymentMethodsProvider == null) {
                    paymentMethodsProvider = new SwitchingProvider<>(this.appComponent, this.retainedComponent, this.self, 9);
                    this.paymentMethodsViewModelProvider = paymentMethodsProvider;
                }
                builder.put("com.app.peldevik.view_model.PaymentMethodsViewModel", paymentMethodsProvider);
                Provider<ReviewAndBookViewModel> reviewAndBookProvider = this.reviewAndBookViewModelProvider;
                if (reviewAndBookProvider == null) {
                    reviewAndBookProvider = new SwitchingProvider<>(this.appComponent, this.retainedComponent, this.self, 10);
                    this.reviewAndBookViewModelProvider = reviewAndBookProvider;
                }
                builder.put("com.app.peldevik.view_model.ReviewAndBookViewModel", reviewAndBookProvider);
                Provider<SchedulingViewModel> schedulingProvider = this.schedulingViewModelProvider;
                if (schedulingProvider == null) {
                    schedulingProvider = new SwitchingProvider<>(this.appComponent, this.retainedComponent, this.self, 11);
                    this.schedulingViewModelProvider = schedulingProvider;
                }
                builder.put("com.app.peldevik.view_model.SchedulingViewModel", schedulingProvider);
                Provider<ServiceVisitViewModel> serviceVisitProvider = this.serviceVisitViewModelProvider;
                if (serviceVisitProvider == null) {
                    serviceVisitProvider = new SwitchingProvider<>(this.appComponent, this.retainedComponent, this.self, 12);
                    this.serviceVisitViewModelProvider = serviceVisitProvider;
                }
                builder.put("com.app.peldevik.view_model.ServiceVisitViewModel", serviceVisitProvider);
                Provider<UpcomingViewModel> upcomingProvider = this.upcomingViewModelProvider;
                if (upcomingProvider == null) {
                    upcomingProvider = new SwitchingProvider<>(this.appComponent, this.retainedComponent, this.self, 13);
                    this.upcomingViewModelProvider = upcomingProvider;
                }
                builder.put("com.app.peldevik.view_model.UpcomingViewModel", upcomingProvider);
                Provider<WaitLisRequestDetailViewModel> waitLisRequestDetailProvider = this.waitLisRequestDetailViewModelProvider;
                if (waitLisRequestDetailProvider == null) {
                    waitLisRequestDetailProvider = new SwitchingProvider<>(this.appComponent, this.retainedComponent, this.self, 14);
                    this.waitLisRequestDetailViewModelProvider = waitLisRequestDetailProvider;
                }
                builder.put("com.app.peldevik.view_model.WaitLisRequestDetailViewModel", waitLisRequestDetailProvider);
                Provider<WaitListDayAvailabilityViewModel> waitListDayAvailabilityProvider = this.waitListDayAvailabilityViewModelProvider;
                if (waitListDayAvailabilityProvider == null) {
                    waitListDayAvailabilityProvider = new SwitchingProvider<>(this.appComponent, this.retainedComponent, this.self, 15);
                    this.waitListDayAvailabilityViewModelProvider = waitListDayAvailabilityProvider;
                }
                builder.put("com.app.peldevik.view_model.WaitListDayAvailabilityViewModel", waitListDayAvailabilityProvider);
                Provider<WaitListRequestClassDetailViewModel> waitListRequestClassDetailProvider = this.waitListRequestClassDetailViewModelProvider;
                if (waitListRequestClassDetailProvider == null) {
                    waitListRequestClassDetailProvider = new SwitchingProvider<>(this.appComponent, this.retainedComponent, this.self, 16);
                    this.waitListRequestClassDetailViewModelProvider = waitListRequestClassDetailProvider;
                }
                builder.put("com.app.peldevik.view_model.WaitListRequestClassDetailViewModel", waitListRequestClassDetailProvider);
                Provider<WaitListServiceViewModel> waitListServiceProvider = this.waitListServiceViewModelProvider;
                if (waitListServiceProvider == null) {
                    waitListServiceProvider = new SwitchingProvider<>(this.appComponent, this.retainedComponent, this.self, 17);
                    this.waitListServiceViewModelProvider = waitListServiceProvider;
                }
                builder.put("com.app.peldevik.view_model.WaitListServiceViewModel", waitListServiceProvider);
                Provider<WaitListViewModel> waitListProvider = this.waitListViewModelProvider;
                if (waitListProvider == null) {
                    waitListProvider = new SwitchingProvider<>(this.appComponent, this.retainedComponent, this.self, 18);
                    this.waitListViewModelProvider = waitListProvider;
                }
                builder.put("com.app.peldevik.view_model.WaitListViewModel", waitListProvider);
                // A second call builds a new map that holds the same cached provider objects.
                return builder.build();
            }

            // Creates the view model selected by index; the indices match viewModelFactories().
            public static final class SwitchingProvider<T> implements Provider<T> {
                /**
                 * The only state a provider uses besides its index. get() reaches the app
                 * component through viewModelComponent.appComponent.
                 */
                public final ViewModelComponentImpl viewModelComponent;
                /**
                 * Fixed at construction; the only values viewModelFactories() passes run from 0 to
                 * 18.
                 */
                public final int index;

                public SwitchingProvider(AppComponentImpl appComponent, RetainedComponentImpl retainedComponent, ViewModelComponentImpl viewModelComponent, int index) {
                    this.viewModelComponent = viewModelComponent;
                    this.index = index;
                }

                /**
                 * Builds a new view model on every call. The cast to T is unchecked and holds only
                 * because each provider in viewModelFactories() is created with the index whose
                 * case matches its declared type.
                 */
                @Override
                public T get() {
                    switch (index) {
                        case 0:
                            return (T) new AccountViewModel(viewModelComponent.paymentRepository());
                        case 1:
                            // Each of the three repository calls makes its own object, so this
                            // view model holds three independent repositories over one Retrofit.
                            return (T) new AddEditCardViewModel(
                                viewModelComponent.accountRepository(),
                                viewModelComponent.paymentRepository(),
                                viewModelComponent.addressRepository()
                            );
                        case 2:
                            // Builds ServiceRepository inline. ServiceVisitViewModel in case 12
                            // builds its own copy the same way.
                            return (T) new AddServiceViewModel(
                                new ServiceRepository(
                                    new ScheduleRemoteApi(viewModelComponent.appComponent.retrofit())
                                )
                            );
                        case 3:
                            return (T) new BusinessLocationListingViewModel(viewModelComponent.accountRepository());
                        case 4:
                            return (T) new ClearentPaymentViewModel(viewModelComponent.accountRepository());
                        case 5:
                            return (T) new ConfirmNormPaymentViewModel(viewModelComponent.addressRepository());
                        case 6:
                            return (T) new ExtrasViewModel(viewModelComponent.accountRepository());
                        case 7:
                            // Gets four new objects: payment, account and booking repositories,
                            // plus a GuestBookingStore made for this view model alone.
                            return (T) new RenteNiaViewModel(
                                viewModelComponent.paymentRepository(),
                                viewModelComponent.accountRepository(),
                                new BookingRepository(
                                    new RetrofitDataSource(viewModelComponent.appComponent.retrofit())
                                ),
                                new GuestBookingStore()
                            );
                        case 8:
                            return (T) new NormEmailReceiptViewModel(viewModelComponent.addressRepository());
                        case 9:
                            return (T) new PaymentMethodsViewModel(
                                viewModelComponent.accountRepository(),
                                viewModelComponent.paymentRepository()
                            );
                        case 10:
                            // Same BookingRepository shape as in case 7, created separately.
                            return (T) new ReviewAndBookViewModel(
                                new BookingRepository(
                                    new RetrofitDataSource(viewModelComponent.appComponent.retrofit())
                                )
                            );
                        case 11:
                            // One of three cases (11, 12 and 17) that call
                            // serviceProviderRepository(). Each gets its own repository and cache
                            // wrapper, but all share the app's ProviderDao.
                            return (T) new SchedulingViewModel(
                                viewModelComponent.accountRepository(),
                                viewModelComponent.serviceProviderRepository(),
                                new ClassRepository(new ApiServiceHolder(viewModelComponent.appComponent.retrofit()))
                            );
                        case 12:
                            return (T) new ServiceVisitViewModel(
                                viewModelComponent.serviceProviderRepository(),
                                new ServiceRepository(
                                    new ScheduleRemoteApi(viewModelComponent.appComponent.retrofit())
                                )
                            );
                        case 13:
                            // UpcomingRepository is built inline over a NormRemoteDataSource; the
                            // account repository comes from the shared helper.
                            return (T) new UpcomingViewModel(
                                new UpcomingRepository(new NormRemoteDataSource(viewModelComponent.appComponent.retrofit())),
                                viewModelComponent.accountRepository()
                            );
                        case 14:
                            return (T) new WaitLisRequestDetailViewModel(viewModelComponent.scheduleRepository());
                        case 15:
                            // Takes no constructor arguments, so this case touches no app
                            // singleton.
                            return (T) new WaitListDayAvailabilityViewModel();
                        case 16:
                            return (T) new WaitListRequestClassDetailViewModel(viewModelComponent.scheduleRepository());
                        case 17:
                            // Needs three repositories. If this is the first case to need the
                            // service-provider cache, the call also creates the ProviderDao, and
                            // the Database if nothing has opened it yet.
                            return (T) new WaitListServiceViewModel(
                                viewModelComponent.serviceProviderRepository(),
                                viewModelComponent.scheduleRepository(),
                                viewModelComponent.paymentRepository()
                            );
                        case 18:
                            return (T) new WaitListViewModel(viewModelComponent.scheduleRepository());
                        // Reached only for an index outside 0–18, which viewModelFactories() never
                        // creates. The AssertionError carries the bad index.
                        default:
                            throw new AssertionError(index);
                    }
                }
            }
        }

        /**
         * Passed to Hilt's factory by viewModelFactoryBuilder(). It records a SavedStateHandle and
         * makes a new ViewModelComponentImpl on each build(), so every build starts with empty
         * provider fields.
         */
        public static final class ViewModelBuilder implements ViewModelComponentBuilder {
            public final AppComponentImpl appComponent;
            public final RetainedComponentImpl retainedComponent;
            public SavedStateHandle savedStateHandle;

            public ViewModelBuilder(AppComponentImpl appComponent, RetainedComponentImpl retainedComponent) {
                this.appComponent = appComponent;
                this.retainedComponent = retainedComponent;
            }

            @Override
            public ViewModelBuilder savedStateHandle(SavedStateHandle handle) {
                this.savedStateHandle = handle;
                return this;
            }

            @Override
            public ViewModelComponentImpl build() {
                return new ViewModelComponentImpl(this.appComponent, this.retainedComponent, this.savedStateHandle);
            }

        }

        /**
         * Per-activity component. It builds one ActivityNavigator over its Activity and one
         * ActivityRouter over that navigator, each on demand. Its inject methods hand the router
         * to activities under different field names, and it also creates fragment builders and the
         * view-model factory for the activity.
         */
        public static final class ActivityComponentImpl extends AppActivityComponent {
            public final AppComponentImpl appComponent;
            public final RetainedComponentImpl retainedComponent;
            public final ActivityComponentImpl activityComponent;
            public final StabilityHolder activityModule;
            /**
             * navigator and coordinator use the same sentinel-and-lock pattern as the app
             * singletons but are instance fields here, so two activity components never share a
             * router.
             */
            public volatile Object navigator = new MemoizedSentinel();
            public volatile Object coordinator = new MemoizedSentinel();
            /**
             * The Activity given to ActivityBuilder; navigator() casts it to BaseActivity.
             */
            public final Activity activity;

            public ActivityComponentImpl(AppComponentImpl appComponent, RetainedComponentImpl retainedComponent, StabilityHolder activityModule, Activity activity) {
                this.activityComponent = this;
                this.appComponent = appComponent;
                this.retainedComponent = retainedComponent;
                this.activityModule = activityModule;
                this.activity = activity;
            }

            /**
             * Every inject method in this class that sets a field calls coordinator(), so all
             * targets injected by one component receive the same ActivityRouter. MainActivity
             * takes it in mRootCoordinator.
             */
            @Override
            public void injectMainActivity(MainActivity activity) {
                activity.mRootCoordinator = coordinator();
            }

            @Override
            public void injectPostSchedulingSaveCardActivity(PostSchedulingSaveCardActivity activity) {
                activity.coordinator = coordinator();
            }

            @Override
            public void injectWorkshopSessionActivity(WorkshopSessionActivity activity) {
                activity.coordinator = coordinator();
            }

            @Override
            public void injectExtrasActivity(ExtrasActivity activity) {
                activity.coordinator = coordinator();
            }

            @Override
            public void injectProfileActivity(ProfileActivity activity) {
                activity.coordinator = coordinator();
            }

            @Override
            public void injectAddServiceActivity(AddServiceActivity activity) {
                activity.coordinator = coordinator();
            }

            @Override
            public void injectLoginActivity(LoginActivity activity) {
                activity.mRootCoordinator = coordinator();
            }

            @Override
            public void injectNormAddEditCardActivity(NormAddEditCardActivity activity) {
                activity.coordinator = coordinator();
            }

            /**
             * The body is empty, so injecting this activity sets no field; the other empty inject
             * methods below behave the same way.
             */
            @Override
            public void injectVerticalCalendarActivity(VerticalCalendarActivity activity) {
            }

            @Override
            public void injectNormIncorrectInfoActivity(NormIncorrectInfoActivity activity) {
                activity.coordinator = coordinator();
            }

            /**
             * CalendarActivity takes the router in a field named router, as
             * ServiceProviderActivity does.
             */
            @Override
            public void injectCalendarActivity(CalendarActivity activity) {
                activity.router = coordinator();
            }

            @Override
            public void injectAddressActivity(AddressActivity activity) {
                activity.coordinator = coordinator();
            }

            @Override
            public void injectPostWaitListActivity(PostWaitListActivity activity) {
                activity.coordinator = coordinator();
            }

            @Override
            public void injectPostSchedulingActivity(PostSchedulingActivity activity) {
                activity.coordinator = coordinator();
            }

            @Override
            public void injectWaitListMessageActivity(WaitListMessageActivity activity) {
            }

            @Override
            public void injectStateProvinceActivity(StateProvinceActivity activity) {
            }

            @Override
            public void injectServiceFiltersActivity(ServiceFiltersActivity activity) {
                activity.coordinator = coordinator();
            }

            @Override
            public void injectReviewAndBookActivity(ReviewAndBookActivity activity) {
                activity.coordinator = coordinator();
            }

            @Override
            public void injectBusinessLocationActivity(BusinessLocationActivity activity) {
            }

            @Override
            public void injectSchedulingMessageActivity(SchedulingMessageActivity activity) {
            }

            @Override
            public void injectWaitListActivity(WaitListActivity activity) {
                activity.coordinator = coordinator();
            }

            @Override
            public void injectWaitListRequestDetailActivity(WaitListRequestDetailActivity activity) {
            }

            @Override
            public void injectDealDetailActivity(DealDetailActivity activity) {
            }

            @Override
            public void injectRenteNiaActivity(RenteNiaActivity activity) {
                activity.coordinator = coordinator();
            }

            @Override
            public void injectInitialActivity(InitialActivity activity) {
            }

            @Override
            public void injectClassRebookActivity(ClassRebookActivity activity) {
                activity.coordinator = coordinator();
            }

            @Override
            public void injectTimeSearchFilterActivity(TimeSearchFilterActivity activity) {
            }

            @Override
            public void injectServiceCategoriesFilterActivity(ServiceCategoriesFilterActivity activity) {
            }

            @Override
            public void injectUIPreviewJetpackComposeSampleActivity(UIPreviewJetpackComposeSampleActivity activity) {
            }

            @Override
            public void injectSpecialOffersActivity(SpecialOffersActivity activity) {
            }

            @Override
            public void injectOnlineWaiverActivity(OnlineWaiverActivity activity) {
                activity.coordinator = coordinator();
            }

            @Override
            public void injectAppointmentDetailMapActivity(AppointmentDetailMapActivity activity) {
            }

            @Override
            public void injectNormConfirmPaymentActivity(NormConfirmPaymentActivity activity) {
                activity.coordinator = coordinator();
            }

            @Override
            public void injectNormPaymentSuccessActivity(NormPaymentSuccessActivity activity) {
                activity.coordinator = coordinator();
            }

            @Override
            public void injectServiceProviderActivity(ServiceProviderActivity activity) {
                activity.router = coordinator();
            }

            @Override
            public void injectWaitListRequestClassDetailActivity(WaitListRequestClassDetailActivity activity) {
            }

            @Override
            public void injectNormTransactionCanceledActivity(NormTransactionCanceledActivity activity) {
                activity.coordinator = coordinator();
            }

            @Override
            public void injectAccountPackagesActivity(AccountPackagesActivity activity) {
                activity.coordinator = coordinator();
            }

            @Override
            public void injectPrivacyPolicyActivity(PrivacyPolicyActivity activity) {
            }

            @Override
            public void injectProfileImageActivity(ProfileImageActivity activity) {
            }

            @Override
            public void injectServiceProvidersFilterActivity(ServiceProvidersFilterActivity activity) {
            }

            @Override
            public void injectNormEmailReceiptSentActivity(NormEmailReceiptSentActivity activity) {
                activity.coordinator = coordinator();
            }

            @Override
            public void injectPaymentMethodsActivity(PaymentMethodsActivity activity) {
            }

            @Override
            public void injectOnboardingActivity(OnboardingActivity activity) {
                // OnboardingActivity takes the router in mRootCoordinator, as MainActivity,
                // LoginActivity, ValidateEmailActivity and RegisterActivity do.
                activity.mRootCoordinator = coordinator();
            }

            @Override
            public void injectSystemMaintenanceActivity(SystemMaintenanceActivity activity) {
            }

            @Override
            public void injectChangePasswordActivity(ChangePasswordActivity activity) {
            }

            @Override
            public void injectWorkshopRebookActivity(WorkshopRebookActivity activity) {
                activity.coordinator = coordinator();
            }

            @Override
            public void injectSmartSearchFiltersActivity(SmartSearchFiltersActivity activity) {
            }

            @Override
            public void injectSchedulableDetailActivity(SchedulableDetailActivity activity) {
            }

            @Override
            public void injectUpcomingAppointmentActivity(UpcomingAppointmentActivity activity) {
                activity.coordinator = coordinator();
            }

            @Override
            public void injectPaymentActivity(PaymentActivity activity) {
                activity.coordinator = coordinator();
            }

            @Override
            public void injectTermsOfServiceActivity(TermsOfServiceActivity activity) {
            }

            @Override
            public void injectValidateEmailActivity(ValidateEmailActivity activity) {
                activity.mRootCoordinator = coordinator();
            }

            @Override
            public void injectSchedulingActivity(SchedulingActivity activity) {
                activity.coordinator = coordinator();
            }

            @Override
            public void injectRegisterActivity(RegisterActivity activity) {
                activity.mRootCoordinator = coordinator();
            }

            @Override
            public void injectServiceVisitActivity(ServiceVisitActivity activity) {
                activity.coordinator = coordinator();
            }

            @Override
            public void injectBusinessLocationListingActivity(BusinessLocationListingActivity activity) {
                activity.coordinator = coordinator();
            }

            /**
             * Returns a new FragmentBuilder on each call. It carries this activity component so
             * that fragment components can reach its view-model factory.
             */
            @Override
            public FragmentComponentBuilder fragmentBuilder() {
                return new FragmentBuilder(this.appComponent, this.retainedComponent, this.activityComponent);
            }

            /**
             * Builds a new Hilt InternalFactoryFactory on each call. Its inputs are the
             * Application, the set of view model class names this graph can create, and a fresh
             * ViewModelBuilder. The names must equal the keys of viewModelFactories(), so a view
             * model added there has to be added here too.
             */
            @Override
            public DefaultViewModelFactories.InternalFactoryFactory viewModelFactoryBuilder() {
                // Derives the Application from the app module's context. The cast throws
                // ClassCastException if getApplicationContext() does not return an Application.
                Application app = (Application) this.appComponent.appModule.context.getApplicationContext();
                Objects.requireNonNull(app, "Cannot return null from a non-@Nullable @Provides method");
                // Capacity 19 matches the 19 names added below.
                ArrayList list = new ArrayList<>(19);
                list.add("com.app.peldevik.view_model.AccountViewModel");
                list.add("com.app.peldevik.view_model.AddEditCardViewModel");
                list.add("com.app.peldevik.view_model.AddServiceViewModel");
                list.add("com.app.peldevik.view_model.BusinessLocationListingViewModel");
                list.add("com.app.peldevik.view_model.ClearentPaymentViewModel");
                list.add("com.app.peldevik.view_model.ConfirmNormPaymentViewModel");
                list.add("com.app.peldevik.view_model.ExtrasViewModel");
                list.add("com.app.peldevik.view_model.RenteNiaViewModel");
                list.add("com.app.peldevik.view_model.NormEmailReceiptViewModel");
                list.add("com.app.peldevik.view_model.PaymentMethodsViewModel");
                list.add("com.app.peldevik.view_model.ReviewAndBookViewModel");
                list.add("com.app.peldevik.view_model.SchedulingViewModel");
                list.add("com.app.peldevik.view_model.ServiceVisitViewModel");
                list.add("com.app.peldevik.view_model.UpcomingViewModel");
                list.add("com.app.peldevik.view_model.WaitLisRequestDetailViewModel");
                list.add("com.app.peldevik.view_model.WaitListDayAvailabilityViewModel");
                list.add("com.app.peldevik.view_model.WaitListRequestClassDetailViewModel");
                list.add("com.app.peldevik.view_model.WaitListServiceViewModel");
                list.add("com.app.peldevik.view_model.WaitListViewModel");
                // With 19 names the list is neither empty nor a single item, so the third branch
                // runs and the result is an unmodifiable HashSet. The first two branches matter
                // only if the list shrinks to zero or one name.
                Set set = list.isEmpty() ? Collections.emptySet()
                        : list.size() == 1 ? Collections.singleton(list.get(0))
                        : Collections.unmodifiableSet(new HashSet<>(list));
                // Uses the retained component, not this activity component, so view models built
                // through this factory depend only on app and retained scope.
                ViewModelBuilder viewModelBuilder = new ViewModelBuilder(this.appComponent, this.retainedComponent);
                return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(app, set, viewModelBuilder);
            }

            /**
             * Builds the ActivityRouter on first use. navigator() is called inside this lock, so
             * the first call creates both objects.
             */
            public final ActivityRouter coordinator() {
                Object c = this.coordinator;
                if (c instanceof MemoizedSentinel) {
                    synchronized (c) {
                        c = this.coordinator;
                        if (c instanceof MemoizedSentinel) {
                            StabilityHolder module = this.activityModule;
                            ActivityNavigator navigator = navigator();
                            Objects.requireNonNull(module);
                            Intrinsics.checkNotNullParameter(navigator, "navigator");
                            c = new ActivityRouter(navigator);
                            DoubleCheck.reentrantCheck(this.coordinator, c);
                            this.coordinator = c;
                        }
                    }
                }
                return (ActivityRouter) c;
            }

            /**
             * Wraps this component's Activity, cast to BaseActivity. A null activity fails the
             * "context" check, and a non-BaseActivity throws ClassCastException; both happen only
             * when a router or navigator is first requested.
             */
            public final ActivityNavigator navigator() {
                Object n = this.navigator;
                if (n instanceof MemoizedSentinel) {
                    synchronized (n) {
                        n = this.navigator;
                        if (n instanceof MemoizedSentinel) {
                            StabilityHolder module = this.activityModule;
                            Activity activity = this.activity;
                            Objects.requireNonNull(module);
                            Intrinsics.checkNotNullParameter(activity, "context");
                            n = new ActivityNavigator((BaseActivity) activity);
                            DoubleCheck.reentrantCheck(this.navigator, n);
                            this.navigator = n;
                        }
                    }
                }
                return (ActivityNavigator) n;
            }

            @Override
            public void injectWaitListDayAvailabilityActivity(WaitListDayAvailabilityActivity activity) {
            }

            /**
             * Records the Fragment and builds a FragmentComponentImpl. build() does not check that
             * fragment() was called.
             */
            public static final class FragmentBuilder implements FragmentComponentBuilder {
                public final AppComponentImpl appComponent;
                public final RetainedComponentImpl retainedComponent;
                public final ActivityComponentImpl activityComponent;
                public Fragment fragment;

                public FragmentBuilder(AppComponentImpl appComponent, RetainedComponentImpl retainedComponent, ActivityComponentImpl activityComponent) {
                    this.appComponent = appComponent;
                    this.retainedComponent = retainedComponent;
                    this.activityComponent = activityComponent;
                }

                @Override
                public FragmentBuilder fragment(Fragment fragment) {
                    this.fragment = fragment;
                    return this;
                }

                @Override
                public FragmentComponentImpl build() {
                    return new FragmentComponentImpl(this.appComponent, this.retainedComponent, this.activityComponent, this.fragment);
                }

            }

            /**
             * Keeps only its activity component. Each of its inject methods has an empty body, so
             * a fragment gets no field from it, and its one method that does any work is
             * viewModelFactoryBuilder().
             */
            public static final class FragmentComponentImpl extends AppFragmentComponent {
                public final ActivityComponentImpl activityComponent;

                public FragmentComponentImpl(AppComponentImpl appComponent, RetainedComponentImpl retainedComponent, ActivityComponentImpl activityComponent, Fragment fragment) {
                    this.activityComponent = activityComponent;
                }

                @Override
                public void injectSmartSearchHostFragment(SmartSearchHostFragment fragment) {
                }

                @Override
                public void injectAccountFragment(AccountFragment fragment) {
                }

                @Override
                public void injectFavoritesFragment(FavoritesFragment fragment) {
                }

                @Override
                public void injectExploreFragment(ExploreFragment fragment) {
                }

                @Override
                public void injectPhotosFragment(PhotosFragment fragment) {
                }

                @Override
                public void injectPackagesFragment(PackagesFragment fragment) {
                }

                @Override
                public void injectRebookFragment(RebookFragment fragment) {
                }

                @Override
                public void injectSearchFragment(SearchFragment fragment) {
                }

                @Override
                public void injectDealDetailFragment(DealDetailFragment fragment) {
                }

                @Override
                public void injectSearchResultsFragment(SearchResultsFragment fragment) {
                }

                @Override
                public void injectMapSearchFragment(MapSearchFragment fragment) {
                }

                @Override
                public void injectFavoritesRebookContainerFragment(FavoritesRebookContainerFragment fragment) {
                }

                @Override
                public void injectClearentPaymentFormFragment(ClearentPaymentFormFragment fragment) {
                }

                @Override
                public void injectBusinessPreferencesFragment(BusinessPreferencesFragment fragment) {
                }

                @Override
                public void injectPromotionsFragment(PromotionsFragment fragment) {
                }

                @Override
                public void injectClassesFragment(ClassesFragment fragment) {
                }

                @Override
                public void injectServicesFragment(ServicesFragment fragment) {
                }

                @Override
                public void injectInjectableFragment(InjectableFragment fragment) {
                }

                @Override
                public void injectBusinessInfoFragment(BusinessInfoFragment fragment) {
                }

                @Override
                public void injectUpcomingAppointmentsFragment(UpcomingAppointmentsFragment fragment) {
                }

                @Override
                public void injectWorkshopsFragment(WorkshopsFragment fragment) {
                }

                @Override
                public void injectWaitListFragment(WaitListFragment fragment) {
                }

                @Override
                public void injectAppointmentsFragment(AppointmentsFragment fragment) {
                }

                @Override
                public void injectProfileFragment(ProfileFragment fragment) {
                }

                /**
                 * Delegates to the activity component, so a fragment's view models come from the
                 * same retained component and the same class-name set as its activity's. Each call
                 * still builds a new factory.
                 */
                @Override
                public DefaultViewModelFactories.InternalFactoryFactory viewModelFactoryBuilder() {
                    return this.activityComponent.viewModelFactoryBuilder();
                }
            }
        }
    }
}

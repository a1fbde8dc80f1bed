/*
 * Routes many unrelated callbacks through one class. Each constructor stores a host object in
 * target, a companion value in argument and a fixed dispatchId, and each callback method casts
 * those two fields back to the types that id implies. onResult and accept switch on dispatchId to
 * handle network responses (offers, providers, waivers, class billing, version checks, search) and
 * Rx events (SignalR send errors, feature flags). run handles a completion that must also dispose
 * its subscription, and collects telemetry sequence ids. deliverLocation, onFailure, onGenerated
 * and invoke never read the id and depend on the right constructor having been used. A dispatcher
 * must therefore be invoked only through the method that matches its constructor, because the
 * other paths cast the fields to other types.
 */
package app.peldevik.callbacks;

import android.app.Activity;
import activities.BaseActivity;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import app.api.ResponseHandler;

import app.scheduling.classes.ClassesFragment;

import app.scheduling.ServiceProviderListToken;

import com.app.schedulicity.R;
import com.app.peldevik.model.rebook.ProviderModel;
import com.app.peldevik.model.scheduling.BusinessInfoModel;
import com.app.peldevik.model.scheduling.BusinessModel;
import com.app.schedulicity.model.scheduling.ServiceModel;
import com.app.schedulicity.model.scheduling.ServiceProviderModel;
import com.app.peldevik.model.smart_search.SchedulableBusinessModel;
import com.app.peldevik.model.smart_search.SearchSuggestionModel;
import com.app.schedulicity.model.special_offers.OfferModel;
import com.app.schedulicity.ui.activity.extras.ExtrasActivity;
import com.app.schedulicity.ui.activity.main.MainActivity;
import com.app.schedulicity.ui.activity.main.SpecialOffersActivity;
import com.app.schedulicity.ui.activity.rebook.ClassRebookActivity;
import com.app.schedulicity.ui.activity.review_and_book.ReviewAndBookActivity;
import com.app.schedulicity.ui.activity.scheduling.BusinessLocationListingActivity;
import com.app.schedulicity.ui.activity.scheduling.CalendarActivity;
import com.app.schedulicity.ui.activity.scheduling.OnlineWaiverActivity;
import com.app.schedulicity.ui.activity.scheduling.ServiceProviderActivity;
import com.app.schedulicity.ui.activity.scheduling.ServiceVisitActivity;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;
import com.app.schedulicity.ui.activity.waitlist.WaitListActivity;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.microsoft.signalr.Action1;
import com.microsoft.signalr.HubConnection;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.login.callbacks.DialogActionListener;

import io.reactivex.disposables.Disposable;

import app.core.repository.TelemetryRepository;
import app.core.repository.FeatureFlagsRepository;
import kotlin.coroutines.Continuation;
import resource.Resource;

import androidx.fragment.app.FragmentActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import com.google.android.gms.tasks.OnFailureListener;
import app.norm.support.LastLocationProvider.LocationListener;

import loading.LoadingDialogManager;

import logging.Logger;

import app.intent.ActivityNavigator;
import app.intent.ActivityRouter;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.functions.Consumer;

import app.scheduling2.ClassSessionsListToken;
import app.scheduling2.ServiceProvidersListToken;

import app.viewmodel.coroutines.SchedulableBusinessListType;
import app.viewmodel.coroutines.SearchViewModel;

import app.prefs.AppSession;
import app.prefs.ErrorLogger;

import app.signalr.NormSignalRHelper;

import app.norm.support.AppPreferences;
import app.norm.support.AppVersionChecker;
import app.norm.support.LastLocationProvider;
import app.norm.support.LogUploader;
import app.norm.support.ProfileLoader;
import app.norm.support.SchedulingHelper;

import io.reactivex.functions.Action;

import app.model.TelemetryModel;

import app.utils.ReviewAndBookUtilsKt;

/**
 * Shared callback implementation; the constructor used decides which behaviour
 * ({@link #dispatchId}) each callback method runs.
 */
public final class CallbackDispatcher implements LocationListener, ResponseHandler, Action,
        LastLocationProvider.LocationCallback, Consumer, OnFailureListener,
        Palette.PaletteAsyncListener {

    /**
     * The host object whose state or methods the selected branch uses. Its real type is fixed by
     * the constructor, for example SpecialOffersActivity for id 2 or the events list for id 22.
     */
    public final Object target;
    /**
     * The second constructor argument: the extra value the branch needs, such as the offer, the
     * selected provider ids, the waiver type or the target LiveData. Some constructors accept null
     * here, and the branches that use it check for null where it matters.
     */
    public final Object argument;
    /**
     * The behaviour selector set by each constructor. Each constructor sets a different value. Ids
     * 3, 6, 11, 12 and 16 are never switched on and only reach their method directly.
     */
    public final int dispatchId;

    /**
     * Used by the id 11 constructor (MainActivity, MutableLiveData). onFailure also calls it
     * through the location callback, so a null location must stay legal.
     */
    public void deliverLocation(Location location) {
        MainActivity mainActivity = ((MainActivity) target);
        MutableLiveData mutableLiveData = (MutableLiveData) argument;
        // A null location posts null instead of geocoding, so observers must handle a null value
        // as "no location" rather than as a missing update.
        mutableLiveData.postValue(location == null ? null : ReviewAndBookUtilsKt.geocodeLocation(mainActivity, location));
    }

    /**
     * Handles ids 13 and 20. Every other id falls into the default branch, which
     * expects a FeatureFlagsRepository and a MutableLiveData.
     */
    @Override
    public void accept(Object o) {
        // Every id other than 13 and 20 falls into the default branch, so id 21 relies on reaching
        // it.
        switch (dispatchId) {
            case 13:
                // Id 13: the throwable from a failed SignalR send is turned into one telemetry
                // message.
                NormSignalRHelper signalRHelper = (NormSignalRHelper) target;
                NormSignalRHelper.NormMethod method = (NormSignalRHelper.NormMethod) argument;
                Throwable throwable = (Throwable) o;
                Intrinsics.checkNotNullParameter(signalRHelper, "this$0");
                Intrinsics.checkNotNullParameter(method, "$method");
                Context context = signalRHelper.context;
                // Without a context no string can be formatted, so the error is dropped silently
                // rather than logged.
                if (context != null) {
                    // A throwable with no message contributes an empty string, so the formatted
                    // text always has all three arguments filled.
                    String message = context.getString(R.string.telemetry_action_norm_signalr_sending_error, method.value,
                            signalRHelper.guid, throwable.getMessage() != null ? throwable.getMessage() : "");
                    Intrinsics.checkNotNullExpressionValue(message, "ctx.getString(\n                                    R.string.telemetry_action_norm_signalr_sending_error,\n                                    method.value,\n                                    guid,\n                                    it.message ?: \"\")");
                    // The same message goes to two places: the log upload and then the helper's
                    // own telemetry log.
                    LogUploader.INSTANCE.uploadLogs(context, message);
                    signalRHelper.telemetry.log(context, message);
                }
                break;
            case 20:
                // Id 20: the emitted item is the fetched flag list, which is persisted off the
                // main thread.
                FeatureFlagsRepository viewModel = (FeatureFlagsRepository) target;
                Context context1 = (Context) argument;
                List it = (List) o;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(context1, "$context");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // saveFlags is a suspend function, so it runs inside a fresh coroutine on the IO
                // dispatcher. This callback returns at once and the save finishes later, with no
                // handle kept to cancel or await it.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> viewModel.saveFlags(context1, it, (Continuation) continuation));
                break;
            default:
                // Default (id 21): a failed flag load. The LiveData first leaves the loading state
                // and then receives the error, so observers see loading end before the error
                // arrives.
                FeatureFlagsRepository repository = (FeatureFlagsRepository) target;
                MutableLiveData data = (MutableLiveData) argument;
                Throwable error = (Throwable) o;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(data, "$data");
                Intrinsics.checkNotNullExpressionValue(error, "error");
                data.setValue(new Resource.Loading(false));
                // The error is reported both to Crashlytics and to the local logger before it is
                // published, so it is recorded even if no observer is attached.
                FirebaseCrashlytics.getInstance().recordException(error);
                Logger.log(error);
                data.setValue(new Resource.Error(error));
        }
    }

    /**
     * A ResponseHandler callback. body is the raw response and status tells whether the request
     * succeeded. Every case decodes body by first turning it into JSON text, and most of them hide
     * the shared loading dialog.
     */
    @Override
    public void onResult(Object body, boolean status) {
        // Declared outside the switch only because the version-check case (id 10) reads it after
        // its parsing block. It stays null when no expiry date is parsed.
        Date date = null;
        switch (dispatchId) {
            // Id 2: a tapped special offer whose business details have just loaded; success opens
            // the business scheduling screen.
            case 2: {
                SpecialOffersActivity offersActivity = (SpecialOffersActivity) target;
                OfferModel offer = (OfferModel) argument;
                String dealKey = null;
                Objects.requireNonNull(offersActivity);
                if (status) {
                    // On success the dialog is hidden here. The failure branch only shows the
                    // response error.
                    LoadingDialogManager.getInstance().hide();
                    try {
                        String json = ReviewAndBookUtilsKt.toJson(body);
                        Gson gson = new Gson();
                        BusinessModel businessInfo = gson.fromJson(json, BusinessModel.class);
                        Intent provider = new Intent(offersActivity, SchedulingActivity.class);
                        provider.putExtra("info", businessInfo);
                        // Only on-demand deals carry a deal key into the next screen. Other offers
                        // open with isFeaturedOffer alone and without the deep-linking extras.
                        if (offer.isDealOnDemand()) {
                            dealKey = offer.getDealKey();
                        }
                        if (dealKey != null) {
                            provider.putExtra("deepLinkingDealKey", dealKey);
                            provider.putExtra("deepLinking", true);
                            provider.putExtra("isFeaturedDeal", true);
                        }
                        provider.putExtra("isFeaturedOffer", true);
                        provider.putExtra("reservationId", offersActivity.selectedOfferId);
                        offersActivity.startActivity(provider);
                        offersActivity.overridePendingTransition(R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_left);
                    } catch (Exception e) {
                        // A decoding or navigation failure is logged and the user stays on the
                        // offers screen.
                        ErrorLogger.log(e, e);
                    }
                } else {
                    offersActivity.showErrorFromResponse(body);
                }
                break;
            }
            // Id 4: the provider list returned for the chosen calendar slot, checked against the
            // provider ids passed in as argument.
            case 4: {
                CalendarActivity calendarActivity = (CalendarActivity) target;
                Set ids = (Set) argument;
                Objects.requireNonNull(calendarActivity);
                // The dialog is hidden before the status check, so it is also dismissed when the
                // request fails, which then does nothing else.
                LoadingDialogManager.getInstance().hide();
                if (status) {
                    List all = (ArrayList) JsonDecoder.fromJson(ReviewAndBookUtilsKt.toJson(body), new ServiceProviderListToken(calendarActivity).getType());

                    for (Object obj : all) {
                        ServiceProviderModel other = (ServiceProviderModel) obj;
                        // The dialog is shown only to new clients, and only for a selected
                        // provider who does not take them. The first such provider returns early,
                        // so loadAutoBillingSummary is not reached.
                        if (ids.contains(other.getId()) && !other.isAcceptingNewClients() && AppSession.isNewClient()) {
                            // Warn about the first selected provider not taking new clients and stop here
                            String name = other.getName();
                            AlertDialog dialog = new AlertDialog.Builder(calendarActivity, R.style.AlertDialogTheme).setTitle(R.string.not_accepting_new_clients_dialog_title)
                                    .setMessage(calendarActivity.getString(R.string.not_accepting_new_clients_provider_dialog_message, name))
                                    .setNeutralButton(R.string.ok, new DialogActionListener(calendarActivity)).create();
                            dialog.show();
                            return;
                        }
                    }
                    // Reached only when no selected provider blocks a new client. For an existing
                    // client this always runs, whatever the providers' flags.
                    calendarActivity.loadAutoBillingSummary();
                }
                break;
            }
            // Id 5: the waiver was signed. argument names which waiver kind, so the matching
            // up-to-date flag can be set.
            case 5: {
                OnlineWaiverActivity waiverActivity = (OnlineWaiverActivity) target;
                String type = (String) argument;
                Objects.requireNonNull(waiverActivity);
                LoadingDialogManager.getInstance().hide();
                if (status) {
                    try {
                        OnlineWaiverActivity activityToFinish;
                        // Comparison ignores case. "CRS" marks the class waiver and "RR" the
                        // service waiver, and any other value, including null, marks the workshop
                        // waiver.
                        if (type != null && type.equalsIgnoreCase("CRS")) {
                            SchedulingHelper.getInstance().setClassWaiverUpToDate(true);
                        } else if (type != null && type.equalsIgnoreCase("RR")) {
                            SchedulingHelper.getInstance().setServiceWaiverUpToDate(true);
                        } else {
                            SchedulingHelper.getInstance().setWorkshopWaiverUpToDate(true);
                        }

                        // A non-null calling activity means this screen was started for a result,
                        // so it reports back and closes instead of moving forward.
                        ComponentName returnActivity = waiverActivity.getCallingActivity();
                        if (returnActivity != null) {
                            if (returnActivity.getClassName().equals(WaitListActivity.class.getName())) {
                                activityToFinish = waiverActivity;
                                // The wait-list caller gets result code 4 rather than RESULT_OK,
                                // so WaitListActivity can tell this return apart. Every other
                                // caller gets RESULT_OK.
                                waiverActivity.setResult(4);
                            } else {
                                activityToFinish = waiverActivity;
                                waiverActivity.setResult(Activity.RESULT_OK);
                            }

                            activityToFinish.finish();
                        } else {
                            // Started without a result request, the flow continues to
                            // review-and-book in place of the waiver screen.
                            Intent reviewIntent = new Intent(waiverActivity.getApplicationContext(), ReviewAndBookActivity.class);
                            waiverActivity.coordinator.openIntentInline(reviewIntent);
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(e, e);
                    }
                } else {
                    waiverActivity.showErrorFromResponse(body);
                }
                break;
            }
            // Id 7: the providers for the selected service have loaded. argument holds deal
            // providers and may be null. The branch filters the list and then chooses the
            // calendar, the visit screen or the provider list.
            case 7: {
                SchedulingActivity schedulingActivity = (SchedulingActivity) target;
                List dealProviders = (List) argument;
                Objects.requireNonNull(schedulingActivity);
                LoadingDialogManager.getInstance().hide();
                if (status) {
                    try {
                        // The flag is cleared before parsing, so it is reset even if decoding then
                        // throws into the catch below.
                        schedulingActivity.mDealCall = false;
                        String json = ReviewAndBookUtilsKt.toJson(body);
                        Gson gson = new Gson();
                        ArrayList allProviders = (ArrayList) gson.fromJson(json, new ServiceProvidersListToken(schedulingActivity).getType());
                        // With deal providers, only providers whose id appears in that list are
                        // kept; for example, ids 1, 2 and 3 against deal ids 2 and 3 leave 2 and
                        // 3. A null argument keeps every provider.
                        if (dealProviders != null) {
                            List providersToRemove = new LinkedList();

                            for (Object baseProvider : allProviders) {
                                ServiceProviderModel provider = (ServiceProviderModel) baseProvider;
                                boolean contains = false;

                                for (Object model : dealProviders) {
                                    ProviderModel dealProvider = (ProviderModel) model;
                                    if (provider.getId() == dealProvider.getId()) {
                                        contains = true;
                                        break;
                                    }
                                }

                                if (!contains) {
                                    providersToRemove.add(provider);
                                }
                            }

                            // Removal is collected first and applied afterwards because removing
                            // from allProviders while iterating it would throw
                            // ConcurrentModificationException.
                            allProviders.removeAll(providersToRemove);
                        }

                        // Stays true unless some provider is both bookable online and available.
                        // An empty list therefore counts as call-only and goes to the last branch.
                        boolean callOnly = true;

                        for (Object aProvidersList : allProviders) {
                            ServiceProviderModel baseProvider = (ServiceProviderModel) aProvidersList;
                            if (!baseProvider.isCallOnly() && baseProvider.isAvailable()) {
                                callOnly = false;
                                break;
                            }
                        }

                        BusinessInfoModel businessInfoModel = SchedulingHelper.getInstance().getBusinessInfo();
                        int providersNumber;
                        BusinessInfoModel.OnlineAvailability onlineAvailability = businessInfoModel != null ? businessInfoModel.getOnlineAvailability() : null;
                        // The direct path needs one bookable provider and an online-availability
                        // record whose free appointment limit is not exceeded. A non-null
                        // onlineAvailability also implies a non-null business info, which the call
                        // just below relies on.
                        if (!callOnly && allProviders.size() == 1
                                && onlineAvailability != null
                                && !onlineAvailability.isFreeApptLimitExceeded()) {
                            // With an MSS policy max of 1 or less, or an active promotion or deal,
                            // there is nothing to add, so the flow skips straight to the calendar
                            // for the single provider.
                            if (SchedulingHelper.getInstance().getBusinessInfo().getMssPolicyMax() <= 1
                                    || SchedulingHelper.getInstance().getFillMyBookPromotion() != null
                                    || SchedulingHelper.getInstance().getDeal() != null) {
                                schedulingActivity.serviceProviders = allProviders;
                                schedulingActivity.serviceProvider = (ServiceProviderModel) allProviders.get(0);
                                schedulingActivity.mService.setProvider((ServiceProviderModel) allProviders.get(0));
                                LinkedList servicesList = new LinkedList();
                                servicesList.add(schedulingActivity.mService);
                                // The service list is replaced with just this service, now bound
                                // to the provider, before the calendar opens, because
                                // CalendarActivity reads its services from SchedulingHelper.
                                SchedulingHelper.getInstance().setServices(servicesList);
                                Intent intent = new Intent(schedulingActivity, CalendarActivity.class);
                                // The wait-list navigation flag is copied into the shared helper
                                // so the calendar can keep the same wait-list flow.
                                SchedulingHelper.getInstance().joinWaitlistNavigation = schedulingActivity.getJoinWaitlistNavigation();
                                ActivityRouter coordinator = schedulingActivity.coordinator;
                                Objects.requireNonNull(coordinator);
                                ActivityNavigator navigator = coordinator.navigator;
                                Objects.requireNonNull(navigator);
                                navigator.activity.startActivity(intent);
                                // Each navigation in this method starts the activity through the
                                // router's host activity and then applies the left slide
                                // transition.
                                navigator.slideInFromLeft();
                            } else {
                                // Prefer the first provider that is not call-only
                                schedulingActivity.serviceProvider = (ServiceProviderModel) allProviders.get(0);
                                for (Object item : allProviders) {
                                    ServiceProviderModel provider = (ServiceProviderModel) item;
                                    if (!provider.isCallOnly()) {
                                        schedulingActivity.serviceProvider = provider;
                                        break;
                                    }
                                }

                                schedulingActivity.serviceProviders = allProviders;
                                schedulingActivity.mService.setProvider((ServiceProviderModel) allProviders.get(0));
                                LinkedList visitServices = new LinkedList();
                                visitServices.add(schedulingActivity.mService);
                                SchedulingHelper.getInstance().setServices(visitServices);
                                Intent intent2 = new Intent(schedulingActivity, ServiceVisitActivity.class);
                                SchedulingHelper.getInstance().joinWaitlistNavigation = schedulingActivity.getJoinWaitlistNavigation();
                                ActivityRouter coordinator2 = schedulingActivity.coordinator;
                                Objects.requireNonNull(coordinator2);
                                ActivityNavigator navigator1 = coordinator2.navigator;
                                Objects.requireNonNull(navigator1);
                                navigator1.activity.startActivity(intent2);
                                navigator1.slideInFromLeft();
                            }
                        } else {
                            Object obj;
                            // With a deal and deal services, the selected service's providers
                            // supply each decoded provider's pricing type by id. Only providers
                            // with pricing type 1 are then kept.
                            if (SchedulingHelper.getInstance().getDeal() != null && schedulingActivity.mDealServices != null) {
                                ServiceModel selectedService = schedulingActivity.mService;
                                if (selectedService != null && selectedService.getProviders() != null) {
                                    // Pricing types are copied only when the service has its own
                                    // provider list. Otherwise the decoded pricing types are used
                                    // as they are.
                                    for (Object provider3 : allProviders) {
                                        ServiceProviderModel providerModel = (ServiceProviderModel) provider3;

                                        for (Object object : schedulingActivity.mService.getProviders()) {
                                            ProviderModel serviceProvider = (ProviderModel) object;
                                            if (providerModel.getId() == serviceProvider.getId()) {
                                                providerModel.setPricingType(serviceProvider.getPricingType());
                                            }
                                        }
                                    }
                                }

                                List servicesList2 = new LinkedList();

                                for (Object item : allProviders) {
                                    obj = item;
                                    ServiceProviderModel listedProvider = (ServiceProviderModel) obj;
                                    // For example, pricing types 1, 2 and 1 leave two providers,
                                    // so the provider list opens instead of the calendar.
                                    if (listedProvider.getPricingType() != 1) {
                                        servicesList2.add(listedProvider);
                                    }
                                }

                                allProviders.removeAll(servicesList2);
                            } else if (SchedulingHelper.getInstance().getFillMyBookPromotion() != null) {
                                List ms = new LinkedList();

                                for (Object o : allProviders) {
                                    obj = o;
                                    ServiceProviderModel service = (ServiceProviderModel) obj;
                                    if (service.getPricingType() == 2) {
                                        ms.add(service);
                                    }
                                }

                                allProviders.removeAll(ms);
                            }

                            providersNumber = allProviders.size();
                            // Exactly one remaining provider that is available goes straight to
                            // the calendar, the same way as the single-provider path above. Zero
                            // providers, or one unavailable provider, fall through to the provider
                            // list.
                            if (providersNumber == 1 && ((ServiceProviderModel) allProviders.get(0)).isAvailable()) {
                                schedulingActivity.serviceProviders = allProviders;
                                schedulingActivity.serviceProvider = (ServiceProviderModel) allProviders.get(0);
                                schedulingActivity.mService.setProvider((ServiceProviderModel) allProviders.get(0));
                                List singleService = new LinkedList();
                                singleService.add(schedulingActivity.mService);
                                SchedulingHelper.getInstance().setServices(singleService);
                                Intent intent6 = new Intent(schedulingActivity, CalendarActivity.class);
                                SchedulingHelper.getInstance().joinWaitlistNavigation = schedulingActivity.getJoinWaitlistNavigation();
                                ActivityRouter coordinator4 = schedulingActivity.coordinator;
                                Objects.requireNonNull(coordinator4);
                                ActivityNavigator navigator2 = coordinator4.navigator;
                                Objects.requireNonNull(navigator2);
                                navigator2.activity.startActivity(intent6);
                                navigator2.slideInFromLeft();
                            } else {
                                // The provider list receives the service and the filtered
                                // providers as extras, so it shows only what survived the deal or
                                // promotion filtering.
                                Intent intent5 = new Intent(schedulingActivity, ServiceProviderActivity.class);
                                intent5.putExtra("service", schedulingActivity.mService);
                                intent5.putExtra("list", allProviders);
                                ActivityRouter coordinator3 = schedulingActivity.coordinator;
                                Objects.requireNonNull(coordinator3);
                                ActivityNavigator navigator3 = coordinator3.navigator;
                                Objects.requireNonNull(navigator3);
                                navigator3.activity.startActivity(intent5);
                                navigator3.slideInFromLeft();
                            }
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(e, e);
                    }
                } else {
                    LoadingDialogManager.getInstance().hide();
                    schedulingActivity.showErrorFromResponse(body);
                }
                break;
            }
            // Id 8: class sessions for the scheduling screen. Only success is handled; a failure
            // just hides the dialog.
            case 8: {
                SchedulingActivity schedulingActivity = (SchedulingActivity) target;
                Object response = argument;
                Objects.requireNonNull(schedulingActivity);
                LoadingDialogManager.getInstance().hide();
                if (status) {
                    List classSessions = (List) JsonDecoder.fromJson(ReviewAndBookUtilsKt.toJson(response), new ClassSessionsListToken(schedulingActivity).getType());
                    // The decoded list is handed back to the activity, which owns displaying it.
                    schedulingActivity.onClassSessionsLoaded(classSessions);
                }
                break;
            }
            // Id 9: the class-billing check for the chosen session. argument is the activity used
            // to show the loading dialog again if the profile must be fetched.
            case 9: {
                ClassesFragment classesFragment = (ClassesFragment) target;
                FragmentActivity activity = (FragmentActivity) argument;
                Objects.requireNonNull(classesFragment);
                LoadingDialogManager.getInstance().hide();
                if (status) {
                    try {
                        String json = ReviewAndBookUtilsKt.toJson(body);
                        boolean autoBillingForClasses = false;
                        JSONObject hasActiveAutoBillingForClassesKey = new JSONObject(json);
                        // The class-specific key wins when present. Without it the general
                        // HasActiveAutoBilling key is read, and if that is missing too getBoolean
                        // throws and the catch below only logs.
                        if (hasActiveAutoBillingForClassesKey.has("HasActiveAutoBillingForClasses")) {
                            autoBillingForClasses = hasActiveAutoBillingForClassesKey.getBoolean("HasActiveAutoBillingForClasses");
                        } else {
                            autoBillingForClasses = hasActiveAutoBillingForClassesKey.getBoolean("HasActiveAutoBilling");
                        }

                        if (autoBillingForClasses) {
                            // With auto-billing active the session is booked as packaged and
                            // auto-billed, and the flow jumps to extras, whose "review" target
                            // leads on to review.
                            SchedulingHelper.getInstance().setClassSession(classesFragment.selectedSession);
                            SchedulingHelper.getInstance().setPackaged(true);
                            SchedulingHelper.getInstance().setAutoBilling(true);
                            Intent intent7 = new Intent(classesFragment.getActivity(), ExtrasActivity.class);
                            intent7.putExtra("target", "review");
                            // The extras screen opens only from a SchedulingActivity or
                            // ClassRebookActivity host. Under any other host the intent is built
                            // but never started.
                            if (classesFragment.getActivity() instanceof SchedulingActivity) {
                                ((SchedulingActivity) classesFragment.getActivity()).coordinator.openIntentWithBack(intent7);
                            } else if (classesFragment.getActivity() instanceof ClassRebookActivity) {
                                ((ClassRebookActivity) classesFragment.getActivity()).coordinator.openIntentWithBack(intent7);
                            }
                        } else {
                            if (activity != null) {
                                // Otherwise the profile is loaded first. The dialog is shown again
                                // because the profile request follows, and a null activity skips
                                // the dialog without skipping the load.
                                LoadingDialogManager.getInstance().show(activity);
                            }

                            (new ProfileLoader(classesFragment)).fetchProfile();
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(e, e);
                    }
                } else {
                    // On failure the error is shown only while the fragment is still attached to
                    // an activity.
                    BaseActivity baseActivity = (BaseActivity) classesFragment.getActivity();
                    if (baseActivity != null) {
                        baseActivity.showErrorFromResponse(body);
                    }
                }
                break;
            }
            // Id 10: the API version response. The version is saved, and the expiry date, if any,
            // drives the upgrade prompt.
            case 10: {
                AppVersionChecker versionChecker = (AppVersionChecker) target;
                Context context2 = (Context) argument;
                Objects.requireNonNull(versionChecker);
                if (status) {
                    try {
                        String t = ReviewAndBookUtilsKt.toJson(body);
                        JSONObject apiVersionKey = new JSONObject(t);
                        // commit writes synchronously, so the stored version is in place before
                        // the expiry check below runs.
                        AppPreferences.getInstance().preferences.edit().putString("ApiVersion", apiVersionKey.getString("ApiVersion")).commit();
                        String expirationDateString = apiVersionKey.getString("ExpirationDate");
                        // A JSON null comes back from getString as the text "null". In that case
                        // nothing more is stored and the prompt is checked with -1.
                        if (!expirationDateString.equals("null")) {
                            SimpleDateFormat calendar = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                            // The server separates date and time with T, so replacing it with a
                            // space gives the yyyy-MM-dd HH:mm:ss pattern. A text that fails to
                            // parse throws into the catch, and no prompt check happens.
                            date = calendar.parse(expirationDateString.replace("T", " "));
                            if (date != null) {
                                AppPreferences.getInstance().preferences.edit().putLong("appVersionExpirationDate", date.getTime()).commit();
                                Calendar checkDate = Calendar.getInstance();
                                checkDate.setTime(new Date());
                                // Calendar field 12 is Calendar.MINUTE, so the next check time is
                                // set to now plus five minutes.
                                checkDate.add(12, 5);
                                AppPreferences.getInstance().preferences.edit().putLong("appVersionCheckDate", checkDate.getTime().getTime()).commit();
                            }
                        }

                        if (date != null) {
                            versionChecker.showUpgradeIfExpired(context2, date.getTime());
                        } else {
                            // -1 tells showUpgradeIfExpired that no expiry date is known.
                            versionChecker.showUpgradeIfExpired(context2, -1L);
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(e, e);
                    }
                }
                break;
            }
            // Id 14: the suggestion request for a search. argument is the cancel flag, so a reply
            // to a superseded query posts nothing.
            case 14: {
                SearchViewModel searchViewModel = (SearchViewModel) target;
                SearchViewModel.CancelFlag cancelFlag = (SearchViewModel.CancelFlag) argument;
                Objects.requireNonNull(searchViewModel);
                if (!cancelFlag.cancelled) {
                    if (status) {
                        String searchSuggestion = ReviewAndBookUtilsKt.toJson(body);

                        try {
                            JSONArray suggestions = new JSONArray(searchSuggestion);
                            // Only a non-empty array posts true, and the break skips the false
                            // below. A failed request, an empty array or unparsable text all post
                            // false.
                            if (suggestions.length() > 0) {
                                searchViewModel.loadingState.postValue(true);
                                break;
                            }
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                    }

                    searchViewModel.loadingState.postValue(false);
                }
                break;
            }
            // Default (id 15, built from a SearchViewModel and a Context): a search results page.
            // It always ends by posting the status together with the results or the raw body.
            default: {
                SearchViewModel searchViewModel = (SearchViewModel) target;
                Context ctx = (Context) argument;
                Objects.requireNonNull(searchViewModel);
                Object searchResults;
                if (status) {
                    String json = ReviewAndBookUtilsKt.toJson(body);
                    searchResults = (List) JsonDecoder.fromJson(json, new SchedulableBusinessListType(searchViewModel).getType());
                    {
                        // The query is remembered as a suggestion only when something was found
                        // and a location is set. A null filter is saved as an empty string.
                        if (((List) searchResults).size() > 0 && searchViewModel.location != null) {
                            String filter = searchViewModel.getFilter() != null ? searchViewModel.getFilter() : "";
                            SearchSuggestionModel model = new SearchSuggestionModel();
                            model.setSuggestion(filter);
                            model.setLocation(searchViewModel.location);
                            // The timestamp is stored in seconds: milliseconds divided by 1000,
                            // truncated.
                            model.setCreatedOn(new Date().getTime() / 1000L);
                            (new Thread(new DeferredAction(ctx, model))).start();
                            // For an inexact location every distance is set to -1, which marks the
                            // distance as unknown rather than showing a misleading value.
                            if (!searchViewModel.location.isExactLocation()) {
                                for (Object item : (List) searchResults) {
                                    SchedulableBusinessModel result = (SchedulableBusinessModel) item;
                                    result.getBusiness().setDistanceInMiles(-1.0D);
                                    result.getBusiness().setDistanceInKilometers(-1.0D);
                                }
                            }
                        }

                        // 15 or more results set hasMore. For example, 14 results leave it false,
                        // while exactly 15 set it true.
                        searchViewModel.hasMore = ((List) searchResults).size() >= 15;
                    }
                } else {
                    // On failure the raw body is posted as it is, so observers must check the
                    // status before treating the second value as a list.
                    searchResults = body;
                }

                searchViewModel.resultsState.postValue(new Pair(status, searchResults));
            }
        }
    }

    /**
     * Id 12: the location settings check failed. A resolvable failure with a resolution opens the
     * resolution for a result on MainActivity. Any other failure falls back to the last known
     * location.
     */
    @Override
    public void onFailure(Exception e) {
        MainActivity mainActivity = ((MainActivity) target);
        LastLocationProvider.LocationCallback callback = (LastLocationProvider.LocationCallback) argument;
        // A resolvable exception whose resolution is null does nothing and delivers no location.
        if (e instanceof ResolvableApiException) {
            try {
                ResolvableApiException resolvable = (ResolvableApiException) e;
                boolean hasResolution = resolvable.getResolution() != null;
                if (hasResolution) {
                    PendingIntent resolution = resolvable.getResolution();
                    Objects.requireNonNull(resolution, "null reference");
                    // The result arrives later in MainActivity's activity-result handling under
                    // request code 2, not through this dispatcher.
                    mainActivity.startIntentSenderForResult(resolution.getIntentSender(), 2,
                            null, 0, 0, 0);
                }
            } catch (IntentSender.SendIntentException exception) {
                // If the resolution cannot be started, the last known location is delivered
                // instead. It may be null, which deliverLocation posts as null.
                Location location = LastLocationProvider.getLastLocation();
                ((CallbackDispatcher) callback).deliverLocation(location);
            }
        } else {
            // The argument callback must be a CallbackDispatcher built for id 11, because
            // deliverLocation reads its MainActivity and LiveData.
            Location location = LastLocationProvider.getLastLocation();
            ((CallbackDispatcher) callback).deliverLocation(location);
        }
    }

    /**
     * An Rx Action callback, which takes no value, so each case works only from the stored fields.
     */
    @Override
    public void run() {
        switch (dispatchId) {
            case 1: {
                // Id 1: the completion is reported as a successful empty result before the
                // subscription is disposed, so the handler runs before the subscription is
                // released.
                ResponseHandler handler = (ResponseHandler) target;
                Disposable disposable = (Disposable) argument;
                handler.onResult(null, true);
                disposable.dispose();
                break;
            }
            // Default (id 22): target is the list of telemetry events that were sent. argument is
            // the repository that gets their sequence numbers.
            default: {
                List<?> events = (List<?>) target;
                TelemetryRepository holder = (TelemetryRepository) argument;
                Intrinsics.checkNotNullParameter(events, "$events");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Iterable<?> obj = events;
                ArrayList<Integer> collection = new ArrayList<>();

                Iterator<?> iterator = obj.iterator();

                Object result;
                Number seq;
                while (iterator.hasNext()) {
                    result = iterator.next();
                    TelemetryModel it = (TelemetryModel) result;
                    seq = it.getSequence();
                    // Events without a sequence number are skipped. For example, sequences 3, null
                    // and 7 submit [3, 7], and an empty event list submits an empty list.
                    if (seq == null) continue;
                    collection.add(seq.intValue());
                }

                holder.submitIds(collection);
            }
        }
    }

    /**
     * Ids 3 and 6 (BusinessLocationListingActivity and SchedulingActivity with their collapsing
     * toolbar): the toolbar's scrims take the header image's muted colours, with the brand colour
     * where the image has none.
     */
    @Override
    public void onGenerated(Palette palette) {
        // argument must be the toolbar from the id 3 or id 6 constructor; target is not used.
        CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) argument;
        // The fallback colour is read even when the palette turns out to be null, which needs the
        // toolbar's context to be valid.
        int fallback = ContextCompat.getColor(toolbarLayout.getContext(), R.color.huckleberry_500);
        // Without a palette both scrims keep their current colours.
        if (palette == null) {
            return;
        }
        toolbarLayout.setContentScrimColor(palette.getMutedColor(fallback));
        toolbarLayout.setStatusBarScrimColor(palette.getDarkMutedColor(fallback));
    }

    // SignalR's ActionBase is package-private in the real library, so this stays a plain method.
    public void invoke(Object[] args) {
        ((Action1) target).invoke(((Class<?>) argument).cast(args[0]));
    }

    /**
     * Ids 14 and 15 differ only by their second parameter type, so Java chooses the constructor
     * from the static type of the argument.
     */
    public CallbackDispatcher(SearchViewModel searchViewModel, SearchViewModel.CancelFlag cancelFlag) {
        this.dispatchId = 14;
        target = searchViewModel;
        argument = cancelFlag;
    }

    public CallbackDispatcher(SearchViewModel searchViewModel, Context context) {
        this.dispatchId = 15;
        target = searchViewModel;
        argument = context;
    }

    /**
     * CallbackDispatcher itself implements LocationCallback, so a dispatcher built for id 11
     * passed here selects this id 12 constructor.
     */
    public CallbackDispatcher(MainActivity mainActivity, LastLocationProvider.LocationCallback locationCallback) {
        this.dispatchId = 12;
        target = mainActivity;
        argument = locationCallback;
    }

    public CallbackDispatcher(MainActivity mainActivity, MutableLiveData results) {
        this.dispatchId = 11;
        target = mainActivity;
        argument = results;
    }

    public CallbackDispatcher(SpecialOffersActivity specialOffersActivity, OfferModel model) {
        this.dispatchId = 2;
        target = specialOffersActivity;
        argument = model;
    }

    public CallbackDispatcher(BusinessLocationListingActivity businessLocationListingActivity, CollapsingToolbarLayout actionName) {
        this.dispatchId = 3;
        target = businessLocationListingActivity;
        argument = actionName;
    }

    public CallbackDispatcher(CalendarActivity calendarActivity, Set<Integer> ids) {
        this.dispatchId = 4;
        target = calendarActivity;
        argument = ids;
    }

    public CallbackDispatcher(OnlineWaiverActivity onlineWaiverActivity, String type) {
        this.dispatchId = 5;
        target = onlineWaiverActivity;
        argument = type;
    }

    public CallbackDispatcher(SchedulingActivity schedulingActivity, CollapsingToolbarLayout actionName) {
        this.dispatchId = 6;
        target = schedulingActivity;
        argument = actionName;
    }

    /**
     * Overloads taking a CollapsingToolbarLayout, a List and an Object all exist for
     * SchedulingActivity. An argument whose static type is List selects id 7. Only one typed as
     * neither a toolbar nor a List selects id 8.
     */
    public CallbackDispatcher(SchedulingActivity schedulingActivity, List<ProviderModel> dealServices) {
        this.dispatchId = 7;
        target = schedulingActivity;
        argument = dealServices;
    }

    public CallbackDispatcher(SchedulingActivity schedulingActivity, Object o) {
        this.dispatchId = 8;
        target = schedulingActivity;
        argument = o;
    }

    /**
     * Id 16 is used only by invoke, which casts the first argument to this class before passing it
     * on.
     */
    public CallbackDispatcher(Action1 action1, Class<?> aClass) {
        this.dispatchId = 16;
        target = action1;
        argument = aClass;
    }

    public CallbackDispatcher(FeatureFlagsRepository eventsViewModel, Context ctx) {
        this.dispatchId = 20;
        target = eventsViewModel;
        argument = ctx;
    }

    /**
     * Id 21 has no case of its own in accept and is handled by the default error branch.
     */
    public CallbackDispatcher(FeatureFlagsRepository eventsViewModel, MutableLiveData data) {
        this.dispatchId = 21;
        target = eventsViewModel;
        argument = data;
    }

    /**
     * The order of the parameters is reversed compared with the other constructors: the list
     * becomes target and the repository becomes argument, which the default branch of run expects.
     */
    public CallbackDispatcher(List<?> list, TelemetryRepository eventsHolder) {
        this.dispatchId = 22;
        target = list;
        argument = eventsHolder;
    }

    /**
     * Id 1 is handled only by run. It needs the handler that receives the empty success result and
     * the subscription to dispose.
     */
    public CallbackDispatcher(ResponseHandler responseHandler, Disposable disposable) {
        this.dispatchId = 1;
        target = responseHandler;
        argument = disposable;
    }

    public CallbackDispatcher(ClassesFragment classesFragment, FragmentActivity activity) {
        this.dispatchId = 9;
        target = classesFragment;
        argument = activity;

    }

    public CallbackDispatcher(AppVersionChecker appVersionChecker, Context ctx) {
        this.dispatchId = 10;
        target = appVersionChecker;
        argument = ctx;
    }

    /**
     * Id 13 is handled by accept, which expects the emitted item to be a Throwable.
     */
    public CallbackDispatcher(NormSignalRHelper normSignalRHelper, NormSignalRHelper.NormMethod normMethod) {
        this.dispatchId = 13;
        this.target = normSignalRHelper;
        this.argument = normMethod;
    }
}

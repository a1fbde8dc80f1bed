/*
 * Shows the providers for a chosen service in a two-column grid and routes the user onward when
 * one is tapped. onCreate reads the provider list from the intent, or on the phone-call path
 * requests it from the server, and may append an "Any Provider" entry; setupProviderList then
 * filters, prices and orders the list before building the adapter. onItemClick either returns the
 * tapped provider as a result, opens the calendar, or opens the service-visit screen, depending on
 * intent extras and on state held in the SchedulingHelper singleton. loadIntentExtras has to run
 * before setupProviderList and onItemClick, since both dereference service.
 */
package com.app.schedulicity.ui.activity.scheduling;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.ActivityResultHandler;

import com.app.schedulicity.R;
import com.app.peldevik.model.rebook.ProviderModel;
import com.app.peldevik.model.scheduling.BusinessInfoModel;
import com.app.schedulicity.model.scheduling.ServiceModel;
import com.app.schedulicity.model.scheduling.ServiceProviderModel;
import com.app.peldevik.model.waitlist.JoinWaitlistNavigation;

import loading.LoadingDialogManager;
import listeners.OnItemClickListener;

import urls.ServerUrl;

import accountui.TextAppender;

import logging.Logger;

import app.adapter.ClickDispatcher;

import app.api.ApiClient;

import app.image.ImageUtils;

import activities.BaseActivity.MessageType;

import app.prefs.AppSession;

import app.norm.support.SchedulingHelper;

import app.intent.ActivityNavigator;
import app.intent.ActivityRouter;

import app.scheduling.ServiceProviderActivityBase;
import app.scheduling.ServiceProviderResponseListener;

import adapters.ServiceProviderAdapter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ServiceProviderActivity extends ServiceProviderActivityBase
        implements OnItemClickListener {

    public RecyclerView providerRecyclerView;
    public ArrayList<ServiceModel> selectedServices;
    public ArrayList<ServiceModel> serviceList;
    /**
     * Result code returned with the chosen provider in "again" mode; result code 2 is used in
     * "suggestive" mode instead.
     */
    public static final int RESULT_CODE_VISIT = ServiceProviderActivityBase.RESULT_FIRST_USER;
    public ServiceProviderAdapter adapter;
    /**
     * Primary service for this screen, set once by loadIntentExtras from the "service" extra.
     */
    public ServiceModel service;
    /**
     * Provider list shown in the grid; it may hold an "Any Provider" entry, and the adapter is
     * built on this same list.
     */
    public ArrayList<ServiceProviderModel> providers;
    public ActivityRouter router;
    /**
     * Starts from the "provider" extra and is replaced on every tap; joinWaitList, proceedToNext
     * and buildWaitlistNavigation read it.
     */
    public ServiceProviderModel selectedProvider;

    {
        // Lists start empty so loadIntentExtras can add to selectedServices; on the "again" path
        // serviceList stays empty, because only the other path replaces it with the cached
        // services.
        selectedServices = new ArrayList<>();
        serviceList = new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services_provider);
        findViewById(R.id.backLayout).setOnClickListener(new ClickDispatcher(this));

        ((TextView) findViewById(R.id.titleTextView)).setText(getResources().getString(R.string.select_provider));

        providerRecyclerView = (RecyclerView) findViewById(R.id.listProvider);
        // In "again" mode the provider list comes from the intent and the tapped provider is
        // handed back to the caller as a result.
        if (getIntent().getBooleanExtra("again", false)) {

            providers = (ArrayList<ServiceProviderModel>) getIntent().getSerializableExtra("list");
            // This path reads the first element directly, so it expects the "list" extra to hold
            // at least one provider.
            ServiceProviderModel firstProvider = providers.get(0);
            loadIntentExtras();
            // "Any Provider" is considered only when there is more than one provider, the first
            // one takes online bookings and is available, the business allows a random provider,
            // and the service can be scheduled.
            if (!firstProvider.isCallOnly() && providers.size() > 1
                    && SchedulingHelper.getInstance().getBusinessInfo().isAllowRandomProvider()
                    && service.isSchedulable() && firstProvider.isAvailable()) {
                // Stops at the first provider that is not call-only; the flag stays true only if
                // every provider is call-only.
                boolean isAllCallOnly = true;
                for (ServiceProviderModel serviceProviderModel : providers) {
                    if (!serviceProviderModel.isCallOnly()) {
                        isAllCallOnly = false;
                        break;
                    }
                }
                // The extra entry is never added when the intent carries an "outcall" extra.
                if (!isAllCallOnly && !getIntent().hasExtra("outcall")) {
                    // This entry is recognised later only by its name: setupProviderList and
                    // onItemClick compare getName() with "Any Provider".
                    ServiceProviderModel serviceProviderModel = new ServiceProviderModel();
                    serviceProviderModel.setName("Any Provider");
                    serviceProviderModel.setOptional(true);
                    serviceProviderModel.setAvatarImage(true);
                    providers.add(serviceProviderModel);
                }
            }
            setupProviderList();
        } else {
            loadIntentExtras();
            // On the phone-call path the list is requested from the server, and this branch does
            // not call setupProviderList itself.
            boolean isPhone = getIntent().getBooleanExtra("phoneCall", false);
            ArrayList<ServiceProviderModel> providerList = (ArrayList<ServiceProviderModel>) getIntent().getSerializableExtra("list");
            serviceList = SchedulingHelper.getInstance().getCachedServices();
            if (isPhone) {
                LoadingDialogManager.getInstance().show(this);
                // The request goes to the "public/provider/" path with an empty parameter map, and
                // the reply is passed to ServiceProviderResponseListener.
                final StringBuilder url = ServerUrl.build("public/provider/");

                ApiClient.getInstance().get(
                        TextAppender.appendAndBuild(url),
                        new HashMap<String, String>(),
                        new ServiceProviderResponseListener(this, 0)
                );
            } else {

                if (SchedulingHelper.getInstance().getBusinessInfo() != null) {
                    // When the business has online availability disabled, every provider is marked
                    // unavailable, so taps reach the unavailable branches of onItemClick.
                    if (SchedulingHelper.getInstance().getBusinessInfo().getOnlineAvailability().isDisabled()) {
                        for (ServiceProviderModel provider : providerList)
                            provider.setAvailable(false);
                    }
                }
                providers = providerList;

                // For an empty list a fresh model is used, so the availability test below never
                // indexes into an empty list.
                ServiceProviderModel firstProvider = !providers.isEmpty() ?
                        providers.get(0) : new ServiceProviderModel();
                // These are the same conditions as in "again" mode, plus a null check on business
                // info, and the first provider may be call-only here.
                if (providers.size() > 1 && SchedulingHelper.getInstance().getBusinessInfo() != null
                        && SchedulingHelper.getInstance().getBusinessInfo().isAllowRandomProvider()
                        && service.isSchedulable() && firstProvider.isAvailable()) {
                    boolean isAllCallOnly = true;
                    for (ServiceProviderModel serviceProviderModel : providers) {
                        if (!serviceProviderModel.isCallOnly()) {
                            isAllCallOnly = false;
                            break;
                        }
                    }
                    // The entry is added whenever at least one provider is not call-only; unlike
                    // "again" mode, the "outcall" extra is not checked.
                    if (!isAllCallOnly || !firstProvider.isAvailable()) {
                        ServiceProviderModel serviceProviderModel = new ServiceProviderModel();
                        serviceProviderModel.setName("Any Provider");
                        serviceProviderModel.setOptional(true);
                        serviceProviderModel.setAvatarImage(true);
                        providers.add(serviceProviderModel);
                    }
                }
                setupProviderList();
            }
        }

        // A provider chosen earlier can arrive in the intent; with "provider_nnc" set, the
        // not-accepting-new-clients dialog for that provider opens straight away.
        selectedProvider = (ServiceProviderModel) getIntent().getSerializableExtra("provider");
        if (selectedProvider != null) {
            if (getIntent().getBooleanExtra("provider_nnc", false)) {
                showNotAcceptingDialog(selectedProvider.getName());
            }
        }
        resultContract = ImageUtils.registerActivityResult(this, new ActivityResultHandler(this));
    }

    /**
     * Needs at least one selected service, because the provider is attached to the last one; an
     * empty list throws IndexOutOfBoundsException, which proceedToNext's catch does not handle.
     */
    public final void joinWaitList() {
        mTelemetryHelper.trackAction(this, getTelemetryPage(),
                getString(R.string.telemetry_action_scheduling_providers_join_wait_list));
        selectedServices.get(selectedServices.size() - 1).setProvider(selectedProvider);
        SchedulingHelper.getInstance().setServices(selectedServices);
        // The wait list is opened with the service-to-provider map held by SchedulingHelper, after
        // the selected services have been stored there.
        router.openWaitList(SchedulingHelper.getInstance().getServiceProviderMap());
    }

    public void setupProviderList() {
        // With the "fmb" extra, only providers listed on the service are kept, in the service's
        // own order. Each is matched by id, for example service providers [7, 3] against screen
        // providers [3, 5, 7] give [7, 3]; a null provider list on the service leaves the screen
        // list empty.
        if (getIntent().hasExtra("fmb")) {
            ArrayList<ServiceProviderModel> finalProviders = new ArrayList<>();
            if (service.getProviders() != null) {
                for (ProviderModel providerModel : service.getProviders()) {
                    for (ServiceProviderModel serviceProviderModel : providers) {
                        if (providerModel.getId() == serviceProviderModel.getId()) {
                            finalProviders.add(serviceProviderModel);
                            break;
                        }
                    }
                }
            }
            providers = finalProviders;
        }
        // Copies price and pricing type onto each screen provider from the service's provider
        // entry that has the same id; providers without a match keep their values.
        for (ServiceProviderModel serviceProviderModel : providers) {
            List<ProviderModel> serviceProviders = service.getProviders();
            if (serviceProviders == null) continue;
            for (ProviderModel providerModel : serviceProviders) {
                if (serviceProviderModel.getId() == providerModel.getId()) {
                    serviceProviderModel.setPrice(providerModel.getPriceAsBigDecimal());
                    serviceProviderModel.setPricingType(providerModel.getPricingType());
                }
            }
        }

	    /* Check if `Any Provider` is in list */
        ServiceProviderModel anyProvider = null;
        // Finds the first entry named "Any Provider", if any, so the rules below can drop it or
        // move it.
        for (ServiceProviderModel serviceProviderModel : providers) {
            if (serviceProviderModel.getName() != null && serviceProviderModel.getName().equals("Any Provider")) {
                anyProvider = serviceProviderModel;
                break;
            }
        }

	    /* Remove `Any Provider` based on `allowRandomProvider` flags */
        BusinessInfoModel businessInfo = SchedulingHelper.getInstance().getBusinessInfo();
        // If random providers are not allowed, the entry is removed. If they are allowed but a new
        // client faces a business with providers not accepting new clients, it is also removed.
        // Otherwise, with the no-preference-at-top flag it moves to index 0, so [A, B, Any]
        // becomes [Any, A, B]; without the flag it stays at the end. Business info must be
        // non-null here.
        if (businessInfo.isAllowRandomProvider()) {
            if (businessInfo.hasProviderNotAcceptingNewClients() && AppSession.isNewClient()) {
                if (anyProvider != null) providers.remove(anyProvider);
            } else {
                if (SchedulingHelper.getInstance().getBusinessInfo().isShowResourceNoPreferenceAtTop() && anyProvider != null) {
                    providers.remove(anyProvider);
                    providers.add(0, anyProvider);
                }
            }
        } else {
            if (anyProvider != null)
                providers.remove(anyProvider);
        }

        // The adapter gets the providers list itself, and setting listener routes taps back to
        // onItemClick.
        adapter = new ServiceProviderAdapter(
                this, providers, selectedServices,
                SchedulingHelper.getInstance().getBusinessWebsite()
        );
        adapter.listener = this;
        // Two columns per row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.offsetChildrenHorizontal(10);
        layoutManager.offsetChildrenVertical(10);
        providerRecyclerView.setHasFixedSize(true);
        providerRecyclerView.setLayoutManager(layoutManager);
        providerRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        providerRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * The OK button has no listener, so tapping it only dismisses the dialog.
     */
    public final void showNotAcceptingDialog(String providerName) {
        new AlertDialog.Builder(this, R.style.AlertDialogTheme).setTitle(R.string.not_accepting_new_clients_dialog_title)
                .setMessage(getString(R.string.not_accepting_new_clients_provider_dialog_message, providerName))
                .setNeutralButton(R.string.ok, null).create().show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // The up button closes the screen with the same slide-to-the-right animation used
        // elsewhere in this flow; other items go to the superclass.
        if (id == android.R.id.home) {
            this.finish();
            overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getTelemetryPage() {
        return getString(R.string.telemetry_page_scheduling_services_providers);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view and adapter references once the activity is destroyed.
        providerRecyclerView = null;
        adapter = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, and recreate runs onCreate again, so
        // the screen is rebuilt from the new extras.
        setIntent(intent);
        recreate();
    }

    /**
     * A non-empty "services_selected" list replaces selectedServices. If that list is empty or
     * missing, the "service" extra, when present, is added instead. For example, services_selected
     * [S1, S2] with service S3 gives selectedServices [S1, S2] and service S3.
     */
    public final void loadIntentExtras() {
        ServiceModel serviceExtra = (ServiceModel) getIntent().getSerializableExtra("service");
        ArrayList<ServiceModel> services = (ArrayList<ServiceModel>) getIntent().getSerializableExtra("services_selected");
        if (services != null) {
            if (services.isEmpty() && serviceExtra != null) {
                selectedServices.add(serviceExtra);
            } else if (!services.isEmpty()) {
                selectedServices = services;
            }
        } else {
            if (serviceExtra != null) selectedServices.add(serviceExtra);
        }
        // service is only filled while still null, so later calls keep the first value.
        if (service == null) {
            service = serviceExtra;
        }
    }

    /**
     * Stores the appointment type, attaches the tapped provider to the primary service, and
     * replaces the scheduling services with a one-element list holding only that service before
     * opening CalendarActivity.
     */
    public final void openCalendar(ServiceProviderModel serviceProviderModel) {
        SchedulingHelper.getInstance().setAppointmentType("RR");
        service.setProvider(serviceProviderModel);
        LinkedList<ServiceModel> list = new LinkedList<>();
        list.add(service);
        SchedulingHelper.getInstance().setServices(list);
        SchedulingHelper.getInstance().joinWaitlistNavigation = buildWaitlistNavigation();
        final Intent openFlow = new Intent(this, CalendarActivity.class);
        // The calendar is started from the router's navigator activity, and the navigator's
        // slide-in animation follows.
        ActivityNavigator navigator = router.navigator;
        navigator.activity.startActivity(openFlow);
        navigator.slideInFromLeft();
    }

    @Override
    public void onEvent() {
    }

    /**
     * A returning client joins the wait list directly. For a new client the checks run in order: a
     * business that prohibits new clients opens the no-new-clients screen; a selected provider
     * that accepts new clients joins the wait list; when no provider of this service accepts new
     * clients, the no-new-clients screen opens; otherwise the dialog naming the selected provider
     * is shown.
     */
    public final void proceedToNext() {
        try {
            if (AppSession.isNewClient()) {
                if (!AppSession.isNewClient() || SchedulingHelper.getInstance().getBusinessInfo().isNewClientsProhibitedPolicy()) {
                    router.openSchedulingNoNewClients(true, true);
                    return;
                } else if (!AppSession.isNewClient() || selectedProvider.isAcceptingNewClients()) {
                    joinWaitList();
                    return;
                } else if (!hasAvailableProvider()) {
                    router.openSchedulingNoNewClients(true, true);
                    return;
                } else {
                    showNotAcceptingDialog(selectedProvider.getName());
                    return;
                }
            } else {
                joinWaitList();
                return;
            }
        } catch (NullPointerException ex) {
            Logger.log(ex);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * True when some provider appears both in the service's provider list and in the screen list,
     * matched by id, and the screen entry accepts new clients; both loops stop at the first such
     * match.
     */
    public final boolean hasAvailableProvider() {
        boolean hasAvailableProvider = false;
        try {
            List<ProviderModel> providerModels = service.getProviders();

            if (providerModels != null) {
                for (ProviderModel providerModel : providerModels) {
                    for (ServiceProviderModel serviceProviderModel : providers) {
                        if (serviceProviderModel.getId() == providerModel.getId() && serviceProviderModel.isAcceptingNewClients()) {
                            hasAvailableProvider = true;
                            break;
                        }
                    }
                    if (hasAvailableProvider) {
                        break;
                    }
                }
            }
        } catch (NullPointerException ex) {
            Logger.log(ex);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return hasAvailableProvider;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        ServiceProviderModel serviceProviderModel = (ServiceProviderModel) item;
        selectedProvider = serviceProviderModel;
        int id = serviceProviderModel.getId();
        // Telemetry records the provider id for ids of 0 and above; among negative ids, only the
        // "Any Provider" entry is tracked, as a no-preference choice.
        if (id >= 0) {
            mTelemetryHelper.trackAction(this, getTelemetryPage(), getString(
                    R.string.telemetry_action_scheduling_providers_select_provider, String.valueOf(id)));
        } else if (serviceProviderModel.getName().equals("Any Provider"))
            mTelemetryHelper.trackAction(this, getTelemetryPage(),
                    getString(R.string.telemetry_action_scheduling_providers_select_provider_no_preference));

        // For a logged-in user at a business with providers not accepting new clients, tapping a
        // named provider that does not accept them only shows the dialog and stops.
        if (AppSession.isLoggedIn() && SchedulingHelper.getInstance().getBusinessInfo() != null && SchedulingHelper.getInstance().getBusinessInfo().hasProviderNotAcceptingNewClients()) {
            if (serviceProviderModel.getName() != null && !serviceProviderModel.getName().equals("Any Provider")
                    && !serviceProviderModel.isAcceptingNewClients()) {
                showNotAcceptingDialog(serviceProviderModel.getName());
                return;
            }
        }
        // In "suggestive" mode the tapped provider is returned to the caller in the original
        // intent, with result code 2.
        if (getIntent().hasExtra("suggestive")) {
            SchedulingHelper.getInstance().joinWaitlistNavigation = buildWaitlistNavigation();
            final Intent data = getIntent();
            data.putExtra("provider", serviceProviderModel);
            setResult(2, data);
            finish();
            overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
        } else {
            // In "again" mode only the "Any Provider" entry or an available provider is returned;
            // tapping an unavailable named provider does nothing. The "Any Provider" entry first
            // gets the service's minimum default duration and maximum retail price.
            if (getIntent().getBooleanExtra("again", false)) {
                if (serviceProviderModel.getName().equals("Any Provider") ||
                        serviceProviderModel.isAvailable()) {
                    if (serviceProviderModel.getName().equalsIgnoreCase("Any Provider")) {
                        serviceProviderModel.setServiceDuration(service.getMinDefaultDuration());
                        serviceProviderModel.setServicePrice(service.getMaxRetailPriceDecimal());
                    }
                    SchedulingHelper.getInstance().joinWaitlistNavigation = buildWaitlistNavigation();
                    final Intent data = getIntent();
                    data.putExtra("provider", serviceProviderModel);
                    setResult(RESULT_CODE_VISIT, data);
                    finish();
                    overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
                }
            } else {
                // Normal flow: the calendar opens directly unless business info is present with an
                // MSS policy maximum above 1, with no card number and no fill-my-book promotion;
                // in that case the service-visit screen opens. For example, a maximum of 1 goes
                // straight to the calendar, while a maximum of 2 opens the visit screen.
                BusinessInfoModel businessInfo = SchedulingHelper.getInstance().getBusinessInfo();
                if (serviceProviderModel.isAvailable()) {
                    if (businessInfo != null && businessInfo.getMssPolicyMax() > 1) {
                        if (SchedulingHelper.getInstance().getCardNumber() == null
                                && SchedulingHelper.getInstance().getFillMyBookPromotion() == null) {
                            if (serviceProviderModel.getName().equalsIgnoreCase("Any Provider")) {
                                serviceProviderModel.setServiceDuration(service.getMinDefaultDuration());
                                serviceProviderModel.setServicePrice(service.getMaxRetailPriceDecimal());
                                // Id -1 marks the chosen "Any Provider" entry, and the entry also
                                // takes the service's minimum duration and maximum price.
                                serviceProviderModel.setId(-1);
                            }
                            SchedulingHelper.getInstance().joinWaitlistNavigation = buildWaitlistNavigation();
                            Bundle bundle = new Bundle();
                            router.openServiceVisitForResult(bundle);
                        } else {
                            openCalendar(serviceProviderModel);
                        }
                    } else {
                        openCalendar(serviceProviderModel);
                    }
                } else if (serviceProviderModel.getName() != null && serviceProviderModel.getName().equals("Any Provider")) {
                    // An unavailable "Any Provider" entry still goes straight to the calendar
                    // while a fill-my-book promotion is set; otherwise the same MSS policy test
                    // decides.
                    if (SchedulingHelper.getInstance().getFillMyBookPromotion() != null) {
                        openCalendar(serviceProviderModel);
                    } else {
                        if (businessInfo != null && businessInfo.getMssPolicyMax() > 1) {
                            if (serviceProviderModel.getName().equalsIgnoreCase("Any Provider")) {
                                serviceProviderModel.setServiceDuration(service.getMinDefaultDuration());
                                serviceProviderModel.setServicePrice(service.getMaxRetailPriceDecimal());
                                serviceProviderModel.setId(-1);
                            }
                            SchedulingHelper.getInstance().joinWaitlistNavigation = buildWaitlistNavigation();
                            Bundle bundle = new Bundle();
                            router.openServiceVisitForResult(bundle);
                        } else {
                            openCalendar(serviceProviderModel);
                        }
                    }
                } else {
                    // The business's own unavailability message is shown when it is used,
                    // otherwise the default string; business info must be non-null on this branch.
                    String message = businessInfo.isUnavailabilityMessageUsed() ?
                            businessInfo.getNormalizedUnavailabilityMessage() : getResources().getString(R.string.provider_not_available);
                    showMessage(message, MessageType.ERROR);
                }
            }
        }
    }

    /**
     * Takes the current screen state (cached services, selected services, primary service,
     * providers and selection) and wraps it in a JoinWaitlistNavigation, which callers store on
     * SchedulingHelper before leaving this screen.
     */
    public final JoinWaitlistNavigation buildWaitlistNavigation() {
        return new JoinWaitlistNavigation(serviceList, selectedServices, service, providers, selectedProvider);
    }
}

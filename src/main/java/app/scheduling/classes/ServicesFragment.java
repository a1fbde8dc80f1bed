/*
 * Builds the list of bookable services for a business. It reads the cached services from
 * SchedulingHelper, sorts them by category index and, when conditions allow, puts fmb promotion
 * offers at the top. Tapping a row runs selectService. That method records telemetry, applies the
 * not-accepting-new-clients and sold-out rules, marks fmb offers as prepaid, stores the choice on
 * SchedulingActivity and requests providers from public/serviceprovider. onCreateView also builds
 * distinct category and provider lists for the filter button and keeps a copy of the full list.
 * State is shared through the SchedulingHelper singleton and the host activity, which the code
 * casts to SchedulingActivity.
 */
package app.scheduling.classes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.schedulicity.R;
import com.app.peldevik.model.rebook.ProviderModel;
import com.app.peldevik.model.scheduling.BusinessInfoModel;
import com.app.schedulicity.model.scheduling.FMBPromotionModel;
import com.app.schedulicity.model.scheduling.ServiceModel;
import com.app.schedulicity.ui.activity.scheduling.SchedulableDetailActivity;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;
import com.app.schedulicity.ui.controls.SmartSearchFilterButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import app.account.ActivityResultHandler;
import app.api.ApiClient;
import app.image.ImageUtils;
import app.intent.ActivityNavigator;
import app.norm.support.SchedulingHelper;
import app.prefs.AppSession;
import app.prefs.ErrorLogger;
import app.scheduling.list.ServiceListAdapter;
import app.ui.callbacks.ClickDispatcher;
import app.ui.dialogs.PhoneCallDialog;
import app.appointments.ActionClickListener;
import app.peldevik.callbacks.CallbackDispatcher;
import app.common.ItemSpacingDecoration;
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;
import loading.LoadingDialogManager;
import listeners.OnItemClickListener;
import listeners.SessionInfoListener;
import androidx.fragment.app.FragmentActivity;

public class ServicesFragment extends HiltFragmentBase
        implements OnItemClickListener,
                   SessionInfoListener,
                   ServiceListAdapter.ServiceListener {

    public static final int RESULT_CODE_FILTER_SERVICES = 1;

    public SmartSearchFilterButton filterButton;
    public RecyclerView servicesRecyclerView;
    /**
     * services is the list the adapter displays, reordered and extended with fmb rows, while
     * allServices is a copy of it taken at the end of onCreateView.
     */
    public List<ServiceModel> services;
    public List<ServiceModel> allServices;

    /**
     * Set in onCreateView only when fmb offers are shown; selectService reads it to ignore taps on
     * a sold-out promotion's rows.
     */
    public FMBPromotionModel fmbPromotion;
    public ProviderModel provider;
    public ServiceModel.CategoryModel category;

    @Override
    public String getPageName() {
        return getString(R.string.telemetry_page_scheduling_services_list);
    }

    @Override
    public void onEvent() {

    }

    /**
     * Shows the message in a PhoneCallDialog, and does nothing while the fragment is detached from
     * an activity.
     */
    public final void showFilterDialog(final String msg) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            PhoneCallDialog dialog = PhoneCallDialog.Companion.newInstance(msg);
            dialog.show(activity.getSupportFragmentManager(),
                      PhoneCallDialog.class.getName());
        }
    }

    /**
     * Opens the detail screen for the tapped service. It logs the service id first when both a
     * context and a service record exist, and it ignores items that are not ServiceModel.
     */
    @Override
    public void onInfoClick(View view, int pos, Object obj) {
        if (!(obj instanceof ServiceModel))
            return;

        ServiceModel model = ((ServiceModel) obj);

        Context context = getContext();
        if (context != null) {
            ServiceModel.Service service = model.getService();
            if (service != null) {
                String serviceId = String.valueOf(service.getId());
                trackEvent(context,getPageName(), getString(
                        R.string.telemetry_action_scheduling_services_list_select_service_info,
                        serviceId));
            }
        }

        Intent intent = new Intent(getActivity(), SchedulableDetailActivity.class);
        intent.putExtra("service", model);

        // The host is cast to SchedulingActivity, so this fragment must live in one; navigation
        // goes through its coordinator to get the slide-in transition.
        SchedulingActivity activity = (SchedulingActivity) getActivity();
        if (activity != null) {
            ActivityNavigator nav = activity.coordinator.navigator;
            nav.activity.startActivity(intent);
            nav.slideInFromLeft();
        }
    }

    @Override
    public void onItemClick(View view, int pos, Object obj) {

        if (!(obj instanceof ServiceModel))
            return;

        ServiceModel model = ((ServiceModel) obj);
        // The row position is passed on because selectService uses it to recognise fmb rows at the
        // top of the list.
        selectService(pos, model);

    }

    /**
     * The waitlist flag is cleared before any early return, so even an ignored tap leaves it off.
     * With a sold-out promotion, taps at positions 0 through the offer count return at once. For
     * example, with 3 offers the list starts with 4 fmb rows (the first offer repeated, then all
     * 3), positions 0 to 3, and position <= 3 catches them all. With no offers, the single
     * placeholder at 0 is caught by position <= 0.
     */
    public void selectService(int position, ServiceModel model) {

        SchedulingHelper.getInstance().setWaitlist(false);

        if (getContext() != null) {

            ServiceModel.Service service = model.getService();
            if (service != null) {
                String serviceId = String.valueOf(service.getId());
                trackEvent(getContext(),getPageName(), getString(
                        R.string.telemetry_action_scheduling_services_list_select_service,
                        serviceId));
            }
        }

        // if fmb and is sold out then don't do anything
        if (fmbPromotion!=null && fmbPromotion.isSoldOut() && position <= fmbPromotion.getMServiceOffers().size()) return;

        BusinessInfoModel businessInfoModel = SchedulingHelper.getInstance().getBusinessInfo();

        //
        //  Logged-in clients are told that the business is not accepting new clients.
        //
        if (AppSession.isLoggedIn() && businessInfoModel != null && businessInfoModel.isNewClientsProhibitedPolicy()) {

            // The dialog is shown and selection stops only when the host is a SchedulingActivity;
            // any other host carries on with the booking.
            FragmentActivity activity = getActivity();
            if (activity instanceof SchedulingActivity) {
                ((SchedulingActivity) activity).showNotAcceptingClientsDialog();
                return;
            }

        }

        String categoryName = model.getCategoryName();
        // A sold-out fmb offer stops selection here. Otherwise the offer is forced to prepayment
        // with no card hold, deposit or package, and the promotion is stored in SchedulingHelper
        // for the later booking steps.
        if (categoryName != null && categoryName.equals("fmb")) {
            if (model.isSoldOut()) return;

            model.setHoldWithCC(false);
            model.setPrepaymentRequired(true);
            model.setDepositRequired(false);
            model.setCanUsePackage(false);
            model.setFMB(true);
            SchedulingHelper.getInstance().setFillMyBookPromotion(fmbPromotion);
        }
        SchedulingHelper.getInstance().setAppointmentType( "RR" );

        final SchedulingActivity schedulingActivity = (SchedulingActivity) getActivity();
        if (schedulingActivity != null) {
            // The chosen model is kept on the activity, which is where the provider response is
            // handled.
            schedulingActivity.mService = model;
        }

        HashMap<String, String> mParams = new HashMap<>();

        // DealKey is always sent empty and ProviderIDs as 0, while ServiceIDs is left out when the
        // model has no service record.
        mParams.put("DealKey", "");

        ServiceModel.Service service = model.getService();
        if (service != null) {
            mParams.put("ServiceIDs", String.valueOf(service.getId()));
        }

        mParams.put("ProviderIDs", String.valueOf(0));

        // A copy of the model's providers goes to the callback only when a promotion is stored in
        // SchedulingHelper; otherwise the callback receives null.
        List<ProviderModel> openTimeProviders = null;
        FMBPromotionModel fmb = SchedulingHelper.getInstance().getFillMyBookPromotion();
        if (fmb != null) {
            if (model.getProviders() != null) {
                openTimeProviders = new LinkedList<>(model.getProviders());
            }
        }

        // The loading dialog is shown before the request, and with no host activity neither the
        // dialog nor the request happens.
        if (schedulingActivity != null) {
            LoadingDialogManager.getInstance().show(schedulingActivity);
            ApiClient.getInstance().get("public/serviceprovider", mParams,
                    new CallbackDispatcher(schedulingActivity, openTimeProviders));
        }
    }

    /**
     * Binds services to a new ServiceListAdapter that routes item and info clicks back to this
     * fragment. It adds row spacing and sticky category headers; services must be set before this
     * is called.
     */
    public void setupServicesList() {

        ServiceListAdapter adapter = new ServiceListAdapter(getActivity(), services, fmbPromotion);
        adapter.itemListener = this;
        adapter.infoListener = this;
        adapter.host = this;

        StickyHeaderDecoration itemDecoration = new StickyHeaderDecoration(adapter);

        servicesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Index -1 appends the spacing decoration; the sticky headers are then inserted at
            // index 1, after it.
            servicesRecyclerView.addItemDecoration(new ItemSpacingDecoration(activity), -1);
        }
        servicesRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        servicesRecyclerView.addItemDecoration(itemDecoration,  1);
        servicesRecyclerView.setVisibility(View.VISIBLE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_services, container, false);

        servicesRecyclerView = rootView.findViewById(R.id.listBusinessDetail);

        RelativeLayout notAcceptingClientsLayout = rootView.findViewById(R.id.relativeLayoutNot);
        TextView tvInfo = rootView.findViewById(R.id.textViewInfo);
        boolean showLayout = false;

        // The cached services are read and sorted only when arguments exist, so the rest of this
        // method relies on arguments being present.
        Bundle args = getArguments();
        if (args != null) {
            if(args.containsKey("showLayout")) {
                showLayout = getArguments().getBoolean("showLayout");
            }
            services = SchedulingHelper.getInstance().getCachedServices();
            Collections.sort(services, new ServicePriceComparator(this));
        }

        SchedulingActivity activity = (SchedulingActivity) getActivity();
        if (activity != null) {

            // set info showing that we have to call the business to complete the scheduling operation
            if (showLayout) {
                // The info text is the business phone, the call message and the business website
                // joined in that order, and tapping the layout goes to a ClickDispatcher.
                String infoText = SchedulingHelper.getInstance().getBusinessPhone() + " "
                        + activity.getString(R.string.call_message) + SchedulingHelper.getInstance().getBusinessWebsite();
                tvInfo.setText(infoText);
                notAcceptingClientsLayout.setVisibility(View.VISIBLE);
                notAcceptingClientsLayout.setOnClickListener(new ClickDispatcher(this));
            }

            // determine if this is a feature offer
            boolean isFeaturedOffer = false;
            isFeaturedOffer = activity.isFeaturedOffer;

            // decide from the business configuration whether the FMB offers are shown
            boolean isOnline = false;
            boolean allowMobile = false;
            // A failure reading the business configuration is logged and leaves both flags false,
            // which hides the fmb offers.
            try {
                BusinessInfoModel scheModel = (BusinessInfoModel)SchedulingHelper.getInstance().getBusinessInfo();
                if (scheModel != null ) {
                    isOnline = scheModel.getOnlineAvailability().isEnabled();
                    allowMobile = scheModel.isSpecialOfferVisible();
                }
            } catch (Exception ex) {
                ErrorLogger.log(ex,ex);
            }
            FMBPromotionModel mFMBProto = activity.mFMBProto;
            // fmb rows appear only with a promotion on the host, online availability enabled, and
            // either special offers visible or a featured-offer entry. For example, online on,
            // special offers hidden and featured true shows them.
            boolean showFMB = mFMBProto !=null && isOnline && (allowMobile || isFeaturedOffer);
            if (showFMB) {
                if (mFMBProto == null) {
                    // not available
                    fmbPromotion = new FMBPromotionModel();
                    fmbPromotion.setSoldOut(true);
                    fmbPromotion.setMServiceOffers(new LinkedList<ServiceModel>());
                    ServiceModel service = new ServiceModel();
                    service.setFMB(true);
                    service.setCategoryName("fmb");
                    services.add(0, service);
                } else {
                    // remove the existing fmb services
                    List<ServiceModel> deletes = new LinkedList<>();
                    for(ServiceModel s : services) {
                        String catName = s.getCategoryName();
                        if (catName!=null && catName.equalsIgnoreCase("fmb")) {
                            deletes.add(s);
                        }
                    }
                    services.removeAll(deletes);

                    fmbPromotion = mFMBProto;

                    // Set the FMB promotions to be first
                    for(ServiceModel model : services) {
                        model.incrementCategorySortIndex();
                    }

                    // With no offers, a sold-out promotion gets one placeholder fmb row at the
                    // top, and a promotion that is not sold out adds nothing.
                    if (fmbPromotion.getMServiceOffers().size() == 0) {
                        if (fmbPromotion.isSoldOut()) {
                            ServiceModel service = new ServiceModel();
                            service.setFMB(true);
                            service.setCategoryName("fmb");
                            services.add(0, service);
                        }
                    } else {
                        // Add in the services in the FMB promotion
                        for (ServiceModel s : fmbPromotion.getMServiceOffers()) {
                            s.setCategoryName("fmb");
                        }
                        // The offers go in at the top in their own order. When the promotion is
                        // sold out, the first offer is inserted once more at index 0. For example,
                        // offers A and B give rows A, A, B before the regular services.
                        services.addAll(0, fmbPromotion.getMServiceOffers());

                        if (fmbPromotion.isSoldOut()) {
                            ServiceModel s = fmbPromotion.getMServiceOffers().get(0);
                            s.setCategoryName("fmb");
                            services.add(0, s);
                        }
                    }
                }

                setupServicesList();

            } else {
                setupServicesList();
            }

            if (showFMB) {
                // When the FMB offer services are shown and a reservation id was passed in,
                // auto-select the matching service
                try {
                    // A missing extra yields -1 and skips this. Otherwise the first fmb row whose
                    // service id matches is selected as if tapped, with its index as the position.
                    int reservationId = activity.getIntent().getIntExtra("reservationId", -1);
                    if (reservationId >= 0) {
                        for (int i = 0; i < services.size(); i++) {
                            ServiceModel model = services.get(i);
                            if (model.getCategoryName() != null && model.getCategoryName().equals("fmb")) {
                                ServiceModel.Service s = model.getService();
                                if (s != null) {
                                    if (s.getId() == reservationId) {
                                        selectService(i, model);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                catch(Exception ex) {
                    ErrorLogger.log(ex,ex);
                }
            }
        }

        /*
         *  New Clients Prohibited Policy notice.
         */

        RelativeLayout notAcceptingClientsLayout2 = rootView.findViewById(R.id.notAcceptingLayout);
        // The notice is shown when the business prohibits new clients, with the phone number
        // placed in front of the layout's existing text.
        if (SchedulingHelper.getInstance().getBusinessInfo() != null &&
                SchedulingHelper.getInstance().getBusinessInfo().isNewClientsProhibitedPolicy()) {
            TextView tv = notAcceptingClientsLayout2.findViewById(R.id.textView);
            String txt = SchedulingHelper.getInstance().getBusinessPhone() + " " + tv.getText().toString();
            tv.setText(txt);
            notAcceptingClientsLayout2.setVisibility(View.VISIBLE);

        } else {
            notAcceptingClientsLayout2.setVisibility(View.GONE);
        }

        filterButton = rootView.findViewById(R.id.button_filters);

        // Build a list of categories for the filters button that is unique by name.
        ArrayList<ServiceModel.CategoryModel> c = new ArrayList<>();
        // n holds the names seen so far, and only the first CategoryModel for each name is kept;
        // each service must have a category, since its name is read without a null check.
        LinkedList<String> n = new LinkedList<>();
        for (ServiceModel model: services) {
            // Gather all the distinct Categories
            ServiceModel.CategoryModel x = model.getCategory();
            String s = x.getName();
            if (!n.contains(s)) {
                n.add(s);
                c.add(x);
            }
        }

        // Build the list of distinct providers; a service's provider list may be null.
        ArrayList<ProviderModel> providers = new ArrayList<>();
        // n is reused for provider ids as strings, keeping the first ProviderModel for each id and
        // skipping services whose provider list is null.
        n = new LinkedList<>();
        for (ServiceModel model: services) {
            // Gather up all the distinct Providers
            List<ProviderModel> providerz = model.getProviders();
            if (providerz != null) {
                for (ProviderModel provider: providerz) {
                    String s = Integer.toString(provider.getId());
                    if (!n.contains(s)) {
                        n.add(s);
                        providers.add(provider);
                    }
                }
            }
        }
        // The button is hidden only with at most one category and exactly one provider. For
        // example, two categories and one provider still show it, and so does a list with no
        // providers.
        if (c.size() <= 1 && providers.size() == 1) {
            filterButton.setVisibility(View.GONE);
        } else {
            filterButton.setOnClickListener(
                    new ActionClickListener(this, providers, c));
        }

        // now set a copy of the services
        allServices = new LinkedList<>();
        // The copy is taken after all fmb reordering, so it holds exactly what the adapter shows.
        allServices.addAll(services);



        // The activity-result handler is registered on every view creation and kept in
        // resultContract.
        resultContract = ImageUtils.registerFragmentResult(this, new ActivityResultHandler(this));

        return rootView;

    } // end onCreateView()

} // ServicesFragment

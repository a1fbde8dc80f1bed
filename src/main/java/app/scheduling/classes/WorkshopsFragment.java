/*
 * Lists the workshop sessions passed in the "workshopsList" argument and routes taps either to a
 * detail screen or to booking. Selecting a workshop stores it with appointment type "CRW" in the
 * SchedulingHelper singleton. Signed-out users are then sent to login, and signed-in users go to
 * WorkshopSessionActivity. The fragment can be hosted by SchedulingActivity or
 * WorkshopRebookActivity. The host decides the telemetry page name and whether the
 * not-accepting-new-clients notice is shown.
 */
package app.scheduling.classes;

import android.app.Activity;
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
import com.app.peldevik.model.scheduling.WorkshopSessionModel;
import com.app.schedulicity.ui.activity.rebook.WorkshopRebookActivity;
import com.app.schedulicity.ui.activity.scheduling.SchedulableDetailActivity;
import com.app.schedulicity.ui.activity.scheduling.WorkshopSessionActivity;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;

import java.util.List;

import activities.BaseActivity;
import app.intent.ActivityNavigator;
import app.norm.support.SchedulingHelper;
import app.prefs.AppSession;
import app.prefs.ErrorLogger;
import app.scheduling.list.WorkshopAdapter;
import app.common.ItemSpacingDecoration;
import listeners.OnItemClickListener;
import listeners.SessionInfoListener;

public class WorkshopsFragment extends HiltFragmentVariantBase
        implements OnItemClickListener,
                   SessionInfoListener {

    public RecyclerView workshopsRecyclerView;
    public List<WorkshopSessionModel> workshops;

    @Override
    public String getPageName() {
        String page = getString(R.string.telemetry_page_scheduling_workshop);
        // The host is cast to BaseActivity, and only a WorkshopRebookActivity host switches
        // telemetry to the rebook page name.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            if (activity instanceof WorkshopRebookActivity) {
                page = getString(R.string.telemetry_page_rebook_workshop);
            }
        }
        return page;
    }

    @Override
    public void onEvent() {

    }

    @Override
    public void onInfoClick(View view, int pos, Object obj) {
        // obj is cast without a check, so the adapter must only pass WorkshopSessionModel items.
        WorkshopSessionModel model = (WorkshopSessionModel) obj;

        Context context = getContext();
        if (context != null) {
            String workshopId = String.valueOf(model.getId());
            trackEvent(context,
                    getPageName(), getString(
                            R.string.telemetry_action_scheduling_workshops_select_workshop_info,
                            workshopId));
        }

        Intent intent = new Intent(getActivity(), SchedulableDetailActivity.class);
        intent.putExtra("infoDetail", model);

        // Only the two known hosts open the detail screen through their coordinator's navigator;
        // with any other host the event is logged but nothing opens.
        if (getActivity() instanceof SchedulingActivity) {
            ActivityNavigator nav = ((SchedulingActivity) getActivity()).coordinator.navigator;
            nav.activity.startActivity(intent);
            nav.slideInFromLeft();

        } else if (getActivity() instanceof WorkshopRebookActivity) {
            ActivityNavigator nav = ((WorkshopRebookActivity) getActivity()).coordinator.navigator;
            nav.activity.startActivity(intent);
            nav.slideInFromLeft();
        }
    }

    @Override
    public void onItemClick(View view, int pos, Object obj) {

        WorkshopSessionModel model = (WorkshopSessionModel) obj;
        selectWorkshop(model);

    }

    /**
     * The session and type are stored in SchedulingHelper before the login branch, so both paths
     * see the same selection.
     */
    public void selectWorkshop(WorkshopSessionModel model) {

        String workshopId = String.valueOf(model.getId());

        Context context = getContext();
        if (context != null) {
            trackEvent(context, getPageName(),
                    getString(R.string.telemetry_action_scheduling_workshops_select_workshop,
                                workshopId));
        }

        SchedulingHelper.getInstance().setAppointmentType("CRW");
        SchedulingHelper.getInstance().setWorkshopSession(model);

        if (!AppSession.isLoggedIn()) {

            SchedulingActivity activity = (SchedulingActivity) getActivity();
            if (activity != null) {

                trackEvent(activity, getPageName(),
                           getString(R.string.telemetry_action_scheduling_workshops_login_from_workshop,
                                       workshopId));

                // The validateAgain flag is set on the activity and in the login arguments, along
                // with "fromUI" and "workshop_booking" markers that tell the login flow where it
                // started.
                activity.validateAgain = true;
                Bundle args = new Bundle();
                args.putBoolean("validateAgain", true);
                args.putString("fromUI", "tabsheader");
                args.putBoolean("workshop_booking", true);
                activity.coordinator.openLoginForResult(args);
            }

        } else {

            Activity activity = getActivity();
            if (activity != null) {

                Intent intent = new Intent(activity, WorkshopSessionActivity.class);
                // The activity is started through the fragment, while the slide transition is
                // applied on the host activity right after.
                startActivity(intent);
                activity.overridePendingTransition(R.anim.fragment_slide_in_left,
                                                   R.anim.fragment_slide_out_left);
            }
        }
    }

    /**
     * Binds workshops to a WorkshopAdapter whose clicks and info actions come back to this
     * fragment. Spacing between rows is added only when an activity is attached.
     */
    public void setupWorkshopsList() {

        WorkshopAdapter adapter = new WorkshopAdapter(this,workshops);
        adapter.clickListener = this;
        adapter.actionListener = this;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        workshopsRecyclerView.setLayoutManager(layoutManager);
        if (getActivity() != null) {
            workshopsRecyclerView.addItemDecoration(new ItemSpacingDecoration(getActivity()), -1);
        }
        workshopsRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        workshopsRecyclerView.setVisibility(View.VISIBLE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_workshops, container, false);

        workshopsRecyclerView = rootView.findViewById(R.id.listWorkshops);

        // Arguments are cleared after reading, so a later view creation keeps the workshops field
        // instead of reading the bundle again. Any failure is logged and leaves workshops as it
        // was.
        try {
            Bundle mBundle = getArguments();
            if (mBundle != null) {
                if(mBundle.containsKey("workshopsList")) {
                    workshops = (List<WorkshopSessionModel>) getArguments().getSerializable("workshopsList");
                }
                setArguments( null );
            }
        }
        catch(Exception ex) {
            ErrorLogger.log(ex,ex);
        }

        // The list is set up even when no workshops were read.
        setupWorkshopsList();

        /*
         *  The New Clients Prohibited Policy notice is shown here, except
         *   when this fragment is hosted by the workshop rebook activity.
         */
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {

            if (SchedulingHelper.getInstance().getBusinessInfo() != null &&
                    SchedulingHelper.getInstance().getBusinessInfo().isNewClientsProhibitedPolicy()) {

                // The rebook host never shows the notice, even when the business prohibits new
                // clients.
                if (!(activity instanceof WorkshopRebookActivity)) {

                    RelativeLayout notAcceptingClientsLayout2 = rootView.findViewById(R.id.notAcceptingLayout);
                    TextView tv = notAcceptingClientsLayout2.findViewById(R.id.textView);
                    String txt = SchedulingHelper.getInstance().getBusinessPhone() + " " + tv.getText().toString();
                    tv.setText(txt);
                    notAcceptingClientsLayout2.setVisibility(View.VISIBLE);

                }
            }
        }

        return rootView;
    }

} // WorkshopsFragment

/*
 * Shows a business's class sessions in a paged list, lets the user filter them by class or by
 * start date, and routes a tapped session to booking, the waitlist, group booking or a detail
 * screen. Arguments from newInstance seed the class list, the first sessions and an optional
 * preselected class, and onCreateView reads them once to build the filter dialog and the list.
 * Session loads call public/classsession with a start date, an optional course id and a record
 * cursor that the scroll listeners advance by ten. appendSessions adds only sessions whose id the
 * adapter lacks. Booking state is shared through the SchedulingHelper singleton: onItemClick
 * stores the session and waitlist flag before startBooking reads them, and profile fetches finish
 * in onProfileLoaded.
 */
package app.scheduling.classes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.schedulicity.R;
import com.app.peldevik.model.scheduling.BusinessInfoModel;
import com.app.peldevik.model.scheduling.ClassModel;
import com.app.schedulicity.model.scheduling.ClassSessionModel;
import com.app.peldevik.model.scheduling.summary.ClientProfileModel;
import com.app.schedulicity.ui.activity.extras.ExtrasActivity;
import com.app.schedulicity.ui.activity.group_booking.RenteNiaActivity;
import com.app.schedulicity.ui.activity.rebook.ClassRebookActivity;
import com.app.schedulicity.ui.activity.scheduling.SchedulableDetailActivity;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;
import com.app.schedulicity.ui.activity.scheduling.payment.PaymentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import accountui.TextAppender;
import activities.BaseActivity;
import app.api.ApiClient;
import app.intent.ActivityNavigator;
import app.intent.ActivityRouter;
import app.norm.support.BookingNavigator;
import app.norm.support.ProfileLoader;
import app.norm.support.SchedulingHelper;
import app.prefs.AppSession;
import app.prefs.ErrorLogger;
import app.scheduling.list.ClassSessionAdapter;
import app.scheduling.ResponseCallback;
import app.peldevik.callbacks.CallbackDispatcher;
import app.peldevik.callbacks.JsonDecoder;
import org.joda.time.DateTime;
import androidx.fragment.app.FragmentActivity;
import urls.ServerUrl;
import app.common.ItemSpacingDecoration;
import loading.LoadingDialogManager;
import listeners.OnItemClickListener;
import widget.RecyclerScrollListener;
import listeners.SessionInfoListener;
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

public class ClassesFragment extends ClassesFragmentBase implements OnItemClickListener, SessionInfoListener, ProfileLoader.ProfileListener {
    // user classes
    public List<ClassModel> classes;
    /**
     * Initial sessions from the arguments, handed to ClassSessionAdapter in onCreateView; stays
     * null when no list was passed.
     */
    public List<ClassSessionModel> sessions;

    // display data
    public RecyclerScrollListener scrollListener;
    // The date or record listener that the last load of sessions added.
    public RecyclerScrollListener loadScrollListener;
    /**
     * Sticky headers drawn from sessionAdapter, inserted at decoration index 1 in onCreateView.
     */
    public StickyHeaderDecoration spacingDecoration;
    public ItemSpacingDecoration itemDecoration;
    /**
     * Holds the all-classes entry at index 0, then each class name in the order of classes, so
     * dialog index n maps to classes.get(n - 1).
     */
    public ArrayAdapter<String> filterAdapter;
    /**
     * Created in onAttach, which runs before onCreateView attaches filterAdapter to it.
     */
    public AlertDialog.Builder filterDialogBuilder;
    /**
     * When true, startBooking consumes it by setting it false and opens RenteNiaActivity instead
     * of the normal booking path.
     */
    public boolean renteNiaPending;
    /**
     * Session last tapped in onItemClick; startBooking dereferences it without a null check, so it
     * must be set first.
     */
    public ClassSessionModel selectedSession;

    // view elements
    public ClassSessionAdapter sessionAdapter;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public TextView noClassesText;
    public Button classFilterButton;

    // constants
    public static final int DEFAULT_FILTER = 0;

    // server communication
    public int classFilterId = -1;
    /**
     * Value that paging resets to when a filter is applied from the arguments or a date is picked;
     * both cursors are 1-based record offsets.
     */
    public int startRecordDefault = 1;
    /**
     * Cursor for loads without a date filter; RecordScrollListener adds 10 per page, giving 1, 11,
     * 21 with 11 records each, so consecutive pages share one record that appendSessions drops by
     * id.
     */
    public int startRecord = 1;
    /**
     * Separate cursor for date-filtered loads, reset by filterByDate and advanced by
     * DateScrollListener.
     */
    public int dateStartRecord = 1;
    /**
     * Stored one-based by filterByDate; loadClassSessions uses the date only when year, month and
     * day are all nonzero.
     */
    public int filterMonth = 0;
    public int filterYear = 0;
    public int filterDay = 0;
    /**
     * Empty means no class filter; otherwise a class id that requests parse as a float and
     * truncate, so "12" and "12.0" both send 12.
     */
    public String filterCourseId = "";

    /**
     * Adds the sessions of the response that the adapter does not hold yet.
     */
    public static void appendSessions(ClassesFragment fragment, String response) {
        // Decodes the response as a session list using the type supplied by ClassSessionsLoader.
        List<ClassSessionModel> loadedSessions = (List<ClassSessionModel>) JsonDecoder.fromJson(response, new ClassSessionsLoader(fragment).getType());
        LinkedList<ClassSessionModel> newSessions = new LinkedList<>();
        // The adapter's own list, which is both searched here and appended to below.
        List<ClassSessionModel> currentSessions = fragment.sessionAdapter.sessions;
        // Keeps a loaded session only when no held session has the same id; a response of ids 5
        // and 6 against a list already holding 5 keeps only 6.
        Iterator<ClassSessionModel> iterator = loadedSessions.iterator();
        while (iterator.hasNext()) {
            ClassSessionModel session = iterator.next();
            boolean alreadyShown = false;
            for (ClassSessionModel current : currentSessions) {
                if (session.getId() == current.getId()) {
                    alreadyShown = true;
                    break;
                }
            }
            if (!alreadyShown) {
                newSessions.add(session);
            }
        }
        ClassSessionAdapter adapter = fragment.sessionAdapter;
        if (newSessions.size() > 0) {
            // Appends at the tail and notifies one insertion per session, so with 20 rows held the
            // first new one is announced at position 20.
            for (ClassSessionModel session : newSessions) {
                adapter.sessions.add(session);
                int position = adapter.sessions.size() - 1;
                adapter.notifyItemRangeInserted(position, 1);
            }
        }
    }

    /**
     * Creates the fragment with the given classes, sessions and class filter id.
     *
     * @param classPackages
     * @param classSessionModels
     * @param classFilterId
     * @return ClassesFragment
     */
    public static ClassesFragment newInstance(ArrayList<ClassModel> classPackages, ArrayList<ClassSessionModel> classSessionModels, String classFilterId) {
        // Each argument is stored only when non-null, and onCreateView checks for each key, so a
        // missing one leaves its field at the default; classFilterId travels as a string and is
        // parsed with Integer.parseInt later.
        ClassesFragment fragment = new ClassesFragment();
        Bundle args = new Bundle();
        if (classPackages != null) {
            args.putSerializable("classesList", classPackages);
        }
        if (classSessionModels != null) {
            args.putSerializable("sessionsList", classSessionModels);
        }
        if (classFilterId != null) {
            args.putString("classFilterId", classFilterId);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onProfileLoaded(boolean packageAvailable, String errorMessage, ClientProfileModel profileModel) {
        // Hides the loading dialog shown before fetchProfile and clears the RenteNia flag in the
        // shared helper before routing.
        LoadingDialogManager.getInstance().hide();
        SchedulingHelper.getInstance().setRenteNia(false);

        // With a package available, an error message outside the waitlist opens the extras screen
        // on its review target; otherwise booking proceeds through BookingNavigator, and any
        // exception is only logged.
        if (packageAvailable) {
            SchedulingHelper.getInstance().setPackaged(true);
            try {
                if (errorMessage != null && !SchedulingHelper.getInstance().isWaitlist()) {
                    Intent intent = new Intent(getActivity(), ExtrasActivity.class);
                    intent.putExtra("target", "review");
                    // Only the two known host types can open the intent; any other host opens
                    // nothing.
                    if (getActivity() instanceof SchedulingActivity) {
                        ((SchedulingActivity) getActivity()).coordinator.openIntentWithBack(intent);
                    } else if (getActivity() instanceof ClassRebookActivity) {
                        ((ClassRebookActivity) getActivity()).coordinator.openIntentWithBack(intent);
                    }
                } else {
                    // Cast to BaseActivity for BookingNavigator; a detached fragment skips
                    // navigation.
                    BaseActivity activity = (BaseActivity) getActivity();
                    if (activity != null) {
                        BookingNavigator.getInstance().navigateToBooking(activity);
                    }
                }
            } catch (Exception e) {
                ErrorLogger.log(e, e);
            }
        } else {
            // Without a package, an error outside the waitlist opens the extras screen on its card
            // target, and every other case goes to payment.
            SchedulingHelper.getInstance().setPackaged(false);
            Intent intent;
            if (errorMessage != null && !SchedulingHelper.getInstance().isWaitlist()) {
                intent = new Intent(getActivity(), ExtrasActivity.class);
                intent.putExtra("target", "card");
            } else {
                intent = new Intent(getActivity(), PaymentActivity.class);
            }

            // Starts through the host's navigator so the slide-in transition applies; a host of
            // another type starts nothing.
            if (getActivity() instanceof SchedulingActivity) {
                ActivityRouter coordinator = ((SchedulingActivity) getActivity()).coordinator;
                ActivityNavigator navigator = coordinator.navigator;
                navigator.activity.startActivity(intent);
                navigator.slideInFromLeft();
            } else if (getActivity() instanceof ClassRebookActivity) {
                ActivityRouter coordinator = ((ClassRebookActivity) getActivity()).coordinator;
                ActivityNavigator navigator = coordinator.navigator;
                navigator.activity.startActivity(intent);
                navigator.slideInFromLeft();
            }
        }
    }

    @Override
    public String getPageName() {
        // Telemetry page name, switched to the rebook variant when the host is
        // ClassRebookActivity.
        String pageName = getString(R.string.telemetry_page_scheduling_class);
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null && activity instanceof ClassRebookActivity) {
            pageName = getString(R.string.telemetry_page_rebook_class);
        }

        return pageName;
    }

    public void loadClassSessions() {
        String dateYesterday;

        // Uses the chosen date only when all three parts are set, else today at midnight; parts
        // are not zero-padded, so month 3 and day 7 end in "-3-7".
        if (filterYear != 0 && filterMonth != 0 && filterDay != 0) {
            dateYesterday = filterYear + "-" + filterMonth + "-" + filterDay + "T00:00:00";
        } else {
            DateTime today = new DateTime();
            dateYesterday = today.getYear() + "-" + today.getMonthOfYear() + "-" + today.getDayOfMonth() + "T00:00:00";
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("businessKey", SchedulingHelper.getInstance().getBusinessName());
        // An empty filterCourseId omits the parameter, so no course filter is sent.
        if (!filterCourseId.equalsIgnoreCase("")) {
            // The id is parsed as a float and then cast to int; a non-numeric id throws
            // NumberFormatException here.
            params.put("filterCourseID", String.valueOf((int) Float.parseFloat(filterCourseId)));
        }
        params.put("startDate", dateYesterday);
        // Asks for 11 records starting at the current cursor.
        params.put("startRecord", String.valueOf(startRecord));
        params.put("maxRecords", String.valueOf(11));

        FragmentActivity activity = getActivity();
        if (activity != null) {
            LoadingDialogManager.getInstance().show(activity);
        }
        // Passes flag 1 to ClassLoadCallback, where filterByDate passes 0.
        ApiClient.getInstance().get("public/classsession", params, new ClassLoadCallback(this, 1));
    }

    /**
     * Applies a date filter and reloads from the first record of the date cursor.
     */
    public void filterByDate(int year, int month, int day) {
        Context context = getContext();
        if (context != null) {
            trackEvent(context, getPageName(), getString(R.string.telemetry_action_scheduling_classes_filter_by_date));
        }

        filterYear = year;
        // The incoming month is zero-based and stored one-based: 0 becomes 1, 11 becomes 12.
        filterMonth = month + 1;
        filterDay = day;
        // Only the date cursor restarts; startRecord keeps its value.
        dateStartRecord = startRecordDefault;

        String dateYesterday = filterYear + "-" + filterMonth + "-" + filterDay + "T00:00:00";

        HashMap<String, String> params = new HashMap<>();
        params.put("businessKey", SchedulingHelper.getInstance().getBusinessName());
        if (!filterCourseId.equalsIgnoreCase("")) {
            params.put("filterCourseID", String.valueOf((int) Float.parseFloat(filterCourseId)));
        }
        params.put("startDate", dateYesterday);
        params.put("startRecord", String.valueOf(dateStartRecord));
        params.put("maxRecords", String.valueOf(11));

        FragmentActivity activity = getActivity();
        if (activity != null) {
            LoadingDialogManager.getInstance().show(activity);
        }
        ApiClient.getInstance().get("public/classsession", params, new ClassLoadCallback(this, 0));
    }

    @Override
    public void onEvent() {
    }

    public final void startBooking() {
        // Needs selectedSession, which onItemClick sets. A session not available externally
        // opens its detail screen instead of booking.
        if (!selectedSession.isAvailableExternally()) {
            // Carries the session and marks the detail screen as opened from a class.
            Intent intent = new Intent(getActivity(), SchedulableDetailActivity.class);
            intent.putExtra("infoDetail", selectedSession);
            intent.putExtra("fromClass", true);

            if (getActivity() != null) {
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_left);
            }
        } else {
            // Waitlist bookings go straight to a profile fetch, which ends in onProfileLoaded.
            if (SchedulingHelper.getInstance().isWaitlist()) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    LoadingDialogManager.getInstance().show(activity);
                }
                new ProfileLoader(this).fetchProfile();
            } else if (renteNiaPending) {
                // Cleared first so the next tap takes the normal path.
                renteNiaPending = false;

                Intent intent = new Intent(getActivity(), RenteNiaActivity.class);
                intent.putExtra("infoDetail", selectedSession);
                if (getActivity() instanceof SchedulingActivity) {
                    ActivityRouter coordinator = ((SchedulingActivity) getActivity()).coordinator;
                    ActivityNavigator navigator = coordinator.navigator;
                    navigator.activity.startActivity(intent);
                    navigator.slideInFromLeft();
                } else if (getActivity() instanceof ClassRebookActivity) {
                    ActivityRouter coordinator = ((ClassRebookActivity) getActivity()).coordinator;
                    ActivityNavigator navigator = coordinator.navigator;
                    navigator.activity.startActivity(intent);
                    navigator.slideInFromLeft();
                }
            } else {
                // With a payment type set, requests the autobilling summary for this session's
                // start time as a CRS reservation; otherwise fetches the profile.
                if (SchedulingHelper.getInstance().getPaymentType() != null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("businessKey", SchedulingHelper.getInstance().getBusinessName());
                    params.put("reservationDate", selectedSession.getStartDateTime());
                    params.put("reservationType", "CRS");

                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        LoadingDialogManager.getInstance().show(activity);
                    }
                    // The response goes to CallbackDispatcher along with this fragment and the
                    // host activity.
                    ApiClient.getInstance().get("consumer/autobilling/summary", params, new CallbackDispatcher(this, activity));
                } else {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        LoadingDialogManager.getInstance().show(activity);
                    }
                    new ProfileLoader(this).fetchProfile();
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Built here, before onCreateView, because the filter adapter is attached to this builder
        // there.
        filterDialogBuilder = new AlertDialog.Builder(context);
    }

    /**
     * Requests business details only for a logged-in user; navigateAfter is handed to
     * ResponseCallback with the result.
     */
    public void fetchBusinessInfo(boolean navigateAfter) {
        if (AppSession.isLoggedIn()) {
            HashMap<String, String> params = new HashMap<>();

            String url = TextAppender.appendAndBuild(ServerUrl.of("consumer/business/"));

            ApiClient.getInstance().get(url, params, new ResponseCallback(this, navigateAfter));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each new view starts with the waitlist flag cleared and refreshes business info without
        // navigating.
        SchedulingHelper.getInstance().setWaitlist(false);
        fetchBusinessInfo(false);

        View view = inflater.inflate(R.layout.fragment_classes, container, false);
        noClassesText = view.findViewById(R.id.textViewNoClassesAvailable);
        recyclerView = view.findViewById(R.id.recyclerView);
        classFilterButton = view.findViewById(R.id.spinnerClasses);

        ImageView dateButton = view.findViewById(R.id.imageButtonDateClass);
        TextView pressView = view.findViewById(R.id.textViewPress);
        final RelativeLayout layout = view.findViewById(R.id.open_list_drop_down_classes);

        FragmentActivity activity = getActivity();

        if (activity != null) {
            itemDecoration = new ItemSpacingDecoration(activity);
        }

        try {
            // Reads the arguments once and then clears them; a non-numeric classFilterId throws
            // before setArguments(null), so the arguments remain and the error is only logged.
            Bundle arguments = getArguments();
            if (arguments != null) {
                if (arguments.containsKey("classesList")) {
                    classes = (ArrayList<ClassModel>) arguments.getSerializable("classesList");
                }

                if (arguments.containsKey("sessionsList")) {
                    sessions = (ArrayList<ClassSessionModel>) arguments.getSerializable("sessionsList");
                }

                if (arguments.containsKey("classFilterId")) {
                    classFilterId = Integer.parseInt(arguments.getString("classFilterId"));
                }

                // Clearing stops a recreated view from reapplying the same sessions and
                // preselected class.
                setArguments(null);
            }
        } catch (Exception e) {
            ErrorLogger.log(e, e);
        }

        // The date icon logs the click and hands off to the host's setDate.
        dateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    trackClick(activity, getPageName(), v);

                    if (activity instanceof SchedulingActivity) {
                        ((SchedulingActivity) activity).setDate(v);
                    } else {
                        ((ClassRebookActivity) activity).setDate(v);
                    }
                }
            }
        });

        // Index 0 is the all-classes entry, followed by one name per class in list order.
        List<String> myResArrayLst = new ArrayList<>();
        myResArrayLst.add(getString(R.string.all_classes));

        if (classes != null) {
            for (ClassModel model : classes) {
                myResArrayLst.add(model.getName());
            }
        }

        layout.setOnClickListener(filterClickListener);
        classFilterButton.setOnClickListener(filterClickListener);
        pressView.setOnClickListener(filterClickListener);

        //creating our adapter
        if (activity != null) {
            // Rows use the special-offers spinner cell; the adapter is built only while attached
            // to an activity, and filterClickListener does nothing without it.
            filterAdapter = new ArrayAdapter<>(activity, R.layout.layout_specialoffers_spinner_cell, myResArrayLst);
            filterDialogBuilder.setAdapter(filterAdapter, new DialogInterface.OnClickListener() {
                //handle item selection
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        String s = filterAdapter.getItem(which);
                        final Context context = getContext();
                        if (context != null) {
                            trackEvent(context, getPageName(), getString(R.string.telemetry_action_scheduling_classes_filter_by_name));
                        }

                        // A which of 0 clears the course filter; a which of 2 picks
                        // classes.get(1), whose id becomes the filter.
                        if (which > 0) { // 0 is the All item
                            ClassModel selectedClass = (ClassModel) classes.get(which - 1);

                            filterCourseId = selectedClass.getId() + "";
                            // Picking a class or "all" restarts paging at the first record.
                            startRecord = 1;
                        } else {
                            filterCourseId = "";
                            startRecord = 1;
                        }

                        // Shows the chosen name on the button, then reloads with the new filter.
                        classFilterButton.setText(s);
                        loadClassSessions();
                    } catch (Exception e) {
                        ErrorLogger.log(e, e);
                    }
                }
            });

            // If not accepting new clients, show the not-accepting view.
            if (SchedulingHelper.getInstance().getBusinessInfo() != null && SchedulingHelper.getInstance().getBusinessInfo().isNewClientsProhibitedPolicy() && !(activity instanceof ClassRebookActivity)) {
                // Shown only when business info exists, forbids new clients and the host is not
                // the rebook screen; the business phone is put in front of the layout's existing
                // text.
                RelativeLayout layout1 = view.findViewById(R.id.notAcceptingLayout);
                TextView textView = layout1.findViewById(R.id.textView);
                String phoneNumberString = SchedulingHelper.getInstance().getBusinessPhone() + " " + textView.getText().toString();
                textView.setText(phoneNumberString);
                layout1.setVisibility(View.VISIBLE);
            }
        }

        // setup of the recycler view
        sessionAdapter = new ClassSessionAdapter(getContext(), sessions);
        // The fragment receives both row taps through onItemClick and info taps through
        // onInfoClick.
        sessionAdapter.selectListener = this;
        sessionAdapter.infoListener = this;

        spacingDecoration = new StickyHeaderDecoration(sessionAdapter);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        FragmentActivity hostActivity = getActivity();
        if (hostActivity != null) {
            // Index -1 appends the spacing decoration, and the sticky header decoration is then
            // inserted at index 1 after it.
            recyclerView.addItemDecoration(new ItemSpacingDecoration(hostActivity), -1);
        }
        recyclerView.setAdapter(sessionAdapter);
        sessionAdapter.notifyDataSetChanged();

        recyclerView.addItemDecoration(spacingDecoration, 1);
        recyclerView.setVisibility(View.VISIBLE);

        // add a listener for scroll events, if there are more records then fill rest
        scrollListener = new ClassSessionPagingListener(this, layoutManager);
        // Scroll paging is handled by ClassSessionPagingListener with the same layout manager.
        recyclerView.addOnScrollListener(scrollListener);

        /* Preselect the class filter passed in the arguments */
        if (classFilterId != -1) {
            // Looks up the class passed as classFilterId; when found, it applies the filter as a
            // dialog pick would and resets the id to -1 so this runs once. A null classes list
            // throws here and is only logged, and an unknown id leaves classFilterId unchanged.
            try {
                ClassModel selectedClass = null;
                for (ClassModel classModel : classes) {
                    if (classModel.getId() == classFilterId) {
                        selectedClass = classModel;
                        break;
                    }
                }
                if (selectedClass != null) {
                    filterCourseId = selectedClass.getId() + "";
                    startRecord = startRecordDefault;

                    classFilterButton.setText(selectedClass.getName());
                    loadClassSessions();

                    classFilterId = -1;
                }
            } catch (Exception e) {
                ErrorLogger.log(e, e);
            }
        }

        return view;
    }

    /**
     * Opens the detail screen of the clicked session.
     */
    @Override
    public void onInfoClick(View view, int position, Object object) {
        // Local variable; unlike onItemClick, this leaves the selectedSession field and the shared
        // helper untouched.
        ClassSessionModel selectedSession = (ClassSessionModel) object;

        Context context = getContext();
        if (context != null) {
            final String id = String.valueOf(selectedSession.getId());
            trackEvent(context, getPageName(), getString(R.string.telemetry_action_scheduling_classes_select_class_info, id));
        }

        Intent intent = new Intent(getActivity(), SchedulableDetailActivity.class);
        intent.putExtra("infoDetail", selectedSession);
        intent.putExtra("fromClass", true);

        if (getActivity() instanceof SchedulingActivity) {
            ActivityRouter coordinator = ((SchedulingActivity) getActivity()).coordinator;
            ActivityNavigator navigator = coordinator.navigator;
            navigator.activity.startActivity(intent);
            navigator.slideInFromLeft();
        } else if (getActivity() instanceof ClassRebookActivity) {
            ActivityRouter coordinator = ((ClassRebookActivity) getActivity()).coordinator;
            ActivityNavigator navigator = coordinator.navigator;
            navigator.activity.startActivity(intent);
            navigator.slideInFromLeft();
        }
    }

    @Override
    public void onItemClick(View view, int position, Object object) {
        // Marks the shared booking as a CRS reservation before any routing.
        SchedulingHelper.getInstance().setAppointmentType("CRS");

        selectedSession = (ClassSessionModel) object;
        // The id is kept as a string for telemetry labels.
        final String sessionId = String.valueOf(selectedSession.getId());

        Context context = getContext();
        if (context != null) {
            trackEvent(context, getPageName(), getString(R.string.telemetry_action_scheduling_classes_select_class, sessionId));
        }

        // check if full and adds to waitlist
        boolean enrollMe = false;

        // is there a waitlist
        if (selectedSession.getWaitlistSlots() > 0) {
            // do we have openings
            if (selectedSession.getWaitlistSlotsTaken() < selectedSession.getWaitlistSlots()) {
                // Example: 3 waitlist slots with 2 taken sets this; 3 taken leaves it false, as do
                // 0 slots.
                enrollMe = true;
            }
        }

        // Stored in the helper before the branch so both booking paths see this session.
        SchedulingHelper.getInstance().setClassSession(selectedSession);
        // if the class is full and the waitlist has openings
        if (selectedSession.isFull() && enrollMe) {
            // A full session with a waitlist opening books onto the waitlist, and a logged-out
            // user is first sent to sign in through SchedulingActivity.
            SchedulingHelper.getInstance().setWaitlist(true);
            if (!AppSession.isLoggedIn()) {
                SchedulingActivity activity = (SchedulingActivity) getActivity();
                if (activity != null) {
                    trackEvent(activity, getPageName(), getString(R.string.telemetry_action_scheduling_classes_login_from_class, sessionId));
                    activity.navigateToClassBooking();
                }
            } else {
                startBooking();
            }
        } else {
            // Every other case, including a full session whose waitlist has no opening, takes the
            // regular path.
            SchedulingHelper.getInstance().setWaitlist(false);
            // check if open spaces
            BusinessInfoModel businessDetail = SchedulingHelper.getInstance().getBusinessInfo();
            int maxSlots = businessDetail != null ? businessDetail.getRenteNiaCustomerMax() : 0;
            // Waitlist takers also count against open seats: 10 slots, 7 taken and 1 waitlisted
            // leave 2, which offers the group choice when the business allows at least one.
            int vacantSlots = selectedSession.getSlots() - selectedSession.getSlotsTaken() - selectedSession.getWaitlistSlotsTaken();
            if (maxSlots >= 1 && vacantSlots > 1) {
                // ask whether booking for yourself or a group

                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext(), R.style.AlertDialogTheme);
                // The group and yourself buttons share ClassDialogClickListener with choices 0 and
                // 1; the neutral button uses DismissClickListener.
                builder.setTitle(getResources().getString(R.string.group_booking_dialog_title))
                        .setPositiveButton(getResources().getString(R.string.select_class_group), new ClassDialogClickListener(this, 0))
                        .setNegativeButton(getResources().getString(R.string.select_class_yourself), new ClassDialogClickListener(this, 1))
                        .setNeutralButton(getResources().getString(R.string.negative_button_text), DismissClickListener.INSTANCE);
                builder.show();
            } else {
                // With one seat or fewer, or group booking off, a logged-out user is sent to sign
                // in and a logged-in user books directly.
                if (!AppSession.isLoggedIn()) {
                    SchedulingActivity activity = (SchedulingActivity) getActivity();
                    if (activity != null) {
                        trackEvent(activity, getPageName(), getString(R.string.telemetry_action_scheduling_classes_login_from_class, sessionId));
                        activity.navigateToClassBooking();
                    }
                } else {
                    startBooking();
                }
            }
        }
    }

    /**
     * Shared by the layout, the button and the label; the dialog opens only after onCreateView has
     * built filterAdapter.
     */
    public final View.OnClickListener filterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Context context = getContext();
            if (context != null) {
                trackClick(context, getPageName(), v);
            }

            if (filterAdapter != null) {
                filterDialogBuilder.show();
            }
        }
    };
}

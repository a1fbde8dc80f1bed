/*
 * Shows the sessions of one workshop booking as a vertical list and, once a client profile load
 * reports back, moves on to the next booking screen. onCreate reads the shared
 * WorkshopSessionModel from SchedulingHelper and puts a summary row for the whole package ahead of
 * the individual sessions. It then hands that list to SessionAdapter, whose rows are filled by the
 * static bindSessionRow. Both of those read the activity's sessionModel. Its
 * getCustomerMaySelectSessions flag decides whether rows start selected, whether prices appear and
 * whether the switches are usable. Switch changes go to WorkshopSessionCheckedListener.
 * setAllChecked lets one call select or clear every row that is still open.
 */
package com.app.schedulicity.ui.activity.scheduling;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.joda.time.DateTime;

import accountui.TextAppender;
import accountui.ViewInflater;

import app.account.ActivityResultHandler;

import app.api.ApiClient;

import app.image.ImageUtils;

import app.intent.ActivityRouter;

import app.norm.support.BookingNavigator;
import app.norm.support.ProfileLoader;
import app.norm.support.SchedulingHelper;

import app.prefs.ErrorLogger;

import app.scheduling.WorkshopSessionActivityBase;
import app.scheduling.WorkshopSessionCheckedListener;
import app.scheduling.WorkshopSessionClickListener;
import app.scheduling.WorkshopSessionResponseCallback;

import app.common.ItemSpacingDecoration;
import loading.LoadingDialogManager;

import urls.ServerUrl;

import com.app.schedulicity.R;
import com.app.peldevik.model.scheduling.WorkshopSessionModel;
import com.app.peldevik.model.scheduling.summary.ClientProfileModel;
import com.app.schedulicity.ui.activity.extras.ExtrasActivity;
import com.app.schedulicity.ui.activity.scheduling.payment.PaymentActivity;
import com.kyleduo.switchbutton.SwitchButton;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import androidx.core.content.ContextCompat;

public class WorkshopSessionActivity extends WorkshopSessionActivityBase implements ProfileLoader.ProfileListener {

    /**
     * List view filled in onCreate. Its adapter is the only place the per-row selection state
     * lives.
     */
    public RecyclerView sessionList;
    /**
     * Taken from SchedulingHelper in onCreate and read again on every bind. It must be set before
     * the adapter is built, because the adapter constructor and bindSessionRow both call
     * getCustomerMaySelectSessions on it.
     */
    public WorkshopSessionModel sessionModel;
    /**
     * Used only by onProfileLoaded, which starts the next screen through its navigator's activity
     * and slide animation.
     */
    public ActivityRouter coordinator;
    /**
     * Position of the synthetic package-summary row. bindSessionRow treats this position as the
     * summary and every other position as a dated session.
     */
    public static final int ALL_SESSIONS_ROW_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workshop_sessions);
        // The back control and the next button share one listener type and are told apart only by
        // the integer passed with this activity.
        findViewById(R.id.backLayout).setOnClickListener(new WorkshopSessionClickListener(WorkshopSessionActivity.this, 0));
        ((TextView) findViewById(R.id.titleTextView)).setText(getResources().getString(R.string.session_selection));
        Button nextButton = findViewById(R.id.nextButton);
        nextButton.setOnClickListener(new WorkshopSessionClickListener(WorkshopSessionActivity.this, 1));
        nextButton.setVisibility(View.VISIBLE);
        sessionList = findViewById(R.id.listSessionWork);
        // The model is read once here. Later changes to the helper's session are not reflected
        // until the screen is recreated.
        sessionModel = SchedulingHelper.getInstance().getWorkshopSession();

        // Synthetic first row: it has no dates and carries only the workshop name and total price,
        // which the summary branch of bindSessionRow reads back.
        WorkshopSessionModel.SessionItem sessionItem = new WorkshopSessionModel.SessionItem();
        sessionItem.setTotalName(sessionModel.getName());
        sessionItem.setTotalCount(sessionModel.getTotalPrice());

        // Builds the row list as the summary at index 0 followed by the model's sessions in their
        // given order. A workshop with two sessions therefore gives three rows, at positions 0, 1
        // and 2.
        List<WorkshopSessionModel.SessionItem> sessionItems = new LinkedList<>();
        sessionItems.add(ALL_SESSIONS_ROW_INDEX, sessionItem);
        sessionItems.addAll(sessionModel.getSessions());
        SessionAdapter adapter = new SessionAdapter(sessionItems);
        sessionList.setAdapter(adapter);
        // Orientation 1 is RecyclerView.VERTICAL, with no reversed layout.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        sessionList.setLayoutManager(linearLayoutManager);
        // Index -1 appends the spacing decoration after any decorations already attached.
        sessionList.addItemDecoration(new ItemSpacingDecoration(this), -1);
        resultContract = ImageUtils.registerActivityResult(this, new ActivityResultHandler(this));

    }

    @Override
    public void onBackPressed() {
        // The transition is set after finish so that it applies to this screen's exit, sliding it
        // out to the right.
        finish();
        overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
    }

    @Override
    public String getTelemetryPage() {
        return getString(R.string.telemetry_page_scheduling_workshop_sessions);
    }

    @Override
    public void onEvent() {

    }

    public final void fetchBusinessSessions() {
        StringBuilder endPoint = ServerUrl.withPath("consumer/business/");
        ApiClient.getInstance().get(TextAppender.appendAndBuild(endPoint), new HashMap<String, String>(), new WorkshopSessionResponseCallback(this, 0));
    }

    /**
     * Hides the loading dialog first on both outcomes, then records the outcome as the helper's
     * packaged flag and picks the next screen. On success with an appointmentId it opens extras
     * with target "review"; with no id it hands off to BookingNavigator. On failure with an id it
     * opens extras with target "card"; with no id it opens PaymentActivity.
     */
    @Override
    public void onProfileLoaded(boolean success, String appointmentId, ClientProfileModel profile) {
        LoadingDialogManager.getInstance().hide();
        if (success) {
            SchedulingHelper.getInstance().setPackaged(true);
            // Only the success path is wrapped, so a failure while navigating there is logged and
            // the user stays on this screen.
            try {
                if (appointmentId != null) {
                    Intent intent = new Intent(this, ExtrasActivity.class);
                    intent.putExtra("target", "review");
                    coordinator.navigator.activity.startActivity(intent);
                    coordinator.navigator.slideInFromLeft();
                } else {
                    BookingNavigator.getInstance().navigateToBooking(this);
                }

            } catch (Exception e) {
                ErrorLogger.log(e, e);
            }

        } else {
            SchedulingHelper.getInstance().setPackaged(false);
            Intent intent;
            if (appointmentId != null) {
                intent = new Intent(this, ExtrasActivity.class);
                intent.putExtra("target", "card");
            } else {
                intent = new Intent(this, PaymentActivity.class);
            }
            // Both failure targets are started through the same navigator call and slide in from
            // the left.
            coordinator.navigator.activity.startActivity(intent);
            coordinator.navigator.slideInFromLeft();
        }
    }


    /**
     * Caches one row's views. itemLayout starts disabled, so a row is clickable only if a later
     * bind turns it back on; no shown branch does.
     */
    public static class SessionViewHolder extends RecyclerView.ViewHolder {
        public TextView workNameText;
        public TextView workWithText;
        public TextView workHourText;
        public RelativeLayout itemLayout;
        public TextView fullItemText;
        public SwitchButton moreServiceSwitch;

        public SessionViewHolder(View itemView) {
            super(itemView);
            this.workNameText = itemView.findViewById(R.id.workNameTextItem);
            this.workWithText = itemView.findViewById(R.id.workWithText);
            this.workHourText = itemView.findViewById(R.id.workHourText);
            this.itemLayout = itemView.findViewById(R.id.wItemLayout);
            this.fullItemText = itemView.findViewById(R.id.textViewFullItem);
            itemLayout.setEnabled(false);
            moreServiceSwitch = itemView.findViewById(R.id.moore_service);

        }
    }

    /**
     * Holds its own copy of the row list and the per-row selected flags that drive each switch.
     * Position 0 is always the package-summary row built in onCreate.
     */
    public class SessionAdapter extends RecyclerView.Adapter {
        public List<WorkshopSessionModel.SessionItem> sessionItems;
        /** The screen that holds this adapter, for the row listeners. */
        public final WorkshopSessionActivity activity = WorkshopSessionActivity.this;

        /**
         * Every item, the summary row included, starts selected exactly when the customer may not
         * pick sessions. In that case the whole package is preselected, and otherwise all rows
         * start unselected. The items are the same objects the caller passed, so the flag is
         * written onto them. If an exception stops the loop, it is logged and the adapter keeps
         * the rows copied so far.
         */
        public SessionAdapter(List<WorkshopSessionModel.SessionItem> items) {
            try {
                sessionItems = new LinkedList<>();
                for (WorkshopSessionModel.SessionItem sessionItem : items) {
                    sessionItem.setSelected(!sessionModel.getCustomerMaySelectSessions());
                    sessionItems.add(sessionItem);
                }
            } catch (Exception e) {
                ErrorLogger.log(e,e);
            }
        }

        @Override
        public int getItemCount() {
            return sessionItems.size();
        }

        /**
         * Every position, the summary row included, uses the same cell layout. bindSessionRow
         * hides or fills its parts per position.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = ViewInflater.inflate(parent, R.layout.layout_workshop_session_cell, parent, false);
            return new SessionViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
            final SessionViewHolder holder = (SessionViewHolder) holder1;
            try {
                holder.moreServiceSwitch.setEnabled(true);
                holder.moreServiceSwitch.setFocusable(true);
                holder.moreServiceSwitch.setOnCheckedChangeListener(null);
                WorkshopSessionActivity.bindSessionRow(WorkshopSessionActivity.this,position,sessionItems.get(position),holder);

                // The switch shows the adapter's stored flag for the item, so the checked state
                // survives scrolling and rebinds.
                boolean flag = sessionItems.get(position).getSelected();
                holder.moreServiceSwitch.setCheckedImmediately(flag);
                holder.moreServiceSwitch.setOnCheckedChangeListener(new WorkshopSessionCheckedListener(this, position));

            } catch (Exception e) {
                ErrorLogger.log(e,e);
            }

        }

        /**
         * Row 0 is always updated. Every other row is updated only if it is neither full nor
         * cancelled, so those rows keep their previous flag. With rows summary, open, full and
         * open, calling setAllChecked(true) marks rows 0, 1 and 3 and leaves row 2 as it was.
         */
        public void setAllChecked(boolean selected) {
            try {
                for (int i = 0; i < sessionItems.size(); i++) {
                    WorkshopSessionModel.SessionItem sessionItem = sessionItems.get(i);
                    if(i==0){
                        sessionItem.setSelected(selected);
                        // The item is written back to the same slot. Because it is the same object
                        // already in the list, the flag change alone would be enough.
                        sessionItems.set(i, sessionItem);
                    }else if (!sessionItem.getIsFull() && !sessionItem.getIsCancelled()) {
                        sessionItem.setSelected(selected);
                        sessionItems.set(i, sessionItem);
                    }
                }
            } catch (Exception e) {
               ErrorLogger.log(e,e);
            }
            // notify the adapter's observers that the data changed
            notifyDataSetChanged();
        }
    }

    /**
     * Fills one row. It first makes the hour, provider and status texts visible, because a
     * recycled holder may have had them hidden. Position 0 gets the package name and, when
     * sessions are not selectable, the total price. Every other position gets a formatted date, a
     * provider line, a time range with an optional price, and a style for full, cancelled or open.
     * Any exception is logged and leaves the row partly bound.
     */
    public static void bindSessionRow(WorkshopSessionActivity activity, int position, WorkshopSessionModel.SessionItem sessionItem, WorkshopSessionActivity.SessionViewHolder holder) {

        holder.workHourText.setVisibility(View.VISIBLE);
        holder.workWithText.setVisibility(View.VISIBLE);
        holder.fullItemText.setVisibility(View.VISIBLE);

        try {
            if (position == ALL_SESSIONS_ROW_INDEX) { // Top row For All Sessions
                holder.itemLayout.setTag(position);
                // The whole-package price is shown only when the customer cannot pick sessions. A
                // whole amount drops the cents, so 40 gives "$40", while 39.5 gives "$39.50"
                // through the US two-decimal format. Either way the all-sessions label is
                // appended.
                if (!activity.sessionModel.getCustomerMaySelectSessions()) {
                    BigDecimal value = activity.sessionModel.getTotalPrice();
                    String amount;
                    if (value.doubleValue() % 1.0 == 0.0) {
                        amount = "$" + value.intValue()+activity.getString(R.string.all_sessions);
                    } else {
                        amount = String.format(Locale.US, "$%.2f", value)+ activity.getString(R.string.all_sessions);
                    }
                    holder.workWithText.setText(amount);
                } else {
                    holder.workWithText.setVisibility(View.INVISIBLE);
                }

                holder.workNameText.setText(sessionItem.getTotalName());
                // These GONE calls override the earlier INVISIBLE, so the provider text ends up
                // hidden unless the check below makes it visible again for a fixed package.
                holder.workHourText.setVisibility(View.GONE);
                holder.workWithText.setVisibility(View.GONE);
                holder.fullItemText.setVisibility(View.GONE);
                holder.moreServiceSwitch.setEnabled(true);
                holder.workNameText.setTextColor(ContextCompat.getColor(activity, R.color.primary_text_color));
                if (!activity.sessionModel.getCustomerMaySelectSessions()) {
                    holder.workWithText.setVisibility(View.VISIBLE);
                }
            } else {

                WorkshopSessionModel.SessionItem item = sessionItem;
                // Only the part before "T" is used for the calendar date. It is parsed as a date
                // alone, so the weekday and day of month come from that text and not from the time
                // part.
                String datePosition[] = item.getStartDate().split("T");
                DateTime dateTime = new DateTime(datePosition[0]);
                String dayOfTheWeekText = dateTime.dayOfWeek().getAsText(Locale.US); // Weekday in text (e.g. Monday)
                String dayOfTheWeek;
                String monthOfTheYear;
                // The US-locale full weekday name is shortened to three letters. The default case
                // yields "Mon".
                switch (dayOfTheWeekText) {
                    case "Sunday":
                        dayOfTheWeek = "Sun";
                        break;
                    case "Monday":
                        dayOfTheWeek = "Mon";
                        break;
                    case "Tuesday":
                        dayOfTheWeek = "Tue";
                        break;
                    case "Wednesday":
                        dayOfTheWeek = "Wed";
                        break;
                    case "Thursday":
                        dayOfTheWeek = "Thu";
                        break;
                    case "Friday":
                        dayOfTheWeek = "Fri";
                        break;
                    case "Saturday":
                        dayOfTheWeek = "Sat";
                        break;
                    default:
                        dayOfTheWeek = "Mon";
                }

                String monthOfTheYearText = dateTime.monthOfYear().getAsText(Locale.US); // The month (e.g. January)
                // The month is shortened to three letters except September, which becomes "Sept".
                // An unmatched name gives an empty month.
                switch (monthOfTheYearText) {
                    case "January":
                        monthOfTheYear = "Jan";
                        break;
                    case "February":
                        monthOfTheYear = "Feb";
                        break;
                    case "March":
                        monthOfTheYear = "Mar";
                        break;
                    case "April":
                        monthOfTheYear = "Apr";
                        break;
                    case "May":
                        monthOfTheYear = "May";
                        break;
                    case "June":
                        monthOfTheYear = "Jun";
                        break;
                    case "July":
                        monthOfTheYear = "Jul";
                        break;
                    case "August":
                        monthOfTheYear = "Aug";
                        break;
                    case "September":
                        monthOfTheYear = "Sept";
                        break;
                    case "October":
                        monthOfTheYear = "Oct";
                        break;
                    case "November":
                        monthOfTheYear = "Nov";
                        break;
                    case "December":
                        monthOfTheYear = "Dec";
                        break;
                    default:
                        monthOfTheYear = "";
                }

                holder.itemLayout.setTag(position);
                String sessionName = item.getSessionName();
                String profName = item.getProviderName();
                // A substitute provider gets the substitute label appended, for example "Alex"
                // becomes "Alex " followed by that label.
                if (item.getIsSubstitute()) {
                    profName = profName + " " + activity.getResources().getString(R.string.substitute);
                }

                // A session name that is null, the text "null" in any case, or empty collapses to
                // "with <provider>". Any other name becomes "<name> with <provider>".
                if (sessionName != null && !sessionName.equalsIgnoreCase("null")) {
                    if (!sessionName.equalsIgnoreCase("")) {
                        sessionName = sessionName + " " + activity.getString(R.string.with) + " " + profName;
                    } else {
                        sessionName = activity.getString(R.string.with) + " " + profName;
                    }

                } else {
                    sessionName = activity.getString(R.string.with) + " " + profName;
                }
                holder.workWithText.setText(sessionName);
                String startDateTime = item.getStartDate();
                String endDateTime = item.getEndDate();
                // Start and end are parsed from the full timestamps and shown as 12-hour times.
                // "13:45" gives "1:45 PM".
                DateTime sessionHourAndMinuteStartDate = DateTime.parse(startDateTime);
                DateTime sessionHourAndMinuteEndDate = DateTime.parse(endDateTime);
                String endTime = sessionHourAndMinuteEndDate.toString("h:mm a"); // 2:10 PM
                String startTime = sessionHourAndMinuteStartDate.toString("h:mm a"); // 1:45 PM

                // The date line is the short weekday, a period, the short month, the day of month,
                // a comma and the four-digit year.
                String providerSessionName = dayOfTheWeek + ". " + monthOfTheYear + " " + dateTime.getDayOfMonth() + ", " + dateTime.getYear();
                holder.workNameText.setText(providerSessionName);
                // The per-session price always has two decimals, so 12.5 shows as " | $12.50". It
                // is dropped below when the customer cannot pick sessions, because then the
                // package total on row 0 is the price shown.
                String sessionPrice = " | $" + String.format(Locale.US, "%.2f", item.getPrice());

                if (!activity.sessionModel.getCustomerMaySelectSessions()) {
                    holder.moreServiceSwitch.setEnabled(false);
                    sessionPrice = "";
                } else {
                    holder.moreServiceSwitch.setEnabled(true);
                }

                String businessName = item.getLocation();
                String businessNameAndSessionInfo;
                // The location follows the same null, "null" and empty rule as the session name.
                // When present it leads the line as "<location> | <start> - <end>", followed by
                // any price suffix.
                if (businessName != null && !businessName.equalsIgnoreCase("null")) {
                    if (!businessName.equalsIgnoreCase("")) {
                        businessNameAndSessionInfo = businessName + " | " + startTime + " - " + endTime + sessionPrice;
                    } else {
                        businessNameAndSessionInfo = startTime + " - " + endTime + sessionPrice;
                    }
                } else {
                    businessNameAndSessionInfo = startTime + " - " + endTime + sessionPrice;
                }

                holder.workHourText.setText(businessNameAndSessionInfo);
                // A full session is checked before a cancelled one. A row that is both shows as
                // full. Each branch sets its own status text.
                if (item.getIsFull()) {
                    // A full session is greyed out and has its status text and switch turned off.
                    // The click listener and check listener are cleared so the row cannot be
                    // toggled from here.
                    holder.itemLayout.setEnabled(false);
                    holder.itemLayout.setOnClickListener(null);
                    holder.workNameText.setTextColor(ContextCompat.getColor(activity, R.color.soft_color));
                    holder.workWithText.setTextColor(ContextCompat.getColor(activity, R.color.soft_color));
                    holder.workHourText.setTextColor(ContextCompat.getColor(activity, R.color.soft_color));
                    holder.fullItemText.setVisibility(View.VISIBLE);
                    holder.fullItemText.setText(R.string.full);
                    holder.moreServiceSwitch.setEnabled(false);
                    holder.moreServiceSwitch.setChecked(false);
                    holder.moreServiceSwitch.setOnCheckedChangeListener(null);
                } else if (item.getIsCancelled()) {
                    // A cancelled session is styled the same way as a full one and differs only in
                    // its status text.
                    holder.itemLayout.setEnabled(false);
                    holder.itemLayout.setOnClickListener(null);
                    holder.workNameText.setTextColor(ContextCompat.getColor(activity, R.color.soft_color));
                    holder.workWithText.setTextColor(ContextCompat.getColor(activity, R.color.soft_color));
                    holder.workHourText.setTextColor(ContextCompat.getColor(activity, R.color.soft_color));
                    holder.fullItemText.setVisibility(View.VISIBLE);
                    holder.fullItemText.setText(R.string.canceltext);
                    holder.moreServiceSwitch.setEnabled(false);
                    holder.moreServiceSwitch.setChecked(false);
                    holder.moreServiceSwitch.setOnCheckedChangeListener(null);
                } else {
                    // For a fixed package the open row is shown in normal colors but cannot be
                    // changed. The switch stays disabled from the earlier price step and loses
                    // focus and its listener. The status text is made invisible, so it still takes
                    // up its space.
                    if (!activity.sessionModel.getCustomerMaySelectSessions()) {
                        holder.itemLayout.setEnabled(false);
                        holder.itemLayout.setOnClickListener(null);
                        holder.moreServiceSwitch.setFocusable(false);
                        holder.workNameText.setTextColor(ContextCompat.getColor(activity, R.color.primary_text_color));
                        holder.workWithText.setTextColor(ContextCompat.getColor(activity, R.color.password_line));
                        holder.workHourText.setTextColor(ContextCompat.getColor(activity, R.color.password_line));
                        holder.moreServiceSwitch.setOnCheckedChangeListener(null);
                        holder.fullItemText.setVisibility(View.INVISIBLE);
                    } else {
                        // When sessions are selectable the open row gets normal colors and an
                        // enabled switch. The listener is left alone so that onBindViewHolder can
                        // attach it after binding.
                        holder.workNameText.setTextColor(ContextCompat.getColor(activity, R.color.primary_text_color));
                        holder.workWithText.setTextColor(ContextCompat.getColor(activity, R.color.password_line));
                        holder.workHourText.setTextColor(ContextCompat.getColor(activity, R.color.password_line));
                        holder.fullItemText.setVisibility(View.INVISIBLE);
                        holder.moreServiceSwitch.setEnabled(true);
                    }
                }
            }

        } catch (Exception e) {
            ErrorLogger.log(e,e);
        }
    }
}

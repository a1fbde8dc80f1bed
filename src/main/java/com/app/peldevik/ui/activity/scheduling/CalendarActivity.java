/*
 * Runs the screen where a client picks a day and then a time for a booking, with the business,
 * deal, promotion and chosen services all read from the SchedulingHelper singleton. onCreate
 * requests the schedulable dates, and the response callbacks (ApiResponseCallback,
 * SchedulingCallbackHolder, ResponseCallback) call back into public methods such as setupCalendar,
 * selectDay and showNoTimesMessage. Picking a date calls loadTimes, and picking a time either
 * opens email validation for a logged-out user or loads the auto-billing summary or profile.
 * onProfileLoaded then writes the time and profile into SchedulingHelper and routes to the next
 * screen. The availableDates, daysEnabled and selectedDate fields are shared between these methods
 * and the calendar decorators, and vertical swipes switch the calendar between month and week
 * display.
 */
package com.app.schedulicity.ui.activity.scheduling;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.scheduling.list.TimeAdapter;

import app.api.ApiClient;

import activities.BaseActivity;

import app.norm.support.BookingNavigator;
import app.norm.support.ProfileLoader;
import app.norm.support.SchedulingHelper;

import androidx.core.content.ContextCompat;

import com.app.schedulicity.R;
import com.app.peldevik.model.rebook.ProviderModel;
import com.app.peldevik.model.scheduling.BusinessInfoModel;
import com.app.peldevik.model.scheduling.BusinessModel;
import com.app.schedulicity.model.scheduling.ServiceModel;
import com.app.schedulicity.model.scheduling.ServiceProviderModel;
import com.app.peldevik.model.scheduling.summary.ClientProfileModel;
import com.app.peldevik.model.scheduling.summary.ContactInfoModel;
import com.app.schedulicity.ui.activity.extras.ExtrasActivity;
import com.app.schedulicity.ui.activity.login.ValidateEmailActivity;
import com.app.schedulicity.ui.activity.scheduling.payment.PaymentActivity;
import com.app.schedulicity.ui.components.CustomButton;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import android.animation.Animator;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.account.ActivityResultHandler;
import app.account.BusinessKeyHelper;
import app.account.DispatchRunnable;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import logging.Logger;

import app.intent.ActivityNavigator;
import app.intent.ActivityRouter;
import app.intent.BookingExtrasLauncher;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.json.JSONArray;

import responses.ResponseCallbacks;

import app.scheduling.ApiResponseCallback;
import app.scheduling.CalendarActivityBase;
import app.scheduling.CalendarClickListener;
import app.scheduling.ResponseCallback;
import app.scheduling.SchedulingCallbackHolder;
import app.scheduling.ServiceProviderListToken;

import app.prefs.AppSession;
import app.prefs.ErrorLogger;

import app.peldevik.callbacks.DeferredAction;

import accountui.TextAppender;

import app.image.ImageUtils;

import loading.LoadingDialogManager;
import widgets.SwipeListener;
import widgets.SwipeTouchListener;

public class CalendarActivity extends CalendarActivityBase implements SwipeListener, TimeAdapter.TimeClickListener, OnDateSelectedListener, ProfileLoader.ProfileListener {

    /**
     * Date-time strings from the schedulable-dates response, in server order. selectDay,
     * showNoTimesMessage and loadTimes read them by index and split them on "-" and "T" to get the
     * month and day.
     */
    public JSONArray availableDates;

    /**
     * Set to true at the start of each view-mode switch.
     */
    public boolean transitioning;
    public CalendarDay selectedDate;
    /**
     * Indexed directly by day of month (1 to 31). A true entry means the day is greyed out by
     * UnavailableDayDecorator, and it is null until resetAvailability first runs.
     */
    public boolean[] daysEnabled;
    public ImageView collapsedImageView, openedImageView;
    public CustomButton joinWaitListButton;
    public ConstraintLayout joinWaitListContainer;
    public MaterialCalendarView calendarView;
    public TextView dateTextView, noItemsTextView;
    /**
     * Index into availableDates that loadTimes reads when it is given neither a range nor a date.
     * selectDay sets it to -1 when the selected day has no entry.
     */
    public int selectedTimeIndex = 0;
    /**
     * First available date of the month most recently passed to selectDay.
     */
    public DateTime selectedDateTime;
    /**
     * Time value from the tapped slot. It is stored in SchedulingHelper as the service date-time
     * and sent as the reservationDate of the auto-billing summary request.
     */
    public String selectedTime;
    public static final int RESULT_CODE_CALENDAR_LOGIN = 1;
    /**
     * Set by bottom2top once the user has switched to week mode at least once. It is volatile, so
     * a write on one thread is visible to reads on any other.
     */
    public volatile boolean viewModeSwitched;
    public boolean weekMode = false;
    /**
     * Day of month last selected while in week mode. It stays -1 until such a selection happens.
     */
    public int weekDay = -1;
    public boolean pendingRefresh;
    /**
     * Limits how many times showNoTimesMessage re-selects a date on the calendar when nothing is
     * selected. Each pass lowers it by one, and a successful lookup sets it back to 5.
     */
    public int retryCount = 5;
    /**
     * Fallback date that showNoTimesMessage searches for among availableDates when the calendar
     * has no selection.
     */
    public CalendarDay pendingDate;
    public RecyclerView recyclerView;
    public TimeAdapter timeAdapter;
    public ActivityRouter router;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstance) {
        // The base class is initialised first, so that inherited members such as mTelemetryHelper
        // and resultContract exist before this method uses them.
        super.onCreate(savedInstance);

        setContentView(R.layout.activity_calendar);

        View backLayout = findViewById(R.id.backLayout);
        // Each click listener receives this activity and an integer code, and the code decides
        // which action the shared CalendarClickListener class runs.
        backLayout.setOnClickListener(new CalendarClickListener(this, 0));

        TextView titleTextView = findViewById(R.id.titleTextView);
        titleTextView.setText(getResources().getString(R.string.choose_time));
        calendarView = findViewById(R.id.calendarView);
        recyclerView = findViewById(R.id.recyclerView);
        noItemsTextView = findViewById(R.id.noItemsTextView);
        dateTextView = findViewById(R.id.dateTextView);
        RelativeLayout calendarLayout = findViewById(R.id.calendarLayout);

        collapsedImageView = findViewById(R.id.collapsedImageView);
        openedImageView = findViewById(R.id.openedImageView);

        joinWaitListButton = findViewById(R.id.btn_join_wait_list);
        joinWaitListContainer = findViewById(R.id.cl_join_wait_list_container);

        // Swipes on the calendar area arrive through the SwipeListener methods below: bottom2top
        // switches to week mode and top2bottom switches back to month mode.
        calendarLayout.setOnTouchListener(new SwipeTouchListener(this));

        // A failure while building or sending the dates request is reported and does not stop
        // onCreate. Without the response the calendar simply stays undecorated.
        try {
            loadSchedulableDates();
        } catch (Exception e) {
            ErrorLogger.report(e, e);
        }

        collapsedImageView.setOnClickListener(new CalendarClickListener(this, 3));

        openedImageView.setOnClickListener(new CalendarClickListener(this, 1));

        // The wait-list button is shown only when the business enables a wait list, there is no
        // deal and no fill-my-book promotion, and none of the chosen services is excluded from the
        // wait list. The first excluded service found ends the loop.
        if (SchedulingHelper.getInstance().getBusinessInfo().isWaitListEnabled()) {
            boolean showWaitList = true;
            if (SchedulingHelper.getInstance().getDeal() != null || SchedulingHelper.getInstance().getFillMyBookPromotion() != null) {
                showWaitList = false;
            } else {
                for (ServiceModel serviceModel : SchedulingHelper.getInstance().getServices()) {
                    if (serviceModel.isWaitListExcluded()) {
                        showWaitList = false;

                        break;
                    }
                }
            }

            if (showWaitList) {
                joinWaitListContainer.setVisibility(View.VISIBLE);
                joinWaitListButton.setOnClickListener(new CalendarClickListener(this, 2));
            } else {
                // 32dp bottom padding
                recyclerView.setPadding(0,0,0,(int)(32 * Resources.getSystem().getDisplayMetrics().density));
            }
        } else {
            // Same 32dp bottom padding as in the branch above, applied when the business has no
            // wait list. The dp value becomes pixels through the system display density, so a
            // density of 2.0 gives 64 px.
            recyclerView.setPadding(0,0,0,(int)(32 * Resources.getSystem().getDisplayMetrics().density));
        }

        if (AppSession.isLoggedIn()) {
            // Only a logged-in session sends this request, and its response goes to
            // ResponseCallbacks.IGNORED.
            ApiClient.getInstance().get(TextAppender.appendAndBuild(new StringBuilder("consumer/business/")), new HashMap<String, String>(), ResponseCallbacks.IGNORED);
        }

        // Registers the launcher stored in resultContract. onTimeSelected later uses it to start
        // email validation and receive that activity's result.
        resultContract = ImageUtils.registerActivityResult(this, new ActivityResultHandler(this));
    }

    public static final int RESULT_CODE_REBOOK_CANCELED = 1001;
    public static final String REBOOK_CANCELLATION_RESULT_KEY = "REBOOK_CANCELLATION_RESULT";

    /**
     * Requests the days that can be booked, from today at midnight up to an end date. The end date
     * is the deal's end date when a deal exists, otherwise the business's maximum booking date
     * plus one day, otherwise an empty string. The response is handled by ApiResponseCallback with
     * code 0.
     */
    public final void loadSchedulableDates() {

        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        StringBuilder serviceParams = new StringBuilder();
        StringBuilder providerParams = new StringBuilder();
        // Calendar.MONTH is zero-based, so 1 is added. Months and days are not zero-padded, so a
        // single-digit month is sent as one digit.
        String startDateString = year + "-" + (month + 1) + "-" + day + "T00:00:00";
        String endDateString = "";

        BusinessInfoModel businessInfoModel = SchedulingHelper.getInstance().getBusinessInfo();

        if (SchedulingHelper.getInstance().getDeal() != null) {
            endDateString = SchedulingHelper.getInstance().getDeal().getEndDate();
        } else if (businessInfoModel != null) {
            DateTime endDate = DateTime.parse(businessInfoModel.getMaxBookingDate());
            // One day is added to the maximum booking date, so that the maximum date itself falls
            // inside the requested range.
            endDate = endDate.plusDays(1);

            endDateString = endDate.toString();
        }

        String businessKey = SchedulingHelper.getInstance().getBusinessKey();

        // The promotion, out-call and deal parameters are sent empty. Only dealKey is filled in
        // afterwards, by the text replacement below.
        String url = "public/schedulabledates" +
                "?businessKey=" + businessKey +
                "&isFillMyBook=" + "" +
                "&businessPromotionID=" + "" +
                "&isOutCall=" + "" +
                "&dealKey=" + "" +
                "&endDate=" + endDateString +
                "&startDate=" + startDateString;

        if (SchedulingHelper.getInstance().getDeal() != null) {
            url = url.replace("dealKey=", "dealKey=" + SchedulingHelper.getInstance().getDeal().getDealKey());
        }

        // Each chosen service adds one serviceID parameter, and one providerID parameter if a
        // provider is attached. All service IDs come before all provider IDs. For example, two
        // services with one provider give "&serviceID=a&serviceID=b&providerID=p".
        for (ServiceModel sm : SchedulingHelper.getInstance().getServices()) {
            ServiceModel.Service service = sm.getService();

            if (service != null) {
                serviceParams.append("&");
                serviceParams.append("serviceID=");
                serviceParams.append(service.getId());
            }

            ServiceProviderModel provider = sm.getProvider();

            if (provider != null) {
                providerParams.append("&");
                providerParams.append("providerID=");
                providerParams.append(provider.getId());
            }
        }

        url += serviceParams + "" + providerParams;

        // The loading dialog stays up until the response callback dismisses it.
        LoadingDialogManager.getInstance().show(this);

        ApiClient.getInstance().get(url, new HashMap<String, String>(), new ApiResponseCallback(this, 0));
    }

    /**
     * Returns the current time plus 144 hours (24 * 6), which is six days ahead in the default
     * time zone. The promotion's own values play no part; the window is always six days.
     */
    public static long maxBookingMillis() {
        Date nowTime = new Date();
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTimeInMillis(nowTime.getTime());
        // Adding 144 to Calendar.HOUR lets Calendar carry the overflow into the day, month and
        // year fields.
        cal.add(Calendar.HOUR, 24 * 6);
        return cal.getTimeInMillis();
    }

    @Override
    public void bottom2top(View view) {
        // Switches the calendar to week mode. It keeps the current selection in selectedDate if
        // none is stored yet, then replays a 400 ms slide-in on the calendar view. The listener
        // posts a CalendarTimeoutTask 5 ms after the slide-in ends.
        mTelemetryHelper.trackAction(this, getTelemetryPage(), getString(R.string.telemetry_action_scheduling_calendar_switch_view_mode_week));

        viewModeSwitched = true;
        transitioning = true;
        weekMode = true;

        openedImageView.setVisibility(View.VISIBLE);
        collapsedImageView.setVisibility(View.INVISIBLE);

        // A date selected earlier is kept. Only an empty selectedDate takes the calendar's current
        // selection before the display mode changes.
        if (selectedDate == null) {
            selectedDate = calendarView.getSelectedDate();
        }

        calendarView.state().edit().setCalendarDisplayMode(CalendarMode.WEEKS).commit();

        YoYo.AnimationComposer builder = YoYo.with(Techniques.SlideInDown);
        Animator.AnimatorListener listener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(new CalendarTimeoutTask()), 5);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        };

        builder.interpolate(new AccelerateDecelerateInterpolator());
        builder.duration(400);

        builder.withListener(listener);
        builder.playOn(calendarView);
    }

    @Override
    public void top2bottom(View view) {
        mTelemetryHelper.trackAction(this, getTelemetryPage(), getString(R.string.telemetry_action_scheduling_calendar_switch_view_mode_month));
        // transitioning is set even when the calendar is already in month mode. In that case
        // nothing else in this method changes.
        transitioning = true;

        if (weekMode) {
            weekMode = false;

            openedImageView.setVisibility(View.INVISIBLE);
            collapsedImageView.setVisibility(View.VISIBLE);

            calendarView.state().edit().setCalendarDisplayMode(CalendarMode.MONTHS).commit();

            YoYo.AnimationComposer builder = YoYo.with(Techniques.SlideInDown);
            builder.interpolate(new AccelerateDecelerateInterpolator());
            builder.duration(400);
            builder.playOn(calendarView);
        }
    }

    /**
     * Listener of the week-mode slide-in (bottom2top): 5 ms after the animation ends,
     * DispatchRunnable clears outer.transitioning, which bottom2top set.
     */
    public class CalendarTimeoutTask extends android.animation.AnimatorListenerAdapter {
        /**
         * Reference to the enclosing activity, so that code holding this task can reach its
         * fields.
         */
        public final CalendarActivity outer = CalendarActivity.this;

        @Override
        public void onAnimationEnd(Animator animator) {
            // Each time an animation ends, this listener posts itself, wrapped in a
            // DispatchRunnable, 5 ms later on the main looper.
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this), 5);
        }
    }

    @Override
    public void left2right(View view) {

    }

    @Override
    public void right2left(View view) {

    }

    @Override
    public void onEvent() {
    }

    @Override
    public String getTelemetryPage() {
        return getString(R.string.telemetry_page_scheduling_calendar);
    }

    /**
     * Stores the chosen time, then takes one of two paths. With auto-billing it requests the
     * summary for that reservation date, handled by ApiResponseCallback with code 4. Otherwise it
     * fetches the profile, whose result arrives in onProfileLoaded. The loading dialog is shown on
     * both paths.
     */
    public void loadAutoBillingSummary() {
        SchedulingHelper.getInstance().setServiceDateTime(selectedTime);

        if (SchedulingHelper.getInstance().isAutoBilling()) {
            HashMap<String, String> params = new HashMap<>();

            params.put("businessKey", SchedulingHelper.getInstance().getBusinessKey());
            params.put("reservationDate", selectedTime);
            params.put("reservationType", "RR");

            LoadingDialogManager.getInstance().show(this);

            ApiClient.getInstance().get("consumer/autobilling/summary", params, new ApiResponseCallback(this, 4));
        } else {
            LoadingDialogManager.getInstance().show(this);
            new ProfileLoader(this).fetchProfile();
        }
    }

    @Override
    public void onProfileLoaded(boolean success, String refer, ClientProfileModel clientProfileModel) {
        LoadingDialogManager.getInstance().dismiss();

        SchedulingHelper.getInstance().setServiceDateTime(selectedTime);

        if (success) {
            SchedulingHelper.getInstance().setClientProfile(clientProfileModel);

            // A profile with no balance or contact info throws inside this block. The exception is
            // reported and no navigation happens.
            try {
                String cardBalance = clientProfileModel.getBalance().getValue();

                ContactInfoModel ci = clientProfileModel.getContactInfo();

                String clientAddress1 = ci.getAddress1();
                String clientAddress2 = ci.getAddress2();
                // The state/province ID is turned into text by concatenation, so it is stored as a
                // String like the other address fields.
                String clientAddressStateProvinceId = "" + ci.getStateProvinceID();
                String clientAddressStateProvinceAbbreviation = ci.getStateProvinceAbbreviation();
                String clientAddressCity = ci.getCity();
                String clientAddressPostalCode = ci.getPostalCode();

                SchedulingHelper.getInstance().setCardBalance(cardBalance);
                SchedulingHelper.getInstance().setAddress1(clientAddress1);
                SchedulingHelper.getInstance().setAddress2(clientAddress2);
                SchedulingHelper.getInstance().setStateProvinceId(clientAddressStateProvinceId);
                SchedulingHelper.getInstance().setStateProvinceAbbreviation(clientAddressStateProvinceAbbreviation);
                SchedulingHelper.getInstance().setCity(clientAddressCity);
                SchedulingHelper.getInstance().setPostalCode(clientAddressPostalCode);

                if (SchedulingHelper.getInstance().hasPrepayService()) {
                    Intent intent;
                    if (refer != null) {
                        intent = new Intent(this, ExtrasActivity.class);
                        intent.putExtra("target", "outgoing");
                    } else {
                        intent = new Intent(this, AddressActivity.class);
                    }
                    ActivityNavigator navigator = router.navigator;
                    navigator.activity.startActivity(intent);
                    navigator.slideInFromLeft();
                } else {
                    if (refer != null) {
                        Intent intent = new Intent(this, ExtrasActivity.class);
                        intent.putExtra("target", "review");
                        router.openIntent(intent);
                    } else {
                        BookingNavigator.getInstance().navigateToBooking(this);
                    }
                }
            } catch (Exception e) {
                ErrorLogger.report(e, e);
            }
        } else {
            // On failure the stored profile is cleared, so later steps do not see a profile from
            // an earlier load.
            SchedulingHelper.getInstance().setClientProfile(null);

            // Auto-billing is checked before prepay here. The success branch above never checks
            // auto-billing.
            if (SchedulingHelper.getInstance().isAutoBilling()) {
                Intent intent;
                if (refer != null) {
                    intent = new Intent(this, ExtrasActivity.class);
                    intent.putExtra("target", "card");
                } else {
                    intent = new Intent(this, PaymentActivity.class);
                }
                ActivityNavigator navigator = router.navigator;
                navigator.activity.startActivity(intent);
                navigator.slideInFromLeft();
            } else if (SchedulingHelper.getInstance().hasPrepayService()) {
                Intent intent;
                if (refer != null) {
                    intent = new Intent(this, ExtrasActivity.class);
                    intent.putExtra("target", "outgoing");
                } else {
                    intent = new Intent(this, AddressActivity.class);
                }
                ActivityNavigator navigator = router.navigator;
                navigator.activity.startActivity(intent);
                navigator.slideInFromLeft();
            } else {
                if (refer != null) {
                    Intent intent = new Intent(this, ExtrasActivity.class);
                    intent.putExtra("target", "review");
                    router.openIntent(intent);
                } else {
                    BookingNavigator.getInstance().navigateToBooking(this);
                }
            }
        }
    }

    /**
     * Requests the bookable times for a range taken from one of three sources, in this order.
     * First an explicit in/out pair. Otherwise the given calendar day up to two days later.
     * Otherwise the entry at selectedTimeIndex in availableDates and the entry after it. The
     * response goes to SchedulingCallbackHolder together with the same three arguments.
     */
    public final void loadTimes(final String in, final String out, final CalendarDay calendarDate) {
        try {
            String startDate;
            String endDate;

            if (in != null && out != null) {
                startDate = in;
                endDate = out;
            } else if (calendarDate != null) {
                startDate = calendarDate.getYear() + "-" + (calendarDate.getMonth() + 1) + "-" + calendarDate.getDay() + "T00:00:00";

                // Joda LocalDate adds the two days, so month and year rollover are handled. For
                // example, day 30 of a 31-day month gives day 1 of the next month. CalendarDay's
                // month is zero-based, so 1 is added before building the LocalDate.
                LocalDate end = new LocalDate(calendarDate.getYear(), calendarDate.getMonth() + 1, calendarDate.getDay()).plusDays(2);
                endDate = end.getYear() + "-" + end.getMonthOfYear() + "-" + end.getDayOfMonth() + "T00:00:00";
            } else {
                // This branch assumes that availableDates is loaded and that selectedTimeIndex is
                // within range. A bad index throws and is reported by the catch below.
                startDate = availableDates.getString(selectedTimeIndex);

                if ((selectedTimeIndex + 1) < availableDates.length()) {
                    endDate = availableDates.getString(selectedTimeIndex + 1);
                } else {
                    // When the index is the last entry, the start and end are the same string.
                    endDate = availableDates.getString(selectedTimeIndex);
                }
            }

            String url = "public/schedulabletimes" +
                    "?businessKey=" + SchedulingHelper.getInstance().getBusinessKey() +
                    "&businessPromotionID=" +
                    "" + "&isFillMyBook=" + "" +
                    "&isOutCall=" +
                    "" + "&dealKey=" +
                    "" + "&endDate=" + endDate +
                    "&startDate=" + startDate;

            if (SchedulingHelper.getInstance().getDeal() != null) {
                url = url.replace("dealKey=", "dealKey=" + SchedulingHelper.getInstance().getDeal().getDealKey());
            }

            StringBuilder serviceParams = new StringBuilder();
            StringBuilder providerParams = new StringBuilder();

            for (ServiceModel sm : SchedulingHelper.getInstance().getServices()) {
                ServiceModel.Service service = sm.getService();

                if (service != null) {
                    serviceParams.append("&");
                    serviceParams.append("serviceID=");
                    serviceParams.append(service.getId());
                }

                ServiceProviderModel provider = sm.getProvider();

                if (provider != null) {
                    providerParams.append("&");
                    providerParams.append("providerID=");
                    providerParams.append(provider.getId());
                }
            }

            url += serviceParams + "" + providerParams;

            LoadingDialogManager.getInstance().show(this);
            ApiClient.getInstance().get(url, new HashMap<String, String>(), new SchedulingCallbackHolder(this, calendarDate, in, out));
        } catch (Exception e) {
            ErrorLogger.report(e, e);
        }
    }

    /**
     * Requests the consumer profile with a parameter map that BusinessKeyHelper fills under the
     * key "businessKey". ResponseCallback receives the refresh flag along with this activity.
     */
    public final void loadClientProfile(boolean refresh) {
        HashMap<String, String> params = new HashMap<>();
        BusinessKeyHelper.putBusinessKeyAndGet(params, "businessKey").get("consumer/profile", params, new ResponseCallback(this, refresh));
    }

    /**
     * Shows a warning that the service is no longer available, then runs DeferredAction with the
     * current business 2000 ms later on the main thread.
     */
    public final void redirectToBusiness() {
        BusinessModel businessModel = SchedulingHelper.getInstance().getBusiness();
        mTelemetryHelper.trackAction(this, getTelemetryPage(), getString(R.string.telemetry_action_scheduling_calendar_redirect_to_business));
        showMessage(getString(R.string.selected_service_no_longer_available), BaseActivity.MessageType.WARNING);
        new Handler(Looper.getMainLooper()).postDelayed(new DeferredAction(this, businessModel), 2000L);
    }

    /**
     * When the wait-list flow is off, the wait list opens directly. When it is on, the wait list
     * opens only if the business wait list is open and the current provider has one. Otherwise the
     * service-provider flow opens if any provider has a wait list, or else the provider selection.
     * A null anywhere along the way is caught and logged, and then nothing opens.
     */
    public final void handleJoinWaitList() {
        try {
            if (AppSession.isWaitListFlowEnabled()) {
                if (AppSession.isWaitListFlowEnabled() && !SchedulingHelper.getInstance().getBusinessInfo().isWaitListClosed()) {
                    if (AppSession.isWaitListFlowEnabled() && SchedulingHelper.getInstance().joinWaitlistNavigation.getCurrentProvider().hasWaitList()) {
                        joinWaitList();
                    } else if (hasActiveProvider()) {
                        openServiceProviderFlow();
                    } else {
                        router.openProviderSelection(true, true);
                    }
                } else {
                    router.openProviderSelection(true, true);
                }
            } else {
                joinWaitList();
            }
        } catch (NullPointerException exception) {
            Logger.log(exception);
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    @Override
    public void onDateSelected(MaterialCalendarView materialCalendarView, CalendarDay calendarDate, boolean b) {
        mTelemetryHelper.trackAction(this, getTelemetryPage(), getString(R.string.telemetry_action_scheduling_calendar_select_date));

        if (weekMode) {
            weekDay = calendarDate.getDay();
        }

        selectedDate = calendarDate;

        // Under a fill-my-book promotion, any day after the six-day window shows the no-times
        // message and loads nothing.
        if (SchedulingHelper.getInstance().getFillMyBookPromotion() != null) {

            long maxTime = CalendarActivity.maxBookingMillis();

            if (calendarDate.getDate().getTime() > maxTime) {
                showNoTimesMessage();
                return;
            }
        }

        Date now = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Only a day earlier than today within the current month and year is skipped. Every date
        // in another month or year loads times, including earlier ones.
        if (calendarDate.getYear() == currentYear) {
            if (calendarDate.getMonth() == currentMonth) {
                if (calendarDate.getDay() >= currentDay) {
                    loadTimes(null, null, calendarDate);
                } else {
                    // do nothing past-date
                }
            } else {
                loadTimes(null, null, calendarDate);
            }
        } else {
            loadTimes(null, null, calendarDate);
        }
    }

    /**
     * Removes every decorator, including the dot on today added by setupCalendar, and then adds
     * back only the grey-out decorators for days beyond the six-day window and for days with no
     * schedulable date.
     */
    public final void resetDecorators() {
        calendarView.removeDecorators();

        calendarView.addDecorator(new PastDayDecorator(null));
        calendarView.addDecorator(new UnavailableDayDecorator(null));
    }

    /**
     * With a date selected, this shows the no-times message and a warning for that date. With
     * nothing selected, it looks up pendingDate among availableDates and loads times from that
     * entry to the next one. In that case the finally block re-selects selectedDate while
     * retryCount is positive, and dismisses the loading dialog once it reaches zero.
     */
    public final void showNoTimesMessage() {
        noItemsTextView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);

        if (calendarView.getSelectedDate() != null) {
            DateTime dt = new DateTime(calendarView.getSelectedDate().getDate());

            DateTime.Property day = dt.dayOfWeek();
            DateTime.Property month = dt.monthOfYear();
            // Builds the date as the weekday name, month name, day, a comma and the year, always
            // in US English whatever the device locale.
            String selected = day.getAsText(Locale.US) + " " + month.getAsText(Locale.US) + " " + dt.getDayOfMonth() + ", " + dt.getYear();
            dateTextView.setText(selected);

            LoadingDialogManager.getInstance().dismiss();

            showMessage(getResources().getString(R.string.no_times_available_on) + " " + selected, BaseActivity.MessageType.WARNING);
        } else {
            CalendarDay calendarDate = pendingDate;

            try {
                int selectedIndex = -1;
                // Look up the pending date among the available dates.
                for (int i = 0; i < availableDates.length(); ++i) {
                    // For an entry of the form yyyy-MM-ddT..., split part 1 is the month and split
                    // part 2 before "T" is the day. Leading zeros parse away, so "09" becomes 9.
                    // The year is not compared, so the first entry with the same month and day
                    // matches.
                    String date = availableDates.getString(i);
                    int month = Integer.parseInt(date.split("-")[1]);
                    int day = Integer.parseInt(date.split("-")[2].split("T")[0]);

                    if (month == (calendarDate.getMonth() + 1) && day == calendarDate.getDay()) {
                        selectedIndex = i;
                        break;
                    }
                }

                if (selectedIndex > -1) {
                    String in = availableDates.getString(selectedIndex);
                    // The range ends at the next entry. A match on the last entry throws here, and
                    // the catch logs it without loading times.
                    String out = availableDates.getString(selectedIndex + 1);

                    LoadingDialogManager.getInstance().show(this);

                    loadTimes(in, out, null);

                    selectedDate = calendarDate;
                    retryCount = 5;
                }
            } catch (Exception e) {
                Logger.log(e);
                FirebaseCrashlytics.getInstance().recordException(e);
            } finally {
                // This runs whether or not the lookup found or loaded anything.
                if (retryCount > 0) {
                    retryCount--;

                    calendarView.setSelectedDate(selectedDate);
                } else {
                    LoadingDialogManager.getInstance().dismiss();
                }
            }
        }
    }

    /**
     * Greys out every day after the point six days from now that maxBookingMillis returns. The
     * token argument is ignored.
     */
    public static class PastDayDecorator implements DayViewDecorator {
        public PastDayDecorator(ServiceProviderListToken token) {

        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            long maxTime = CalendarActivity.maxBookingMillis();
            // CalendarDay.getDate() is midnight at the start of that day. A day counts as beyond
            // the window when its midnight is later than exactly 144 hours from now.
            return day.getDate().getTime() > maxTime;
        }

        @Override
        public void decorate(DayViewFacade view) {
            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.LTGRAY);
            view.addSpan(fcs);
        }
    }

    /**
     * Greys out each day whose daysEnabled entry is still true, meaning selectDay found no
     * schedulable date for that day of month. It reads the activity's current array each time
     * decorators are evaluated, so it is an inner (non-static) class. The token argument is
     * ignored.
     */
    public class UnavailableDayDecorator implements DayViewDecorator {

        public UnavailableDayDecorator(ServiceProviderListToken token) {
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // Only the day of month is used as the index, so in week mode the days of two months
            // share the same flags.
            return daysEnabled[day.getDay()];
        }

        @Override
        public void decorate(DayViewFacade view) {
            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.LTGRAY);
            view.addSpan(fcs);
        }
    }

    /**
     * Draws a dot of the given colour under each listed day. setupCalendar uses it to mark today.
     */
    public static class DotDecorator implements DayViewDecorator {
        public final int color;
        public final HashSet<CalendarDay> dates;


        public DotDecorator(int color, Collection<CalendarDay> dates) {
            this.color = color;
            // The days are copied into a HashSet, so each shouldDecorate call is a hash lookup on
            // CalendarDay equality.
            this.dates = new HashSet<>(dates);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return dates.contains(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            // 10 is the dot radius passed to DotSpan.
            view.addSpan(new DotSpan(10, color));
        }

    }

    public final void resetAvailability() {
        // Thirty-five true entries, covering indexes 0 to 34, so any day of month from 1 to 31 is
        // a valid index. Every day starts greyed until disableDay clears the ones that have
        // schedulable dates.
        this.daysEnabled = new boolean[]{true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true};
    }

    public final void disableDay(int day) {
        daysEnabled[day] = false;
    }

    /**
     * Takes a zero-based month. It keeps that month's entries from availableDates, marks their
     * days as available, and records the first of them in selectedDateTime. It then redraws the
     * decorators and loads times for selectedDate, or shows the no-times message when selectedDate
     * has no entry.
     */
    public final void selectDay(int month) {
        try {
            JSONArray dates = new JSONArray();

            for (int i = 0; i < this.availableDates.length(); ++i) {
                String element = this.availableDates.getString(i);
                DateTime dt = DateTime.parse(element);
                int monthOfYear = dt.getMonthOfYear();

                // DateTime.getMonthOfYear() is 1-based, so the zero-based argument is shifted by
                // one before comparing.
                if (monthOfYear == (month + 1)) {
                    dates.put(element);
                }
            }

            // The flags are reset before days are cleared, so days from a previously shown month
            // do not stay marked as available.
            resetAvailability();

            for (int i = 0; i < dates.length(); ++i) {
                DateTime dt = DateTime.parse(dates.getString(i));
                int monthOfYear = dt.getMonthOfYear();

                if (monthOfYear == (month + 1)) {
                    disableDay(dt.getDayOfMonth());
                }
            }

            for (int i = 0; i < dates.length(); ++i) {
                DateTime dt = DateTime.parse(dates.getString(i));
                int monthOfYear = dt.getMonthOfYear();

                if (monthOfYear == (month + 1)) {
                    selectedDateTime = dt;
                    break;
                }
            }

            // The decorators are re-evaluated here, so UnavailableDayDecorator picks up the new
            // daysEnabled array.
            calendarView.invalidateDecorators();

            // selectedDate must already be set. A null throws here and is reported by the outer
            // catch, and then no times load.
            CalendarDay dt = selectedDate;

            int m = dt.getMonth() + 1;
            int d = dt.getDay();

            try {
                selectedTimeIndex = -1;
                // Matches on month and day only, and stops at the first hit. Entries from other
                // months leave the index unchanged. An entry from the same month with another day
                // sets it back to -1.
                for (int i = 0; i < availableDates.length(); ++i) {
                    String date = availableDates.getString(i);
                    int mm = Integer.parseInt(date.split("-")[1]);

                    if (mm == m) {
                        int dd = Integer.parseInt(date.split("-")[2].split("T")[0]);

                        if (dd == d) {
                            selectedTimeIndex = i;
                            break;
                        } else {
                            selectedTimeIndex = -1;
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log(e);
                FirebaseCrashlytics.getInstance().recordException(e);
                selectedTimeIndex = -1;
            }

            // The range runs from the matched entry to the one after it. When the match is the
            // last entry, start and end are the same string, as in loadTimes.
            if (selectedTimeIndex >= 0) {
                String in = availableDates.getString(selectedTimeIndex);
                String out = (selectedTimeIndex + 1) < availableDates.length()
                        ? availableDates.getString(selectedTimeIndex + 1)
                        : in;
                loadTimes(in, out, null);
            } else {
                showNoTimesMessage();
            }
        } catch (Exception e) {
            ErrorLogger.report(e, e);
        }
    }

    /**
     * Stores the tapped time. A logged-out user is sent to email validation through the launcher
     * registered in onCreate. A logged-in user continues to loadAutoBillingSummary.
     */
    public void onTimeSelected(View view, final int index, final String val) {
        mTelemetryHelper.trackAction(this, getTelemetryPage(), getString(R.string.telemetry_action_scheduling_calendar_select_time));
        selectedTime = val;

        if (!AppSession.isLoggedIn()) {
            mTelemetryHelper.trackAction(this, getTelemetryPage(), getString(R.string.telemetry_action_scheduling_calendar_login_from_calendar));

            ActivityNavigator navigator = router.navigator;
            BaseActivity activity = navigator.activity;
            ActivityResultLauncher<Intent> launcher = activity.resultContract;
            Intent intent = new Intent(activity, ValidateEmailActivity.class);
            BookingExtrasLauncher.INSTANCE.invoke(intent);
            // The launcher and the slide animation belong to the navigator's activity, not
            // necessarily to this activity.
            launcher.launch(intent, null);
            navigator.slideInFromLeft();
        } else {
            loadAutoBillingSummary();
        }
    }

    @Override
    public void onBackPressed() {
        String from = getIntent().getStringExtra("calendar_rebook_key");

        // RESULT_CODE_REBOOK_CANCELED is returned only when the screen was opened with the rebook
        // extra set to the matching value, compared ignoring case. In every other case no result
        // code is set before finishing.
        if (from != null && from.equalsIgnoreCase("calendar_rebook_value")) {
            setResult(RESULT_CODE_REBOOK_CANCELED);
        }
        finish();
        overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
    }

    /**
     * Connects the month-change listener (ApiResponseCallback with code 1) and the date listener,
     * and allows a single selection. It marks today with a dot and, unless a fill-my-book
     * promotion is active, adds the grey-out decorator for days with no schedulable date.
     */
    public final void setupCalendar() {
        calendarView.setOnMonthChangedListener(new ApiResponseCallback(this, 1));
        calendarView.setOnDateChangedListener(this);

        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
        calendarView.setShowOtherDates(MaterialCalendarView.SHOW_ALL);

        List<CalendarDay> dates = new LinkedList<>();
        long now = new Date().getTime();
        // CalendarDay.from keeps only the year, month and day, so the dot matches today's cell
        // whatever the current time.
        CalendarDay calendarDate = CalendarDay.from(new Date(now));
        dates.add(calendarDate);
        calendarView.addDecorator(new CalendarActivity.DotDecorator(ContextCompat.getColor(this, R.color.key_color), dates));

        // A fill-my-book promotion returns here, so no day is greyed out for lack of schedulable
        // dates. onDateSelected instead limits the promotion to the six-day window.
        if (SchedulingHelper.getInstance().getFillMyBookPromotion() != null) {
            return;
        }

        calendarView.addDecorator(new CalendarActivity.UnavailableDayDecorator(null));
    }

    /**
     * Opens the service-provider screen with the current service, current provider, provider list
     * and selected services from the wait-list navigation state. Any failure is reported, and then
     * nothing opens.
     */
    public final void openServiceProviderFlow() {
        try {
            router.openServiceProvider(
                    SchedulingHelper.getInstance().joinWaitlistNavigation.getCurrentService(),
                    SchedulingHelper.getInstance().joinWaitlistNavigation.getCurrentProvider(),
                    SchedulingHelper.getInstance().joinWaitlistNavigation.getProviderList(),
                    SchedulingHelper.getInstance().joinWaitlistNavigation.getSelectedServices());
        } catch (Exception e) {
            ErrorLogger.report(e, e);
        }
    }

    public final void joinWaitList() {
        mTelemetryHelper.trackAction(this, getTelemetryPage(), getString(R.string.telemetry_action_join_wait_list_option));

        // The wait-list screen receives the service-to-provider map from SchedulingHelper.
        router.openWaitList(SchedulingHelper.getInstance().getServiceProviderMap());
    }

    /**
     * Returns true when any provider of the current service matches, by ID, a provider in the
     * navigation's provider list that has a wait list. It returns false when nothing matches, when
     * the current service has no providers, or when a null is hit along the way. Each pair of
     * providers is compared once, and the first match with a wait list ends the search.
     */
    public final boolean hasActiveProvider() {
        try {
            List<ProviderModel> pms = SchedulingHelper.getInstance().joinWaitlistNavigation.getCurrentService().getProviders();

            if (pms != null) {
                for (ProviderModel pm : pms) {
                    for (ServiceProviderModel s : SchedulingHelper.getInstance().joinWaitlistNavigation.getProviderList()) {
                        int id = s.getId();

                        if (id == pm.getId()) {
                            if (s.hasWaitList()) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (NullPointerException exception) {
            Logger.log(exception);
            FirebaseCrashlytics.getInstance().recordException(exception);
        }

        return false;
    }

    /**
     * Set once the schedulable dates have been reloaded for a fill-my-book promotion, so that the
     * reload runs once per screen.
     */
    public boolean hasLoadedBookings;
}

package app.scheduling;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.main.MainActivity;
import com.app.schedulicity.ui.activity.scheduling.CalendarActivity;
import com.google.android.gms.location.LocationRequest;
import com.microsoft.signalr.Action3;
import com.microsoft.signalr.ActionBase;
import com.microsoft.signalr.HubConnection;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import activities.BaseActivity;
import app.api.ResponseHandler;
import app.norm.support.LastLocationProvider;
import app.norm.support.LocationSuccessListener;
import app.scheduling.list.TimeAdapter;
import app.peldevik.callbacks.DeferredAction;
import listeners.LocationFailureListener;
import app.utils.ReviewAndBookUtilsKt;
import androidx.recyclerview.widget.DividerItemDecoration;
import loading.LoadingDialogManager;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;

// Holds the captured values of several callbacks; which callback applies depends on the constructor used.
public final class SchedulingCallbackHolder implements ResponseHandler, zb.d_2,
        ActionBase, ph.a_2 {
  /**
   * The four fields mean different things depending on the constructor used, and each callback
   * casts them back to the types its own constructor stored. Calling a callback on an instance
   * built by another constructor fails with ClassCastException.
   */
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;

  /**
   * Binds the available-times response to the calendar screen. The loading dialog is hidden first,
   * whether or not the call succeeded.
   */
  @Override
  public final void onResult(Object object, boolean success) {
    CalendarActivity calendarActivity = (CalendarActivity)first;
    nf.b_2 calendarDate = (nf.b_2)second;
    String spn = (String)third;
    String epn = (String)fourth;
    LoadingDialogManager.getInstance().hide();
    if (success) {
      try {
        String response = ReviewAndBookUtilsKt.toJson(object);
        // A missing body or the literal text "null" shows the empty view. If a date was picked, it
        // also shows a warning that names that date.
        if (response != null && !response.equalsIgnoreCase("null")) {
          // An empty JSON array means no times for the chosen date.
          if (response.contentEquals("[]")) {
            calendarActivity.showNoTimesAvailable();
          } else {
            // 4 is View.INVISIBLE and 0 is View.VISIBLE, so the empty view keeps its layout space.
            calendarActivity.noTimesView.setVisibility(4);
            calendarActivity.timesRecyclerView.setVisibility(0);
            String json = ReviewAndBookUtilsKt.toJson(object);
            JSONArray array = new JSONArray(json);
            calendarActivity.timeAdapter = new TimeAdapter(array);
            LinearLayoutManager manager = new LinearLayoutManager(calendarActivity.getApplicationContext());
            calendarActivity.timesRecyclerView.setLayoutManager(manager);
            calendarActivity.timesRecyclerView.setItemAnimator(new androidx.recyclerview.widget.d_2());
            // Added only once, because the list is rebound on every response and each extra
            // decoration would draw another divider.
            if (calendarActivity.timesRecyclerView.getItemDecorationCount() == 0) {
              calendarActivity.timesRecyclerView.f(new DividerItemDecoration(calendarActivity, 1), -1);
            }
            TimeAdapter adapter = calendarActivity.timeAdapter;
            adapter.listener = calendarActivity;
            calendarActivity.timesRecyclerView.setAdapter(adapter);
            calendarActivity.timeAdapter.h();
            // There are three cases. With both spn and epn set, the current day is shown. With a
            // picked date, that date is selected. Otherwise the calendar is limited to the first
            // and last available dates.
            if (spn != null && epn != null) {
              calendarActivity.initCalendar();
              Calendar.getInstance().set(calendarActivity.selectedDate.v(), calendarActivity.selectedDate.s() - 1,
                      calendarActivity.selectedDate.p());
              calendarActivity.calendarView.setOnDateChangedListener(null);
              calendarActivity.calendarView.setOnDateChangedListener(calendarActivity);
              Calendar calendar = calendarActivity.currentDay.d();
              Locale locale = Locale.US;
              // Calendar field 7 is DAY_OF_WEEK with style 2 (LONG), and field 2 is MONTH with
              // style 1 (SHORT), both in the US locale.
              String dateText = calendar.getDisplayName(7, 2, locale) + " "
                      + calendarActivity.currentDay.d().getDisplayName(2, 1, locale) + " "
                      + calendarActivity.currentDay.c + ", " + calendarActivity.currentDay.a_5;
              calendarActivity.selectedDateText.setText(dateText);
            } else if (calendarDate != null) {
              calendarActivity.calendarView.d();
              calendarActivity.calendarView.h(calendarDate, true);
              org.joda.time.a_2 dateTime = new org.joda.time.a_2(calendarDate.e());
              ok.a_2 dayOfWeek = dateTime.B();
              ok.a_2 month = dateTime.C();
              Locale locale = Locale.US;
              String dateText = dayOfWeek.c(locale) + " " + month.c(locale) + " " + dateTime.p() + ", " + dateTime.v();
              calendarActivity.selectedDateText.setText(dateText);
            } else {
              // An empty availableDates array makes getString throw JSONException, which is caught
              // below.
              JSONArray availableDates = calendarActivity.availableDates;
              String lastDateText = availableDates.getString(availableDates.length() - 1);
              String firstDateText = calendarActivity.availableDates.getString(0);
              lk.a_2 lastDate = org.joda.time.a_2.D(lastDateText);
              lk.a_2 firstDate = org.joda.time.a_2.D(firstDateText);
              int firstYear = firstDate.v();
              // Months are made zero-based, as Calendar.set below expects. For example, month 3
              // becomes 2.
              int firstMonth = firstDate.s() - 1;
              int firstDay = firstDate.p();
              nf.b_2 minimumDate = new nf.b_2(firstYear, firstMonth, firstDay);
              int lastYear = lastDate.v();
              int lastMonth = lastDate.s() - 1;
              int lastDay = lastDate.p();
              nf.b_2 maximumDate = new nf.b_2(lastYear, lastMonth, lastDay);
              MaterialCalendarView.g_2 stateBuilder = calendarActivity.calendarView.D.a();
              stateBuilder.d = minimumDate;
              stateBuilder.e = maximumDate;
              stateBuilder.a();
              calendarActivity.initCalendar();
              Calendar instance = Calendar.getInstance();
              instance.set(firstYear, firstMonth, firstDay);
              nf.b_2 initialDay = nf.b_2.c(instance);
              // The initial date is selected on the main thread 100 ms later, not inline.
              new Handler(Looper.getMainLooper()).postDelayed(new DeferredAction(calendarActivity, initialDay), 100L);
            }
          }
        } else {
          calendarActivity.noTimesView.setVisibility(0);
          calendarActivity.timesRecyclerView.setVisibility(4);
          if (calendarDate != null) {
            org.joda.time.a_2 dateTime = new org.joda.time.a_2(calendarDate.e());
            ok.a_2 dayOfWeek = dateTime.B();
            ok.a_2 month = dateTime.C();
            Locale locale = Locale.US;
            String dateText = dayOfWeek.c(locale) + " " + month.c(locale) + " " + dateTime.p() + ", " + dateTime.v();
            calendarActivity.selectedDateText.setText(dateText);
            calendarActivity.showAlert(calendarActivity.getResources().getString(R.string.no_times_available_on) + " "
                    + dateText, BaseActivity.AlertType.WARNING);
          }
        }
      } catch (Exception e) {
        // Any exception, including JSON parse errors, goes to n0.f_2.a and is not rethrown. View
        // changes made before the exception stay in place.
        n0.f_2.a(e, e);
      }
    } else {
      // The raw failure object goes to the activity unchanged.
      calendarActivity.handleFailure(object);
    }
  }

  /**
   * Starts a location lookup only if the check for ACCESS_FINE_LOCATION returns 0. Otherwise it
   * returns without ever calling the callback.
   */
  @Override
  public final void d(Object object) {
    LastLocationProvider lastLocationProvider = (LastLocationProvider)first;
    MainActivity activity = (MainActivity)second;
    LocationRequest request = (LocationRequest)third;
    LastLocationProvider.LocationCallback callback = (LastLocationProvider.LocationCallback)fourth;
    if (p2.a_2.a(activity, "android.permission.ACCESS_FINE_LOCATION") == 0) {
      com.google.android.gms.common.api.a_2<com.google.android.gms.common.api.a_2.d_2.c_2> api = qb.b_2.a;
      com.google.android.gms.location.a_2 client = new com.google.android.gms.location.a_2(activity);
      com.google.android.gms.tasks.c_2 task = client.b(0, new com.google.android.gms.location.b_2());
      LocationSuccessListener successListener =
              new LocationSuccessListener(lastLocationProvider, callback, activity, client, request);
      com.google.android.gms.tasks.e_2 locationTask = (com.google.android.gms.tasks.e_2)task;
      Executor executor = zb.f_2.a;
      // Success and failure listeners share one executor, so the callback hears about either
      // outcome.
      locationTask.e(executor, successListener);
      locationTask.c(executor, new LocationFailureListener(callback));
    }
  }

  /**
   * Used by onResult: the activity, the picked date (may be null), spn and epn.
   */
  public SchedulingCallbackHolder(CalendarActivity calendarActivity, nf.b_2 calendarDate, String spn, String epn) {
    super();
    first = calendarActivity;
    second = calendarDate;
    third = spn;
    fourth = epn;
  }

  /**
   * Used by invoke: the action and the three argument types.
   */
  public SchedulingCallbackHolder(Action3 action, Class firstType, Class secondType, Class thirdType) {
    super();
    this.first = action;
    this.second = firstType;
    this.third = secondType;
    this.fourth = thirdType;
  }

  /**
   * Used by run.
   */
  public SchedulingCallbackHolder(HubConnection connection, AtomicInteger subscriptionCount, String invocationId,
                                  di.b_2 subject) {
    super();
    this.first = connection;
    this.second = subscriptionCount;
    this.third = invocationId;
    this.fourth = subject;
  }

  /**
   * Used by d.
   */
  public SchedulingCallbackHolder(LastLocationProvider lastLocationProvider, MainActivity activity,
                                  LocationRequest request, LastLocationProvider.LocationCallback callback) {
    super();
    this.first = lastLocationProvider;
    this.second = activity;
    this.third = request;
    this.fourth = callback;
  }

  @Override
  public final void invoke(Object[] objectArray) {
    // Forwards the received arguments together with the stored action and types.
    HubConnection.m((Action3)first, (Class)second, (Class)third, (Class)fourth, objectArray);
  }

  @Override
  public final void run() {
    HubConnection.a((HubConnection)first, (AtomicInteger)second, (String)third, (di.b_2)fourth);
  }
}

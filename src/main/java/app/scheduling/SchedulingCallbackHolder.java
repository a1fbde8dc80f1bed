/*
 * One class serves four unrelated callbacks. Each constructor fills the four Object fields with
 * its own values, and each callback method casts them back to the types that constructor stored,
 * so a method only works on an instance built by its matching constructor. onResult renders an
 * available-times response into a CalendarActivity, and onSuccess starts a last-location lookup
 * for MainActivity. invoke forwards a three-argument hub message to an Action3, and run completes
 * a stream subject when its last subscriber leaves.
 */
package app.scheduling;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.main.MainActivity;
import com.app.schedulicity.ui.activity.scheduling.CalendarActivity;
import com.google.android.gms.location.LocationRequest;
import com.microsoft.signalr.Action3;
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
import android.location.Location;
import android.view.View;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import app.prefs.ErrorLogger;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import io.reactivex.functions.Action;
import io.reactivex.subjects.ReplaySubject;
import org.joda.time.DateTime;

// Holds the captured values of several callbacks; which callback applies depends on the constructor used.
public final class SchedulingCallbackHolder implements ResponseHandler, OnSuccessListener<Object>,
        Action {
  /**
   * The four slots, in order, hold one of these sets: calendar activity, date, spn and epn; action
   * and three argument classes; connection, subscriber counter, invocation id and subject;
   * location provider, activity, request and callback.
   */
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;

  /**
   * Handles the times response. The loading dialog is hidden first. A success then lists the times
   * and sets up the calendar, shows the no-times message, or warns about a null response, while a
   * failure goes to showErrorFromResponse.
   */
  @Override
  public final void onResult(Object object, boolean success) {
    CalendarActivity calendarActivity = (CalendarActivity)first;
    CalendarDay calendarDate = (CalendarDay)second;
    String spn = (String)third;
    String epn = (String)fourth;
    // Hidden before any branch, so the dialog closes on success, on failure and on a caught
    // exception alike.
    LoadingDialogManager.getInstance().hide();
    if (success) {
      try {
        String response = ReviewAndBookUtilsKt.toJson(object);
        // A null serialization, or the literal text "null" in any letter case, falls through to
        // the empty-result branch below.
        if (response != null && !response.equalsIgnoreCase("null")) {
          // Only the exact text "[]" counts as an empty list; any other text is parsed as a JSON
          // array.
          if (response.contentEquals("[]")) {
            calendarActivity.showNoTimesMessage();
          } else {
            calendarActivity.noItemsTextView.setVisibility(View.INVISIBLE);
            calendarActivity.recyclerView.setVisibility(View.VISIBLE);
            String json = ReviewAndBookUtilsKt.toJson(object);
            // Malformed JSON throws JSONException here, and the catch below logs it.
            JSONArray array = new JSONArray(json);
            calendarActivity.timeAdapter = new TimeAdapter(array);
            LinearLayoutManager manager = new LinearLayoutManager(calendarActivity.getApplicationContext());
            calendarActivity.recyclerView.setLayoutManager(manager);
            calendarActivity.recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The callback can run again on the same RecyclerView, so the divider (orientation 1,
            // vertical) is added only when none exists, which keeps dividers from stacking.
            if (calendarActivity.recyclerView.getItemDecorationCount() == 0) {
              calendarActivity.recyclerView.addItemDecoration(new DividerItemDecoration(calendarActivity, 1), -1);
            }
            TimeAdapter adapter = calendarActivity.timeAdapter;
            // The listener is set before setAdapter, so the list is never shown with an adapter
            // that lacks it.
            adapter.listener = calendarActivity;
            calendarActivity.recyclerView.setAdapter(adapter);
            calendarActivity.timeAdapter.notifyDataSetChanged();
            // Branch choice: when spn and epn are both present, the activity's selectedDate is
            // used. Otherwise a given calendarDate is selected, and with neither, the calendar
            // range comes from availableDates.
            if (spn != null && epn != null) {
              calendarActivity.setupCalendar();
              Calendar.getInstance().set(calendarActivity.selectedDate.getYear(), calendarActivity.selectedDate.getMonth(),
                      calendarActivity.selectedDate.getDay());
              calendarActivity.calendarView.setOnDateChangedListener(null);
              calendarActivity.calendarView.setOnDateChangedListener(calendarActivity);
              Calendar calendar = calendarActivity.selectedDate.getCalendar();
              Locale locale = Locale.US;
              // Calendar constants: 7 is DAY_OF_WEEK, 2 as a field is MONTH, and 2 and 1 as styles
              // are LONG and SHORT. This gives a full weekday, a short month, then day and year in
              // US English.
              String dateText = calendar.getDisplayName(7, 2, locale) + " "
                      + calendarActivity.selectedDate.getCalendar().getDisplayName(2, 1, locale) + " "
                      + calendarActivity.selectedDate.getDay() + ", " + calendarActivity.selectedDate.getYear();
              calendarActivity.dateTextView.setText(dateText);
            } else if (calendarDate != null) {
              calendarActivity.calendarView.clearSelection();
              calendarActivity.calendarView.setDateSelected(calendarDate, true);
              DateTime dateTime = new DateTime(calendarDate.getDate());
              DateTime.Property dayOfWeek = dateTime.dayOfWeek();
              DateTime.Property month = dateTime.monthOfYear();
              Locale locale = Locale.US;
              // Joda's getAsText gives full weekday and full month names, so this text spells the
              // month out, unlike the spn/epn branch.
              String dateText = dayOfWeek.getAsText(locale) + " " + month.getAsText(locale) + " " + dateTime.getDayOfMonth() + ", " + dateTime.getYear();
              calendarActivity.dateTextView.setText(dateText);
            } else {
              // The first entry is taken as the earliest allowed date and the last as the latest.
              // An empty array makes getString(-1) throw JSONException, which the catch logs.
              JSONArray availableDates = calendarActivity.availableDates;
              String lastDateText = availableDates.getString(availableDates.length() - 1);
              String firstDateText = calendarActivity.availableDates.getString(0);
              DateTime lastDate = DateTime.parse(lastDateText);
              DateTime firstDate = DateTime.parse(firstDateText);
              int firstYear = firstDate.getYear();
              // Joda months run from 1 to 12, while the CalendarDay and Calendar.set calls here
              // take zero-based months, so a Joda month of 3 becomes 2.
              int firstMonth = firstDate.getMonthOfYear() - 1;
              int firstDay = firstDate.getDayOfMonth();
              CalendarDay minimumDate = new CalendarDay(firstYear, firstMonth, firstDay);
              int lastYear = lastDate.getYear();
              int lastMonth = lastDate.getMonthOfYear() - 1;
              int lastDay = lastDate.getDayOfMonth();
              CalendarDay maximumDate = new CalendarDay(lastYear, lastMonth, lastDay);
              // The minimum and maximum dates are committed before setupCalendar runs.
              MaterialCalendarView.StateBuilder stateBuilder = calendarActivity.calendarView.state().edit();
              stateBuilder.setMinimumDate(minimumDate);
              stateBuilder.setMaximumDate(maximumDate);
              stateBuilder.commit();
              calendarActivity.setupCalendar();
              Calendar instance = Calendar.getInstance();
              instance.set(firstYear, firstMonth, firstDay);
              CalendarDay initialDay = CalendarDay.from(instance);
              // The first allowed day goes to DeferredAction on the main looper 100 ms later,
              // rather than being handled inline.
              new Handler(Looper.getMainLooper()).postDelayed(new DeferredAction(calendarActivity, initialDay), 100L);
            }
          }
        } else {
          // Reached for a null response. The empty-state text replaces the list, and a warning
          // naming the date appears only when a date was passed in.
          calendarActivity.noItemsTextView.setVisibility(View.VISIBLE);
          calendarActivity.recyclerView.setVisibility(View.INVISIBLE);
          if (calendarDate != null) {
            DateTime dateTime = new DateTime(calendarDate.getDate());
            DateTime.Property dayOfWeek = dateTime.dayOfWeek();
            DateTime.Property month = dateTime.monthOfYear();
            Locale locale = Locale.US;
            String dateText = dayOfWeek.getAsText(locale) + " " + month.getAsText(locale) + " " + dateTime.getDayOfMonth() + ", " + dateTime.getYear();
            calendarActivity.dateTextView.setText(dateText);
            calendarActivity.showMessage(calendarActivity.getResources().getString(R.string.no_times_available_on) + " "
                    + dateText, BaseActivity.MessageType.WARNING);
          }
        }
      } catch (Exception e) {
        // Any exception, including JSON parse errors, goes to ErrorLogger.log and is not rethrown. View
        // changes made before the exception stay in place.
        ErrorLogger.log(e, e);
      }
    } else {
      // A failure hands the raw response object to the activity's error display and leaves the
      // list untouched.
      calendarActivity.showErrorFromResponse(object);
    }
  }

  @Override
  public final void onSuccess(Object object) {
    LastLocationProvider lastLocationProvider = (LastLocationProvider)first;
    MainActivity activity = (MainActivity)second;
    LocationRequest request = (LocationRequest)third;
    LastLocationProvider.LocationCallback callback = (LastLocationProvider.LocationCallback)fourth;
    if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0) {
      Api<Api.ApiOptions.NoOptions> api = LocationServices.API;
      FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(activity);
      Task<Location> task = client.getLastLocation();
      LocationSuccessListener successListener =
              new LocationSuccessListener(lastLocationProvider, callback, activity, client, request);
      Task<Location> locationTask = task;
      // The main-thread executor makes both listeners run on the UI thread.
      Executor executor = TaskExecutors.MAIN_THREAD;
      locationTask.addOnSuccessListener(executor, successListener);
      locationTask.addOnFailureListener(executor, new LocationFailureListener(callback));
    }
  }

  /**
   * Constructor for onResult. spn, epn and calendarDate may each be null, and which of them are
   * null chooses the branch.
   */
  public SchedulingCallbackHolder(CalendarActivity calendarActivity, CalendarDay calendarDate, String spn, String epn) {
    super();
    first = calendarActivity;
    second = calendarDate;
    third = spn;
    fourth = epn;
  }

  /**
   * Constructor for invoke; the three classes cast hub arguments 0, 1 and 2, in that order.
   */
  public SchedulingCallbackHolder(Action3 action, Class firstType, Class secondType, Class thirdType) {
    super();
    this.first = action;
    this.second = firstType;
    this.third = secondType;
    this.fourth = thirdType;
  }

  /**
   * Constructor for run, which reads only the counter and the subject.
   */
  public SchedulingCallbackHolder(HubConnection connection, AtomicInteger subscriptionCount, String invocationId,
                                  ReplaySubject subject) {
    super();
    this.first = connection;
    this.second = subscriptionCount;
    this.third = invocationId;
    this.fourth = subject;
  }

  /**
   * Constructor for onSuccess.
   */
  public SchedulingCallbackHolder(LastLocationProvider lastLocationProvider, MainActivity activity,
                                  LocationRequest request, LastLocationProvider.LocationCallback callback) {
    super();
    this.first = lastLocationProvider;
    this.second = activity;
    this.third = request;
    this.fourth = callback;
  }

  // SignalR's ActionBase is package-private in the real library, so this stays a plain method.
  public final void invoke(Object[] objectArray) {
    ((Action3)first).invoke(((Class)second).cast(objectArray[0]), ((Class)third).cast(objectArray[1]), ((Class)fourth).cast(objectArray[2]));
  }

  /**
   * decrementAndGet is atomic, so among concurrent calls only the one that reaches zero completes
   * the subject.
   */
  @Override
  public final void run() {
    // The last subscriber gone completes the stream's subject. The CancelInvocation message is
    // HubConnection's own (private) work for the streams it starts.
    if (((AtomicInteger)second).decrementAndGet() == 0) ((ReplaySubject)fourth).onComplete();
  }
}

/*
 * Wraps eleven different UI, database and network actions as one Runnable type so each can be
 * posted or executed later. Each of the eleven constructors fixes kind to a value from 0 to 10 and
 * stores two objects. run() casts those objects back to the types that constructor accepted, so
 * target and argument must match the kind. The database kinds (1, 7 and 9) open transactions on
 * DAOs from the Database singleton. The UI kinds (2 to 6) change views, results or fragments, so
 * they need the thread that owns those views.
 */
package app.peldevik.callbacks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;
import androidx.profileinstaller.ProfileInstallerInitializer;

import app.api.ApiClient;
import app.cache.ServiceProviderCache;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import com.app.peldevik.database.Database;
import com.app.peldevik.model.account.ProfileModel;
import com.app.peldevik.model.metadata.MetadataModel;
import com.app.peldevik.model.rebook.ProviderModel;
import com.app.peldevik.model.scheduling.BusinessModel;
import com.app.schedulicity.model.scheduling.ServiceModel;
import com.app.peldevik.model.smart_search.ExploreLocationModel;
import com.app.peldevik.model.smart_search.SearchSuggestionModel;
import com.app.schedulicity.ui.activity.account.ProfileActivity;
import com.app.schedulicity.ui.activity.scheduling.CalendarActivity;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;
import com.beldalio.scan.camera.Camera1Adapter;
import com.google.gson.Gson;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.database2.MetadataDao;
import app.database2.SearchSuggestionDao;
import org.joda.time.DateTime;
import app.ui.dialogs.WaitListConfirmationDialog;
import dispatch.CallbackDispatcher;
import app.intent.ActivityNavigator;
import app.intent.ActivityRouter;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

import logging.Logger;
import app.norm.support.SchedulingHelper;
import crop.util.ImageUtilsKt;
import app.viewmodel.coroutines.ServiceListViewModel;

// Runs one of several deferred actions, chosen by kind, on the captured target and argument.
public final class DeferredAction implements Runnable {
    /**
     * Picks the branch in run(). Each constructor sets it once.
     */
    public final int kind;
    /**
     * Receiver of the action, whose runtime type depends on kind: for example a List of
     * ServiceModel for kind 1 and a MetadataModel for kind 7.
     */
    public final Object target;
    /**
     * Second input. For kinds 7 and 9 it is the Context used to reach the Database singleton, and
     * for kind 10 it is the exception to forward.
     */
    public final Object argument;

    @Override
    public final void run() {
        int kind = this.kind;
        // There is no default branch, so any other kind would make run() do nothing, but every
        // constructor sets one of 0 to 10.
        switch (kind) {
            case 0: {
                ProfileInstallerInitializer target = (ProfileInstallerInitializer) this.target;
                Context argument = (Context) this.argument;
                Objects.requireNonNull(target);
                // From API 28, Handler.createAsync gives a main-looper handler whose messages are
                // not held back by sync barriers. Older versions fall back to an ordinary
                // main-looper handler.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so the random part is 0 to 999 ms. With the 5000
                // added below, the mode-0 ContextTask runs 5000 to 5999 ms after posting; for
                // example, a draw of 250 gives 5250 ms.
                int delay = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new ContextTask(argument, 0), delay + 5000);
                return;
            }
            case 1: {
                List<ServiceModel> list = (List) this.target;
                ServiceProviderCache cache = (ServiceProviderCache) this.argument;
                for (ServiceModel service : list) {
                    // Ids are refreshed before the insert so that getCacheId() below gives the
                    // value the providers must point to.
                    service.refreshId();
                    service.updateCacheId();
                    cache.getServiceProviderDao().insert(service);
                    List<ProviderModel> providers = service.getProviders();
                    // A service with null providers is still inserted; only its provider rows are
                    // skipped.
                    if (providers != null) {
                        for (ProviderModel provider : providers) {
                            provider.setServiceCacheId(service.getCacheId());
                        }
                        cache.getServiceProviderDao().insertProviders(providers);
                    }
                }
                // The stale-row cleanup runs even for an empty list. The cutoff is one minute
                // before now: at a clock of 1,000,000 ms, 940,000 is passed to deleteOlderThan.
                cache.getServiceProviderDao().deleteOlderThan(new Date().getTime() - 60000);
                return;
            }
            case 2: {
                ProfileActivity profileActivity = (ProfileActivity) this.target;
                String str = (String) this.argument;
                Objects.requireNonNull(profileActivity);
                // The JSON is parsed into a ProfileModel and handed back to the caller as the
                // resultEdit extra with result code 2. finish() then closes the activity so the
                // caller receives it.
                ProfileModel model = new Gson().fromJson(str, ProfileModel.class);
                Intent intent = new Intent();
                intent.putExtra("resultEdit", model);
                profileActivity.setResult(2, intent);
                profileActivity.finish();
                return;
            }
            case 3: {
                CalendarActivity calendarActivity = (CalendarActivity) this.target;
                CalendarDay calendarDate = (CalendarDay) this.argument;
                // Clearing the selection first leaves only the given date selected.
                calendarActivity.calendarView.clearSelection();
                calendarActivity.calendarView.setDateSelected(calendarDate, true);
                DateTime dateTime = new DateTime(calendarDate.getDate().getTime());
                // The label is day name, space, month name, space, day of month, comma and year,
                // with names in US English.
                StringBuilder sb2 = new StringBuilder().append(dateTime.dayOfWeek().getAsText(Locale.US)).append(" ");
                sb2.append(dateTime.monthOfYear().getAsText(Locale.US));
                sb2.append(" ");
                sb2.append(dateTime.getDayOfMonth());
                sb2.append(", ");
                sb2.append(dateTime.getYear());
                calendarActivity.dateTextView.setText(sb2.toString());
                CalendarDay selectedDate = calendarDate;
                calendarActivity.selectedDate = selectedDate;
                // -1 means no index yet. Only the first date sets it, and only when
                // weekMode is true.
                if (calendarActivity.weekDay == -1 && calendarActivity.weekMode) {
                    calendarActivity.weekDay = selectedDate.getDay();
                }
                calendarActivity.pendingDate = calendarDate;
                try {
                    calendarActivity.resetAvailability();
                    // Entries from availableDates whose month equals the visible month are
                    // disabled. The code treats getCurrentDate().getMonth() as zero-based and adds
                    // 1 to compare it with Joda's 1 to 12 month, so Joda month 3 matches a
                    // getMonth() of 2.
                    for (int i = 0; i < calendarActivity.availableDates.length(); i++) {
                        DateTime parsed = DateTime.parse(calendarActivity.availableDates.getString(i));
                        if (parsed.getMonthOfYear() == calendarActivity.calendarView.getCurrentDate().getMonth() + 1) {
                            calendarActivity.disableDay(parsed.getDayOfMonth());
                        }
                    }
                    if (SchedulingHelper.getInstance().getFillMyBookPromotion() != null) {
                        // hasLoadedBookings limits loadSchedulableDates to once per activity while a
                        // promotion exists.
                        if (!calendarActivity.hasLoadedBookings) {
                            calendarActivity.loadSchedulableDates();
                            calendarActivity.hasLoadedBookings = true;
                        }
                    } else {
                        // Without a promotion no availability is loaded here; the calendar's
                        // decorators are cleared and a new one is added.
                        MaterialCalendarView materialCalendarView = calendarActivity.calendarView;
                        materialCalendarView.removeDecorators();
                        calendarActivity.calendarView.addDecorator(calendarActivity.new UnavailableDayDecorator(null));
                    }
                    return;
                } catch (Exception e) {
                    Logger.log(e);
                    FirebaseCrashlytics.getInstance().recordException(e);
                    return;
                }
            }
            case 4: {
                CalendarActivity calendarActivity = (CalendarActivity) this.target;
                BusinessModel businessModel = (BusinessModel) this.argument;
                Objects.requireNonNull(calendarActivity);
                // The business goes to SchedulingActivity as the info extra. The activity is
                // started through the router's navigator, which then applies its slide-in
                // transition.
                Intent intent = new Intent(calendarActivity, SchedulingActivity.class);
                intent.putExtra("info", businessModel);
                ActivityRouter activityRouter = calendarActivity.router;
                Objects.requireNonNull(activityRouter);
                ActivityNavigator navigator = activityRouter.navigator;
                Objects.requireNonNull(navigator);
                navigator.activity.startActivity(intent);
                navigator.slideInFromLeft();
                return;
            }
            case 5: {
                SchedulingActivity schedulingActivity = (SchedulingActivity) this.target;
                Bitmap bitmap = (Bitmap) this.argument;
                Objects.requireNonNull(schedulingActivity);
                // The source is drawn at alpha 60 of 255 over solid black into a same-size
                // ARGB_8888 bitmap. This darkens every pixel to about 24 percent (60/255) of its
                // brightness, and the result becomes the header background.
                Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                canvas.drawColor(Color.parseColor("#000000"));
                Paint paint = new Paint();
                paint.setAlpha(60);
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
                schedulingActivity.headerImage.setBackground(new BitmapDrawable(schedulingActivity.getResources(), createBitmap));
                return;
            }
            case 6: {
                WaitListConfirmationDialog waitListConfirmationDialog = (WaitListConfirmationDialog) this.target;
                FragmentManager fragmentManager = (FragmentManager) this.argument;
                // The constant tag lets the fragment manager find this dialog later by that name.
                waitListConfirmationDialog.show(fragmentManager, "WaitListConfirmationDialog");
                return;
            }
            case 7: {
                MetadataModel metadataModel = (MetadataModel) this.target;
                Context context = (Context) this.argument;
                // The metadata row is inserted in its own transaction. The finally block always
                // ends it, and if insert throws, setTransactionSuccessful is skipped and the
                // insert is rolled back.
                MetadataDao dao = (MetadataDao) Database.getInstance(context).metadataDao();
                dao.database.assertNotSuspendingTransaction();
                dao.database.beginTransaction();
                try {
                    dao.insertAdapter.insert(metadataModel);
                    dao.database.setTransactionSuccessful();
                    return;
                } finally {
                    dao.database.endTransaction();
                }
            }
            case 8: {
                ServiceListViewModel serviceListViewModel = (ServiceListViewModel) this.target;
                ExploreLocationModel exploreLocationModel = (ExploreLocationModel) this.argument;
                Objects.requireNonNull(serviceListViewModel);
                // Joins city and state with a comma, so city X and state Y give "X, Y"; a null
                // part is formatted as the text null. The request result is delivered to the view
                // model through CallbackDispatcher.
                String format = String.format("%s, %s", exploreLocationModel.getCity(), exploreLocationModel.getState());
                HashMap<String, String> params = new HashMap<>();
                params.put("location", format);
                ApiClient.getInstance().get("public/industry/location", params, new CallbackDispatcher(serviceListViewModel));
                return;
            }
            case 9: {
                SearchSuggestionModel suggestion = (SearchSuggestionModel) this.target;
                Context context = (Context) this.argument;
                // Same transaction pattern as kind 7, but for a search suggestion row.
                SearchSuggestionDao dao = (SearchSuggestionDao) Database.getInstance(context).searchSuggestionDao();
                dao.database.assertNotSuspendingTransaction();
                dao.database.beginTransaction();
                try {
                    dao.insertAdapter.insert(suggestion);
                    dao.database.setTransactionSuccessful();
                    return;
                } finally {
                    dao.database.endTransaction();
                }
            }
            case 10: {
                Camera1Adapter camera1Adapter = (Camera1Adapter) this.target;
                InterruptedException interruptedException = (InterruptedException) this.argument;
                // An interruption while opening the camera is reported to the adapter's listener
                // as an open error.
                camera1Adapter.errorListener.onCameraOpenError(interruptedException);
                return;
            }
        }
    }

    public DeferredAction(ServiceListViewModel serviceListViewModel, ExploreLocationModel exploreLocationModel) {
        this.kind = 8;
        this.target = serviceListViewModel;
        this.argument = exploreLocationModel;
    }

    /**
     * The stored order is the reverse of the parameter order: the context becomes the argument and
     * the model the target, which is the order kind 7 casts them back in.
     */
    public DeferredAction(Context context, MetadataModel metadataModel) {
        this.kind = 7;
        this.argument = context;
        this.target = metadataModel;
    }

    /**
     * As in the kind 7 constructor, the model is the target and the context is the argument.
     */
    public DeferredAction(Context context, SearchSuggestionModel suggestion) {
        this.kind = 9;
        this.target = suggestion;
        this.argument = context;
    }

    public DeferredAction(ProfileInstallerInitializer argument, Context context) {
        this.kind = 0;
        this.target = argument;
        this.argument = context;
    }

    public DeferredAction(ProfileActivity profileActivity, String str) {
        this.kind = 2;
        this.target = profileActivity;
        this.argument = str;
    }

    public DeferredAction(CalendarActivity argument, BusinessModel businessModel) {
        this.kind = 4;
        this.target = argument;
        this.argument = businessModel;
    }

    public DeferredAction(CalendarActivity calendarActivity, CalendarDay calendarDate) {
        this.kind = 3;
        this.target = calendarActivity;
        this.argument = calendarDate;
    }

    public DeferredAction(SchedulingActivity schedulingActivity, Bitmap bitmap) {
        this.kind = 5;
        this.target = schedulingActivity;
        this.argument = bitmap;
    }

    public DeferredAction(Camera1Adapter argument, InterruptedException interruptedException) {
        this.kind = 10;
        this.target = argument;
        this.argument = interruptedException;
    }

    public DeferredAction(WaitListConfirmationDialog argument, FragmentManager fragmentManager) {
        this.kind = 6;
        this.target = argument;
        this.argument = fragmentManager;
    }

    /**
     * The List is raw, so kind 1 casts each element to ServiceModel when it runs; any other
     * element type fails there, not here.
     */
    public DeferredAction(List list, ServiceProviderCache serviceProviderCache) {
        this.kind = 1;
        this.target = list;
        this.argument = serviceProviderCache;
    }
}

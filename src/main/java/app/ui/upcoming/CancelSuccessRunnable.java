/*
 * Decides what happens after a successful cancellation, based on the reschedule option and the
 * appointment type. When the option is neither RESCHEDULE_NO nor RESCHEDULE_NO_WAITLIST, the type
 * prefix, matched without regard to case, picks the path. RR builds a rebook request from the
 * services list and launches it on the IO dispatcher in the view model's scope. CRS and CRW open
 * the class or workshop rebook screen and then run guest removal. For either no-reschedule option,
 * only guest removal runs.
 */
package app.ui.upcoming;

import android.content.Intent;

import androidx.lifecycle.ViewModelKt;

import activities.BaseActivity;
import app.intent.ActivityNavigator;
import app.intent.ActivityRouter;
import app.norm.callbacks.FormatStringKt;
import app.viewmodel.coroutines.RebookAppointmentCoroutine;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.text.StringsKt;

import com.app.schedulicity.R;
import com.app.peldevik.model.upcoming.UpcomingModel;
import com.app.schedulicity.ui.activity.rebook.ClassRebookActivity;
import com.app.schedulicity.ui.activity.rebook.WorkshopRebookActivity;
import com.app.schedulicity.ui.activity.upcoming.UpcomingAppointmentActivity;
import com.app.peldevik.view_model.UpcomingViewModel;

import java.util.List;
import java.util.Objects;

public final class CancelSuccessRunnable implements Runnable {
    public final UpcomingViewModel.RescheduleOption rescheduleType;
    public final UpcomingAppointmentActivity activity;
    public final String appointmentType;
    public final String message;
    public final List services;

    @Override
    public final void run() {
        final UpcomingViewModel.RescheduleOption option = this.rescheduleType;
        final UpcomingAppointmentActivity activity = this.activity;
        final String type = this.appointmentType;
        final String message = this.message;
        final List services = this.services;
        // Any other option, RESCHEDULE_YES included, takes this branch. A type that matches none
        // of the three prefixes does nothing here.
        if (option != UpcomingViewModel.RescheduleOption.RESCHEDULE_NO && option != UpcomingViewModel.RescheduleOption.RESCHEDULE_NO_WAITLIST) {
            if (StringsKt.startsWith(type, "RR", true)) {
                final String string = activity.getResources().getString(R.string.success_cancel_appointment);
                // The success text is shown only when message differs from it, so the same
                // text is not shown twice.
                if (!Objects.equals(message, string)) {
                    final String successText = activity.getResources().getString(R.string.success_cancel_appointment);
                    activity.showMessage(successText, BaseActivity.MessageType.SUCCESS);
                }
                final StringBuilder serviceIds = new StringBuilder();
                // Builds repeated ServiceIDs pairs joined by '&'; items with IDs 11 and 12 give
                // ServiceIDs=11&ServiceIDs=12.
                for (final UpcomingModel.AppointmentsItem item : (List<UpcomingModel.AppointmentsItem>) services) {
                    if (serviceIds.length() > 0) {
                        serviceIds.append('&');
                    }
                    final String format = String.format("%s=%s", new Object[] { "ServiceIDs", Integer.valueOf(item.getClassSessionOrServiceID()) });
                    serviceIds.append(format);
                }
                final StringBuilder providerIds = new StringBuilder();
                // Items without a provider are skipped and add no separator; providers 7, none and
                // 9 give ProviderIDs=7&ProviderIDs=9.
                for (final UpcomingModel.AppointmentsItem item : (List<UpcomingModel.AppointmentsItem>) services) {
                    if (providerIds.length() > 0 && item.getProvider() != null) {
                        providerIds.append('&');
                    }
                    if (item.getProvider() != null) {
                        final String format2 = String.format("%s=%s", new Object[] { "ProviderIDs", Integer.valueOf(item.getProvider().getId()) });
                        providerIds.append(format2);
                    }
                }
                final UpcomingViewModel viewModel = activity.getViewModel();
                final String serviceIdsString = serviceIds.toString();
                final String providerIdsString = providerIds.toString();
                // Joins the parts with the %s?%s&%s pattern, for example
                // public/serviceprovider/rebook?ServiceIDs=11&ServiceIDs=12&ProviderIDs=7.
                final String rebookPath = FormatStringKt.formatWithArgs(new Object[] { "public/serviceprovider/rebook", serviceIdsString, providerIdsString }, 3, "%s?%s&%s", "java.lang.String.format(format, *args)");
                final RebookAppointmentCoroutine block = new RebookAppointmentCoroutine(viewModel, rebookPath);
                // Runs the request off the main thread, tied to the view model's scope, which is
                // cancelled when the view model is cleared. Unlike the CRS and CRW paths, this
                // branch does not run guest removal.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, block);
            }
            else if (StringsKt.startsWith(type, "CRS", true)) {
                final ActivityRouter coordinator = activity.getCoordinator();
                // Requires at least one item, since get(0) throws on an empty list. Only the first
                // item's class ID is sent, along with the option's numeric value.
                final int classId = ((UpcomingModel.AppointmentsItem) services.get(0)).getClassID();
                final int rescheduleValue = option.getValue();
                final ActivityNavigator navigator = coordinator.navigator;
                final Intent rebookClassIntent = new Intent(navigator.activity, ClassRebookActivity.class);
                rebookClassIntent.putExtra("ClassId", classId);
                rebookClassIntent.putExtra("rescheduleAppointment", rescheduleValue);
                navigator.startActivityUnlessSelf(rebookClassIntent);
                UpcomingCalendarHelper.handleGuestRemoval(activity);
            }
            else if (StringsKt.startsWith(type, "CRW", true)) {
                final ActivityRouter coordinator = activity.getCoordinator();
                // The workshop ID also comes from getClassID on the first item.
                final int workshopId = ((UpcomingModel.AppointmentsItem) services.get(0)).getClassID();
                final int rescheduleValue = option.getValue();
                final ActivityNavigator navigator = coordinator.navigator;
                final Intent workshopRebookIntent = new Intent(navigator.activity, WorkshopRebookActivity.class);
                workshopRebookIntent.putExtra("WorkshopId", workshopId);
                workshopRebookIntent.putExtra("rescheduleAppointment", rescheduleValue);
                navigator.startActivityUnlessSelf(workshopRebookIntent);
                UpcomingCalendarHelper.handleGuestRemoval(activity);
            }
            return;
        }
        // Reached only for RESCHEDULE_NO and RESCHEDULE_NO_WAITLIST, because the other branch
        // always returns above.
        UpcomingCalendarHelper.handleGuestRemoval(activity);
    }

    public CancelSuccessRunnable(UpcomingViewModel.RescheduleOption option, UpcomingAppointmentActivity activity, String appointmentType, String message, List services) {
        this.rescheduleType = option;
        this.activity = activity;
        this.appointmentType = appointmentType;
        this.message = message;
        this.services = services;
    }
}

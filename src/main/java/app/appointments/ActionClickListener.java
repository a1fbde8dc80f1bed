/*
 * Routes a view click to one of three actions, chosen by the constructor that built the listener.
 * A tap on a guest appointment row is passed to the adapter's guest click listener. A tap on the
 * phone icon on the detail screen records telemetry and opens a phone call dialog. A tap on the
 * services filter button packs the provider and category lists, plus any active filters, into a
 * bundle and launches the filter screen for a result. The fields are untyped, so onClick casts
 * them back according to kind, and kind must match the constructor that set them.
 */
package app.appointments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.app.peldevik.model.rebook.ProviderModel;
import com.app.schedulicity.model.scheduling.ServiceModel;
import com.app.peldevik.model.upcoming.UpcomingModel;
import com.app.schedulicity.ui.activity.scheduling.SchedulableDetailActivity;
import com.app.schedulicity.ui.activity.scheduling.ServiceFiltersActivity;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;

import app.ui.dialogs.PhoneCallDialog;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Objects;

import app.scheduling.classes.ServicesFragment;

import app.norm.support.SchedulingHelper;

import app.intent.BundleExtrasLauncher1;
import app.intent.ActivityRouter;

import androidx.activity.result.ActivityResultLauncher;

/** Click listener shared by several screens; {@code kind} selects the action. */

public final class ActionClickListener implements View.OnClickListener {
  /**
   * Set once per constructor: 0 for the guest adapter, 1 for the phone button, and 2 for the
   * services fragment; onClick sends every value other than 0 and 1 to the services action.
   */
  public final int kind;
  /**
   * Holds the adapter, activity or fragment the action runs on; first and second hold that
   * action's two arguments in constructor order.
   */
  public final Object owner;
  public final Object first;
  public final Object second;

  public ActionClickListener(
      SchedulableDetailActivity activity,
      ImageView phoneImageButton,
      String phoneNumber) {
    kind = 1;
    owner = activity;
    first = phoneImageButton;
    second = phoneNumber;
  }

  public ActionClickListener(
      RenteNiaGuestAdapter adapter,
      UpcomingModel.GuestAppointmentItem guestAppointmentItem,
      RenteNiaGuestAdapter.GuestViewHolder holder) {
    kind = 0;
    owner = adapter;
    first = guestAppointmentItem;
    second = holder;
  }

  public ActionClickListener(
      ServicesFragment fragment,
      ArrayList<ProviderModel> providerList,
      ArrayList<ServiceModel.CategoryModel> categoryList) {
    kind = 2;
    owner = fragment;
    first = providerList;
    second = categoryList;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0:
        {
          final RenteNiaGuestAdapter adapter = ((RenteNiaGuestAdapter) owner);
          final var guestAppointmentItem = ((UpcomingModel.GuestAppointmentItem) first);
          final var holder = ((RenteNiaGuestAdapter.GuestViewHolder) second);
          // The guest listener may be unset; this check makes the click do nothing instead of
          // throwing.
          if (adapter.getGuestClickListener() != null) {
            // The position is read at click time rather than stored, so it gives the row's current
            // place in the list.
            adapter.getGuestClickListener().invoke(guestAppointmentItem, holder.getAdapterPosition());
          }
          break;
        }
      case 1:
        {
          final SchedulableDetailActivity activity = (SchedulableDetailActivity) owner;
          final ImageView imageView = (ImageView) first;
          final String phone = (String) second;
          // The click is tracked before the dialog opens, under the page name the activity
          // reports.
          activity.mTelemetryHelper.trackClick(
              activity, activity.getTelemetryPage(), imageView);
          // The dialog's class name is used as its fragment tag.
          PhoneCallDialog.Companion.newInstance(phone)
              .show(activity.getSupportFragmentManager(), PhoneCallDialog.class.getName());
          break;
        }
      default:
        {
          ServicesFragment fragment = (ServicesFragment) owner;
          final var providerList = (ArrayList<ProviderModel>) first;
          final var categoryList = (ArrayList<ServiceModel.CategoryModel>) second;
          FragmentActivity host = fragment.getActivity();
          // If fragment.getActivity() returns null, nothing happens, not even click tracking.
          if (host != null) {
            fragment.trackClick(
                host, fragment.getPageName(), v);
            Bundle bundle = new Bundle();
            bundle.putSerializable("providerList", providerList);
            bundle.putSerializable("categoryList", categoryList);
            // Caches a new list built from the fragment's full service list in the shared helper
            // before the launch, so later changes to fragment.allServices do not alter what is
            // cached.
            SchedulingHelper.getInstance().cachedServices = new ArrayList<>(fragment.allServices);
            // Filters are added only when set, so the filter screen finds no key rather than a
            // null value.
            if (fragment.provider != null) {
              bundle.putSerializable("providerFilter", fragment.provider);
            }
            if (fragment.category != null) {
              bundle.putSerializable("categoryFilter", fragment.category);
            }
            // getActivity is read again and cast, which throws ClassCastException if the host is
            // not a SchedulingActivity.
            SchedulingActivity activity = (SchedulingActivity) fragment.getActivity();
            if (activity != null) {
              ActivityRouter coordinator = activity.coordinator;
              // Throws NullPointerException at once if the activity's router or its navigator is
              // null.
              Objects.requireNonNull(coordinator);
              Objects.requireNonNull(coordinator.navigator);
              ActivityResultLauncher<Intent> launcher = fragment.getResultContract();
              BundleExtrasLauncher1 extrasInitializer = new BundleExtrasLauncher1(bundle);
              Context context = fragment.requireContext();
              Intent intent = new Intent(context, ServiceFiltersActivity.class);
              extrasInitializer.invoke(intent);
              // Launches through the fragment's result launcher, so the result returns to the
              // callback that the fragment registered.
              launcher.launch(intent, null);
            }
          }
        }
    }
  }
}

/*
 * Gives typed access to the views of the activity_service_availability layout, rooted at a
 * ConstraintLayout. Its children include an app bar section, three SelectableListRow rows, a
 * DateListRow, a DaysSelector and a CustomButton. inflate creates the tree with no parent and
 * hands the root to bind. bind finds each of the eleven children by id in declaration order, binds
 * the app bar through AppBarBinding, and returns one binding. The first null lookup stops the
 * search and throws a NullPointerException carrying that id's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.schedulicity.ui.components.CustomButton;
import com.app.schedulicity.ui.components.DaysSelector;
import com.app.schedulicity.ui.components.list_rows.DateListRow;
import com.app.schedulicity.ui.components.list_rows.icon.SelectableListRow;

import androidx.viewbinding.ViewBinding;
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

public final class ServiceAvailabilityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final View availableDaysBottomSeparator;

  @NonNull
  public final TextView availableDaysLabel;

  @NonNull
  public final View availableDaysTopSeparator;

  @NonNull
  public final CustomButton buttonApply;

  @NonNull
  public final DateListRow dateSelector;

  @NonNull
  public final DaysSelector daysSelector;

  /**
   * rangeNext30Days, rangeNext7Days and specificDay share the SelectableListRow type and differ
   * only by id. Swapping their ids in the layout would therefore swap the fields without any
   * error.
   */
  @NonNull
  public final SelectableListRow rangeNext30Days;

  @NonNull
  public final SelectableListRow rangeNext7Days;

  @NonNull
  public final TextView serviceLabel;

  @NonNull
  public final SelectableListRow specificDay;

  public ServiceAvailabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarBinding appBarLayout, @NonNull View availableDaysBottomSeparator,
      @NonNull TextView availableDaysLabel, @NonNull View availableDaysTopSeparator,
      @NonNull CustomButton buttonApply, @NonNull DateListRow dateSelector,
      @NonNull DaysSelector daysSelector, @NonNull SelectableListRow rangeNext30Days,
      @NonNull SelectableListRow rangeNext7Days, @NonNull TextView serviceLabel,
      @NonNull SelectableListRow specificDay) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.availableDaysBottomSeparator = availableDaysBottomSeparator;
    this.availableDaysLabel = availableDaysLabel;
    this.availableDaysTopSeparator = availableDaysTopSeparator;
    this.buttonApply = buttonApply;
    this.dateSelector = dateSelector;
    this.daysSelector = daysSelector;
    this.rangeNext30Days = rangeNext30Days;
    this.rangeNext7Days = rangeNext7Days;
    this.serviceLabel = serviceLabel;
    this.specificDay = specificDay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is created detached and gets no layout params from a container;
    // the caller attaches it.
    return bind(inflater.inflate(R.layout.activity_service_availability, null, false));
  }

  @NonNull
  public static ServiceAvailabilityBinding bind(@NonNull View rootView) {
    // id is the view being looked up, so the error below names the first missing one.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // Only the app bar's root is checked here. AppBarBinding.bind then requires its seven inner
      // views and throws with an inner id if one is missing, before any separator is searched.
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      AppBarBinding appBarLayoutBinding = AppBarBinding.bind(appBarLayout);

      id = R.id.available_days_bottom_separator;
      View availableDaysBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (availableDaysBottomSeparator == null) {
        break missingId;
      }

      id = R.id.available_days_label;
      TextView availableDaysLabel = ViewBindings.findChildViewById(rootView, id);
      if (availableDaysLabel == null) {
        break missingId;
      }

      id = R.id.available_days_top_separator;
      View availableDaysTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (availableDaysTopSeparator == null) {
        break missingId;
      }

      id = R.id.button_apply;
      CustomButton buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.date_selector;
      // The variable's type drives the cast, so a view under date_selector that is not a
      // DateListRow throws ClassCastException instead of taking the missing-view path.
      DateListRow dateSelector = ViewBindings.findChildViewById(rootView, id);
      if (dateSelector == null) {
        break missingId;
      }

      id = R.id.days_selector;
      DaysSelector daysSelector = ViewBindings.findChildViewById(rootView, id);
      if (daysSelector == null) {
        break missingId;
      }

      // Lookups run in alphabetical id order, so range_next_30_days is checked before
      // range_next_7_days; with both missing, the error names the 30-day one.
      id = R.id.range_next_30_days;
      SelectableListRow rangeNext30Days = ViewBindings.findChildViewById(rootView, id);
      if (rangeNext30Days == null) {
        break missingId;
      }

      id = R.id.range_next_7_days;
      SelectableListRow rangeNext7Days = ViewBindings.findChildViewById(rootView, id);
      if (rangeNext7Days == null) {
        break missingId;
      }

      id = R.id.service_label;
      TextView serviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (serviceLabel == null) {
        break missingId;
      }

      id = R.id.specific_day;
      SelectableListRow specificDay = ViewBindings.findChildViewById(rootView, id);
      if (specificDay == null) {
        break missingId;
      }

      // The root cast happens only after all eleven lookups succeed.
      return new ServiceAvailabilityBinding((ConstraintLayout) rootView, appBarLayoutBinding,
          availableDaysBottomSeparator, availableDaysLabel, availableDaysTopSeparator, buttonApply,
          dateSelector, daysSelector, rangeNext30Days, rangeNext7Days, serviceLabel, specificDay);
    }
    // Example: with service_label and specific_day both missing, the search stops at
    // service_label, so only that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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

/**
 * Holds the service availability views. The app bar is a nested binding, not a view.
 */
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

  @NonNull
  public final SelectableListRow rangeNext30Days;

  @NonNull
  public final SelectableListRow rangeNext7Days;

  @NonNull
  public final TextView serviceLabel;

  @NonNull
  public final SelectableListRow specificDay;

  /**
   * Twelve arguments, several with the same type: three SelectableListRows, two Views and two
   * TextViews. They must follow field order, since a swap still compiles.
   */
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

  /**
   * Returns the ConstraintLayout root, not any of the nested rows or selectors.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

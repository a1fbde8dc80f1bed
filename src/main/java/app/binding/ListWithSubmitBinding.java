/*
 * Gives typed access to the views of the activity_list_with_submit layout, rooted at a
 * RelativeLayout and holding a list, a submit frame and an app bar section. inflate creates the
 * tree with no parent and passes the root to bind. bind looks each view up by id in order and
 * returns one binding, or throws a NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.schedulicity.ui.components.CustomButton;

import androidx.viewbinding.ViewBinding;
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

public final class ListWithSubmitBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final CustomButton buttonNext;

  @NonNull
  public final FrameLayout formSubmitFrame;

  @NonNull
  public final TextView noTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View submitFrameSeparator;

  public ListWithSubmitBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarBinding appBarLayout, @NonNull CustomButton buttonNext,
      @NonNull FrameLayout formSubmitFrame, @NonNull TextView noTextView,
      @NonNull RecyclerView recyclerView, @NonNull View submitFrameSeparator) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonNext = buttonNext;
    this.formSubmitFrame = formSubmitFrame;
    this.noTextView = noTextView;
    this.recyclerView = recyclerView;
    this.submitFrameSeparator = submitFrameSeparator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWithSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is created detached, without layout params from a container, and the
    // caller attaches it.
    return bind(inflater.inflate(R.layout.activity_list_with_submit, null, false));
  }

  @NonNull
  public static ListWithSubmitBinding bind(@NonNull View rootView) {
    // id is the view being looked up, so the error below names the first missing one.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // The app bar is required twice over: its root must exist here, and AppBarBinding.bind then
      // needs every view inside it.
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // A failure inside that nested bind throws from there, naming the inner id, before
      // button_next is searched.
      AppBarBinding appBarLayoutBinding = AppBarBinding.bind(appBarLayout);

      id = R.id.button_next;
      CustomButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.form_submit_frame;
      FrameLayout formSubmitFrame = ViewBindings.findChildViewById(rootView, id);
      if (formSubmitFrame == null) {
        break missingId;
      }

      id = R.id.noTextView;
      // A TextView under noTextView must be present, since the binding has no optional fields.
      TextView noTextView = ViewBindings.findChildViewById(rootView, id);
      if (noTextView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit_frame_separator;
      View submitFrameSeparator = ViewBindings.findChildViewById(rootView, id);
      if (submitFrameSeparator == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only after all six lookups succeed.
      return new ListWithSubmitBinding((RelativeLayout) rootView, appBarLayoutBinding, buttonNext,
          formSubmitFrame, noTextView, recyclerView, submitFrameSeparator);
    }
    // Example: with recycler_view missing, id holds R.id.recycler_view, and submit_frame_separator
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

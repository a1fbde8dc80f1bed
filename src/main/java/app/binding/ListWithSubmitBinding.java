package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.schedulicity.ui.components.CustomButton;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a list with a submit frame. appBarLayout is a nested binding.
 */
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

  /**
   * recyclerView and noTextView are both held, but which one shows depends on callers.
   */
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

  /**
   * Returns the RelativeLayout root.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

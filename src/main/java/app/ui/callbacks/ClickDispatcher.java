/*
 * Routes clicks from many screens through one View.OnClickListener. Each constructor stores a
 * screen object together with a fixed kind number. onClick switches on that number, casts target
 * back to the matching type and runs that screen's action. The actions include finishing an
 * activity, dismissing dialogs, toggling a gratuity input, showing a QA options list, allowing a
 * booking, opening deal details, swapping map and search fragments, validating a form and
 * refreshing. Both fields are final and set together, so each case's cast matches the constructor
 * that chose its kind.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.main.MainActivity;
import com.app.schedulicity.ui.activity.scheduling.DealDetailActivity;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;
import com.app.schedulicity.ui.activity.waitlist.WaitListMessageActivity;
import com.app.schedulicity.ui.components.inputs.CustomGratuity;
import com.app.peldevik.view_model.ReviewAndBookViewModel;

import app.ui.currency.CurrencyEditText;
import app.ui.dialogs.NormGratuityDialog;
import app.ui.dialogs.NormIdentityVerificationDialog;
import app.ui.dialogs.WaitListConfirmationDialog;
import app.norm.callbacks.DrawableLoader;
import app.scheduling.classes.DealDetailFragment;
import app.scheduling.classes.ServicesFragment;
import app.explore.MapSearchFragment;
import app.explore.SearchFragment;
import app.norm.support.SchedulingHelper;
import app.intent.ActivityNavigator;
import app.intent.ActivityRouter;
import app.login.callbacks.DialogActionListener;
import app.preferences.business.AccountFragment;
import app.resources.ViewIds;
import app.validation.FormValidator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.booking.ReviewAndBookFragment;
import app.refresh.RefreshFragment;
import app.refresh.RefreshAction;
import androidx.activity.OnBackPressedCallback;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.Objects;

public final class ClickDispatcher implements View.OnClickListener {
    // Selects which target's click handling runs.
    public final int kind;
    /**
     * The screen object whose type is fixed by kind. onClick casts it back without an instanceof
     * check, so the pairing set in each constructor is what keeps the casts valid.
     */
    public final Object target;

    public ClickDispatcher(WaitListMessageActivity activity) {
        this.kind = 0;
        this.target = activity;
    }

    public ClickDispatcher(CustomGratuity gratuity) {
        this.kind = 1;
        this.target = gratuity;
    }

    /**
     * Kind numbers do not follow constructor order. Only the number matters, because the switch in
     * onClick matches on the value, not on position.
     */
    public ClickDispatcher(WaitListConfirmationDialog dialog) {
        this.kind = 4;
        this.target = dialog;
    }

    public ClickDispatcher(NormGratuityDialog dialog) {
        this.kind = 2;
        this.target = dialog;
    }

    public ClickDispatcher(NormIdentityVerificationDialog dialog) {
        this.kind = 3;
        this.target = dialog;
    }

    public ClickDispatcher(AccountFragment fragment) {
        this.kind = 5;
        this.target = fragment;
    }

    /**
     * Kind 11 has no case of its own. onClick reaches the refresh code through the default branch,
     * and that branch casts target to RefreshFragment.
     */
    public ClickDispatcher(RefreshFragment fragment) {
        this.kind = 11;
        this.target = fragment;
    }

    public ClickDispatcher(ReviewAndBookFragment fragment) {
        this.kind = 6;
        this.target = fragment;
    }

    public ClickDispatcher(ServicesFragment fragment) {
        this.kind = 8;
        this.target = fragment;
    }

    public ClickDispatcher(DealDetailFragment fragment) {
        this.kind = 7;
        this.target = fragment;
    }

    public ClickDispatcher(MapSearchFragment fragment) {
        this.kind = 9;
        this.target = fragment;
    }

    public ClickDispatcher(FormValidator validator) {
        this.kind = 10;
        this.target = validator;
    }

    /**
     * Every branch returns right after its action. The clicked view is used only by kinds 2 and 3,
     * which compare its id, and by kind 9, which compares its id and also passes it to click
     * tracking.
     */
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                WaitListMessageActivity waitListMessageActivity = (WaitListMessageActivity) target;
                waitListMessageActivity.finish();
                return;
            }
            case 1: {
                CustomGratuity customGratuity = (CustomGratuity) target;
                // The text is compared literally with "$0.00". Exactly that text drops focus and
                // hides the keyboard. Any other text, including an empty field, calls
                // setInitialText(true) and focuses the field. A null Editable becomes "null"
                // through String.valueOf and takes the second path.
                if (Objects.equals(String.valueOf(customGratuity.getEditText().getText()), "$0.00")) {
                    customGratuity.getEditText().clearFocus();
                    Context ctx = customGratuity.getContext();
                    DrawableLoader.hideKeyboard(customGratuity, ctx);
                    return;
                } else {
                    customGratuity.setInitialText(true);
                    customGratuity.getEditText().requestFocus();
                    return;
                }
            }
            // Compares the clicked id with the ids of the positive and negative TextViews under
            // rootView. A match runs that button's optional callback and then dismisses, so the
            // callback runs while the dialog is still showing. Any other view does nothing. If
            // rootView was never set, Kotlin's uninitialized-property exception is thrown.
            case 2: {
                NormGratuityDialog normGratuityDialog = (NormGratuityDialog) target;
                int id = view.getId();
                View rootView = normGratuityDialog.rootView;
                if (rootView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rootView");
                    throw null;
                } else if (id == ((TextView) rootView.findViewById(ViewIds.textView_positive)).getId()) {
                    Function0<Unit> onPositiveClick = normGratuityDialog.getOnPositiveClick();
                    if (onPositiveClick != null) {
                        onPositiveClick.invoke();
                    }
                    normGratuityDialog.dismiss();
                    return;
                } else {
                    // rootView is read again for the negative check and gets the same
                    // uninitialized guard as the first read.
                    View currentRootView = normGratuityDialog.rootView;
                    if (currentRootView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rootView");
                        throw null;
                    } else if (id == ((TextView) currentRootView.findViewById(ViewIds.textView_negative)).getId()) {
                        Function0<Unit> onNegativeClick = normGratuityDialog.getOnNegativeClick();
                        if (onNegativeClick != null) {
                            onNegativeClick.invoke();
                        }
                        normGratuityDialog.dismiss();
                        return;
                    } else {
                        return;
                    }
                }
            }
            // Same positive and negative routing as kind 2, applied to the identity verification
            // dialog: the callback runs first, then the dialog is dismissed.
            case 3: {
                NormIdentityVerificationDialog normIdentityVerificationDialog = (NormIdentityVerificationDialog) target;
                int id = view.getId();
                View rootView = normIdentityVerificationDialog.rootView;
                if (rootView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rootView");
                    throw null;
                } else if (id == ((TextView) rootView.findViewById(ViewIds.textView_positive)).getId()) {
                    Function0<Unit> onPositiveClick = normIdentityVerificationDialog.getOnPositiveClick();
                    if (onPositiveClick != null) {
                        onPositiveClick.invoke();
                    }
                    normIdentityVerificationDialog.dismiss();
                    return;
                } else {
                    View currentRootView = normIdentityVerificationDialog.rootView;
                    if (currentRootView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rootView");
                        throw null;
                    } else if (id == ((TextView) currentRootView.findViewById(ViewIds.textView_negative)).getId()) {
                        Function0<Unit> onNegativeClick = normIdentityVerificationDialog.getOnNegativeClick();
                        if (onNegativeClick != null) {
                            onNegativeClick.invoke();
                        }
                        normIdentityVerificationDialog.dismiss();
                        return;
                    } else {
                        return;
                    }
                }
            }
            case 4: {
                WaitListConfirmationDialog waitListConfirmationDialog = (WaitListConfirmationDialog) target;
                waitListConfirmationDialog.dismiss();
                return;
            }
            case 5: {
                AccountFragment accountFragment = (AccountFragment) target;
                // The host activity is cast to MainActivity, so a fragment hosted anywhere else
                // throws ClassCastException here.
                Context context = (MainActivity) accountFragment.getActivity();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getResources().getString(R.string.qa_options));
                // AlertDialog passes the tapped item's index to DialogActionListener. The position
                // of each string in this array is the index sent, from 0 for planned maintenance
                // to 5 for the JWT expiry display, so reordering the array changes what each tap
                // triggers.
                String[] options = {context.getResources().getString(R.string.trigger_planned_maintenance), context.getResources().getString(R.string.trigger_unplanned_maintenance), context.getResources().getString(R.string.trigger_no_connection), context.getResources().getString(R.string.trigger_telemetry), context.getResources().getString(R.string.trigger_jetpack_compose_sample), context.getResources().getString(R.string.trigger_jwt_exp_display)};
                DialogActionListener dialogActionListener = new DialogActionListener(context);
                builder.setItems(options, dialogActionListener);
                builder.create().show();
                return;
            }
            // Sets canBookResult to true first and only then disables the back callback. If that
            // callback was never assigned, the uninitialized-property exception is thrown after
            // the value has already been set.
            case 6: {
                ReviewAndBookFragment reviewAndBookFragment = (ReviewAndBookFragment) target;
                ((ReviewAndBookViewModel) reviewAndBookFragment.viewModel.getValue()).getCanBookResult().setValue(Boolean.TRUE);
                OnBackPressedCallback onBackPressedCallback = reviewAndBookFragment.onBackPressedCallback;
                if (onBackPressedCallback != null) {
                    onBackPressedCallback.setEnabled(false);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("onBackPressedCallback");
                    throw null;
                }
            }
            case 7: {
                DealDetailFragment dealDetailFragment = (DealDetailFragment) target;
                Intent intent = new Intent(dealDetailFragment.getActivity(), DealDetailActivity.class);
                // The deal travels as the extra named "deal"; code that reads it back has to use
                // the same key.
                intent.putExtra("deal", dealDetailFragment.deal);
                // A null getActivity() result starts nothing. A host that is not a SchedulingActivity throws
                // on this cast.
                SchedulingActivity schedulingActivity = (SchedulingActivity) dealDetailFragment.getActivity();
                if (schedulingActivity != null) {
                    ActivityRouter activityRouter = schedulingActivity.coordinator;
                    ActivityNavigator activityNavigator = activityRouter.navigator;
                    // The intent starts from the navigator's own activity, and the slide-in
                    // transition is applied right after startActivity.
                    activityNavigator.activity.startActivity(intent);
                    activityNavigator.slideInFromLeft();
                    return;
                }
                return;
            }
            case 8: {
                ServicesFragment servicesFragment = (ServicesFragment) target;
                Context context = servicesFragment.getContext();
                // Tracking needs a context. Without one, the click goes untracked, but the filter
                // dialog below still opens.
                if (context != null) {
                    servicesFragment.trackEvent(context, servicesFragment.getPageName(), servicesFragment.getString(R.string.telemetry_action_scheduling_services_list_call_business));
                }
                // The helper's business website value goes to showFilterDialog as-is.
                servicesFragment.showFilterDialog(SchedulingHelper.getInstance().getBusinessWebsite());
                return;
            }
            case 9: {
                // After tracking, the id picks the action: the back button calls goBack, the map
                // search button searches at the camera location, the title opens search, and any
                // other id does nothing.
                MapSearchFragment mapSearchFragment = (MapSearchFragment) target;
                Context context = mapSearchFragment.getContext();
                if (context != null) {
                    mapSearchFragment.trackClick(context, mapSearchFragment.getPageName(), view);
                }
                int id = view.getId();
                if (id != R.id.button_back_search_results) {
                    if (id != R.id.button_map_search) {
                        // The title swaps this fragment for search. An existing SearchFragment
                        // found by tag is reused when isAdded() holds. Otherwise a new one is added
                        // under that tag.
                        if (id == R.id.text_map_search_title) {
                            androidx.fragment.app.FragmentManager fragmentManager = mapSearchFragment.getParentFragmentManager();
                            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                            // Hiding keeps the map fragment added to the manager rather than
                            // removing it.
                            transaction.hide(mapSearchFragment);
                            String searchTag = SearchFragment.TAG;
                            Fragment searchFragment = fragmentManager.findFragmentByTag(searchTag);
                            if (searchFragment == null || !searchFragment.isAdded()) {
                                transaction.add(R.id.fragment_smart_search_container, new SearchFragment(), searchTag);
                            } else {
                                transaction.show(searchFragment);
                            }
                            // The hide and the add or show take effect together when the committed
                            // transaction runs; commit schedules it rather than running it at
                            // once.
                            transaction.commit();
                            return;
                        }
                        return;
                    }
                    mapSearchFragment.searchAtCameraLocation();
                    return;
                }
                mapSearchFragment.goBack();
                return;
            }
            case 10: {
                FormValidator formValidator = (FormValidator) target;
                // Every click runs a full validateForm(true) and hands its result straight to the
                // state-changed callback.
                formValidator.getOnStateChanged().invoke(formValidator.validateForm(true));
                return;
            }
            default: {
                RefreshFragment refreshFragment = (RefreshFragment) target;
                // The fragment serves as the coroutine scope. launch returns without waiting for
                // RefreshAction to finish, so the router's close and refresh are not held back by
                // that work.
                BuildersKt.launch(refreshFragment, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshAction(refreshFragment, null));
                refreshFragment.getRouter().close();
                refreshFragment.refresh();
                return;
            }
        }
    }
}

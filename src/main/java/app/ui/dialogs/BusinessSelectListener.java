/*
 * Handles the buttons of a CardOnFileSavedDialog, and the int passed at construction picks the
 * action. On OK, the dialog's own onOkClick listener gets the same view first. Next, a fresh
 * BusinessModel holding the dialog's businessKey is put into the SchedulingHelper singleton,
 * replacing whatever business it held. Only then does the dialog dismiss.
 */
package app.ui.dialogs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.DialogFragment;

import com.app.peldevik.model.scheduling.BusinessModel;

import app.norm.support.SchedulingHelper;

/**
 * A mode of 0 forwards the click and then stores the business key. Any other mode only calls
 * dismiss().
 */
public final class BusinessSelectListener implements View.OnClickListener {
    public final int mode;
    public final CardOnFileSavedDialog target;

    public BusinessSelectListener(CardOnFileSavedDialog cardOnFileSavedDialog, int i) {
        this.mode = i;
        this.target = cardOnFileSavedDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CardOnFileSavedDialog cardOnFileSavedDialog = this.target;
                Intrinsics.checkNotNullParameter(cardOnFileSavedDialog, "this$0");
                View.OnClickListener onClickListener = cardOnFileSavedDialog.getOnOkClick();
                // A null listener or null businessKey never reaches dismiss(). The branch ends in throw
                // null, which raises NullPointerException.
                if (onClickListener != null) {
                    // The forwarded click runs before the business is stored, so code in onOkClick
                    // that reads SchedulingHelper still sees the previous business.
                    onClickListener.onClick(view);
                    SchedulingHelper instance = SchedulingHelper.getInstance();
                    // The model is new and only its business key is set. Its other fields keep
                    // whatever BusinessModel's constructor gives them.
                    BusinessModel businessModel = new BusinessModel();
                    String str = cardOnFileSavedDialog.businessKey;
                    if (str != null) {
                        businessModel.setBusinessKey(str);
                        instance.setBusiness(businessModel);
                        cardOnFileSavedDialog.dismiss();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("businessKey");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("listener");
                throw null;
            default:
                // Other modes skip the OK listener and leave SchedulingHelper unchanged.
                DialogFragment baseDialogFragment = this.target;
                Intrinsics.checkNotNullParameter(baseDialogFragment, "this$0");
                baseDialogFragment.dismiss();
                return;
        }
    }
}

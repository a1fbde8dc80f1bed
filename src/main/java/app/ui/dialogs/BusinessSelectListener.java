package app.ui.dialogs;

import android.view.View;

import com.app.schedulicity.model.scheduling.BusinessModel;

import app.norm.support.SchedulingHelper;

/**
 * A mode of 0 forwards the click and then stores the business key. Any other mode only calls
 * P0(false, false).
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
                CardOnFileSavedDialog.Companion companion = CardOnFileSavedDialog.Companion;
                n0.g_2.h(cardOnFileSavedDialog, "this$0");
                View.OnClickListener onClickListener = cardOnFileSavedDialog.listener;
                // A null listener or null businessKey never reaches P0. The branch ends in throw
                // null, which raises NullPointerException.
                if (onClickListener != null) {
                    // The listener runs before the business is set on SchedulingHelper.
                    onClickListener.onClick(view);
                    SchedulingHelper instance = SchedulingHelper.getInstance();
                    // The new BusinessModel carries only the business key.
                    BusinessModel businessModel = new BusinessModel();
                    String str = cardOnFileSavedDialog.businessKey;
                    if (str != null) {
                        businessModel.setBusinessKey(str);
                        instance.setBusiness(businessModel);
                        cardOnFileSavedDialog.P0(false, false);
                        return;
                    }
                    n0.g_2.x("businessKey");
                    throw null;
                }
                n0.g_2.x("listener");
                throw null;
            default:
                h3.b_2 baseDialogFragment = this.target;
                CardOnFileSavedDialog.Companion companion2 = CardOnFileSavedDialog.Companion;
                n0.g_2.h(baseDialogFragment, "this$0");
                baseDialogFragment.P0(false, false);
                return;
        }
    }
}

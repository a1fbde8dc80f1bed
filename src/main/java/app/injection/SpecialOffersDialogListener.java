/*
 * Dialog button handler with two uses, chosen by the constructor that sets kind. Kind 0 applies an
 * industry filter picked from an ArrayAdapter on SpecialOffersActivity. Kind 1 passes a stored
 * Throwable to a CameraErrorListener's callback. target and extra keep the two objects each kind
 * needs, and onClick casts them back.
 */
package app.injection;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.main.SpecialOffersActivity;

import app.model.ContentCardModel;
import logging.Logger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.beldalio.scan.camera.CameraErrorListener;

public final class SpecialOffersDialogListener implements DialogInterface.OnClickListener {
    /**
     * The activity constructor sets 0 and the camera constructor sets 1; onClick treats any value
     * other than 0 as the camera case.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public SpecialOffersDialogListener(CameraErrorListener cameraErrorHandler, Throwable th) {
        this.kind = 1;
        this.target = cameraErrorHandler;
        this.extra = th;
    }

    public SpecialOffersDialogListener(SpecialOffersActivity specialOffersActivity, ArrayAdapter arrayAdapter) {
        this.kind = 0;
        this.target = specialOffersActivity;
        this.extra = arrayAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                SpecialOffersActivity specialOffersActivity = (SpecialOffersActivity) this.target;
                ArrayAdapter arrayAdapter = (ArrayAdapter) this.extra;
                // Telemetry is recorded before the try, so it is tracked even if applying the
                // filter fails.
                specialOffersActivity.mTelemetryHelper.trackAction(specialOffersActivity, specialOffersActivity.getTelemetryPage(), specialOffersActivity.getString(R.string.telemetry_action_special_offers_filter_select_filter));
                try {
                    String str = (String) arrayAdapter.getItem(i);
                    // The first adapter entry is not an industry, so the list is offset by one.
                    if (i > 0) {
                        // Tapping position 3 takes industries[2] and stores its id, while position
                        // 0 stores -1.
                        specialOffersActivity.industryFilterId = ((ContentCardModel) specialOffersActivity.mSpecialOffers.getIndustries().get(i - 1)).getId();
                    } else {
                        specialOffersActivity.industryFilterId = -1;
                    }
                    // The label and the offer list change only after the id is stored; an
                    // exception leaves both as they were.
                    specialOffersActivity.filterTextView.setText(str);
                    specialOffersActivity.buildOfferList();
                    return;
                } catch (Exception e) {
                    Logger.log(e);
                    FirebaseCrashlytics.getInstance().recordException(e);
                    return;
                }
            default:
                CameraErrorListener cameraErrorHandler = (CameraErrorListener) this.target;
                Throwable th = (Throwable) this.extra;
                // The clicked button index is ignored, and every button forwards the throwable.
                cameraErrorHandler.callback.invoke(th);
                return;
        }
    }
}

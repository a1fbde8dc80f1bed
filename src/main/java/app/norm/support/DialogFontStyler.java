/*
 * Restyles an AlertDialog's buttons when it is shown: the positive button gets a medium font, and
 * the negative one gets a regular font and a slate colour. The buttons exist only once the dialog
 * is shown, which is why the work sits in onShow and not at construction.
 */
package app.norm.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import com.app.schedulicity.R;

import kotlin.jvm.internal.Intrinsics;
import fonts.FontLoader;
import androidx.core.content.ContextCompat;

public final class DialogFontStyler implements DialogInterface.OnShowListener {

    public final AlertDialog alertDialog;
    public final Activity activity;

    public DialogFontStyler(AlertDialog dialogInterface, Activity activity) {
        this.alertDialog = dialogInterface;
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        AlertDialog alertDialog = this.alertDialog;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // Both buttons must have been set on the dialog, because getButton returns null for a
        // missing one and the typeface call would then throw.
        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        positiveButton.setTypeface(FontLoader.loadTypeface("fonts/Graphik-Medium.otf", activity));
        negativeButton.setTypeface(FontLoader.loadTypeface("fonts/Graphik-Regular.otf", activity));
        negativeButton.setTextColor(ContextCompat.getColor(activity, R.color.slate_700));
    }
}

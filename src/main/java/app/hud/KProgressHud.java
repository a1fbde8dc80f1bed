/*
 * Shows a centered progress dialog with no title whose content is a rotating spinner image. The
 * outer object holds the appearance settings: color, dim amount, a corner radius converted by
 * ImageUtil.toPixels, and a style value used as the spin speed. It also owns one HudDialog. The
 * inner dialog reads those outer fields only in onCreate, which runs on the first show, so they
 * must be changed before the dialog is first shown. setCustomView stores the content view, which
 * is added to the layout's container at once if the dialog is showing, or else in onCreate.
 */
package app.hud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.schedulicity.R;
import com.kaopiz.kprogresshud.BackgroundLayout;

import app.image.ImageUtil;

public class KProgressHud {
    public HudDialog dialog;
    public Context context;
    /**
     * Passed to the spinner's setSpeed in onCreate; with the default 1 the spinner waits 83 ms
     * between steps.
     */
    public int style;
    public int color;
    public float dimAmount;
    public float cornerRadius;

    public KProgressHud(Context context) {
        this.context = context;
        this.dialog = new HudDialog(context);
        // A dim amount of 0 means FLAG_DIM_BEHIND, added in onCreate, does not darken the screen
        // behind the dialog.
        this.dimAmount = 0f;
        this.color = context.getResources().getColor(R.color.kprogresshud_default_color);
        this.style = 1;
        this.cornerRadius = 10f;
        // SpinnerView implements ProgressListener, so setCustomView stores it as spinner as well
        // as contentView; the dialog is not showing yet, so nothing is added to a container here.
        dialog.setCustomView(new SpinnerView(this.context));
    }

    /**
     * Returns false instead of throwing when dialog has been set to null.
     */
    public boolean isShowing2() {
        return dialog != null && dialog.isShowing();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }



    public class HudDialog extends Dialog {
        public ProgressListener spinner;
        public View contentView;
        public HudCustomView customView;
        public FrameLayout container;
        public BackgroundLayout background;
        /**
         * Size of the background layout before conversion by ImageUtil.toPixels; while width stays
         * 0 the layout keeps its own size.
         */
        public int width;
        public int height;

        public HudDialog(Context context) {
            super(context);
        }

        public void setCustomView(View view) {
            if (view != null) {
                if (view instanceof HudCustomView) {
                    customView = (HudCustomView) view;
                }
                if (view instanceof ProgressListener) {
                    spinner = (ProgressListener) view;
                }
                contentView = view;
                // Before onCreate the container does not exist, so the view is only stored; once
                // showing, the old content is removed and the new view is added at its wrapped
                // size.
                if (isShowing()) {
                    container.removeAllViews();
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    container.addView(contentView, params);
                }
            }
        }

        /**
         * Needs background, which is assigned only in onCreate, so it can run only after the
         * dialog has been created.
         */
        public final void updateBackgroundSize() {
            ViewGroup.LayoutParams params = background.getLayoutParams();
            params.width = ImageUtil.toPixels(width, getContext());
            params.height = ImageUtil.toPixels(height, getContext());
            background.setLayoutParams(params);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.kprogresshud_hud);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Taken from the outer object, 0 by default.
            lp.dimAmount = dimAmount;
            lp.gravity = Gravity.CENTER;
            getWindow().setAttributes(lp);
            // Taps outside the dialog do not dismiss it.
            setCanceledOnTouchOutside(false);
            background = (BackgroundLayout) findViewById(R.id.background);
            // Store the base color, then the corner radius, redrawing the background each time
            background.updateBackground(background.baseColor = color, background.cornerRadius);
            float radius = background.cornerRadius = ImageUtil.toPixels(cornerRadius, background.getContext());
            background.updateBackground(background.baseColor, radius);
            // Only width is checked, so a nonzero height with width 0 is not applied.
            if (width != 0) {
                updateBackgroundSize();
            }
            container = (FrameLayout) findViewById(R.id.container);
            if (contentView != null) {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                container.addView(contentView, params);
            }
            if (customView != null) {
                // Progress is reset to 0 each time the dialog is created.
                customView.setProgress(0);
            }
            if (spinner != null) {
                // The default style 1 gives an 83 ms delay per step; see SpinnerView.setSpeed.
                spinner.setSpeed(style);
            }
            // Both text labels from the layout are hidden, so the dialog shows only the content
            // view.
            TextView label = (TextView) findViewById(R.id.label);
            label.setVisibility(View.GONE);
            TextView detailsLabel = (TextView) findViewById(R.id.details_label);
            detailsLabel.setVisibility(View.GONE);
        }
    }
}

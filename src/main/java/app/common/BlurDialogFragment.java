package app.common;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.app.schedulicity.R;
import com.squareup.picasso.Picasso;

import app.resources.ViewIds;

/**
 * One business photo shown full screen over the dimmed (and, from Android 12, blurred) screen
 * behind it. The photo's URL comes in the argument "bundle_key_use_url". A tap anywhere closes it.
 */
public class BlurDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_blur_dialog, container, false);
        ImageView imageView = rootView.findViewById(ViewIds.imageViewImageBlur);
        Bundle arguments = getArguments();
        String url = arguments != null ? arguments.getString("bundle_key_use_url") : null;
        if (url != null && !url.isEmpty()) {
            Picasso.get().load(url).into(imageView);
        }
        rootView.setOnClickListener(view -> dismiss());
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window == null) {
            return;
        }
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.8f;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            attributes.setBlurBehindRadius(40);
        }
        window.setAttributes(attributes);
    }
}

/*
 * Shows a business's photos in a three-column grid. The photos come from a serializable "photos"
 * argument, and an error text is shown instead when that list is empty. Tapping a photo records a
 * telemetry event and opens the photo's first image URL in a fullscreen BlurDialogFragment. When
 * the business info in the SchedulingHelper singleton reports that new clients are not accepted, a
 * notice is shown with the business phone placed in front of its text.
 */
package app.scheduling.classes;

import android.annotation.SuppressLint;
import app.ui.BaseTelemetryFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.schedulicity.R;
import com.app.peldevik.model.scheduling.BusinessPhotosModel;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;

import java.util.ArrayList;

import app.common.BlurDialogFragment;
import app.norm.support.SchedulingHelper;
import app.scheduling.list.PhotoAdapter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import logging.Logger;

public class PhotosFragment extends BaseTelemetryFragment implements PhotoAdapter.PhotoClickListener, View.OnTouchListener {

    /**
     * Starts as an empty list, so without arguments the fragment shows the error text rather than
     * failing.
     */
    public ArrayList<BusinessPhotosModel> photos = new ArrayList<>();

    public RecyclerView photosRecyclerView;
    public TextView errorTextView;

    @Override
    public String getPageName() {
        return getString(R.string.telemetry_page_scheduling_photos);
    }

    @Override
    public void onEvent() {

    }

    @Override
    public void onPhotoClicked(View view, int pos, BusinessPhotosModel model) {
        // A tap with no attached activity is ignored entirely, including the telemetry event.
        SchedulingActivity activity = (SchedulingActivity) getActivity();
        if (activity != null) {
            trackEvent(activity,
                    getString(R.string.telemetry_page_scheduling_photos),
                    getString(R.string.telemetry_action_scheduling_photos_select_photo));
            // Only the first image of the tapped model is shown, so every photo model must hold at
            // least one image.
            String photoUrl = model.getImages().get(0).getUrl();
            BlurDialogFragment blurDialogFragment = new BlurDialogFragment();
            Bundle args = new Bundle();
            // The URL is handed to the dialog under the "bundle_key_use_url" key, which is the
            // only argument it receives.
            args.putString("bundle_key_use_url", photoUrl);
            blurDialogFragment.setArguments(args);
            blurDialogFragment.setStyle(0, R.style.FullscreenDialogTheme);
            blurDialogFragment.show(activity.getSupportFragmentManager(), "blur_sample");
        }
    }

    /**
     * Returning false leaves every touch unconsumed, so the views underneath still get it.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //  consumed = false -> event has not been consumed
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_photo, container, false);

        photosRecyclerView = rootView.findViewById(R.id.listPhotoFragment);
        errorTextView = rootView.findViewById(R.id.textViewError);

        Bundle args = getArguments();
        if (args != null) {
            // When arguments exist, the list is taken from them as given, replacing the empty
            // default.
            photos = (ArrayList<BusinessPhotosModel>) args.getSerializable("photos");
        }

        // Either the grid or the error text is made visible, never both.
        if (photos.size() > 0) {
            PhotoAdapter adapter = new PhotoAdapter(getContext(), photos);
            adapter.listener = this;

            photosRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The grid layout manager set below replaces the linear one set just above, so rows
            // hold three photos each.
            RecyclerView.LayoutManager manager = new GridLayoutManager(getContext(), 3);
            manager.offsetChildrenHorizontal(10);
            manager.offsetChildrenVertical(10);
            photosRecyclerView.setHasFixedSize(true);
            photosRecyclerView.setLayoutManager(manager);
            photosRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            photosRecyclerView.setVisibility(View.VISIBLE);
        } else {
            errorTextView.setVisibility(View.VISIBLE);
        }

        //
        //  New Clients Prohibited Policy notice.
        //
        RelativeLayout notAcceptingClientsLayout = rootView.findViewById(R.id.notAcceptingLayout);
        // Any exception while reading the policy, for example a null business info, is logged and
        // reported to Crashlytics, and the notice stays hidden.
        try {
            boolean isPolicy =
                    SchedulingHelper.getInstance().getBusinessInfo()
                                    .isNewClientsProhibitedPolicy();
            if (isPolicy) {
                TextView tv = notAcceptingClientsLayout.findViewById(R.id.textView);
                // The phone number is placed in front of whatever text the layout already holds.
                String txt = SchedulingHelper.getInstance().getBusinessPhone() + " " + tv.getText().toString();
                tv.setText(txt);
                notAcceptingClientsLayout.setVisibility(View.VISIBLE);
            } else {
                notAcceptingClientsLayout.setVisibility(View.GONE);
            }
        } catch (Exception x) {
            Logger.log(x);
            FirebaseCrashlytics.getInstance().recordException(x);
            notAcceptingClientsLayout.setVisibility(View.GONE);
        }

        return rootView;
    }

}

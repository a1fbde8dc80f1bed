/*
 * Connects SchedulingActivity to its view model's class-session loading and fills the activity's
 * business image views. Each loader puts a fresh MutableLiveData on the view model, observes it
 * from the activity and then asks the view model to fetch. The results then reach either the
 * first-load callback or the update callback. The image loader reads the stored business address
 * from the SchedulingHelper singleton in app.norm.support.
 */
package app.scheduling2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.coroutineScope
import app.utils.observeLiveData2
import com.app.schedulicity.R
import com.app.schedulicity.model.scheduling.ClassSessionModel
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity
import com.squareup.picasso.Picasso
import kotlinx.coroutines.launch

object SchedulingHelper {

    fun loadClassSessions(activity: SchedulingActivity, params: Map<String, String>) {
        activity.viewModel.classSessionsResult = MutableLiveData()
        activity.observeLiveData2(activity.viewModel.classSessionsResult) { classSessions: List<ClassSessionModel> ->
            activity.onClassSessionsLoaded(classSessions)
        }
        // The fetch starts only after the observer is attached to the new LiveData.
        activity.viewModel.getClassSessions(params)
    }

    fun refreshClassSessions(activity: SchedulingActivity, params: Map<String, String>) {
        activity.viewModel.classSessionsResult = MutableLiveData()
        activity.observeLiveData2(activity.viewModel.classSessionsResult) { classSessions: List<ClassSessionModel> ->
            activity.updateClassSessions(classSessions)
        }
        activity.viewModel.getClassSessions(params)
    }
    fun setBusinessImage(activity: SchedulingActivity) {
        activity.lifecycle.coroutineScope.launch {
            val imageURL = app.norm.support.SchedulingHelper.getInstance().businessAddress

            // A non-empty value gets an "http:" prefix and is loaded into both image targets; an
            // empty value shows the default image in both.
            if (imageURL.length > 0) {
                Picasso.get()
                    .load("http:" + imageURL)
                    .into(activity.mTarget)
                Picasso.get()
                    .load("http:" + imageURL)
                    .into(activity.mRoundImageView, null)
            } else {
                Picasso.get()
                    .load(R.mipmap.default_image)
                    .into(activity.mTarget)
                Picasso.get()
                    .load(R.mipmap.default_image)
                    .into(activity.mRoundImageView, null)
            }
        }
    }
}

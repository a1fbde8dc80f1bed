/*
 * Drives infinite scrolling of class sessions. Each time the scroll listener asks for more, the
 * fragment's startRecordDefault offset is raised by 10. Sessions from the start of today are then
 * fetched from public/classsession for the business name held in the SchedulingHelper singleton.
 * The result is routed through a CallbackDispatcher that wraps this listener.
 */
package app.scheduling.classes;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.HashMap;

import app.api.ApiClient;
import widget.RecyclerScrollListener;
import dispatch.CallbackDispatcher;
import app.norm.support.SchedulingHelper;
import org.joda.time.DateTime;

/**
 * Scroll listener used to "page down" to the next set of classes
 *    for infinite scrolling of class sessions.
 */
public class ClassSessionPagingListener extends RecyclerScrollListener {

    public final ClassesFragment fragment;

    public ClassSessionPagingListener(ClassesFragment _fragment, LinearLayoutManager _mLayoutManager) {
        super(_mLayoutManager);
        this.fragment = _fragment;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {

        // The offset is stored on the fragment rather than here, so every trigger builds on the
        // previous one.
        fragment.startRecordDefault += 10;

        DateTime dateFrom = new DateTime();

        HashMap<String, String> sessionParams = new HashMap<>();

        // The time of day is discarded and replaced with midnight, so every page request uses the
        // same start date for the whole day.
        String composed = dateFrom.toString("yyyy-MM-dd") + "T00:00:00";

        sessionParams.put("businessKey", SchedulingHelper.getInstance().getBusinessName());
        sessionParams.put("startDate", composed);
        sessionParams.put("startRecord", String.valueOf(fragment.startRecordDefault));
        // Eleven records are requested per call, one more than the step the offset moves by.
        sessionParams.put("maxRecords", String.valueOf(11));

        ApiClient.getInstance().get("public/classsession", sessionParams, new CallbackDispatcher(this));

    } // end loadMore()

} // ClassSessionPagingListener

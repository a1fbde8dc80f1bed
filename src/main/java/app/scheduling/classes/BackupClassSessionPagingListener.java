/*
 * Loads further class sessions as the list scrolls toward its end. Each trigger advances the
 * fragment's shared startRecordDefault offset by 10. It then requests sessions from the
 * public/classsession endpoint, starting at the beginning of today, for the current business. The
 * response goes to a CallbackDispatcher built on this listener. The fragment's offset is changed
 * before the request is sent, so the offset counts the pages already asked for, not the pages
 * already received.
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
public class BackupClassSessionPagingListener extends RecyclerScrollListener {

    public final ClassesFragment fragment;

    public BackupClassSessionPagingListener(ClassesFragment _fragment, LinearLayoutManager _mLayoutManager) {
        super(_mLayoutManager);
        this.fragment = _fragment;
    }


    @Override
    public void onLoadMore(int page, int totalItemsCount) {

        // The offset lives on the fragment, so it persists across scroll triggers and grows by 10
        // on each one.
        fragment.startRecordDefault += 10;

        DateTime dateFrom = new DateTime();

        HashMap<String, String> sessionParams = new HashMap<>();

        // Only the date part of the current local time is kept and joined with a fixed midnight
        // time, so the query starts at the beginning of the current day rather than the current
        // instant.
        String composed = dateFrom.toString("yyyy-MM-dd") + "T00:00:00";

        sessionParams.put("businessKey", SchedulingHelper.getInstance().getBusinessName());
        sessionParams.put("startDate", composed);
        sessionParams.put("startRecord", String.valueOf(fragment.startRecordDefault));
        sessionParams.put("maxRecords", String.valueOf(11));

        ApiClient.getInstance().get("public/classsession", sessionParams, new CallbackDispatcher(this));

    } // end loadMore()

} // BackupClassSessionPagingListener

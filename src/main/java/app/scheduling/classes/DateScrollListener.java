/*
 * Fetches the next page of class sessions for the chosen date whenever the base listener calls
 * onLoadMore. Each call advances the fragment's dateStartRecord by 10, then requests 11 records
 * with the stored date and course filter, passing the response to CallbackDispatcher.
 */
package app.scheduling.classes;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.HashMap;

import app.api.ApiClient;
import dispatch.CallbackDispatcher;
import app.norm.support.SchedulingHelper;
import widget.RecyclerScrollListener;

public class DateScrollListener extends RecyclerScrollListener {
    public final ClassesFragment fragment;

    public DateScrollListener(ClassesFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        // From 1 the cursor goes to 11, then 21; with 11 records per page, each request repeats
        // the last record of the previous one.
        fragment.dateStartRecord = fragment.dateStartRecord + 10;

        String dateYesterday = fragment.filterYear + "-" + fragment.filterMonth + "-" + fragment.filterDay + "T00:00:00";

        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("businessKey", SchedulingHelper.getInstance().getBusinessName());
        if (!fragment.filterCourseId.equalsIgnoreCase("")) {
            hashmap.put("filterCourseID", String.valueOf((int) Float.parseFloat(fragment.filterCourseId)));
        }
        hashmap.put("startDate", dateYesterday);
        hashmap.put("startRecord", String.valueOf(fragment.dateStartRecord));
        hashmap.put("maxRecords", String.valueOf(11));

        ApiClient.getInstance().get("public/classsession", hashmap, new CallbackDispatcher(this));
    }
}

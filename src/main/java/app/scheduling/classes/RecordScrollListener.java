/*
 * Fetches the next page of class sessions starting today whenever the base listener calls
 * onLoadMore. Each call advances the fragment's startRecord by 10, then requests 11 records with
 * the stored course filter, passing the response to CallbackDispatcher.
 */
package app.scheduling.classes;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.HashMap;

import app.api.ApiClient;
import dispatch.CallbackDispatcher;
import app.norm.support.SchedulingHelper;
import org.joda.time.DateTime;
import widget.RecyclerScrollListener;

public class RecordScrollListener extends RecyclerScrollListener {
    public final ClassesFragment fragment;

    public RecordScrollListener(ClassesFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        fragment.startRecord = fragment.startRecord + 10;

        DateTime todayDate = new DateTime();
        // The start date is today at midnight, recomputed on every call, so the stored date filter
        // is not used here.
        String dateYesterday = todayDate.getYear() + "-" + todayDate.getMonthOfYear() + "-" + todayDate.getDayOfMonth() + "T00:00:00";

        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("businessKey", SchedulingHelper.getInstance().getBusinessName());

        if (!fragment.filterCourseId.equalsIgnoreCase("")) {
            hashmap.put("filterCourseID", String.valueOf((int) Float.parseFloat(fragment.filterCourseId)));
        }
        hashmap.put("startDate", dateYesterday);
        hashmap.put("startRecord", String.valueOf(fragment.startRecord));
        hashmap.put("maxRecords", String.valueOf(11));

        ApiClient.getInstance().get("public/classsession", hashmap, new CallbackDispatcher(this));
    }
}

/*
 * Lists time slots held as strings in a JSONArray and shows each one as a clock time in a
 * RecyclerView row. Each row's hour layout gets a ClickDispatcher when it is created and its
 * position tag when it is bound. A null array gives an empty list, and a value that cannot be read
 * or parsed leaves an empty label instead of stopping the bind.
 */
package app.scheduling.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ClickDispatcher;
import app.prefs.ErrorLogger;
import accountui.ViewInflater;

import com.app.schedulicity.R;

import org.json.JSONArray;
import org.joda.time.DateTime;

public class TimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public final JSONArray times;
	public TimeClickListener listener;

	public TimeAdapter(JSONArray times) {
		this.times = times;
	}

	@Override
	public int getItemCount() {
		return times != null ? times.length() : 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder1, int position) {
		try {
			// A missing index or an unparsable string lands in the catch below, which clears the
			// text and still sets the position tag.
			String timeUnformatted = times.getString(position);

			// Parsed with Joda's ISO parser and printed with the pattern h:mm a, so a value at
			// 14:05 shows as 2:05 PM and one at 09:30 as 9:30 AM in an English locale.
			String time = DateTime.parse(timeUnformatted).toString("h:mm a");

			TimeViewHolder viewHolder = (TimeViewHolder) viewHolder1;

			viewHolder.hourText.setText(time);
			// The tag goes on the layout that holds the click listener, so it follows the row
			// position each time the holder is reused.
			viewHolder.hourLayout.setTag(position);
		} catch (Exception e) {
			ErrorLogger.log(e, e);
			TimeViewHolder viewHolder = (TimeViewHolder) viewHolder1;
			viewHolder.hourText.setText("");
			viewHolder.hourLayout.setTag(position);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View itemLayoutView = ViewInflater.inflate(parent, R.layout.layout_time_cell, parent, false);

		TimeViewHolder holder = new TimeViewHolder(itemLayoutView);
		holder.hourLayout.setOnClickListener(new ClickDispatcher(this));

		return holder;
	}

	public interface TimeClickListener {
	}

	public static class TimeViewHolder extends RecyclerView.ViewHolder {

		public TextView hourText;
		public RelativeLayout hourLayout;

		public TimeViewHolder(View itemLayoutView) {
			super(itemLayoutView);

			// Store references to components in the layout
			hourText = (TextView) itemLayoutView.findViewById(R.id.textHour);
			ImageView goIcon = (ImageView) itemLayoutView.findViewById(R.id.imageViewGo);
			hourLayout = (RelativeLayout) itemLayoutView.findViewById(R.id.hourLayout);
		}
	}
}

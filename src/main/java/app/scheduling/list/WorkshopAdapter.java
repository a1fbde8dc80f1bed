/*
 * Binds workshop sessions into RecyclerView rows: name, a month/day/year date or date range, an
 * optional price, and info, action and go icons. Whether each icon shows and the row can be tapped
 * depends on whether the workshop is full, cancelled, externally available or started, and whether
 * its sessions can be selected. onBindViewHolder resets every view, formats the text, applies the
 * full and cancelled styles, then calls updateActionButtons, which decides the icons and row
 * clickability again. Both methods can mark the model full or cancelled. Taps go through
 * WorkshopClickListener, WorkshopActionListener and DispatchClickListener to clickListener,
 * actionListener or the host fragment.
 */
package app.scheduling.list;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import activities.BaseActivity;
import app.scheduling.classes.WorkshopsFragment;
import listeners.OnItemClickListener;
import listeners.SessionInfoListener;
import logging.Logger;
import androidx.core.content.ContextCompat;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.norm.support.AppUtilsKt;
import app.prefs.ErrorLogger;

import com.app.schedulicity.R;
import com.app.peldevik.model.scheduling.WorkshopSessionModel;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

public class WorkshopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Taken once from the host fragment's activity in the constructor and used for colors,
	 * drawables, inflating and starting activities.
	 */
	public final BaseActivity context;
	public final WorkshopsFragment host;
	public final List<WorkshopSessionModel> sessions;
	/**
	 * Gets row clicks and the go icon's detail path; while it is null those taps do nothing.
	 */
	public OnItemClickListener clickListener;
	/**
	 * Gets info icon clicks; while it is null they are ignored.
	 */
	public SessionInfoListener actionListener;

	public WorkshopAdapter(WorkshopsFragment host, List<WorkshopSessionModel> sessions) {
		this.host = host;
		this.context = (BaseActivity)host.getActivity();
		this.sessions = sessions;
	}

	@Override
	public int getItemCount() {
		return sessions != null ? sessions.size() : 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder1, int position) {
		WorkshopViewHolder viewHolder = (WorkshopViewHolder) viewHolder1;

		// Defaults for every reused view, so a row that was last styled full or cancelled starts
		// clean before the branches below override it.
		viewHolder.selectorLayout.setEnabled(true);
		viewHolder.selectorLayout.setOnClickListener(new WorkshopClickListener(this, 1));

		viewHolder.nameText.setTextColor(ContextCompat.getColor(context, R.color.primary_text_color));
		viewHolder.dateText.setTextColor(ContextCompat.getColor(context, R.color.primary_text_color));
		viewHolder.priceText.setTextColor(ContextCompat.getColor(context, R.color.primary_text_color));
		viewHolder.priceSeparator.setTextColor(ContextCompat.getColor(context, R.color.primary_text_color));

		viewHolder.fullText.setVisibility(View.GONE);
		viewHolder.cancelledText.setVisibility(View.GONE);
		viewHolder.infoIcon.setVisibility(View.VISIBLE);
		viewHolder.actionIcon.setVisibility(View.VISIBLE);
		viewHolder.goIcon.setVisibility(View.VISIBLE);
		viewHolder.goIcon.setOnClickListener(null);
		viewHolder.goIcon.setClickable(false);

		viewHolder.nameText.setPaintFlags(viewHolder.nameText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
		viewHolder.dateText.setPaintFlags(viewHolder.dateText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

		viewHolder.priceText.setVisibility(View.VISIBLE);
		viewHolder.priceSeparator.setVisibility(View.VISIBLE);

		try {

			WorkshopSessionModel session = sessions.get(position);

			// When sessions cannot be selected, one full item makes the whole workshop full.
			// Nothing in this adapter sets the flag back to false.
			if (!session.getCustomerMaySelectSessions()) {
				boolean isFull = false;
				for (WorkshopSessionModel.SessionItem item : session.getSessions()) {
					if (item.getIsFull()) {
						isFull = true;
						break;
					}
				}

				if (isFull) {
					session.setIsFull(true);
				}
			}

			String workshopDisplayName = session.getName();
			viewHolder.nameText.setText(workshopDisplayName);

			String unformattedStartDate = session.getStartDate();
			// Keeps the date part before "T" and reorders its dash fields, so YYYY-MM-DDThh:mm
			// becomes MM/DD/YYYY. A value with fewer than three dash fields throws, and the outer
			// catch leaves the rest of the row at its defaults.
			String[] splitStart = unformattedStartDate.split("T");
			String startDate = splitStart[0];

			String unformattedEndDate = session.getEndDate();
			String[] splitEnd = unformattedEndDate.split("T");
			String endDate = splitEnd[0];

			String startFormatted;
			String endFormatted;

			String[] splitStartDate = startDate.split("-");
			String[] splitEndDate = endDate.split("-");

			startFormatted = splitStartDate[1] + "/" + splitStartDate[2] + "/" + splitStartDate[0];
			endFormatted = splitEndDate[1] + "/" + splitEndDate[2] + "/" + splitEndDate[0];

			boolean hasStarted = session.getHasStarted();
			boolean customerMaySelectSessions = session.getCustomerMaySelectSessions();

			String dateValue;

			// A one-day workshop shows a single date; otherwise the text is the start and end
			// dates joined by " - ".
			if (startFormatted.equals(endFormatted)) {
				dateValue = splitStartDate[1] + "/" + splitStartDate[2] + "/" + splitStartDate[0];
			} else {
				dateValue = splitStartDate[1] + "/" + splitStartDate[2] + "/" + splitStartDate[0] + " - " +
						splitEndDate[1] + "/" + splitEndDate[2] + "/" + splitEndDate[0];
			}

			viewHolder.dateText.setText(dateValue);
			viewHolder.selectorLayout.setTag(position);

			BigDecimal price = session.getTotalPrice();

			// The price shows only when sessions cannot be selected and AppUtilsKt.isPositive
			// accepts the price. Locale.US keeps the dot as decimal mark, so 12.5 prints as
			// $12.50. In every other case the price and its separator are hidden.
			if (!customerMaySelectSessions && AppUtilsKt.isPositive(price)) {
				viewHolder.priceText.setText(String.format(Locale.US, "$%.2f", price));
			} else {
				viewHolder.priceText.setVisibility(View.GONE);
				viewHolder.priceSeparator.setVisibility(View.GONE);
			}

			// A full workshop gets a disabled row, gray text and the full label. INVISIBLE keeps
			// the info icon's space, while the action icon is removed.
			if (session.getIsFull()) {

				viewHolder.selectorLayout.setEnabled(false);
				viewHolder.selectorLayout.setOnClickListener(null);

				viewHolder.nameText.setTextColor(ContextCompat.getColor(context, R.color.soft_color));
				viewHolder.dateText.setTextColor(ContextCompat.getColor(context, R.color.soft_color));
				viewHolder.priceText.setTextColor(ContextCompat.getColor(context, R.color.soft_color));
				viewHolder.priceSeparator.setTextColor(ContextCompat.getColor(context, R.color.soft_color));

				viewHolder.fullText.setVisibility(View.VISIBLE);
				viewHolder.cancelledText.setVisibility(View.GONE);

				viewHolder.infoIcon.setVisibility(View.INVISIBLE);
				viewHolder.actionIcon.setVisibility(View.GONE);
			}

			// Only a workshop with exactly one session, and that session cancelled, gets the
			// struck-through cancelled style.
			if (session.getSessions().size() == 1 && session.getSessions().get(0).getIsCancelled()) {
				viewHolder.selectorLayout.setEnabled(false);
				viewHolder.selectorLayout.setOnClickListener(null);

				viewHolder.nameText.setTextColor(ContextCompat.getColor(context, R.color.soft_color));

				viewHolder.dateText.setTextColor(ContextCompat.getColor(context, R.color.soft_color));
				viewHolder.dateText.setPaintFlags(viewHolder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

				if (AppUtilsKt.isPositive(price)) {
					// The price is formatted here, since priceText is not set when sessions are selectable.
					String date = viewHolder.dateText.getText() + " | " + String.format(Locale.US, "$%.2f", price);
					viewHolder.dateText.setText(date);
				} else {
					viewHolder.dateText.setText(viewHolder.dateText.getText());
				}

				viewHolder.priceText.setVisibility(View.GONE);
				viewHolder.priceSeparator.setVisibility(View.GONE);

				viewHolder.fullText.setVisibility(View.GONE);
				viewHolder.cancelledText.setVisibility(View.VISIBLE);

				viewHolder.nameText.setPaintFlags(viewHolder.nameText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			}

			// By operator precedence this reads "not external, or not selectable and already
			// started". Such rows cannot be selected, and their info icon opens the session info
			// instead.
			if (!session.getAvailableExternally() || !customerMaySelectSessions && hasStarted) {

				viewHolder.selectorLayout.setEnabled(false);
				viewHolder.selectorLayout.setOnClickListener(null);

				viewHolder.infoIcon.setTag(position);
				viewHolder.infoIcon.setOnClickListener(new WorkshopActionListener(this, session, 0));
			}

			// The action icon selects the workshop on the host fragment whatever state the row is
			// in.
			viewHolder.actionIcon.setOnClickListener(new WorkshopActionListener(this, session, 1));

			if (session.getDescription() != null) {
				// A description counts only when it is neither empty nor the text "null" in any
				// case. Then the go icon opens the detail screen and the row itself stops taking
				// clicks.
				if (!session.getDescription().equalsIgnoreCase("null") && !session.getDescription().equalsIgnoreCase("")) {

					viewHolder.selectorLayout.setEnabled(false);
					viewHolder.selectorLayout.setOnClickListener(null);
					viewHolder.goIcon.setTag(position);
					viewHolder.goIcon.setOnClickListener(new WorkshopActionListener(this, session, 2));
				}
			}

			// Runs last, so its icon and clickability choices override the ones made above.
			updateActionButtons(viewHolder, position);
		} catch (Exception e) {
			ErrorLogger.log(e, e);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View itemLayoutView = LayoutInflater.from(this.context)
				.inflate(R.layout.layout_workshop_cell, parent, false);

		WorkshopViewHolder holder = new WorkshopViewHolder(itemLayoutView);
		// Replaces the holder's selectorLayout with the workshopLayout view, so enabling and row
		// clicks in this adapter act on that view.
		holder.selectorLayout = (RelativeLayout) itemLayoutView.findViewById(R.id.workshopLayout);
		holder.selectorLayout.setOnClickListener(new WorkshopClickListener(this, 0));

		return holder;
	}

	public static class WorkshopViewHolder extends RecyclerView.ViewHolder {
		public final TextView nameText;
		public final TextView dateText;
		public final TextView priceText;
		public final TextView priceSeparator;
		public final TextView fullText;
		public final TextView cancelledText;

		public final ImageView infoIcon;
		public final ImageView goIcon;
		public final ImageView actionIcon;

		/**
		 * Not final because onCreateViewHolder replaces it after construction.
		 */
		public RelativeLayout selectorLayout;

		public WorkshopViewHolder(View v) {
			super(v);

			nameText = (TextView) v.findViewById(R.id.workShopName);
			dateText = (TextView) v.findViewById(R.id.workShopDate);
			priceText = (TextView) v.findViewById(R.id.valueWorkShop);
			priceSeparator = (TextView) v.findViewById(R.id.textViewSeparator);

			fullText = (TextView) v.findViewById(R.id.sessionFullWork);
			cancelledText = (TextView) v.findViewById(R.id.sessionCancelled);

			infoIcon = (ImageView) v.findViewById(R.id.imageViewInfoWork);
			goIcon = (ImageView) v.findViewById(R.id.imageViewFiValWork);
			actionIcon = (ImageView) v.findViewById(R.id.imageViewWorkShop);

			selectorLayout = (RelativeLayout) v.findViewById(R.id.selectorView);
		}
	}

	/**
	 * Starts by enabling the row again with a fresh click listener, so whether a row stays
	 * tappable depends on the branches below, not on what the bind set. It then picks the go icon
	 * image, marks the workshop cancelled when all its sessions are, and sets info and action
	 * visibility in a fixed order of states: full, cancelled, open, other. The two inner try
	 * blocks log their failure and move on, keeping the icon states already set.
	 */
	public final void updateActionButtons(RecyclerView.ViewHolder viewHolder1, int position) {
		WorkshopViewHolder viewHolder = (WorkshopViewHolder) viewHolder1;
		viewHolder.selectorLayout.setEnabled(true);
		viewHolder.selectorLayout.setOnClickListener(new WorkshopClickListener(this, 2));

		// The info outline is tinted with key_color through SRC_ATOP, which recolors its opaque
		// pixels, and is set as the icon's background.
		Drawable infoButton = context.getDrawable(R.mipmap.ic_info_outline_black_24dp);

		if (infoButton != null) {
			int color = ContextCompat.getColor(context, R.color.key_color);
			infoButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

			viewHolder.infoIcon.setBackground(infoButton);
		}

		viewHolder.infoIcon.setVisibility(View.VISIBLE);
		viewHolder.actionIcon.setVisibility(View.VISIBLE);

		try {

			WorkshopSessionModel session = sessions.get(position);

			boolean hasStarted = session.getHasStarted();
			boolean customerMaySelectSessions = session.getCustomerMaySelectSessions();

			// Same test as in the bind: such workshops show a phone icon and lose the action icon.
			if (!session.getAvailableExternally() || !customerMaySelectSessions && hasStarted) {
				Drawable phoneButton = context.getDrawable(R.mipmap.phone);

				if (phoneButton != null) {
					int color = ContextCompat.getColor(context, R.color.dark_color);
					phoneButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

					viewHolder.goIcon.setImageDrawable(phoneButton);
				}

				viewHolder.goIcon.setVisibility(View.VISIBLE);
				viewHolder.infoIcon.setVisibility(View.VISIBLE);
				viewHolder.actionIcon.setVisibility(View.GONE);
				viewHolder.actionIcon.setEnabled(false);
			} else {

				// Hold-with-card, prepayment or deposit shows the card icon. goIcon visibility
				// changes only for single-session workshops; with several sessions it keeps the
				// visible default set in the bind.
				if (session.getIsHoldWithCC() || session.getPrepaymentRequired() || session.getDepositRequired()) {

					Drawable creditCard = context.getDrawable(R.mipmap.card);

					if (creditCard != null) {
						int color = ContextCompat.getColor(context, R.color.dark_color);
						creditCard.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

						viewHolder.goIcon.setImageDrawable(creditCard);
					}

					if (session.getSessions().size() == 1) {
						boolean theSessionIsCancelled = session.getSessions().get(0).getIsCancelled();

						if (!theSessionIsCancelled) {
							viewHolder.goIcon.setVisibility(View.VISIBLE);
						} else {
							viewHolder.goIcon.setVisibility(View.GONE);
						}
					}
				} else {
					if (session.getDescription() != null && !session.getDescription().equalsIgnoreCase("null") && !session.getDescription().equalsIgnoreCase("")) {
						viewHolder.infoIcon.setVisibility(View.VISIBLE);
					}
					viewHolder.goIcon.setVisibility(View.GONE);
				}
			}

			try {

				// Starts true, so the workshop is marked only when every session is cancelled. An
				// empty session list never enters the loop and so marks it cancelled.
				boolean setWorkshopIsCancelled = true;

				for (WorkshopSessionModel.SessionItem item : session.getSessions()) {
					if (!item.getIsCancelled()) {
						setWorkshopIsCancelled = false;
						break;
					}
				}

				if (setWorkshopIsCancelled) {
					session.setIsCancelled(true);
				}
			} catch (Exception e) {
				Logger.log(e);
				FirebaseCrashlytics.getInstance().recordException(e);
			}

			try {

				// Full is checked before cancelled, so a workshop that is both follows the full
				// rules.
				if (session.getIsFull()) {
					viewHolder.actionIcon.setVisibility(View.GONE);
					viewHolder.selectorLayout.setEnabled(false);
					viewHolder.selectorLayout.setOnClickListener(null);

					if (session.getDescription() != null && session.getDescription().length() != 0 && !session.getDescription().equalsIgnoreCase("null")) {
						viewHolder.infoIcon.setVisibility(View.VISIBLE);
					} else {
						viewHolder.infoIcon.setVisibility(View.INVISIBLE);
					}
				} else if (session.getIsCancelled()) {
					viewHolder.actionIcon.setVisibility(View.GONE);
					viewHolder.selectorLayout.setEnabled(false);
					viewHolder.selectorLayout.setOnClickListener(null);

					// The action icon comes back only for a cancelled workshop that is not
					// selectable, has started, and has a description or no external availability.
					// Otherwise the info icon becomes invisible and the action icon is removed.
					if (((session.getDescription() != null && session.getDescription().length() != 0 && !session.getDescription().equalsIgnoreCase("null")) || !session.getAvailableExternally()) && !customerMaySelectSessions && hasStarted) {
						viewHolder.actionIcon.setVisibility(View.VISIBLE);
					} else {
						viewHolder.infoIcon.setVisibility(View.INVISIBLE);
						viewHolder.actionIcon.setVisibility(View.GONE);
					}
				} else if (session.getAvailableExternally() && (customerMaySelectSessions || !hasStarted)) {
					if (session.getDescription() == null || session.getDescription().length() == 0 || session.getDescription().equals("null")) {

						viewHolder.infoIcon.setVisibility(View.INVISIBLE);
					} else {

						viewHolder.infoIcon.setVisibility(View.VISIBLE);
						viewHolder.actionIcon.setVisibility(View.VISIBLE);
					}
				} else {

					viewHolder.actionIcon.setVisibility(View.GONE);
					viewHolder.selectorLayout.setEnabled(false);
					viewHolder.selectorLayout.setOnClickListener(null);

					// Description is null //  Doesn't have external access
					boolean descriptionIsNull = (session.getDescription() == null || (session.getDescription().length() == 0 || session.getDescription().equalsIgnoreCase("null")));

					// Example: an external workshop that is not selectable and has started is true
					// through the second part, so info shows and action hides. A non-external,
					// selectable workshop with a description is false, so the action icon shows.
					if (descriptionIsNull && !session.getAvailableExternally() || !customerMaySelectSessions && hasStarted) {
						viewHolder.infoIcon.setVisibility(View.VISIBLE);

						viewHolder.actionIcon.setVisibility(View.GONE);
						viewHolder.selectorLayout.setEnabled(false);
						viewHolder.selectorLayout.setOnClickListener(null);
					} else {

						viewHolder.actionIcon.setVisibility(View.VISIBLE);
					}
				}

				// A visible info icon ends with a DispatchClickListener for this position,
				// replacing any WorkshopActionListener the bind set. Both send the session to
				// actionListener.onInfoClick.
				if (viewHolder.infoIcon.getVisibility() == View.VISIBLE) {
					viewHolder.infoIcon.setTag(position);
					viewHolder.infoIcon.setOnClickListener(new DispatchClickListener(this, position));
				}
			} catch (Exception e) {
				Logger.log(e);
				FirebaseCrashlytics.getInstance().recordException(e);
			}
		} catch (Exception e) {
			ErrorLogger.log(e, e);
		}
	}
}

/*
 * Shows class sessions as rows grouped under sticky day headers. Binding a recycled
 * SessionViewHolder runs in stages. It first resets every view a previous session could have
 * changed, then fills name, instructor, price and time. Next it derives the full, waitlist,
 * cancelled and external-booking states that disable the row, and applies an active deal to the
 * price. Finally bindActions sets the payment, info and service icons. Row positions are stored as
 * view tags, which ClassSessionClickListener reads to find the session and call selectListener or
 * infoListener.
 */
package app.scheduling.list;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.schedulicity.R;
import com.app.schedulicity.model.scheduling.ClassSessionModel;
import com.app.schedulicity.model.scheduling.DealModel;

import listeners.OnItemClickListener;
import listeners.SessionInfoListener;
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;


import accountui.ItemClickHandler;
import app.norm.support.AppUtilsKt;
import app.prefs.ErrorLogger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import org.joda.time.DateTime;
import deals.DealCalculator;
import logging.Logger;
import androidx.core.content.ContextCompat;

/**
 * Builds a list of class sessions to list on the app
 */
public class ClassSessionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter
{
    /**
     * Held by reference: clearSessions empties this same list, and binding writes the derived full
     * flag back into its models.
     */
    public List<ClassSessionModel> sessions;
    /**
     * Set from outside; while it is null, taps on the info icon do nothing.
     */
    public SessionInfoListener infoListener;
    /**
     * Set from outside; while it is null, taps on a row do nothing.
     */
    public OnItemClickListener selectListener;
    public final LayoutInflater inflater;
    /**
     * Optional; when it is null or inactive, the plain price is shown.
     */
    public DealModel deal;
    public final Context context;

    /**
     * Builds an adapter with no deal; the three-argument constructor below adds one.
     */
    public ClassSessionAdapter(Context context, List<ClassSessionModel> sessionsData)
    {
        this.context = context;
        this.sessions = sessionsData;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns 2 for a cancelled session, 1 for any other session in the list and 0 otherwise.
     *
     * @param position Position used to get the required information
     */
    @Override
    public int getItemViewType(int position)
    {
        try
        {
            // Cancelled sessions get 2, other valid positions get 1, positions past the end get 0,
            // and -1 is returned if reading the session throws. onCreateViewHolder ignores the
            // type, so every row uses the same layout.
            if(position < this.sessions.size() && this.sessions.get(position).isCancelled())
            {
                return 2;
            }
            return (int) (this.sessions.size() > position ? 1 : 0);
        }
        catch (Exception e)
        {
           ErrorLogger.log(e, e);
            return -1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_class_cell, parent, false);
        return new SessionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Resets colours, strike-through, visibility, the slots label and the click listeners to
        // the default look, because the holder may have shown a full or cancelled session before.
        // Later steps change only what their state needs.
        try
        {
            ((SessionViewHolder) holder).selectorLayout.setEnabled(true);
            ((SessionViewHolder) holder).selectorLayout.setOnClickListener(new ClassSessionClickListener(this, 0));
            ((SessionViewHolder) holder).infoIcon.setTag(position);
            ((SessionViewHolder) holder).infoIcon.setOnClickListener(new ClassSessionClickListener(this, 1));
            ((SessionViewHolder) holder).hourText.setTextColor(ContextCompat.getColor(this.context, R.color.primary_text_color));
            ((SessionViewHolder) holder).nameText.setTextColor(ContextCompat.getColor(this.context, R.color.primary_text_color));
            ((SessionViewHolder) holder).businessText.setTextColor(ContextCompat.getColor(this.context, R.color.primary_text_color));
            ((SessionViewHolder) holder).valueText.setTextColor(ContextCompat.getColor(this.context, R.color.primary_text_color));
            ((SessionViewHolder) holder).cancelledText.setVisibility(View.GONE);
            ((SessionViewHolder) holder).businessText.setVisibility(View.VISIBLE);
            ((SessionViewHolder) holder).valueText.setVisibility(View.VISIBLE);
            ((SessionViewHolder) holder).fullText.setVisibility(View.GONE);
            ((SessionViewHolder) holder).joinWaitlistText.setVisibility(View.GONE);
            ((SessionViewHolder) holder).hourText.setPaintFlags(0);
            ((SessionViewHolder) holder).nameText.setPaintFlags(0);
            ((SessionViewHolder) holder).businessText.setPaintFlags(((SessionViewHolder) holder).businessText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            ((SessionViewHolder) holder).valueText.setPaintFlags(((SessionViewHolder) holder).valueText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            ((SessionViewHolder) holder).infoIcon.setVisibility(View.VISIBLE);
            ((SessionViewHolder) holder).slotsText.setVisibility(View.INVISIBLE);
            ((SessionViewHolder) holder).slotsText.setText("");

            ClassSessionModel slotSession = this.sessions.get(position);
            // Remaining places subtract both booked and waitlist places from capacity, and the
            // label shows only when few are left. Capacity 10 with 5 taken gives 5, which is at
            // most 6, so the label shows 5. Capacity 4 with 1 taken gives 3, which is above 2, so
            // no label shows. Zero or fewer never shows.
            int remaining = slotSession.getSlots() - slotSession.getSlotsTaken() - slotSession.getWaitlistSlotsTaken();
            int capacity = slotSession.getSlots();
            boolean availability = (remaining <= 2 && capacity <= 6) || (remaining <= 6 && capacity > 6);
            if(availability && remaining > 0)
            {
                // Chooses the singular string when exactly one place remains.
                String spots = remaining == 1 ? this.context.getResources().getString(R.string.spot) : this.context.getResources().getString(R.string.spots);
                ((SessionViewHolder) holder).slotsText.setText(this.context.getString(R.string.only_num_spots_left, remaining, spots));
                ((SessionViewHolder) holder).slotsText.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e)
        {
           // A failure in the reset block is only logged; the second block still runs.
           ErrorLogger.log(e, e);
        }

        try
        {
            ClassSessionModel session = this.sessions.get(position);
            // The row title falls back to the session name when no class is attached.
            if(session.getMClass() != null)
            {
                ((SessionViewHolder) holder).nameText.setText(session.getMClass().getName());
            }
            else
            {
                ((SessionViewHolder) holder).nameText.setText(session.getSessionName());
            }
            // With no instructor, the second line shows the session name instead.
            if(session.getMInstructor() != null)
            {
                String instructor = session.getMInstructor().getName();
                // The substitute suffix is added when either the session or the instructor is
                // marked as a substitute.
                if(session.isSubstitute() || session.getMInstructor().isSubstitute())
                {
                    instructor = instructor + " " + context.getResources().getString(R.string.substitute);
                }

                ((SessionViewHolder) holder).businessText.setText(instructor);
            }
            else
            {
                ((SessionViewHolder) holder).businessText.setText(session.getSessionName());
            }
            BigDecimal price = session.getPrice();
            // The price is formatted in US locale with two decimals, so 12.5 becomes $12.50. A
            // price that AppUtilsKt.isPositive rejects hides the price text.
            if(AppUtilsKt.isPositive(price))
            {
                ((SessionViewHolder) holder).valueText.setText(String.format(Locale.US, "$%.2f", price));
            }
            else
            {
                ((SessionViewHolder) holder).valueText.setVisibility(View.GONE);
            }
            //Start and end date for session
            try
            {
                ClassSessionModel classSession = this.sessions.get(position);
                String startTime = classSession.getStartDateTime();
                String endTime = classSession.getEndDateTime();
                String patron = "h:mm a";
                // Start and end are parsed as ISO date-time strings and shown with the pattern
                // h:mm a, for example 9:00 AM - 10:15 AM. On a parse failure the error is logged
                // and the hour text keeps its earlier value.
                DateTime dateTimeStart = DateTime.parse(startTime);
                DateTime dateTimeEnd = DateTime.parse(endTime);
                String showStart = dateTimeStart.toString(patron);
                String showEnd = dateTimeEnd.toString(patron);
                String result = showStart + " - " +showEnd;
                ((SessionViewHolder) holder).hourText.setText(result);
            }
            catch(Exception e)
            {
                Logger.log(e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            //Tag the position for valuable data
            ((SessionViewHolder) holder).selectorLayout.setTag(position);

            boolean isFull = this.sessions.get(position).isFull();
            // The waitlist counts as open while it offers places and fewer are taken than offered,
            // for example 3 offered and 1 taken.
            boolean waitlisted = this.sessions.get(position).getWaitlistSlots() > 0 && this.sessions.get(position).getWaitlistSlotsTaken() < this.sessions.get(position).getWaitlistSlots();
            if(!isFull)
            {
                // A session not already flagged full is full when booked plus waitlist places
                // reach capacity, for example 8 slots with 6 taken and 2 waitlisted. The result is
                // stored on the model, so bindActions and later binds see it.
                isFull = this.sessions.get(position).getSlots() <= this.sessions.get(position).getSlotsTaken() + this.sessions.get(position).getWaitlistSlotsTaken();
                this.sessions.get(position).setFull(isFull);
            }
            // A full session with an open waitlist shows both labels and keeps the select listener
            // set in the reset block.
            if(this.sessions.get(position).isFull() && waitlisted)
            {
                ((SessionViewHolder) holder).fullText.setText(this.context.getResources().getString(R.string.full));
                ((SessionViewHolder) holder).fullText.setVisibility(View.VISIBLE);
                ((SessionViewHolder) holder).joinWaitlistText.setText(this.context.getResources().getString(R.string.join_waitlist));
                ((SessionViewHolder) holder).joinWaitlistText.setVisibility(View.VISIBLE);
                ((SessionViewHolder) holder).serviceIcon.setVisibility(View.VISIBLE);
            }
            //if is full
            if(this.sessions.get(position).isFull() && ! waitlisted)
            {
                ((SessionViewHolder) holder).selectorLayout.setEnabled(false);
                ((SessionViewHolder) holder).selectorLayout.setOnClickListener(null);
                ((SessionViewHolder) holder).fullText.setText(this.context.getResources().getString(R.string.full));
                ((SessionViewHolder) holder).fullText.setVisibility(View.VISIBLE);
                ((SessionViewHolder) holder).slotsText.setVisibility(View.GONE);
            }
            //if is cancelled
            if(this.sessions.get(position).isCancelled())
            {
                ((SessionViewHolder) holder).selectorLayout.setEnabled(false);
                ((SessionViewHolder) holder).selectorLayout.setOnClickListener(null);
                ((SessionViewHolder) holder).hourText.setTextColor(ContextCompat.getColor(this.context, R.color.soft_color));
                ((SessionViewHolder) holder).nameText.setTextColor(ContextCompat.getColor(this.context, R.color.soft_color));
                ((SessionViewHolder) holder).businessText.setTextColor(ContextCompat.getColor(this.context, R.color.soft_color));
                ((SessionViewHolder) holder).valueText.setTextColor(ContextCompat.getColor(this.context, R.color.soft_color));
                ((SessionViewHolder) holder).hourText.setPaintFlags(((SessionViewHolder) holder).hourText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                ((SessionViewHolder) holder).cancelledText.setText(R.string.canceltext);
                ((SessionViewHolder) holder).cancelledText.setVisibility(View.VISIBLE);
                ((SessionViewHolder) holder).nameText.setPaintFlags(((SessionViewHolder) holder).nameText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                ((SessionViewHolder) holder).businessText.setPaintFlags(((SessionViewHolder) holder).businessText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                ((SessionViewHolder) holder).valueText.setPaintFlags(((SessionViewHolder) holder).valueText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                ((SessionViewHolder) holder).slotsText.setVisibility(View.GONE);
            }
            // Sessions that are not externally bookable cannot be selected, and their info icon is
            // rewired to action 2.
            if(!this.sessions.get(position).isAvailableExternally())
            {
                ((SessionViewHolder) holder).selectorLayout.setEnabled(false);
                ((SessionViewHolder) holder).selectorLayout.setOnClickListener(null);
                ((SessionViewHolder) holder).infoIcon.setTag(position);
                ((SessionViewHolder) holder).infoIcon.setOnClickListener(new ClassSessionClickListener(this, 2));
            }

            // The deal step runs only when a deal is set. A failure inside it is only logged, so
            // the formatted plain price stays.
            if(this.deal != null)
            {
                try
                {
                    if(this.deal.isActive())
                    {
                        // Reads the price back from the text set above, strips the dollar sign and
                        // parses it. If that text is not a number, the exception is caught below.
                        String totalRaw = ((SessionViewHolder) holder).valueText.getText().toString();
                        BigDecimal totalBeforeTaxes = new BigDecimal(totalRaw.replace("$", ""));
                        BigDecimal totalDiscounted = DealCalculator.applyDeal(totalBeforeTaxes, this.deal, true);

                        // The struck-through regular price and the discounted price are shown side
                        // by side only when AppUtilsKt.isNonNegative accepts the discounted total.
                        if(AppUtilsKt.isNonNegative(totalDiscounted))
                        {
                            String reg = String.format(Locale.US, "$%.2f", totalBeforeTaxes);
                            String discount = String.format(Locale.US, "$%.2f", totalDiscounted);
                            String text = reg + " " + discount;
                            ((SessionViewHolder) holder).valueText.setText(text, TextView.BufferType.SPANNABLE);
                            // The cast works because the text was set with BufferType.SPANNABLE.
                            // For $20.00 and $15.00 the text is "$20.00 $15.00": characters 0 to 6
                            // are struck through, and 7 to 13, after the space, get the key
                            // colour.
                            Spannable spannable = (Spannable) ((SessionViewHolder) holder).valueText.getText();
                            spannable.setSpan(new StrikethroughSpan(), 0, reg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            int color = ContextCompat.getColor(context, R.color.key_color);
                            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
                            spannable.setSpan(foregroundColorSpan, reg.length() + 1, reg.length() + 1 + discount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ((SessionViewHolder) holder).valueText.setText(spannable);
                        }
                    }
                }
                catch(Exception e)
                {
                    Logger.log(e);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
            // Runs last, so its visibility and click changes override those made above.
            bindActions(holder, position);
        }
        catch(Exception e)
        {
           ErrorLogger.log(e, e);
        }
    }

    /**
     * Clears the shared list in place and refreshes the view only when the list had entries.
     */
    public void clearSessions()
    {
        int listSize = this.sessions.size();
        if(listSize > 0)
        {
            this.sessions.subList(0, listSize).clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Same as the two-argument constructor, plus the deal used to show discounted prices.
     */
    public ClassSessionAdapter(Context ctx, List<ClassSessionModel> data, DealModel deal)
    {
        this.deal = deal;
        this.context = ctx;
        this.sessions = data;
        inflater = LayoutInflater.from(ctx);
    }

    /**
     * Creates the header that groups the sessions by day.
     *
     * @param parent            Parent
     * @return The header view holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent)
    {
        // Header layout for one day; onBindHeaderViewHolder fills in its text.
        View view = this.inflater.inflate(R.layout.layout_class_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public long getHeaderId(int position)
    {
        // Sessions with the same start date get the same id, so StickyHeaderAdapter groups them
        // under one header. The id is the millisecond value of the date part before "T", read as
        // midnight in the default time zone. A missing start time gives -1; an empty list or a
        // parse failure gives 0.
        if(this.sessions.size() > 0)
        {
            try
            {
                ClassSessionModel session = this.sessions.get(position);
                if(session.getStartDateTime() == null)
                {
                    return -1;
                }
                String[] dateTime = session.getStartDateTime().split("T");

                if(dateTime.length > 0)
                {
                    DateTime dateFull = new DateTime(dateTime[0]);
                    return dateFull.getMillis();
                }
            }
            catch(Exception e)
            {
               ErrorLogger.log(e, e);
            }
        }
        return 0;
    }

    /**
     * Assigns the session date to the header
     *
     * @param holder Header view holder
     * @param position Position of the session
     */
    @Override
    public void onBindHeaderViewHolder(final RecyclerView.ViewHolder holder, int position)
    {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        // Builds US-English text in the form weekday, month name day, year. A null start time
        // throws and is logged, and the header keeps its earlier text.
        if(this.sessions.size() > 0)
        {
            try
            {
                ClassSessionModel session = this.sessions.get(position);

                String[] dateTime = session.getStartDateTime().split("T");

                DateTime dateFull = new DateTime(dateTime[0]);

                String completeDate = dateFull.dayOfWeek().getAsText(Locale.US) +
                        ", " + dateFull.monthOfYear().getAsText(Locale.US) +
                        " " + dateFull.getDayOfMonth() +
                        ", " + dateFull.getYear();
                //Set text to label from event
                headerHolder.headerText.setText(completeDate);
            }
            catch(Exception e)
            {
               ErrorLogger.log(e, e);
            }
        }
    }

    @Override
    public int getItemCount()
    {
        // Treats a null list as empty.
        return this.sessions != null ? this.sessions.size() : 0;
    }

    /**
     * Get the components of the header
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder
    {
        public TextView headerText;

        public HeaderViewHolder(View itemView)
        {
            super(itemView);
            this.headerText = (TextView) itemView.findViewById(R.id.textHeader);
        }
    }

    /**
     * Get the component view to use them
     */
    public static class SessionViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * paymentIcon shows the phone or card icon chosen in bindActions; serviceIcon gets an
         * ItemClickHandler when it stays visible.
         */
        public TextView hourText;
        public TextView nameText;
        public TextView businessText;
        public TextView valueText;
        public ImageView infoIcon;
        public ImageView paymentIcon;
        public TextView fullText;
        public TextView joinWaitlistText;
        public TextView cancelledText;
        public TextView slotsText;
        public ImageView serviceIcon;
        public RelativeLayout selectorLayout;

        /**
         * Looks up the row's views once per holder. The ids must exist in layout_class_cell with
         * these view types.
         */
        public SessionViewHolder(View itemView)
        {
            super(itemView);
            this.hourText = (TextView) itemView.findViewById(R.id.sessionHour);
            this.nameText = (TextView) itemView.findViewById(R.id.nameSession);
            this.businessText = (TextView) itemView.findViewById(R.id.nameBusiness);
            this.valueText = (TextView) itemView.findViewById(R.id.sessionValue);
            this.infoIcon = (ImageView) itemView.findViewById(R.id.imageViewInfo);
            this.paymentIcon = (ImageView) itemView.findViewById(R.id.imageViewFiVal);
            this.fullText = (TextView) itemView.findViewById(R.id.sessionFull);
            this.joinWaitlistText = (TextView) itemView.findViewById(R.id.sessionJoinWaitlist);
            this.cancelledText = (TextView) itemView.findViewById(R.id.sessionCancelled);
            this.slotsText = (TextView) itemView.findViewById(R.id.session_slots_remaining);
            itemView.findViewById(R.id.dataLayout);
            this.serviceIcon = (ImageView) itemView.findViewById(R.id.imageViewService);
            this.selectorLayout = (RelativeLayout) itemView.findViewById(R.id.selectorView);
        }
    }

    /**
     * Assign actions to the specific elements
     */
    public final void bindActions(RecyclerView.ViewHolder holder, int position)
    {
        try
        {
            // Only the first matching case picks the payment icon. A session that is not
            // externally bookable shows the phone icon. Hold with card, deposit or prepayment
            // shows the card icon unless the session is cancelled. Any other session shows no
            // payment icon.
            ClassSessionModel sessionModel = this.sessions.get(position);
            if(!sessionModel.isAvailableExternally())
            {
                // getDrawable may return null, so the tint is applied only when the icon loaded.
                Drawable phoneLogo = this.context.getDrawable(R.mipmap.phone);
                if(phoneLogo != null)
                {
                    phoneLogo.setColorFilter(ContextCompat.getColor(this.context, R.color.dark_color), PorterDuff.Mode.SRC_ATOP);
                }
                ((SessionViewHolder) holder).paymentIcon.setImageDrawable(phoneLogo);
                ((SessionViewHolder) holder).paymentIcon.setVisibility(View.VISIBLE);
                Drawable icon = this.context.getDrawable(R.mipmap.ic_info_outline_black_24dp);
                ((SessionViewHolder) holder).infoIcon.setBackground(icon);
                ((SessionViewHolder) holder).infoIcon.setVisibility(View.VISIBLE);
                ((SessionViewHolder) holder).serviceIcon.setVisibility(View.GONE);
                ((SessionViewHolder) holder).joinWaitlistText.setVisibility(View.GONE);
            }
            else if(sessionModel.isHoldWithCC())
            {
                // The card icon gets the same dark tint as the phone icon and is hidden for
                // cancelled sessions.
                Drawable card = this.context.getDrawable(R.mipmap.card);
                if(card != null)
                {
                    card.setColorFilter(ContextCompat.getColor(this.context, R.color.dark_color), PorterDuff.Mode.SRC_ATOP);
                }
                ((SessionViewHolder) holder).paymentIcon.setImageDrawable(card);
                if (!sessionModel.isCancelled())
                {
                    ((SessionViewHolder) holder).paymentIcon.setVisibility(View.VISIBLE);
                }
                else
                {
                    ((SessionViewHolder) holder).paymentIcon.setVisibility(View.GONE);
                }
            }
            else if(sessionModel.isDepositRequired())
            {
                Drawable card = this.context.getDrawable(R.mipmap.card);
                if(card != null)
                {
                    card.setColorFilter(ContextCompat.getColor(this.context, R.color.dark_color), PorterDuff.Mode.SRC_ATOP);
                }
                ((SessionViewHolder) holder).paymentIcon.setImageDrawable(card);
                if (!sessionModel.isCancelled())
                {
                    ((SessionViewHolder) holder).paymentIcon.setVisibility(View.VISIBLE);
                }
                else
                {
                    ((SessionViewHolder) holder).paymentIcon.setVisibility(View.GONE);
                }
            }
            else if(sessionModel.isPrepaymentRequired())
            {
                Drawable card = this.context.getDrawable(R.mipmap.card);
                if(card != null)
                {
                    card.setColorFilter(ContextCompat.getColor(this.context, R.color.dark_color), PorterDuff.Mode.SRC_ATOP);
                }
                ((SessionViewHolder) holder).paymentIcon.setImageDrawable(card);
                if (!sessionModel.isCancelled())
                {
                    ((SessionViewHolder) holder).paymentIcon.setVisibility(View.VISIBLE);
                }
                else
                {
                    ((SessionViewHolder) holder).paymentIcon.setVisibility(View.GONE);
                }
            }
            else
            {
                // A session with a description gets the info background; the next block recomputes
                // the visibility set here.
                if(sessionModel.getDescription() != null && sessionModel.getDescription().length() > 0)
                {
                    Drawable icon = this.context.getDrawable(R.mipmap.ic_info_outline_black_24dp);
                    ((SessionViewHolder) holder).infoIcon.setBackground(icon);
                    ((SessionViewHolder) holder).infoIcon.setVisibility(View.VISIBLE);
                    ((SessionViewHolder) holder).serviceIcon.setVisibility(View.GONE);
                }
                ((SessionViewHolder) holder).paymentIcon.setVisibility(View.GONE);
            }
            try
            {
                ((SessionViewHolder) holder).infoIcon.setVisibility(View.INVISIBLE);
                // Recomputes info icon visibility. It is shown when a description is present and
                // is not the literal text "null", or when the session is not externally bookable;
                // otherwise it is gone.
                boolean hasDescription = sessionModel.getDescription() != null && sessionModel.getDescription().length() > 0 && !sessionModel.getDescription().equalsIgnoreCase("null");
                if(hasDescription)
                {
                    ((SessionViewHolder) holder).infoIcon.setVisibility(View.VISIBLE);
                }
                else if(!sessionModel.isAvailableExternally())
                {
                    ((SessionViewHolder) holder).infoIcon.setVisibility(View.VISIBLE);
                }
                else
                {
                    ((SessionViewHolder) holder).infoIcon.setVisibility(View.GONE);
                }
            }
            catch (Exception e)
            {
                Logger.log(e);
               FirebaseCrashlytics.getInstance().recordException(e);
            }

            try
            {
                ((SessionViewHolder) holder).serviceIcon.setVisibility(View.VISIBLE);
                boolean isWaitListed = sessionModel.getWaitlistSlots() > 0 && sessionModel.getWaitlistSlotsTaken() < sessionModel.getWaitlistSlots();
                // Same full test as in onBindViewHolder, stored on the model again for sessions
                // not yet flagged.
                boolean isFull = sessionModel.isFull();

                if(!isFull)
                {
                    isFull = sessionModel.getSlots() <= sessionModel.getSlotsTaken() + sessionModel.getWaitlistSlotsTaken();
                    sessionModel.setFull(isFull);
                }

                // The service icon starts visible. It is hidden, and the row disabled, for full
                // sessions without an open waitlist, for cancelled sessions and for sessions that
                // are not externally bookable.
                if(isFull && !isWaitListed)
                {
                    ((SessionViewHolder) holder).serviceIcon.setVisibility(View.GONE);
                    ((SessionViewHolder) holder).selectorLayout.setEnabled(false);
                    ((SessionViewHolder) holder).selectorLayout.setOnClickListener(null);
                }

                if(sessionModel.isCancelled())
                {
                    ((SessionViewHolder) holder).serviceIcon.setVisibility(View.GONE);
                    ((SessionViewHolder) holder).selectorLayout.setEnabled(false);
                    ((SessionViewHolder) holder).selectorLayout.setOnClickListener(null);
                }

                if(!sessionModel.isAvailableExternally())
                {
                    ((SessionViewHolder) holder).serviceIcon.setVisibility(View.GONE);
                    ((SessionViewHolder) holder).selectorLayout.setEnabled(false);
                    ((SessionViewHolder) holder).selectorLayout.setOnClickListener(null);
                }

                // INVISIBLE keeps the info icon's space in the layout and overrides the visibility
                // chosen above.
                if(sessionModel.isFull())
                {
                    ((SessionViewHolder) holder).infoIcon.setVisibility(View.INVISIBLE);
                }

                if(sessionModel.isCancelled())
                {
                    ((SessionViewHolder) holder).infoIcon.setVisibility(View.INVISIBLE);
                }

                // The click handler is attached only if the service icon is still visible after
                // the checks above.
                if(((SessionViewHolder) holder).serviceIcon.getVisibility() == View.VISIBLE)
                {
                    ((SessionViewHolder) holder).serviceIcon.setOnClickListener(new ItemClickHandler(this, holder));
                }
            }
            catch (Exception e)
            {
                Logger.log(e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        catch(Exception e)
        {
            // Errors from any step are logged, and the icons keep whatever was set before the
            // failure.
            ErrorLogger.log(e, e);
        }
    }
}

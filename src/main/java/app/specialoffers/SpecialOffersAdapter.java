/*
 * Feeds a vertical special-offers list whose rows come from the sections list: a featured
 * carousel, single offer cards, and two-column grids of up to four offers with a see-all button.
 * Each section position indexes the industries list of offer groups, shifted down by one when the
 * first section is featured, and a similar mapping picks the sticky header text and header id.
 * onCreateViewHolder must run before header creation, header binding and quad binding, because it
 * stores the hosting SpecialOffersActivity in the activity field that those paths read. Clicks in
 * the holders reach the activity by casting the item view's context.
 */
package app.specialoffers;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.app.schedulicity.R;
import com.app.schedulicity.model.special_offers.OfferModel;
import com.app.schedulicity.ui.activity.main.SpecialOffersActivity;
import com.app.schedulicity.ui.activity.main.SpecialOffersActivity.OfferGroup;
import com.app.schedulicity.ui.activity.main.SpecialOffersActivity.SectionType;
import com.app.schedulicity.ui.controls.CirclePageIndicator;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import app.model.ContentCardModel;
import app.norm.support.AppUtilsKt;
import androidx.core.content.ContextCompat;
import accountui.ItemClickHandler;
import imaging.ImageSize;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class SpecialOffersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter<RecyclerView.ViewHolder>{
  /**
   * Offer groups indexed by section position, read at the position minus one when a featured
   * section leads.
   */
  public final List<OfferGroup> industries;
  /**
   * Every offer shown in the featured carousel; its size becomes the page indicator's page count.
   */
  public final List<OfferModel> offers;
  /**
   * One entry per row: its size is the item count and each entry's ordinal is that row's view
   * type.
   */
  public final List<SectionType> sections;
  /**
   * Assigned in onCreateViewHolder from the parent's context and null until then; header creation,
   * header binding, header ids and quad binding all read it.
   */
  public SpecialOffersActivity activity;

  public SpecialOffersAdapter(List<SectionType> sections,
                              List<OfferGroup> offers,
                              List<OfferModel> allOffers) {
    // The parameter named offers holds the groups and is stored as industries, while allOffers
    // becomes offers.
    this.industries = offers;
    this.offers = allOffers;
    this.sections = sections;
  }

  /**
   * Row holding a horizontal pager of featured offers with a dot indicator; the nested adapter is
   * set at bind time, not here.
   */
  public static class FeaturedHolder extends RecyclerView.ViewHolder implements OfferSelectionCallback {
      public View rootView;
      public RecyclerView recyclerView;
      public CirclePageIndicator pageIndicator;

      public FeaturedHolder(View itemView) {
          super(itemView);
          rootView = itemView;
          pageIndicator = (CirclePageIndicator) rootView.findViewById(R.id.circlePageIndicator);
          // The selected dot uses the trout color and unselected dots keep its hue with half the
          // saturation, e.g. saturation 0.6 becomes 0.3, giving a paler shade.
          int color = ContextCompat.getColor(rootView.getContext(), R.color.trout);
          float[] hsv = new float[3];
          Color.colorToHSV(color, hsv);
          hsv[1] = hsv[1] * 0.5f;
          int uncheckedColor = Color.HSVToColor(hsv);
          pageIndicator.setFillColor(color);
          pageIndicator.setPageColor(uncheckedColor);

          recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
          recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false));
          // keeps the page indicator in step with the snapped item
          new PagerSnapHelper() {
              // A fling goes through findTargetSnapPosition and a slow drag that settles goes
              // through findSnapView, so both hooks update the indicator; NO_POSITION or a null
              // view leaves it unchanged.
              @Override
              public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velX, int velY) {
                  int pos = super.findTargetSnapPosition(layoutManager, velX, velY);
                  if (pos != RecyclerView.NO_POSITION) {
                      pageIndicator.setCurrentItem(pos);
                  }
                  return pos;
              }

              @Override
              public View findSnapView(RecyclerView.LayoutManager layoutManager) {
                  View view = super.findSnapView(layoutManager);
                  if (view != null) {
                      pageIndicator.setCurrentItem(layoutManager.getPosition(view));
                  }
                  return view;
              }
          }.attachToRecyclerView(recyclerView);
      }

      @Override
      public void onOfferClicked(OfferModel offer) {
          // The cast fails unless the item view's context is a SpecialOffersActivity.
          SpecialOffersActivity activity = (SpecialOffersActivity) rootView.getContext();
          activity.onOfferClicked(offer);
      }
  }

  /**
   * Card for a single offer with a logo, discount, service and business labels, a get button and a
   * featured badge, all colored and shaped in code.
   */
  public static class IndustryHolder extends RecyclerView.ViewHolder {
      public View rootView;
      public ImageView logo;
      public ConstraintLayout detailLayout;
      public LinearLayout reservationLayout;
      public TextView discountLabel;
      public TextView reservationLabel;
      public TextView businessLabel;
      public View getButton;
      public TextView getLabel;
      public TextView featuredLabel;

      public IndustryHolder(View itemView) {
          super(itemView);
          rootView = itemView;
          logo = (ImageView) rootView.findViewById(R.id.imageView);
          detailLayout = (ConstraintLayout) rootView.findViewById(R.id.detailLayout);
          reservationLayout = (LinearLayout) rootView.findViewById(R.id.reservationLayout);
          discountLabel = (TextView) rootView.findViewById(R.id.discountLabel);
          reservationLabel = (TextView) rootView.findViewById(R.id.reservationLabel);
          businessLabel = (TextView) rootView.findViewById(R.id.businessLabel);
          getButton = rootView.findViewById(R.id.getView);
          getLabel = (TextView) rootView.findViewById(R.id.getLabel);
          featuredLabel = (TextView) rootView.findViewById(R.id.featuredLabel);
          // All five labels get opaque white text.
          discountLabel.setTextColor(0xFFFFFFFF);
          reservationLabel.setTextColor(0xFFFFFFFF);
          businessLabel.setTextColor(0xFFFFFFFF);
          getLabel.setTextColor(0xFFFFFFFF);
          featuredLabel.setTextColor(0xFFFFFFFF);

          GradientDrawable drawable = new GradientDrawable();
          drawable.setColor(Color.parseColor("#404040"));
          // Radii 0, 10, 10, 0 round only the top-right and bottom-right corners, so the detail
          // panel and get button keep square left edges.
          setRoundedCorners(drawable, 0, 10, 10, 0);
          detailLayout.setBackground(drawable);

          drawable = new GradientDrawable();
          drawable.setColor(ContextCompat.getColor(rootView.getContext(), R.color.trout));
          setRoundedCorners(drawable, 0, 10, 10, 0);
          getButton.setBackground(drawable);

          drawable = new GradientDrawable();
          drawable.setColor(ContextCompat.getColor(rootView.getContext(), R.color.key_color));
          // Equal radii of 40 on every corner give the featured badge a pill shape.
          setRoundedCorners(drawable, 40, 40, 40, 40);
          featuredLabel.setBackground(drawable);

          GradientDrawable border = new GradientDrawable();
          border.setStroke(5, 0xFFFFFFFF);
          Drawable[] layers = new Drawable[1];
          layers[0] = border;
          LayerDrawable layerDrawable = new LayerDrawable(layers);
          // The 5-pixel white stroke is inset by -5 on left, top and bottom, pushing those edges
          // outside the view where they are clipped, while the right inset of 1 keeps the right
          // edge visible as a vertical divider.
          layerDrawable.setLayerInset(0, -5, -5, 1, -5);
          reservationLayout.setBackground(layerDrawable);
      }

      /**
       * Starts an asynchronous Picasso load of logoUrl, fitted and center-cropped to the logo view
       * with no completion callback, then fills the labels and attaches a click handler built for
       * this offer.
       */
      public void bindOffer(OfferModel offer, String logoUrl) {
          ImageSize size = new ImageSize(15, 15);
          RequestCreator loader= Picasso.get().load(logoUrl);
          loader.fit();
          loader.centerCrop();
          loader.transform(size);
          loader.into(logo, null);

          reservationLabel.setText(offer.getServiceOrCourseName());
          // The business line is the localized at string, a space, then the business name.
          String business = rootView.getContext().getResources().getString(R.string.at) + " " + offer.getBusinessName();
          businessLabel.setText(business);
          // A positive percent shows as e.g. "25%" or "12.5%" above the uppercased off string.
          if (AppUtilsKt.isPositive(offer.getDiscountPercent())) {
              business = offer.getDiscountPercent().stripTrailingZeros().toPlainString() + "%\n";
              business += rootView.getContext().getString(R.string.off).toUpperCase(Locale.US);
              discountLabel.setText(business);
          } else {
              // When the percent is not positive the fixed amount is shown as US currency instead,
              // e.g. 10 becomes "$10.00", a newline, then the uppercased off string.
              BigDecimal amount = offer.getDiscountAmount();
              business = NumberFormat.getCurrencyInstance(Locale.US).format(amount);
              business += "\n";
              business += rootView.getContext().getString(R.string.off).toUpperCase(Locale.US);
              discountLabel.setText(business);
          }

          rootView.setOnClickListener(new ItemClickHandler(this, offer));
      }
    }

  /**
   * Android's setCornerRadii takes eight values, an x and a y radius per corner in the order
   * top-left, top-right, bottom-right, bottom-left, so each argument is written twice.
   */
  public static void setRoundedCorners(GradientDrawable drawable, float topLeft, float topRight, float bottomRight, float bottomLeft) {
      drawable.setCornerRadii(new float[] { topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft });
  }

  /**
   * Row showing up to four offers of one group in a two-column grid, with a see-all button when
   * more exist; offers, industryName and industryId are filled during binding and the holder
   * itself is handed to the button's click handler.
   */
  public static class QuadHolder extends RecyclerView.ViewHolder implements OfferSelectionCallback {
      public View rootView;
      public static final int DEFAULT_INDEX = 0;
      public RecyclerView recyclerView;
      public LinkedList<OfferModel> offers;
      public String industryName;
      public int industryId;
      public Button seeAllButton;

      public QuadHolder(View itemView) {
          super(itemView);
          rootView = itemView;
          recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
          seeAllButton = (Button) rootView.findViewById(R.id.seeAllButton);
          GridLayoutManager layoutManager = new GridLayoutManager(rootView.getContext(), 2);
          recyclerView.setLayoutManager(layoutManager);
      }

      @Override
      public void onOfferClicked(OfferModel offer) {
          SpecialOffersActivity activity = (SpecialOffersActivity) rootView.getContext();
          activity.onOfferClicked(offer);
      }
  }

  /**
   * Implemented by FeaturedHolder and QuadHolder; QuadHolder passes itself to its
   * NonFeaturedOffersAdapter.
   */
  public interface OfferSelectionCallback {
      void onOfferClicked(OfferModel offer);
  }

  /**
   * Sticky header view with the section title and a banner line that only the first position's
   * header shows.
   */
  public static class HeaderHolder extends RecyclerView.ViewHolder {
    public TextView headerText;
    public TextView bannerText;

    public HeaderHolder(View itemView) {
      super(itemView);
      headerText = (TextView) itemView.findViewById(R.id.textHeader);
      bannerText = (TextView) itemView.findViewById(R.id.bannerTextView);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
    // Inflates with the stored activity, so onCreateViewHolder must have run first.
    View layout = LayoutInflater.from(activity).inflate(R.layout.layout_specialoffers_header,
        parent, false);
    return new HeaderHolder(layout);
  }

  @Override
  public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
    HeaderHolder holder = (HeaderHolder) viewholder;
    int actualPosition = position;

    // The empty string marks that no title is chosen yet; with a leading featured section,
    // position 0 takes the featured title and later positions step back one, e.g. position 3 reads
    // industries[2], while without one positions read industries directly.
    String header = "";
    if (sections.get(0) == SectionType.featured) {
      if (actualPosition == 0) {
          header = activity.getResources().getString(R.string.featured);
      } else {
          actualPosition = actualPosition - 1;
      }
    }
    if (header.isEmpty()) {
        header = industries.get(actualPosition).getLongDescription();
    }
    holder.headerText.setText(header);
    // Views are recycled, so the banner must be hidden explicitly for every other position.
    if (position == 0) {
        holder.bannerText.setVisibility(View.VISIBLE);
    } else {
        holder.bannerText.setVisibility(View.GONE);
    }
  }

  @Override
  public long getHeaderId(int position) {
    // Items sharing an id are grouped under one sticky header. When industryFilterId is -1,
    // position 0 gets id 0 and later positions use the group at position minus one, e.g. position
    // 2 takes industries[1]'s id; with any other filter id the position indexes industries
    // directly.
    int actualPosition = position;
    if (activity.industryFilterId == -1) {
      if (position == 0) {
        return 0;
      }
      actualPosition = position - 1;
    }
    return industries.get(actualPosition).getId();
  }

  @Override
  public int getItemCount() {
    return sections.size();
  }

  @Override
  public int getItemViewType(int position) {
    // onCreateViewHolder turns the ordinal back into a SectionType, so both sides agree even if
    // the enum order changes.
    return sections.get(position).ordinal();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
      // Resolves the row's group with the same one-step shift as the header text, then binds
      // according to the section type.
      SectionType section = sections.get(position);
      int actualPosition = position;
      // a leading featured section has no group of its own
      if (sections.get(0) == SectionType.featured && position > 0) {
          actualPosition--;
      }
      // Read for every section type, so industries needs an entry at the resolved index even for
      // the featured row, which does not use the group.
      OfferGroup group = industries.get(actualPosition);

      switch (section) {
          case industry: {
              IndustryHolder holder = (IndustryHolder) viewholder;
              OfferModel offer = group.featuredOffer;
              SpecialOffersActivity activity = (SpecialOffersActivity) holder.rootView.getContext();
              List<ContentCardModel> cards = activity.mSpecialOffers.getIndustries();
              String industryUrl = null;
              String industryIcon = null;
              // Finds the content card whose id equals the offer's industry type and builds the
              // image URL from its graphics identifier; with no matching card the URL is empty.
              for (ContentCardModel card : cards) {
                  if (card.getId() == offer.getIndustryTypeID()) {
                      industryIcon = card.getGraphicsIdentifier();
                      break;
                  }
              }
              if (industryIcon != null) {
                  industryUrl = "https://cdn.example/images/industries/" + industryIcon + "_l.v3.jpg";
              } else {
                  industryUrl = "";
              }

              holder.bindOffer(offer, industryUrl);
              break;
          }
          case featured: {
              FeaturedHolder holder = (FeaturedHolder) viewholder;
              // A fresh FeaturedOffersAdapter over all offers is built on every bind, and the
              // indicator gets one page per offer.
              List<OfferModel> featured = this.offers;
              SpecialOffersActivity activity = (SpecialOffersActivity) holder.rootView.getContext();
              FeaturedOffersAdapter adapter = new FeaturedOffersAdapter(featured, activity);
              holder.recyclerView.setAdapter(adapter);
              holder.pageIndicator.setPageCount(featured.size());
              break;
          }
          case quad: {
              QuadHolder quadHolder = (QuadHolder) viewholder;
              boolean showAll = true;
              // showAll ends up false only when industryFilterId is -1, so the unfiltered list
              // truncates groups while any filter shows every offer.
              if (activity.industryFilterId == -1) {
                  showAll = false;
              }
                NonFeaturedOffersAdapter quadAdapter = null;
                // Example: seven remaining offers with no filter take the else branch, showing the
                // first four and the see-all button; four or fewer, or any filter, show all and
                // hide the button.
                if (showAll || group.remainingOffers.size() <= 4) {
                    // The holder keeps the group's own list by reference.
                    quadHolder.offers = group.remainingOffers;
                    quadHolder.seeAllButton.setVisibility(View.GONE);
                } else {
                    // A new list holding the first four references, leaving the group's
                    // remainingOffers intact.
                    quadHolder.offers = new LinkedList<>();
                    for (int index = 0, count = group.remainingOffers.size(); (index < count && index < 4);
                            index++) {
                        quadHolder.offers.add(group.remainingOffers.get(index));
                    }
                    quadHolder.seeAllButton.setVisibility(View.VISIBLE);
                    SpecialOffersActivity activity = (SpecialOffersActivity) quadHolder.rootView.getContext();
                    // The id comes from the featured offer when present, else from the first
                    // remaining offer, which exists because this branch needs more than four.
                    if (group.featuredOffer != null) {
                        quadHolder.industryId = group.featuredOffer.getIndustryTypeID();
                    } else {
                        quadHolder.industryId = group.remainingOffers.get(0).getIndustryTypeID();
                    }
                    // industryName falls back to the group's description when no card matches.
                    quadHolder.industryName = group.getLongDescription();
                    for (ContentCardModel card : activity.mSpecialOffers.getIndustries()) {
                        if (card.getId() == quadHolder.industryId) {
                            quadHolder.industryName = card.getLongDescription();
                            break;
                        }
                    }
                    String buttonTitle = quadHolder.rootView.getContext().getResources().getString(R.string.see_all_in);
                    buttonTitle += " " + quadHolder.industryName;
                    quadHolder.seeAllButton.setText(buttonTitle);
                    // The handler receives the holder, whose offers, industryName and industryId
                    // were set above.
                    ItemClickHandler itemClickHandler = new ItemClickHandler(quadHolder, activity);
                    quadHolder.seeAllButton.setOnClickListener(itemClickHandler);
              }
              // Runs after either branch, so the grid always shows whatever quadHolder.offers
              // holds at this point.
              quadAdapter = new NonFeaturedOffersAdapter(quadHolder.offers,
                      quadHolder);
              quadHolder.recyclerView.setAdapter(quadAdapter);
              break;
          }
      }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View layout;

    RecyclerView.ViewHolder viewholder = null;

    // Stores the activity before any header or quad binding reads the field; the cast assumes the
    // list lives inside a SpecialOffersActivity.
    this.activity = (SpecialOffersActivity) parent.getContext();
    // Reverses getItemViewType's ordinal.
    SectionType type = SectionType.values()[viewType];
    switch (type) {
      case industry: {
        layout = LayoutInflater.from(activity).inflate(R.layout.layout_specialoffers_industry_offer_cell, parent, false);
        viewholder = new IndustryHolder(layout);
        break;
      }
      case featured: {
          layout = LayoutInflater.from(activity).inflate(R.layout.layout_specialoffers_featured_industries_cell, parent, false);
          viewholder = new FeaturedHolder(layout);
          break;
      }
      case quad: {
          layout = LayoutInflater.from(activity).inflate(R.layout.layout_specialoffers_quad_cell, parent, false);
          viewholder = new QuadHolder(layout);
          break;
      }
    }

    return viewholder;
  }
}

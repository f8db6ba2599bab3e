/*
 * Builds and binds the rows of a single property listing's detail screen as a list adapter. The
 * constructor lays out an ordered list of PropertyDetailsRow entries, each pairing a layout id
 * with a row type, and subclasses add header and type-specific rows through the abstract hooks.
 * getView switches on the row type, inflates or reuses the view with a holder kept in its tag, and
 * fills it from the BaseDetailsStructure the subclass creates. Taps and view hand-offs go out
 * through clickCallback.onItemAction with numeric action codes, either directly or through the
 * small listener classes. The banner row builds an ad request with targeting keys taken from the
 * listing and loads it into a cached ad view.
 */
package com.tornemex.ie.ui.adapters.detail;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.util.Linkify;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.tornemex.daftlogger.utils.CrashlyticsUtil;
import com.tornemex.ie.R;
import com.tornemex.ie.api.DaftResultsHolder;
import com.tornemex.ie.constants.Constants;
import com.tornemex.ie.core.advertising.AdvertFactoryImpl;
import com.tornemex.ie.core.advertising.BannerAdsCache;
import com.tornemex.ie.core.advertising.data.DaftPublisherAdView;
import com.tornemex.ie.core.preferences.PreferencesManager;
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils;
import com.tornemex.ie.model.BerModel;
import com.tornemex.ie.model.ModelUtils;
import com.tornemex.ie.model.PropertyDetailsRow;
import com.tornemex.ie.model.ad.DaftAd;
import com.tornemex.ie.model.ad.DaftAuctionAd;
import com.tornemex.ie.model.ad.DaftRentalAd;
import com.tornemex.ie.model.ad.DaftSaleAd;
import com.tornemex.ie.model.ad.DaftSharingAd;
import com.tornemex.ie.model.ad.VirtualTourAd;
import com.tornemex.ie.model.adtypes.AdType;
import com.tornemex.ie.model.searchapi.AdBundleType;
import com.tornemex.ie.model.searchapi.Agent;
import com.tornemex.ie.model.searchapi.BuyingInfo;
import com.tornemex.ie.model.searchapi.PriceHistoryModel;
import com.tornemex.ie.model.searchapi.Viewing;
import com.tornemex.ie.ui.adapters.SaveButtonAdapter;
import com.tornemex.ie.ui.adapters.detail.data.AuctionDetailsStructure;
import com.tornemex.ie.ui.adapters.detail.data.BaseDetailsStructure;
import com.tornemex.ie.ui.adapters.detail.data.PriceHistoryStructure;
import com.tornemex.ie.ui.adapters.detail.data.ViewingsStructure;
import com.tornemex.ie.ui.adapters.searchresults.BannerAdManager;
import com.tornemex.ie.ui.interfaces.AdapterClickCallback;
import com.tornemex.ie.ui.widget.parallax.ParallaxImageView;
import com.tornemex.ie.util.AnimationUtil;
import com.tornemex.ie.util.BuildUtilKt;
import com.tornemex.ie.util.CollectionUtils;
import com.tornemex.ie.util.DaftGoogleDfpAdListener;
import com.tornemex.ie.util.GlideUtilKt;
import com.tornemex.ie.util.LinksUtilKt;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Subclasses supply the header rows, the details structure, the views for row types not bound here
 * and the ad-specific setup; row order, shared binders and the banner are handled in this class.
 */
public abstract class PropertyDetailsAdapter extends SaveButtonAdapter {

    public static final int ZERO = 0;
    /**
     * The listing shown by this adapter; read while building rows in the constructor, by
     * addPriceHistory and by the banner targeting in loadBannerAd.
     */
    public final DaftAd ad;

    /**
     * Rows in display order: an entry's index is its adapter position, its rowType picks the
     * branch in getView and its layoutId is what inflateRow inflates.
     */
    public final ArrayList<PropertyDetailsRow> rows;

    public final boolean hideSaveButton;
    /**
     * Display values prepared by the subclass; assigned only near the end of the constructor, so
     * it is still null while setAd and addHeaderRows run.
     */
    public final BaseDetailsStructure details;
    /**
     * Key into BannerAdsCache for the banner row; loadBannerAd does nothing while it is null.
     */
    public DaftPublisherAdView publisherAdView;

    /**
     * Loaded by bindPriceHistory the first time a non-rise row is bound, then reused for later
     * rows.
     */
    public Drawable priceFallIcon;
    /**
     * Save button of the most recently bound summary row; bindSummary replaces it on every bind.
     */
    public ImageButton saveButton;

    /**
     * Loaded by bindPriceHistory the first time a rise row is bound, then reused.
     */
    public Drawable priceRiseIcon;
    public final LayoutInflater inflater;

    /**
     * Price colours are resolved lazily by bindPriceHistory; 0 means not yet resolved, so a colour
     * resource whose value is 0 is looked up again on every bind.
     */
    public int priceRiseRedColor;

    public int priceRiseGreenColor;

    /**
     * Stays true until the first bindSummary that shows the save button has played its scale-in
     * animation, so rebinds of a recycled summary view do not replay it.
     */
    public boolean pendingSaveAnimation;

    /**
     * Whether the description row is expanded; ReadMoreClickListener flips it on each effective
     * tap and bindDescription restores the expanded look from it when the row is rebound.
     */
    public boolean descriptionExpanded;
    public final BannerAdManager bannerAdManager;

    /**
     * Called from the constructor after the transparent first row and before the banner row, so
     * header rows sit between those two; details is not yet assigned at that point.
     */
    public abstract void addHeaderRows(ArrayList<PropertyDetailsRow> arrayList);

    /**
     * Called once, after every row has been added and hideSaveButton is set; the result is stored
     * in details and read by all the binders.
     */
    public abstract BaseDetailsStructure createDetailsStructure();

    /**
     * Receives every row whose type the switch in getView does not bind itself, and the digital
     * tenancy row after its link listener is set; its return value is what the list shows.
     */
    public abstract View getTypeView(int i, View view, ViewGroup viewGroup);

    /**
     * Called from the constructor before the rows list is created and before details exists, so
     * implementations cannot rely on either.
     */
    public abstract void setAd(DaftAd daftAd);

    /**
     * Builds the fixed row order: transparent row, subclass header rows, banner, agent or contact
     * details, optional digital tenancy and vendor link rows, then the date-entered row. Example:
     * a rental ad without an agent gets contact details (type 4) followed by digital tenancy (type
     * 36); a sale ad with an agent whose branding bundle type matches STANDARD gets agent details
     * (type 5) followed by the vendor link (type 35).
     */
    public PropertyDetailsAdapter(FragmentActivity activity, DaftAd ad, AdapterClickCallback clickCallback, boolean hideSaveButton, RequestManager glide) {
        // activity, resources, clickCallback and glide are fields inherited from
        // SaveButtonAdapter; they are assigned first so that setAd and addHeaderRows already see
        // them.
        this.activity = activity;
        resources = activity.getResources();
        this.clickCallback = clickCallback;
        this.glide = glide;

        Log.d("PropertyDetailsAdapter", "Showing ad details for ad id " + ad.getAdId() + " and type " + ad.getAdType().getApiName());

        // The inflater is used by inflateRow for every row layout.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.ad = ad;

        setAd(ad);
        rows = new ArrayList<>();
        final ArrayList<PropertyDetailsRow> rows = this.rows;

        // transparent first row
        rows.add(new PropertyDetailsRow(
                R.layout.property_detail_trasparent_firstrow,
                19));

        addHeaderRows(rows);

        // add ad banner
        Log.v("PropertyDetailsAdapter", "Adding MPU Banner");
        // The banner row comes straight after the header rows; its view is filled by loadBannerAd
        // on every bind.
        rows.add(new PropertyDetailsRow(
                R.layout.property_details_adview_banner,
                34));

        // Agency details or contact details
        if (ad.hasAgent()) {
            Log.v("PropertyDetailsAdapter", "Adding Agent Details");
            rows.add(new PropertyDetailsRow(
                    R.layout.property_details_agent_details,
                    5));
        } else {
            Log.v("PropertyDetailsAdapter", "Adding Regular Contact Details");
            rows.add(new PropertyDetailsRow(
                    R.layout.sp_property_details_contact_details_layout,
                    4));
        }

        // Only rental ads without an agent get the digital tenancy row; agent rentals and all
        // other ad kinds skip it.
        if (!ad.hasAgent() && ad.isRentalAd()) {
            rows.add(new PropertyDetailsRow(
                    R.layout.property_details_digital_tenancy,
                    36));
        }

        // The vendor link needs a sale ad with an agent and non-null branding whose bundle type
        // equals STANDARD ignoring case; any other bundle type gets no vendor row.
        if (ad.isSaleAd() && ad.hasAgent() && ad.getAgentBranding() != null &&
                ad.getAgentBranding().getAdBundleType().equalsIgnoreCase(AdBundleType.STANDARD.getType())) {
            Log.v("PropertyDetailsAdapter", "Adding Vendor Link");
            rows.add(new PropertyDetailsRow(
                    R.layout.property_details_vendor_link,
                    35));
        }

        Log.v("PropertyDetailsAdapter", "Adding Date Entered Details");
        // The date-entered row is always the last row added here.
        rows.add(new PropertyDetailsRow(
                R.layout.property_details_date_entered,
                18));

        this.hideSaveButton = hideSaveButton;
        // Arms the one-time save button animation played by the first bindSummary that shows the
        // button.
        pendingSaveAnimation = true;
        // Created after all rows exist and after hideSaveButton is set, so createDetailsStructure
        // can read both.
        details = createDetailsStructure();
        bannerAdManager = new BannerAdManager();
    }

    /**
     * Turns phone-number matches in the view's current text into tel: links; the platform's phone
     * transform filter keeps only digits and plus signs for the URL, and
     * LinksUtilKt.linkMovementHandler is passed in the match-filter position. It scans the text
     * already set, so callers run it after setText.
     */
    public static void linkifyPhoneNumbers(TextView textView) {
        if (textView.getText() != null) {
            Pattern phoneNumberPattern = Patterns.PHONE;
            Linkify.TransformFilter sPhoneNumberTransformFilter = Linkify.sPhoneNumberTransformFilter;
            Linkify.addLinks(textView, phoneNumberPattern, "tel:", LinksUtilKt.linkMovementHandler, sPhoneNumberTransformFilter);
        }
    }

    /**
     * Static row helpers like this one are for subclasses' addHeaderRows; each appends one row
     * with a fixed layout and row type.
     */
    public static void addDescriptionRow(ArrayList<PropertyDetailsRow> arrayList) {
        arrayList.add(new PropertyDetailsRow(R.layout.property_details_description, 2));
    }

    public static void addMapRow(ArrayList<PropertyDetailsRow> arrayList) {
        arrayList.add(new PropertyDetailsRow(R.layout.property_details_map_row, 3));
    }

    /**
     * The caller supplies the layout id, so different subclasses can use their own features layout
     * while the row type stays 27.
     */
    public static void addFeaturesRow(int i, ArrayList<PropertyDetailsRow> arrayList) {
        arrayList.add(new PropertyDetailsRow(i, 27));
    }

    /**
     * Adds a separator row (type 29) followed by the street view thumbnail row (type 30), which
     * getView binds with StreetViewClickListener.
     */
    public static void addStreetViewRows(ArrayList<PropertyDetailsRow> arrayList) {
        arrayList.add(new PropertyDetailsRow(R.layout.property_detail_thumbnail_row_separator, 29));
        arrayList.add(new PropertyDetailsRow(R.layout.property_details_street_view_row, 30));
    }

    /**
     * Adds the virtual tour row (type 33) between two separators, only when the ad is a
     * VirtualTourAd that reports a tour; it reuses the street view layout, and the row type alone
     * makes getView call bindVirtualTour.
     */
    public final void addVirtualTourRows(ArrayList<PropertyDetailsRow> arrayList) {
        if (ad instanceof VirtualTourAd && ((VirtualTourAd) ad).hasVirtualTour()) {
            arrayList.add(new PropertyDetailsRow(R.layout.property_detail_thumbnail_row_separator, 29));
            arrayList.add(new PropertyDetailsRow(R.layout.property_details_street_view_row, 33));
            arrayList.add(new PropertyDetailsRow(R.layout.property_detail_thumbnail_row_separator, 29));
        }
    }

    /**
     * Adds at most three viewing rows, each carrying its Viewing as the row object for
     * bindUpcomingViewing; all but the last use the regular layout and the last uses the bottom
     * layout. Example: five viewings give min 3, so viewings 0 and 1 get the regular layout and
     * viewing 2 the bottom one; a single viewing gives only a bottom row; an empty or absent list
     * adds nothing.
     */
    public static void addUpcomingViewingRows(ArrayList<PropertyDetailsRow> arrayList, List<Viewing> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            Log.v("PropertyDetailsAdapter", "Adding Max 3 Upcoming Viewings");
            int size = list.size();
            int min = Math.min(size, 3);
            if (min > 1) {
                for (Viewing viewing : list.subList(0, min - 1)) {
                    arrayList.add(new PropertyDetailsRow(R.layout.property_details_upcoming_viewing, 21, viewing));
                }
            }
            arrayList.add(new PropertyDetailsRow(R.layout.property_details_upcoming_viewing_bottom, 21, list.get(min - 1)));
        }
    }

    /**
     * Copies the prepared auction strings into the holder's views; paint flag 8 is
     * Paint.UNDERLINE_TEXT_FLAG, OR-ed in so the title's existing flags are kept, and the location
     * address view receives the structure's note.
     */
    public static void bindAuction(AuctionViewHolder auctionViewHolder, AuctionDetailsStructure auctionDetailsStructure) {
        TextView textView;
        textView = auctionViewHolder.locationTitle;
        textView.setPaintFlags(8 | textView.getPaintFlags());
        String dayName = auctionDetailsStructure.dayName;
        TextView day = auctionViewHolder.day;
        day.setText(dayName);
        day = auctionViewHolder.dayOfMonth;
        day.setText(auctionDetailsStructure.dayOfMonth);
        day = auctionViewHolder.month;
        day.setText(auctionDetailsStructure.month);
        day = auctionViewHolder.time;
        day.setText(auctionDetailsStructure.time);
        day = auctionViewHolder.locationAddress;
        day.setText(auctionDetailsStructure.note);
    }

    public final void bindUpcomingViewing(int i, UpcomingViewingsHolder upcomingViewingsHolder) {
        // The row object is the Viewing stored by addUpcomingViewingRows, so this binder only
        // works for rows built there.
        Viewing viewing = (Viewing) getItem(i).object;
        ViewingsStructure viewingsStructure = new ViewingsStructure();
        // Date takes milliseconds, so the viewing start and end values are treated as seconds and
        // multiplied by 1000; the long literal keeps the product from overflowing int.
        Date date = new Date(viewing.getViewingStart() * 1000L);
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        // Calendar field 5 is DAY_OF_MONTH, so a viewing on the 7th shows 7.
        viewingsStructure.viewingTime = Integer.toString(instance.get(5));
        Locale locale = Constants.locale;
        // One format call yields the short month name, the full weekday name and a 12-hour start
        // time joined by ';', and the split separates them; for example a 14:30 start gives 2:30
        // as the third part.
        String[] split = new SimpleDateFormat("MMM;EEEE;h:mm", locale).format(date).split(";");
        Date date2 = new Date(viewing.getViewingEnd() * 1000L);
        // The end time adds the AM/PM marker through the a pattern letter, so a 15:00 end gives
        // 3:00 followed by the locale's PM marker.
        String format = new SimpleDateFormat("h:mma", locale).format(date2);
        viewingsStructure.viewingDate = split[0];
        Object[] objArr = new Object[3];
        objArr[0] = split[1];
        objArr[1] = split[2];
        objArr[2] = format;
        Resources resources = this.resources;
        // The string resource takes weekday, start time and end time as its three arguments, in
        // that order.
        String string = resources.getString(R.string.property_details_open_viewings_date_time, objArr);
        viewingsStructure.viewingNote = string;
        // One listener instance is shared by the three views, so tapping the month, the day or the
        // date line reports the same action, position and viewing.
        View.OnClickListener viewingCalendarClickListener = new UpcomingViewingClickListener(this, i, viewing);
        TextView textView = upcomingViewingsHolder.month;
        textView.setText(viewingsStructure.viewingDate);
        textView.setOnClickListener(viewingCalendarClickListener);
        textView = upcomingViewingsHolder.dayOfMonth;
        textView.setText(viewingsStructure.viewingTime);
        textView.setOnClickListener(viewingCalendarClickListener);

        TextView textView2 = upcomingViewingsHolder.dateTime;
        textView2.setText(viewingsStructure.viewingNote);
        // Paint flag 8 underlines the date line while keeping its other paint flags.
        textView2.setPaintFlags(textView2.getPaintFlags() | 8);
        textView2.setOnClickListener(viewingCalendarClickListener);
    }

    /**
     * Builds price history rows from the ad's history, appending a synthetic listing-price entry
     * when the last history entry is itself a change. Example: a last entry with newPrice 300000
     * and amount -20000 yields an extra entry of 320000 with amount 0, dated at the ad's start
     * date. A title row (type 13) and one row per entry (type 14) are added only when at least one
     * entry exists.
     */
    public final void addPriceHistory(ArrayList<PropertyDetailsRow> arrayList) {
        DaftAd daftAd = ad;
        List<PriceHistoryModel> priceHistoryModels = daftAd.getPriceHistory();
        Date startDate = daftAd.getStartDate();
        // Works on a copy, so the synthetic entry is never added to the list the ad returns.
        ArrayList<PriceHistoryModel> copyMutableList = new ArrayList<>(priceHistoryModels);
        if (!copyMutableList.isEmpty()) {
            // Reads the last element of the ad's list, which is also the last element of the copy
            // at this point.
            PriceHistoryModel priceHistoryModel = priceHistoryModels.get(priceHistoryModels.size() - 1);
            int amount = priceHistoryModel.getAmount();
            // An amount of 0 means the last entry already holds the listing price, so no synthetic
            // entry is needed.
            if (amount != 0) {
                // Reconstructs the price before that change by subtracting the change from the
                // price after it.
                int newPrice = priceHistoryModel.getNewPrice() - amount;
                PriceHistoryModel originalPriceHistoryModel = new PriceHistoryModel();
                originalPriceHistoryModel.setAmount(0);
                originalPriceHistoryModel.setDateChangedAsDate(startDate);
                originalPriceHistoryModel.setNewPrice(newPrice);
                copyMutableList.add(originalPriceHistoryModel);
            }
        }
        String currencySymbol = daftAd.getCurrencySymbol();
        boolean isSaleAd = daftAd.isSaleAd();
        ArrayList<PriceHistoryStructure> arrayList2 = new ArrayList<>(copyMutableList.size());
        for (int i = 0; i < copyMutableList.size(); i++) {
            PriceHistoryModel priceHistoryModel2 = copyMutableList.get(i);
            PriceHistoryStructure priceHistoryStructure = new PriceHistoryStructure();
            // textColor holds a visibility value (0 is VISIBLE, 8 is GONE) that bindPriceHistory
            // applies to the difference text, while visibility drives the first-listed label.
            priceHistoryStructure.textColor = 0;
            priceHistoryStructure.visibility = 8;
            // date receives the formatted price and price the formatted date; bindPriceHistory
            // puts date into priceText and price into dateText, so both sides must change
            // together.
            priceHistoryStructure.date = ModelUtils.formatPriceRise(priceHistoryModel2.getNewPrice(), currencySymbol);
            priceHistoryStructure.price = Constants.dateFormat.format(priceHistoryModel2.getDateChanged());
            int amount2 = priceHistoryModel2.getAmount();
            // An amount of 0 marks the listing-price entry: the first-listed label shows, the
            // difference text is hidden, and sale ads format the price with formatPrice instead of
            // formatPriceRise.
            if (amount2 == 0) {
                priceHistoryStructure.visibility = 0;
                priceHistoryStructure.textColor = 8;
                if (isSaleAd) {
                    priceHistoryStructure.date = ModelUtils.formatPrice(priceHistoryModel2.getNewPrice(), null, currencySymbol, false);
                }
            } else {
                priceHistoryStructure.visibility = 8;
                priceHistoryStructure.textColor = 0;
                priceHistoryStructure.event = ModelUtils.formatPriceRise(amount2, currencySymbol);
                // A positive amount is flagged as a rise, which drives the red colour and the
                // upward icon.
                priceHistoryStructure.isIncrease = amount2 > 0;
            }
            arrayList2.add(i, priceHistoryStructure);
        }
        // An empty history with no synthetic entry adds no title row either.
        if (!arrayList2.isEmpty()) {
            Log.v("PropertyDetailsAdapter", "Adding Price History");
            arrayList.add(new PropertyDetailsRow(R.layout.property_details_price_change_history_title, 13));
            for (PriceHistoryStructure priceHistoryStructure2 : arrayList2) {
                arrayList.add(new PropertyDetailsRow(R.layout.property_details_price_change_history, 14, priceHistoryStructure2));
            }
        }
    }

    @Override
    public final int getCount() {
        return rows.size();
    }

    @Override
    public final long getItemId(int position) {
        // Returns the row type as the id, so all rows of one type share the same id.
        return getItem(position).rowType;
    }

    @Override
    public final int getViewTypeCount() {
        // The list's view recycling requires every getItemViewType result to be below this count,
        // so row types must stay within 0 to 36.
        return 37;
    }

    @Override
    public final int getItemViewType(int position) {
        // The row type doubles as the view type, so a recycled view handed to getView was created
        // for a row of the same type and its tag holds the matching holder.
        return getItem(position).rowType;
    }

    /**
     * Binds the row types listed in the switch, returning early for each, and passes any other
     * type, plus type 36 after its listener is set, to the subclass's getTypeView. Any exception
     * while inflating or binding is reported through CrashlyticsUtil, and the view variable as it
     * stood is returned, which can be the recycled view or null.
     */
    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        int rowType = getItem(position).rowType;
        try {
            switch (rowType) {
                case 0:
                    view = getSummaryView(position, view, viewGroup);
                    bindSummary((DetailsSummaryViewHolder) view.getTag());
                    return view;
                case 2:
                    view = getDescriptionView(position, view, viewGroup);
                    bindDescription((DetailsDescriptionViewHolder) view.getTag());
                    return view;
                case 3: {
                    view = getInflatedView(position, view, viewGroup);
                    ParallaxImageView parallaxImageView = (ParallaxImageView) view;
                    // The map view is handed to the callback as action 66 on every bind, before
                    // its click listener and image are set.
                    clickCallback.onItemAction(66, -1, parallaxImageView);
                    // A tap hands the map view to the callback as action 63.
                    parallaxImageView.setOnClickListener(v -> clickCallback.onItemAction(63, -1, v));
                    // The map image is loaded from details.mapUrl into the parallax view's inner
                    // image, not the container itself.
                    GlideUtilKt.loadUrl(glide, details.mapUrl, parallaxImageView.getImage());
                    return view;
                }
                case 4:
                    // A new ContactDetailsHolder is made only when the list has no view to
                    // recycle; otherwise the one in the tag is reused.
                    if (view == null) {
                        view = inflateRow(viewGroup, position);
                        view.setTag(new ContactDetailsHolder(view));
                    }
                    bindContactDetails((ContactDetailsHolder) view.getTag());
                    return view;
                case 5: {
                    view = getAgentDetailsView(position, view, viewGroup);
                    // AgentDetailsHolder extends ContactDetailsHolder, so the same agent layout is
                    // filled by both binders: agent fields only when the ad has an agent, contact
                    // fields always.
                    AgentDetailsHolder agentDetailsHolder = (AgentDetailsHolder) view.getTag();
                    if (ad.getAgent() != null) {
                        bindAgentDetails(agentDetailsHolder);
                    }
                    bindContactDetails(agentDetailsHolder);
                    return view;
                }
                // These row types show only their layout and have nothing to bind.
                case 7:
                case 13:
                case 20:
                case 26:
                case 29:
                case 31:
                    return getInflatedView(position, view, viewGroup);
                case 14:
                    view = getPriceHistoryView(position, view, viewGroup);
                    bindPriceHistory(position, (DetailsPriceHistoryHolder) view.getTag());
                    return view;
                case 18:
                    // The inflated date-entered layout is itself the TextView, so the holder keeps
                    // the root view as dateText.
                    if (view == null) {
                        DateEnteredHolder dateEnteredHolder = new DateEnteredHolder();
                        view = inflateRow(viewGroup, position);
                        dateEnteredHolder.dateText = (TextView) view;
                        view.setTag(dateEnteredHolder);
                    }
                    ((DateEnteredHolder) view.getTag()).dateText.setText(details.dateEnteredText);
                    return view;
                case 19:
                    if (view == null) {
                        view = inflateRow(viewGroup, position);
                        // Tagged with a plain string instead of a holder, since this row shows no
                        // data.
                        view.setTag("TRANSPARENT_ROW_TAG");
                    }
                    return view;
                case 21:
                    if (view == null) {
                        view = inflateRow(viewGroup, position);
                        // The holder is filled once at inflation; bindUpcomingViewing then
                        // rewrites the texts and listeners on every bind.
                        UpcomingViewingsHolder upcomingViewingsHolder = new UpcomingViewingsHolder();
                        upcomingViewingsHolder.month = (TextView) view.findViewById(R.id.viewing_month);
                        upcomingViewingsHolder.dayOfMonth = (TextView) view.findViewById(R.id.viewing_day_of_month);
                        upcomingViewingsHolder.dateTime = (TextView) view.findViewById(R.id.viewing_date_time);
                        view.setTag(upcomingViewingsHolder);
                    }
                    bindUpcomingViewing(position, (UpcomingViewingsHolder) view.getTag());
                    return view;
                case 30: {
                    view = getInflatedView(position, view, viewGroup);
                    // A new holder is built on every bind rather than kept in the tag, and the row
                    // view is handed to the callback as action 67 each time.
                    ThumbnailedRowHolder thumbnailedRowHolder = new ThumbnailedRowHolder(view);
                    clickCallback.onItemAction(67, -1, view);
                    thumbnailedRowHolder.titleText.setText(R.string.street_view_title);
                    view.setOnClickListener(new StreetViewClickListener(this));
                    // The street view thumbnail is a fixed drawable resource, not an image fetched
                    // for the listing.
                    GlideUtilKt.loadWithResourceId(glide, R.drawable.bg_venue_results_search, thumbnailedRowHolder.imageView);
                    return view;
                }
                case 33:
                    view = getInflatedView(position, view, viewGroup);
                    // The virtual tour holder is likewise rebuilt on every bind.
                    bindVirtualTour(new ThumbnailedRowHolder(view));
                    return view;
                case 34:
                    if (view == null) {
                        View rootView = inflateRow(viewGroup, position);
                        BannerAdViewHolder bannerAdViewHolder = new BannerAdViewHolder();
                        bannerAdViewHolder.rootView = rootView;
                        RelativeLayout adViewLayout = (RelativeLayout) rootView.findViewById(R.id.property_details_adview_layout);
                        bannerAdViewHolder.adHolder = (FrameLayout) rootView.findViewById(R.id.property_details_adview_holder);
                        rootView.setTag(bannerAdViewHolder);
                        view = rootView;
                    }
                    // Runs on every bind of the banner row, including rebinds of a recycled view,
                    // so a new ad request is made each time.
                    loadBannerAd((BannerAdViewHolder) view.getTag());
                    return view;
                case 35: {
                    if (view == null) {
                        View rootView = inflateRow(viewGroup, position);
                        VendorLinkHolder vendorLinkHolder = new VendorLinkHolder();
                        TextView titleView = (TextView) rootView.findViewById(R.id.property_details_vendor_link_title);
                        TextView subtitleView = (TextView) rootView.findViewById(R.id.property_details_vendor_link_subtitle);
                        vendorLinkHolder.linkText = (TextView) rootView.findViewById(R.id.property_details_vendor_link_url);
                        rootView.setTag(vendorLinkHolder);
                        view = rootView;
                    }
                    // The row's object is cast to Viewing and passed with the position to the
                    // listener; a null object gives a null viewing.
                    Viewing viewing = (Viewing) getItem(position).object;
                    ((VendorLinkHolder) view.getTag()).linkText.setOnClickListener(new VendorLinkClickListener(this, position, viewing));
                    return view;
                }
                case 36:
                    if (view == null) {
                        View rootView = inflateRow(viewGroup, position);
                        DigitalTenancyLinkHolder digitalTenancyLinkHolder = new DigitalTenancyLinkHolder();
                        digitalTenancyLinkHolder.linkText = (TextView) rootView.findViewById(R.id.digital_tenancy_tappable_link);
                        rootView.setTag(digitalTenancyLinkHolder);
                        view = rootView;
                    }
                    ((DigitalTenancyLinkHolder) view.getTag()).linkText.setOnClickListener(new DigitalTenancyClickListener(this, position));
                    // Breaks instead of returning, so this row also goes to getTypeView with its
                    // prepared view and the subclass's return value is shown.
                    break;
                default:
                    break;
            }
            return getTypeView(position, view, viewGroup);
        } catch (Exception e) {
            CrashlyticsUtil.recordException(e);
        }
        return view;
    }

    /**
     * Creates the agent holder on first inflation and looks up logo, address, licence and main
     * agency phone; the ContactDetailsHolder constructor has already found the contact views in
     * the same layout.
     */
    public final View getAgentDetailsView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflateRow(viewGroup, i);
            AgentDetailsHolder agentDetailsHolder = new AgentDetailsHolder(view);
            agentDetailsHolder.logo = (ImageView) view.findViewById(R.id.property_agent_logo);
            agentDetailsHolder.address = (TextView) view.findViewById(R.id.property_agent_address);
            agentDetailsHolder.psrLicense = (TextView) view.findViewById(R.id.property_agent_psr_license);
            agentDetailsHolder.agencyPhone = (TextView) view.findViewById(R.id.property_agency_main_phone);
            TextView secondPhone = (TextView) view.findViewById(R.id.property_agent_phone_two);
            view.setTag(agentDetailsHolder);
        }
        return view;
    }

    /**
     * Inflates only when there is no view to recycle; used for rows with no holder or whose holder
     * is rebuilt on each bind.
     */
    public final View getInflatedView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflateRow(viewGroup, i);
        }
        return view;
    }

    /**
     * The holder records the position only at inflation, so a recycled description view keeps the
     * position it was first created for, and that is the position reported with action 59.
     */
    public final View getDescriptionView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflateRow(viewGroup, i);
            DetailsDescriptionViewHolder detailsDescriptionViewHolder = new DetailsDescriptionViewHolder();
            detailsDescriptionViewHolder.descriptionText = (TextView) view.findViewById(R.id.expandable_text);
            detailsDescriptionViewHolder.readMoreLayout = (LinearLayout) view.findViewById(R.id.property_readmore);
            // The read-more text and icon are looked up inside the read-more layout rather than
            // the whole row.
            detailsDescriptionViewHolder.readMoreText = (TextView) detailsDescriptionViewHolder.readMoreLayout.findViewById(R.id.expand_text_view);
            detailsDescriptionViewHolder.readMoreIcon = (ImageView) detailsDescriptionViewHolder.readMoreLayout.findViewById(R.id.expand_icon);
            detailsDescriptionViewHolder.readMoreSeparator = view.findViewById(R.id.read_more_separator);
            detailsDescriptionViewHolder.position = i;
            view.setTag(detailsDescriptionViewHolder);
        }
        return view;
    }

    @Override
    public final PropertyDetailsRow getItem(int position) {
        return rows.get(position);
    }

    public final View getPriceHistoryView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflateRow(viewGroup, i);
            DetailsPriceHistoryHolder detailsPriceHistoryHolder = new DetailsPriceHistoryHolder();
            detailsPriceHistoryHolder.priceText = (TextView) view.findViewById(R.id.price_change_price);
            detailsPriceHistoryHolder.firstListedText = (TextView) view.findViewById(R.id.price_change_first_listed);
            detailsPriceHistoryHolder.differenceText = (TextView) view.findViewById(R.id.price_change_difference);
            detailsPriceHistoryHolder.dateText = (TextView) view.findViewById(R.id.price_change_date);
            view.setTag(detailsPriceHistoryHolder);
        }
        return view;
    }

    /**
     * Inflates the row's own layout without attaching it to the parent; the list attaches the
     * returned view itself.
     */
    public final View inflateRow(ViewGroup viewGroup, int i) {
        return inflater.inflate(getItem(i).layoutId, viewGroup, false);
    }

    /**
     * Summary text views are searched within the summary layout, while the save button is searched
     * in the whole row.
     */
    public final View getSummaryView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflateRow(viewGroup, i);
            DetailsSummaryViewHolder detailsSummaryViewHolder = new DetailsSummaryViewHolder();
            detailsSummaryViewHolder.rootView = view;
            detailsSummaryViewHolder.summaryLayout = view.findViewById(R.id.property_summary_layout);
            detailsSummaryViewHolder.price = (TextView) detailsSummaryViewHolder.summaryLayout.findViewById(R.id.property_price);
            detailsSummaryViewHolder.priceLabel = (TextView) detailsSummaryViewHolder.summaryLayout.findViewById(R.id.property_price_info);
            detailsSummaryViewHolder.priceMax = (TextView) detailsSummaryViewHolder.summaryLayout.findViewById(R.id.property_price_max);
            detailsSummaryViewHolder.address = (TextView) detailsSummaryViewHolder.summaryLayout.findViewById(R.id.property_address);
            detailsSummaryViewHolder.saveButton = (ImageButton) view.findViewById(R.id.property_save_button);
            view.setTag(detailsSummaryViewHolder);
        }
        return view;
    }

    /**
     * Each view gets its text and then its visibility from details; phone links are added after
     * setText because linkifyPhoneNumbers scans the text in place. The logo is requested through
     * Glide and then shown or hidden by details.agentLogoVisibility.
     */
    public final void bindAgentDetails(AgentDetailsHolder agentDetailsHolder) {
        agentDetailsHolder.address.setText(details.agentDetails);
        Spanned spanned = details.agentPhoneHtml;
        TextView textView = agentDetailsHolder.agencyPhone;
        textView.setText(spanned);
        textView.setVisibility(details.agentPhoneVisibility);
        linkifyPhoneNumbers(textView);
        spanned = details.psrLicenceHtml;
        textView = agentDetailsHolder.psrLicense;
        textView.setText(spanned);
        textView.setVisibility(details.psrLicenceVisibility);
        String str = details.agentLogoUrl;
        ImageView imageView = agentDetailsHolder.logo;
        GlideUtilKt.loadUrl(glide, str, imageView);
        imageView.setVisibility(details.agentLogoVisibility);
    }

    /**
     * Fills name, two phone numbers and the when-to-call text; both phone views are linkified
     * after their text is set, while the when-to-call text is not.
     */
    public final void bindContactDetails(ContactDetailsHolder contactDetailsHolder) {
        contactDetailsHolder.nameText.setText(details.contactName);
        Spanned spanned = details.phone1Html;
        TextView textView = contactDetailsHolder.mainPhone;
        textView.setText(spanned);
        textView.setVisibility(details.phone1Visibility);
        linkifyPhoneNumbers(textView);
        spanned = details.phone2Html;
        textView = contactDetailsHolder.secondaryPhone;
        textView.setText(spanned);
        textView.setVisibility(details.phone2Visibility);
        linkifyPhoneNumbers(textView);
        spanned = details.phoneInfoHtml;
        textView = contactDetailsHolder.whenToCall;
        textView.setText(spanned);
        textView.setVisibility(details.phoneInfoVisibility);
    }

    /**
     * Hands the row view to the callback as action 65, shows the tour icon, sets
     * VirtualTourClickListener and loads the thumbnail. Sponsor text and logo are set only when
     * details.sponsorLogoUrl is non-null, with transparent placeholder and error images; otherwise
     * the sponsor views keep what the layout or an earlier bind left in them.
     */
    public final void bindVirtualTour(ThumbnailedRowHolder thumbnailedRowHolder) {
        View view = thumbnailedRowHolder.rootView;
        clickCallback.onItemAction(65, -1, view);
        thumbnailedRowHolder.titleText.setText(R.string.virtual_tour_title);
        thumbnailedRowHolder.icon.setVisibility(0);
        thumbnailedRowHolder.rootView.setOnClickListener(new VirtualTourClickListener(this));
        String str = details.virtualTourThumbnail;
        ImageView imageView = thumbnailedRowHolder.imageView;
        RequestManager requestManager = glide;
        GlideUtilKt.loadUrl(requestManager, str, imageView);
        if (details.sponsorLogoUrl != null) {
            thumbnailedRowHolder.sponsorText.setText(R.string.brought_to_you_by);
            str = details.sponsorLogoUrl;
            ImageView imageView2 = thumbnailedRowHolder.sponsorLogo;
            if (str != null) {
                requestManager.load(str).placeholder(R.color.transparent).error(R.color.transparent).into(imageView2);
            } else {
                requestManager.load(R.color.transparent).into(imageView2);
            }
        }
    }

    /**
     * Puts the cached AdManagerAdView for publisherAdView into the row and requests an ad with
     * custom targeting built from the listing. The view is looked up in BannerAdsCache by the
     * hashCode of publisherAdView, detached from any former parent and added only if the holder is
     * empty. On success the holder is shown; on failure BannerLoadingListener collapses the row.
     */
    public final void loadBannerAd(BannerAdViewHolder bannerAdViewHolder) {
        if (publisherAdView != null) {
            DaftPublisherAdView daftPublisherAdView = publisherAdView;
            AdManagerAdView publisherAdView = BannerAdsCache.Companion.getInstance().get(daftPublisherAdView.hashCode());
            // A view can have only one parent, so the previous parent is emptied first;
            // removeAllViews also drops any other children of that parent.
            if (publisherAdView.getParent() != null) {
                ((ViewGroup) publisherAdView.getParent()).removeAllViews();
            }
            // Keeps a rebound holder that already contains the ad view from getting a second
            // child.
            if (bannerAdViewHolder.adHolder.getChildCount() == 0) {
                bannerAdViewHolder.adHolder.addView(publisherAdView);
            }
            DaftResultsHolder.getInstance().getRefineQuery();
            BannerLoadingListener dfpListenerView = new BannerLoadingListener(bannerAdViewHolder.rootView, bannerAdViewHolder.adHolder);
            AdvertFactoryImpl psid = new AdvertFactoryImpl(activity);
            DaftAd daftAd = ad;
            AdManagerAdRequest.Builder appVersion = new AdManagerAdRequest.Builder();
            if (daftAd != null) {
                AdType adType = daftAd.getAdType();
                if (adType != null) {
                    // Keys are added only for values that exist; a missing ad type, empty property
                    // type or absent agent simply omits the key.
                    appVersion.addCustomTargeting("section", adType.getApiName());
                }
                String propertyType = daftAd.getPropertyType();
                if (StringUtils.isNotEmpty(propertyType)) {
                    appVersion.addCustomTargeting("property_type", propertyType);
                }
                AdType adType2 = daftAd.getAdType();
                if (adType2 != null) {
                    // The identifier selects the subclass cast for the bedroom count: 1 casts to
                    // DaftSaleAd, 2 to DaftRentalAd and 3 to DaftSharingAd; any other value adds
                    // no beds key.
                    int adTypeIdentifier = adType2.getAdTypeIdentifier();
                    if (adTypeIdentifier != 1) {
                        if (adTypeIdentifier != 2) {
                            if (adTypeIdentifier == 3) {
                                appVersion.addCustomTargeting("beds", String.valueOf(((DaftSharingAd) daftAd).getNumberOfBedrooms()));
                            }
                        } else {
                            appVersion.addCustomTargeting("beds", String.valueOf(((DaftRentalAd) daftAd).getBedrooms()));
                        }
                    } else {
                        appVersion.addCustomTargeting("beds", String.valueOf(((DaftSaleAd) daftAd).getBedrooms()));
                    }
                }
                Agent agent = daftAd.getAgent();
                if (agent != null) {
                    appVersion.addCustomTargeting("agent_id", String.valueOf(agent.getId()));
                }
                if (daftAd.getAdId() != null) {
                    appVersion.addCustomTargeting("ad_id", daftAd.getAdId().toString());
                }
                if (daftAd.isSaleAd()) {
                    BuyingInfo buyingInfo = ((DaftSaleAd) daftAd).getBuyingInfo();
                    // Stamp duty is sent only when positive and is truncated to an int, so 7450.9
                    // is sent as 7450.
                    if (buyingInfo != null && buyingInfo.getStampDuty() > 0) {
                        appVersion.addCustomTargeting("stamp_duty", String.valueOf((int) buyingInfo.getStampDuty()));
                    }
                }
                if ((daftAd instanceof DaftAuctionAd) && ((DaftAuctionAd) daftAd).hasAuction()) {
                    appVersion.addCustomTargeting("auction", "1");
                }
                BerModel berModel = daftAd.getBerModel();
                if (berModel != null) {
                    appVersion.addCustomTargeting("BER", berModel.getBerRating());
                }
                int price = daftAd.getPrice();
                Resources resources = activity.getResources();
                // prices are grouped in brackets of 50000 below two million
                if (price < 2000000) {
                    // Integer division truncates before floor, so a price of 325000 gives 6, a
                    // bracket start of 300000 and an end of 350000.
                    int bracketStart = (int) (Math.floor(price / 50000) * 50000);
                    appVersion.addCustomTargeting("price_bracket",
                            resources.getString(R.string.price_bracket, Integer.valueOf(bracketStart), Integer.valueOf(50000 + bracketStart)));
                } else {
                    // Prices of 2000000 and above all share one label.
                    appVersion.addCustomTargeting("price_bracket", resources.getString(R.string.price_above_two_million));
                }
                if (SharedDaftPreferencesUtils.isUserLoggedIn(activity)) {
                    // The stored user description id falls back to -1 when none is saved.
                    final Integer userDescIdPreference = PreferencesManager.getIntPreference(activity, -1, "mydaft_user_desc_id");
                    Log.v("AdvertFactory", "User Description Id: " + userDescIdPreference);
                    appVersion.addCustomTargeting("D_PI", userDescIdPreference.toString());
                }
                String partner = daftAd.getPartner();
                if (partner != null) {
                    appVersion.addCustomTargeting("Partner", partner);
                }
            }
            // The app version and tiling keys are added even when there is no ad.
            appVersion.addCustomTargeting("app_version", BuildUtilKt.getAppVersionName(activity));
            // nextInt(10) gives a value from 0 to 9, drawn afresh on each load.
            appVersion.addCustomTargeting("tiling", String.valueOf(new Random().nextInt(10)));
            AdManagerAdRequest build = appVersion.build();
            // The wrapper gets BannerLoadingListener as its listenerView before loadAd is called,
            // so it is in place when load results arrive.
            DaftGoogleDfpAdListener daftDfpAdListener = new DaftGoogleDfpAdListener();
            daftDfpAdListener.listenerView = dfpListenerView;
            publisherAdView.setAdListener(daftDfpAdListener);
            publisherAdView.loadAd(build);
        }
    }

    /**
     * Restores the expanded state on rebind: when the text is taller than the collapsed height and
     * descriptionExpanded is set, the max height becomes the full height, action 59 is reported
     * with TRUE and the read-less label and icon are shown. When the full height does not exceed
     * the collapsed height the read-more control is hidden and no listener is attached. Example:
     * heights 400 and 150 show the control; 150 and 150 hide it.
     */
    public final void bindDescription(DetailsDescriptionViewHolder detailsDescriptionViewHolder) {
        if (details.descriptionHeight > details.descriptionCollapsedHeight && descriptionExpanded) {
            detailsDescriptionViewHolder.descriptionText.setMaxHeight(details.descriptionHeight);
            clickCallback.onItemAction(59, detailsDescriptionViewHolder.position, Boolean.TRUE);
            detailsDescriptionViewHolder.readMoreText.setText(R.string.property_description_read_less);
            detailsDescriptionViewHolder.readMoreIcon.setImageResource(R.drawable.ic_round_chevron_private_daft_blue);
        }
        detailsDescriptionViewHolder.descriptionText.setText(details.description);
        if (details.descriptionHeight <= details.descriptionCollapsedHeight) {
            detailsDescriptionViewHolder.readMoreLayout.setVisibility(8);
            return;
        }
        // A new ReadMoreClickListener is attached on every bind, tied to this holder and so to the
        // views of this row.
        detailsDescriptionViewHolder.readMoreLayout.setVisibility(0);
        detailsDescriptionViewHolder.readMoreLayout.setOnClickListener(new ReadMoreClickListener(this, detailsDescriptionViewHolder));
    }

    /**
     * Stores this row's save button in the saveButton field, sets address, price and price period,
     * then either hides and disables the save button or binds it through the inherited
     * bindSaveButton.
     */
    public void bindSummary(DetailsSummaryViewHolder detailsSummaryViewHolder) {
        saveButton = detailsSummaryViewHolder.saveButton;
        detailsSummaryViewHolder.address.setText(details.address);
        detailsSummaryViewHolder.price.setText(details.price);
        TextView textView = detailsSummaryViewHolder.priceLabel;
        textView.setVisibility(details.pricePeriodVisibility);
        textView.setText(details.pricePeriod);

        if (hideSaveButton) {
            saveButton.setClickable(false);
            ImageButton imageButton = this.saveButton;
            imageButton.setVisibility(8);
            return;
        }
        bindSaveButton(detailsSummaryViewHolder.saveButton, ad);
        // Scales the save button from zero to full size over 250 ms on the first such bind only.
        if (this.pendingSaveAnimation) {
            ImageButton imageButton = detailsSummaryViewHolder.saveButton;
            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(
                    ObjectAnimator.ofFloat(imageButton, "scaleX", new float[]{0.0f, 1.0f}),
                    ObjectAnimator.ofFloat(imageButton, "scaleY", new float[]{0.0f, 1.0f})
            );
            animSet.setDuration(250).start();
            this.pendingSaveAnimation = false;
        }
    }

    /**
     * Applies one PriceHistoryStructure: date goes to priceText, price to dateText, visibility to
     * the first-listed label and textColor to the difference text's visibility. Rises get the red
     * colour and upward icon; every other entry, including the listing entry whose difference is
     * hidden, gets green and the downward icon.
     */
    public final void bindPriceHistory(int i, DetailsPriceHistoryHolder detailsPriceHistoryHolder) {
        PriceHistoryStructure priceHistoryStructure = (PriceHistoryStructure) getItem(i).object;
        detailsPriceHistoryHolder.priceText.setText(priceHistoryStructure.date);
        detailsPriceHistoryHolder.dateText.setText(priceHistoryStructure.price);
        detailsPriceHistoryHolder.firstListedText.setVisibility(priceHistoryStructure.visibility);
        TextView textView = detailsPriceHistoryHolder.differenceText;
        textView.setVisibility(priceHistoryStructure.textColor);
        textView.setText(priceHistoryStructure.event);
        FragmentActivity activity = this.activity;
        int i2;
        if (priceHistoryStructure.isIncrease) {
            // Colours and icons are fetched on first use and kept in adapter fields, so later rows
            // reuse them.
            if (priceRiseRedColor == 0) {
                priceRiseRedColor = ContextCompat.getColor(activity, R.color.search_results_price_rise_red);
            }
            i2 = priceRiseRedColor;
        } else {
            if (priceRiseGreenColor == 0) {
                priceRiseGreenColor = ContextCompat.getColor(activity, R.color.search_results_price_rise_green);
            }
            i2 = priceRiseGreenColor;
        }
        textView.setTextColor(i2);
        Drawable icon;
        if (priceHistoryStructure.isIncrease) {
            if (this.priceRiseIcon == null) {
                this.priceRiseIcon = ContextCompat.getDrawable(activity, R.drawable.ic_round_arrow_red_upward_white);
            }
            icon = this.priceRiseIcon;
        } else {
            if (this.priceFallIcon == null) {
                this.priceFallIcon = ContextCompat.getDrawable(activity, R.drawable.ic_round_arrow_green_downward_white);
            }
            icon = this.priceFallIcon;
        }
        // The icon is placed at the start of the difference text, sized to its intrinsic bounds.
        textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }

    /**
     * Adds agent views to the contact views found by ContactDetailsHolder, so the agent layout
     * must contain both sets of ids; the extra fields are filled by getAgentDetailsView, not by
     * this constructor.
     */
    public class AgentDetailsHolder extends ContactDetailsHolder {
        public TextView address;
        public TextView agencyPhone;
        public ImageView logo;
        public TextView psrLicense;

        public AgentDetailsHolder(View view) {
            super(view);
        }
    }

    /**
     * Looks up all auction views at construction; the static bindAuction fills them.
     */
    public class AuctionViewHolder {
        public final TextView day;
        public final TextView dayOfMonth;
        public final TextView locationAddress;
        public final TextView locationTitle;
        public final TextView month;
        public final TextView time;

        public AuctionViewHolder(View view) {
            day = (TextView) view.findViewById(R.id.property_details_auction_day);
            dayOfMonth = (TextView) view.findViewById(R.id.property_details_auction_day_of_month);
            month = (TextView) view.findViewById(R.id.property_details_auction_month);
            time = (TextView) view.findViewById(R.id.property_details_auction_time);
            locationTitle = (TextView) view.findViewById(R.id.property_details_auction_location_title);
            locationAddress = (TextView) view.findViewById(R.id.property_details_auction_location_address);
        }
    }

    /**
     * rootView is the whole banner row, which BannerLoadingListener shrinks on failure, and
     * adHolder is the frame that receives the cached ad view.
     */
    public class BannerAdViewHolder {
        public FrameLayout adHolder;
        public View rootView;

        public BannerAdViewHolder() {
        }
    }

    /**
     * Receives ad results through DaftGoogleDfpAdListener; as an inner class it reads the
     * adapter's resources for the animation time.
     */
    public class BannerLoadingListener implements DaftGoogleDfpAdListener.DfpListenerView {
        public final FrameLayout adHolder;
        public final View adView;

        public BannerLoadingListener(View view, FrameLayout frameLayout) {
            adView = view;
            adHolder = frameLayout;
        }

        @Override
        public final void onAdLoaded() {
            // Visibility 0 is VISIBLE, so the frame appears only once an ad has loaded.
            adHolder.setVisibility(0);
        }

        @Override
        public final void onAdFailedToLoad2() {
            // Empties the frame and animates the whole row from its current height down to 1 pixel
            // over the platform's short animation time.
            adHolder.removeAllViews();
            int integer = resources.getInteger(android.R.integer.config_shortAnimTime);
            ValueAnimator animateHeight = AnimationUtil.animateHeight(adView, adView.getHeight(), 1);
            animateHeight.setDuration((long) integer);
            animateHeight.start();
        }
    }

    /**
     * Finds the four contact views at construction; used directly for type 4 rows and as the base
     * of AgentDetailsHolder.
     */
    public class ContactDetailsHolder {
        public final TextView mainPhone;
        public final TextView nameText;
        public final TextView secondaryPhone;
        public final TextView whenToCall;

        public ContactDetailsHolder(View view) {
            nameText = (TextView) view.findViewById(R.id.property_contact_name);
            mainPhone = (TextView) view.findViewById(R.id.property_contact_main_phone);
            secondaryPhone = (TextView) view.findViewById(R.id.property_contact_sec_phone);
            whenToCall = (TextView) view.findViewById(R.id.property_contact_when_to_call);
        }
    }

    public class DateEnteredHolder {
        public TextView dateText;

        public DateEnteredHolder() {
        }
    }

    /**
     * position is the adapter position at inflation; bindDescription and ReadMoreClickListener
     * report it with action 59.
     */
    public class DetailsDescriptionViewHolder {
        public TextView descriptionText;
        public int position;
        public LinearLayout readMoreLayout;
        public TextView readMoreText;
        public ImageView readMoreIcon;
        public View readMoreSeparator;

        public DetailsDescriptionViewHolder() {
        }
    }

    /**
     * Filled once by getPriceHistoryView and rewritten by bindPriceHistory on every bind.
     */
    public class DetailsPriceHistoryHolder {
        public TextView dateText;
        public TextView differenceText;
        public TextView firstListedText;
        public TextView priceText;

        public DetailsPriceHistoryHolder() {
        }
    }

    /**
     * Built by getSummaryView and read by bindSummary, which also keeps its saveButton in the
     * adapter field.
     */
    public class DetailsSummaryViewHolder {
        public TextView address;
        public TextView price;
        public TextView priceLabel;
        public TextView priceMax;
        public TextView priceInfo;
        public ImageButton saveButton;
        public View rootView;

        public View summaryDivider;
        public View summaryLayout;

        public DetailsSummaryViewHolder() {
        }
    }

    public class DigitalTenancyLinkHolder {
        public TextView linkText;

        public DigitalTenancyLinkHolder() {
        }
    }

    /**
     * Looks up the top and bottom labels of a two-line info layout at construction.
     */
    public class PropertyDetailsDoubleLineInfoBar {
        public final TextView bottomLabel;

        public final TextView topLabel;

        public PropertyDetailsDoubleLineInfoBar(View view) {
            topLabel = (TextView) view.findViewById(R.id.property_info_top_label);
            bottomLabel = (TextView) view.findViewById(R.id.property_info_bottom_label);
        }
    }

    /**
     * Looks up the features text view at construction.
     */
    public class PropertyDetailsFeaturesHolder {
        public final TextView featuresText;

        public PropertyDetailsFeaturesHolder(View view) {
            featuresText = (TextView) view.findViewById(R.id.property_details_features);
        }
    }

    /**
     * Looks up the summary type text and BER image at construction.
     */
    public class PropertyDetailsSummaryTextBer {
        public final ImageView berImage;
        public final TextView typeText;

        public PropertyDetailsSummaryTextBer(View view) {
            typeText = (TextView) view.findViewById(R.id.property_details_summary_type);
            berImage = (ImageView) view.findViewById(R.id.property_details_summary_ber_image);
        }
    }

    public class PropertyInfoSingleLineHolder {
        public TextView label;
        public TextView value;

        public PropertyInfoSingleLineHolder() {
        }
    }

    /**
     * Looks up the thumbnail, title, icon, overlay and sponsor views of the thumbnail layout
     * shared by the street view and virtual tour rows; getView builds a fresh one on each bind of
     * those rows.
     */
    public class ThumbnailedRowHolder {
        public final ImageView sponsorLogo;
        public final TextView sponsorText;
        public final View icon;
        public final ImageView imageView;
        public final TextView titleText;
        public final View overlay;

        public final View rootView;

        public ThumbnailedRowHolder(View view) {
            rootView = view;
            imageView = (ImageView) view.findViewById(R.id.property_detail_thumbnail_view_image);
            sponsorText = (TextView) view.findViewById(R.id.property_detail_thumbnail_view_sponsor_text);
            sponsorLogo = (ImageView) view.findViewById(R.id.property_detail_thumbnail_view_sponsor_logo);
            icon = view.findViewById(R.id.property_detail_thumbnail_view_icon);
            titleText = (TextView) view.findViewById(R.id.property_detail_thumbnail_view_title);
            overlay = view.findViewById(R.id.property_detail_thumbnail_view_overlay);
        }
    }

    /**
     * Filled once at inflation in getView and reused by bindUpcomingViewing on every bind.
     */
    public class UpcomingViewingsHolder {
        public TextView dateTime;
        public TextView dayOfMonth;
        public TextView month;

        public UpcomingViewingsHolder() {
        }
    }

    /**
     * linkText receives a new VendorLinkClickListener on every bind of the vendor row.
     */
    public class VendorLinkHolder {
        public TextView linkText;

        public VendorLinkHolder() {
        }
    }
}

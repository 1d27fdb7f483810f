/*
 * Shows a list of cards in a RecyclerView, using each card's type both as its view type and as its
 * item id. Types 720 and 740 inflate feature layouts that also hold a call-to-action card and its
 * text; every other type uses the generic layout, which bindCard either replaces with the card's
 * own custom view (for a fixed set of types) or fills with title, body, icons and content views.
 * Dismissed card keys are kept in removedCards, and updateCards strips those keys from every list
 * it receives, so a dismissed card stays hidden across later updates. Clicks reach each card's
 * listener according to its card style, and each bound card view is recorded in cardHolderMap
 * under its position.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.calldorado.CalldoradoApplication;
import com.calldorado.android.R;
import com.calldorado.configs.Configs;
import com.calldorado.stats.StatsReceiver;
import com.calldorado.ui.data_models.ColorCustomization;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * RecyclerView adapter showing a list of {@link CardListItem} cards.
 */
public class CardRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Used for stats broadcasts, interaction records, color lookups, resources and starting the
     * link activity; layouts are inflated from the parent's context instead.
     */
    public Context context;

    /**
     * Keys added by dismissCard and never removed, so updateCards filters them out of every later
     * list for the adapter's lifetime.
     */
    public ArrayList<String> removedCards = new ArrayList<>();

    /**
     * Replaced as a whole by updateCards; positions passed to getCard, getItemViewType and
     * bindCard index into this list.
     */
    public ArrayList<CardListItem> cards = new ArrayList<CardListItem>();

    public ArrayList<Integer> cachedCards = new ArrayList<>();

    /**
     * Raw map filled by bindCard with position keys and CardView values; a rebind of the same
     * position overwrites the earlier entry.
     */
    public Map cardHolderMap;

    /**
     * Taken from the application object in the constructor; also read in the catch block of
     * bindCard.
     */
    public Configs configs;

    /**
     * Stored by the constructor; the shown code does not read it after that.
     */
    public RecyclerView recyclerView;

    // true while the expandable card's body text is limited to three lines
    public boolean collapsed = true;

    /**
     * Holds the views of one inflated card layout, looked up once when the holder is created so
     * bindCard can reuse them on each rebind.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;

        public CardView ctbCard;
        public TextView ctaText;
        public TextView headerText;
        public TextView bodyText;
        public FrameLayout largeImageContainer;
        public FrameLayout smallImageContainer;

        public FrameLayout actionLeft;
        public FrameLayout actionRight;

        public FrameLayout ratingContainer;

        public LinearLayout textLayout;
        public LottieAnimationView lottieView;

        public CardViewHolder(CardView cardView, final Context context, boolean isFeatureCard) {
            super(cardView);
            this.cardView = cardView;

            this.headerText = cardView.findViewById(R.id.card_listitem_tvheader);
            this.bodyText = cardView.findViewById(R.id.card_listitem_tvbody);
            this.largeImageContainer = cardView.findViewById(R.id.card_listitem_imagelarge);
            this.smallImageContainer = cardView.findViewById(R.id.card_listitem_imagesmall);
            this.ratingContainer = cardView.findViewById(R.id.card_listitem_ratinglayout);
            this.textLayout = cardView.findViewById(R.id.card_listitem_textlayout);

            this.actionLeft = cardView.findViewById(R.id.action_left);
            this.actionRight = cardView.findViewById(R.id.action_right);


            // Only the 720 and 740 layouts are looked up for these views; for generic holders
            // ctbCard, ctaText and lottieView stay null, so bindCard touches them only for those
            // two types.
            if (isFeatureCard){
                ctbCard = cardView.findViewById(R.id.feature_ctb_card_view);
                ctaText = cardView.findViewById(R.id.callToActionCard);
                lottieView = cardView.findViewById(R.id.lottianimation);
            }

            // When a color customization exists, it sets the card background and both text colors
            // once per holder; bindCard may override them later for types 370, 720 and 740.
            ColorCustomization colorCustomization =
                    CalldoradoApplication.Cai(context)._HL();
            if (colorCustomization != null) {
                this.cardView.setCardBackgroundColor(
                        colorCustomization.nnx());
                this.headerText.setTextColor(
                        colorCustomization._HL());
                this.bodyText.setTextColor(
                        colorCustomization._HL());

            }
        }
    }

    /**
     * Returns the card type, so two cards of the same type share the same id.
     */
    @Override
    public long getItemId(int position) {
        return cards.get(position).getType();
    }

    /**
     * Linear scan that returns the first card whose type matches, or null when none matches or the
     * list is empty.
     */
    public CardListItem findCardByType(int i) {
        for (CardListItem card : cards) {

            if (card.getType() == i) {

                return card;
            }
        }

        return null;
    }

    /**
     * The passed list is adopted as cards after filtering, not copied; removedCards is still empty
     * here, so nothing is dropped at construction.
     */
    public CardRecyclerAdapter(Context context, ArrayList<CardListItem> cardItems, RecyclerView recyclerView) {

        FileLogger.debug("CardRecyclerAdapter",
                "RecyclerAdapter constructor cards.size = " + cardItems.size());
        this.recyclerView = recyclerView;
        this.configs = CalldoradoApplication.Cai(context).KpA();
        this.context = context;
        cardHolderMap = new HashMap<Integer, CardView>();
        updateCards(cardItems);
    }

    /**
     * Direct list access, so an out-of-range position throws IndexOutOfBoundsException.
     */
    public CardListItem getCard(int cardPosition) {
        return cards.get(cardPosition);
    }

    /**
     * The card type is used as the view type. Types 720 and 740 select the feature layouts. -1,
     * returned when the lookup fails, falls through to the generic layout.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            return cards.get(position).getType();
        } catch (Exception e){
            return  -1;
        }
    }

    /**
     * Returns false so the overlay does not consume the touch, letting the card content beneath it
     * still react; the touch is only counted as a stats event.
     */
    public final boolean onNativeTouch(View v, MotionEvent ev) {
        StatsReceiver.broadcastStats(context, "ac_click_native", null);
        return false;
    }

    /**
     * Adds a full-size transparent view as the last child, so it sits above the card's content and
     * sees touches first.
     */
    public void addTouchOverlay(CardView cardView){

        View view = new View(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setOnTouchListener((v, ev) -> {
            return onNativeTouch(v, ev);
        });
        cardView.addView(view);

        return;
    }

    /**
     * collapsed belongs to the adapter, so every 510 card shares one toggle state. Clicks switch
     * between 3 lines and unlimited lines.
     */
    public final void setupExpandToggle(final CardViewHolder holder, final CardListItem item) {
        holder.textLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The interaction is recorded on every click, before the text state changes.
                InteractionStore.getInstance(context).recordInteraction(510);

                // collapsed starts true to match the 3-line limit set at bind, so the first click
                // shows the full text.
                if (!collapsed) {
                    collapsed = true;
                    holder.bodyText.setMaxLines(3);
                    holder.bodyText.setEllipsize(TruncateAt.END);
                } else {
                    collapsed = false;
                    holder.bodyText.setMaxLines(Integer.MAX_VALUE);
                    holder.bodyText.setEllipsize(null);
                }

                // The history click event is broadcast only when the item reports that it is not
                // visible.
                if (!item.isVisible()) {
                    StatsReceiver.broadCastAfterCallClickEvent(context, "aftercall_click_history");
                }
            }
        });
    }

    /**
     * Works on a copy, so cards itself is only swapped when updateCards runs.
     */
    public void dismissCard(String cardKey) {

        ArrayList<CardListItem> newCards
                = new ArrayList<>(CardRecyclerAdapter.this.cards);

        // Only the first matching card is removed here, but since its key is now in removedCards,
        // updateCards also drops any later duplicates; when no key matches, removedCards is
        // unchanged and the same cards are just rebound.
        for (int i = 0; i < newCards.size(); i++) {
            if (TextUtils.equals(newCards.get(i).getCardKey(), cardKey)) {
                newCards.remove(i);
                removedCards.add(cardKey);
                break;
            }
        }

        updateCards(newCards);
    }

    public void updateCards(ArrayList<CardListItem> newCards) {
        // Removes entries from the caller's own list in place, so the list passed in is changed
        // too.
        Iterator<CardListItem> iterator = newCards.listIterator();

        while (iterator.hasNext()) {
            CardListItem cardListItem = iterator.next();
            if (removedCards.contains(cardListItem.getCardKey())) {
                iterator.remove();
            }
        }

        this.cards = newCards;
        // A full data-set change makes the RecyclerView rebind every visible card.
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType comes from getItemViewType, so it equals the card type; 720 and 740 get feature
        // holders, and any other value, including -1, gets the generic layout.
        if (viewType == 720) {
            CardView cardView = (CardView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cdo_card_generic_list_item_feature, parent, false);
            return new CardViewHolder(cardView, context, true);
        }
        else if (viewType == 740){
            CardView cardView = (CardView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cdo_card_generic_list_item_alternative, parent, false);
            return new CardViewHolder(cardView, context, true);

        }
        else {
            // Custom-view types also come here; bindCard then clears this layout and puts the
            // card's own view in its place.
            CardView cardView = (CardView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cdo_card_generic_list_item, parent, false);
            return new CardViewHolder(cardView, context, false);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CardViewHolder instances.
        bindCard((CardViewHolder) holder, position);
    }

    public void bindCard(final CardViewHolder holder, final int position) {

        try {

            final CardListItem item = cards.get(position);

            // These eleven types show a custom view instead of the generic title and body layout;
            // the type is also passed to the config object before the view is shown.
            if (item.getType() == 410 || item.getType() == 420 || item.getType() == 400
                    || item.getType() == 351 || item.getType() == 500 || item.getType() == 360 || item.getType() == 680
                    || item.getType() == 690 || item.getType() == 310 || item.getType() == 750 || item.getType() == 730) {
                configs.bgT().f45(item.getType());
                FileLogger.debug("CardRecyclerAdapter", "cardView at position: " +
                        position + " not null type = " + item.getType());

                // removeAllViews drops the generic layout's children, so the holder's text and
                // container fields now point at views detached from this card.
                if(item.getCustomView() != null) {
                    holder.cardView.removeAllViews();
                    holder.cardView.addView(item.getCustomView());
                }

                // Type 400 also gets the touch overlay, added after the custom view so it lies on
                // top.
                if (item.getType() == 400){
                    addTouchOverlay(holder.cardView);
                }

            } else {

                // Empty or null titles hide the header view, so a recycled holder does not keep
                // the previous card's text.
                if (item.getTitle() != null && !item.getTitle().isEmpty()) {
                    holder.headerText.setText(item.getTitle());
                    holder.headerText.setVisibility(View.VISIBLE);
                } else {
                    holder.headerText.setVisibility(View.GONE);
                }

                if (item.getBodyText() != null && !item.getBodyText().isEmpty()) {
                    holder.bodyText.setText(item.getBodyText());
                    holder.bodyText.setVisibility(View.VISIBLE);
                } else {
                    holder.bodyText.setVisibility(View.GONE);
                }

                // This starts at 3 lines, matching the initial collapsed = true used by
                // setupExpandToggle.
                if (item.getType() == 510) {
                    holder.bodyText.setMaxLines(3);
                    holder.bodyText.setEllipsize(TruncateAt.END);
                }

                // Type 370 uses a fixed background color with white header and body text,
                // replacing the colors set when the holder was created.
                if (item.getType() == 370){
                    holder.cardView.setCardBackgroundColor(Color.parseColor("#c91e1a"));
                    holder.headerText.setTextColor(Color.WHITE);
                    holder.bodyText.setTextColor(Color.WHITE);
                }

                if (item.getType() == 520) {
                    // Limit body text to 2 lines max

                    holder.bodyText.setMaxLines(2);
                    holder.bodyText.setEllipsize(TruncateAt.END);

                    // Set the onClickListener to expand or collapse the text
                    holder.cardView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // For a 5-line body: bind caps it at 2 lines, so the first click sees
                            // a line count of 2 and lifts the cap; the next click sees 5 and caps
                            // it again. A 1-line body matches neither branch and stays unchanged.
                            if (holder.bodyText.getLineCount() == 2) {
                                holder.bodyText.setMaxLines(Integer.MAX_VALUE);
                            } else if (holder.bodyText.getLineCount() > 2) {
                                holder.bodyText.setMaxLines(2);
                            }

                            // Interaction and stats are recorded on every click, even when the
                            // line count leaves the text unchanged.
                            InteractionStore.getInstance(context).recordInteraction(520);
                            StatsReceiver.broadcastStats(context, "aftercall_quote_card_clicked", null );
                        }
                    });
                }

                // Type 720 takes its text, OK and card colors from the color customization; the
                // card background is the text color with its alpha set to 30 of 255, about 12
                // percent opacity.
                if(item.getType() == 720){

                    int textColor = CalldoradoApplication.Cai(context)._HL().mvI(context);
                    int okColor = CalldoradoApplication.Cai(context)._HL().nnx();
                    int cardColor = ColorUtils.setAlphaComponent(CalldoradoApplication.Cai(context)._HL().mvI(context), 30);
                    holder.ctaText.setTextColor(textColor);
                    holder.ctaText.setText(AppLegislationText.getInstance(context).featureCta);
                    holder.cardView.setCardBackgroundColor(cardColor);

                    // The call-to-action card is first given a solid background, then that
                    // background is wrapped and tinted with the same color and set back on the
                    // card.
                    holder.ctbCard.setBackgroundColor(CalldoradoApplication.Cai(context)._HL().bgT());
                    Drawable wrappedDrawable = DrawableCompat.wrap(holder.ctbCard.getBackground());
                    DrawableCompat.setTint(wrappedDrawable, CalldoradoApplication.Cai(context)._HL().bgT());
                    holder.ctbCard.setBackground(wrappedDrawable);

                    // Each callback matches the named Lottie layer and, through "**", all its
                    // sublayers, tinting them with SRC_ATOP; both star layers use the text color
                    // and the ok layer uses the OK color.
                    holder.lottieView.addValueCallback(new KeyPath("star 0", "**"), LottieProperty.COLOR_FILTER,
                            frameInfo -> {
                                return createStarZeroFilter(textColor, frameInfo);
                            });

                    holder.lottieView.addValueCallback(new KeyPath("star 1", "**"), LottieProperty.COLOR_FILTER,
                            frameInfo -> {
                                return createStarOneFilter(textColor, frameInfo);
                            });

                    holder.lottieView.addValueCallback(new KeyPath("ok", "**"), LottieProperty.COLOR_FILTER,
                            frameInfo -> {
                                return createOkFilter(okColor, frameInfo);
                            });

                    // The call-to-action card gets a listener only when the card has one and its
                    // style is FEATURE.
                    if (item.getListener() != null
                            && item.getCardStyle() == CardListItem.CardStyle.FEATURE) {

                        holder.ctbCard.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                item.getListener().onCardClicked(item);
                            }
                        });

                    }

                }
                else if(item.getType() == 740)
                {
                    // Type 740 passes the current time in milliseconds to the config object each
                    // time it is bound.
                    CalldoradoApplication.Cai(context).KpA().sTG().Cai(System.currentTimeMillis());
                    int textColor = CalldoradoApplication.Cai(context)._HL().mvI(context);
                    int cardColor = ColorUtils.setAlphaComponent(CalldoradoApplication.Cai(context)._HL().mvI(context), 30);
                    String linkText;
                    // When the body equals the stored alternative body, the call-to-action card is
                    // hidden and the body keeps the plain text set above; any other body gets the
                    // link appended.
                    if(item.getBodyText().equals(AppLegislationText.getInstance(context).alternativeBody))
                    {
                        holder.ctbCard.setVisibility(View.GONE);
                    }
                    else
                    {
                        linkText = AppLegislationText.getInstance(context).linkText;
                        // For body "Hello" and link text "Terms", the text becomes "Hello \n
                        // Terms": 13 characters with the link text starting at index 8.
                        SpannableString spannableString = new SpannableString( item.getBodyText()+ " \n" + " " + linkText);
                        // Clicking the span opens a fixed web address with an ACTION_VIEW intent;
                        // updateDrawState keeps the link colors but removes the underline.
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Intent intent = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://legal.example/usage-and-privacy-terms/v1/")
                                );
                                context.startActivity(intent);
                            }
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                            }
                        };

                        // The span runs from the first occurrence of the link text to the end, so
                        // in the example above it covers indexes 8 to 13; if the body itself
                        // contains the link text, the span starts at that earlier occurrence.
                        spannableString.setSpan(clickableSpan, spannableString.toString().indexOf(linkText), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.bodyText.setText(spannableString);
                        // LinkMovementMethod is what lets the TextView pass clicks to the
                        // ClickableSpan; the transparent highlight hides the press highlight on
                        // the link.
                        holder.bodyText.setMovementMethod(LinkMovementMethod.getInstance());
                        holder.bodyText.setHighlightColor(Color.TRANSPARENT);

                    }
                    // The call-to-action text and colors follow the same steps as type 720, but
                    // with the alternative call-to-action text and no animation tinting.
                    holder.ctaText.setTextColor(textColor);
                    holder.ctaText.setText(AppLegislationText.getInstance(context).alternativeCta);

                    holder.cardView.setCardBackgroundColor(cardColor);

                    holder.ctbCard.setBackgroundColor(CalldoradoApplication.Cai(context)._HL().bgT());
                    Drawable wrappedDrawable = DrawableCompat.wrap(holder.ctbCard.getBackground());
                    DrawableCompat.setTint(wrappedDrawable, CalldoradoApplication.Cai(context)._HL().bgT());
                    holder.ctbCard.setBackground(wrappedDrawable);

                    if (item.getListener() != null
                            && item.getCardStyle() == CardListItem.CardStyle.ALTERNATIVE) {
                        holder.ctbCard.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The card hides its call-to-action when the body equals the
                                // stored check text, and calls the listener in either case.
                                if(item.getBodyText().equals(AppLegislationText.getInstance(context).alternativeBodyCheck))
                                {
                                    holder.ctbCard.setVisibility(View.GONE);
                                }
                                item.getListener().onCardClicked(item);
                            }
                        });
                    }
                }
                else {
                    // The icon layout goes into the large image container, and the container is
                    // hidden when the card has none.
                    if (item.getIconLayout() != null) {
                        FileLogger.debug("CardRecyclerAdapter", "iconLarge at position: " +
                                position + " not null type = " + item.getType());
                        holder.largeImageContainer.removeAllViews();
                        holder.largeImageContainer.addView(item.getIconLayout());
                        holder.largeImageContainer.setVisibility(View.VISIBLE);
                    } else {
                        holder.largeImageContainer.setVisibility(View.GONE);
                    }

                    if (item.getBannerLayout() != null) {

                        FileLogger.debug("CardRecyclerAdapter", "iconSmall at position: " +
                                position + " not null type = " + item.getType());

                        // The small image container becomes clickable only when the card has a
                        // listener and the SMALL_ICON style.
                        if (item.getListener() != null
                                && item.getCardStyle() == CardListItem.CardStyle.SMALL_ICON) {

                            holder.smallImageContainer.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    item.getListener().onCardClicked(item);
                                }
                            });
                        }
                        // Clearing first means a recycled holder shows only this card's banner,
                        // not the previous card's as well.
                        holder.smallImageContainer.removeAllViews();
                        holder.smallImageContainer.addView(item.getBannerLayout());
                        holder.smallImageContainer.setVisibility(View.VISIBLE);
                    } else {
                        holder.smallImageContainer.setVisibility(View.GONE);
                    }

                    // The content layout goes into the rating container; without one the container
                    // is hidden.
                    if (item.getContentLayout() == null) {

                        holder.ratingContainer.setVisibility(View.GONE);
                    } else {
                        holder.ratingContainer.removeAllViews();
                        holder.ratingContainer.addView(item.getContentLayout());
                        holder.ratingContainer.setVisibility(View.VISIBLE);
                    }

                }

                holder.textLayout.setGravity(Gravity.CENTER_VERTICAL);
                // The card view's id is set to its adapter position, so it changes when the card
                // moves.
                holder.cardView.setId(position);

                // Type 510 cards expand and collapse their body text when the text is clicked
                if (item.getType() == 510) {
                    setupExpandToggle(holder, item);
                } else if (item.getListener() != null
                        && item.getCardStyle() == CardListItem.CardStyle.CARD) {
                    // Set OnClickListener on the cardView otherwise.
                    holder.cardView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            item.getListener().onCardClicked(item);
                        }
                    });
                }
            }

            // The left and right action slots are filled only when this config flag is set, and
            // this step runs for every card type, including custom-view ones.
            if (CalldoradoApplication.Cai(context).KpA().bgT().ptG()) {

                // The small icon goes into the left slot and reports false to onActionClicked; the
                // large icon goes into the right slot and reports true.
                if (item.getSmallIconLayout() != null) {
                    holder.actionLeft.removeAllViews();
                    holder.actionLeft.addView(item.getSmallIconLayout());
                    holder.actionLeft.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if(item.getListener() != null) {
                                item.getListener().onActionClicked(item, false);
                            }
                        }
                    });
                }

                if (item.getLargeIconLayout() != null) {
                    holder.actionRight.removeAllViews();
                    holder.actionRight.addView(item.getLargeIconLayout());
                    holder.actionRight.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if(item.getListener() != null) {
                                item.getListener().onActionClicked(item, true);
                            }
                        }
                    });
                }
            }

            // Only the last card gets the outer margin on all four sides; requestLayout makes the
            // new margins take effect.
            if (position == cards.size() - 1) {
                final Resources resources = context.getResources();
                final int outerMargin = resources.getDimensionPixelSize(R.dimen.card_view_margin_outer);

                MarginLayoutParams paramsOuter = (ViewGroup.MarginLayoutParams) holder.cardView.getLayoutParams();
                paramsOuter.setMargins(outerMargin, outerMargin, outerMargin, outerMargin);

                holder.cardView.requestLayout();
            }

            FileLogger.debug("CardRecyclerAdapter", "Saving in map..  position = " + position + ",      cardHolderMap.size() = " + cardHolderMap.size());
            // Stored after a successful bind only; an exception earlier in the try block skips
            // this step.
            cardHolderMap.put(position, holder.cardView);

        } catch (final Exception e) {
            // Any exception while binding is caught so one bad card does not stop the list; the
            // holder keeps whatever was set before the failure.
            e.printStackTrace();
            FileLogger.error("CardRecyclerAdapter", "cardType " +
                    configs.bgT().Mhp());
        }
    }

    /**
     * The three filter factories ignore frameInfo and return a new SRC_ATOP filter in the given
     * color for each call.
     */
    public static ColorFilter createStarOneFilter(int textColor, LottieFrameInfo<ColorFilter> frameInfo) {
        return new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
    }

    public static ColorFilter createOkFilter(int textColor, LottieFrameInfo<ColorFilter> frameInfo) {
        return new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
    }

    public static ColorFilter createStarZeroFilter(int textColor, LottieFrameInfo<ColorFilter> frameInfo) {
        return new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Counts the filtered list, so dismissed cards are not included.
     */
    @Override
    public int getItemCount() {
        return cards.size();
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}

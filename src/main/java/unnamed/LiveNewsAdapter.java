/*
 * Shows news items in a RecyclerView with four view types chosen from each item's PdM() value and
 * position: ads, shimmering placeholders, a first-item layout and a standard layout. The
 * constructor fills the shared list with ten placeholders. setData sorts new items newest first
 * and swaps them in on the main thread. Binding fills the text, date, source link and image. For
 * the first item, binding also truncates the body and appends a notice, or fetches the body
 * asynchronously when it is empty.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.calldorado.CalldoradoApplication;
import com.calldorado.android.R;
import com.calldorado.ui.data_models.ColorCustomization;
import com.calldorado.ui.news.data.NewsItemKotlin;
import com.calldorado.util.IntentUtil;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Recyclerview adapter for NewsItemKotlin model data.
 */
public class LiveNewsAdapter extends RecyclerView.Adapter {

    public ArrayList<NewsItemKotlin> pendingRefresh = new ArrayList<>();

    /**
     * Set by the first non-empty setData call, which is the only call that waits 600 ms.
     */
    public boolean hasLoaded = false;
    /**
     * Backing list, shared by reference with the constructor's caller and later replaced by the
     * list setData received; getItemCount treats null as empty.
     */
    public List<NewsItemKotlin> items;
    public ItemClickListener clickListener;
    public Context context;
    public RecyclerView recyclerView;

    /**
     * Constructor
     *
     * @param context      context used for views and resources
     * @param recyclerView the list showing the items
     * @param data         list of news items, filled with placeholders at first
     * @param clickItem    listener for item clicks
     */
    public LiveNewsAdapter(Context context, RecyclerView recyclerView, List<NewsItemKotlin> data, ItemClickListener clickItem) {
        this.context = context;
        this.items = data;
        this.clickListener = clickItem;
        this.recyclerView = recyclerView;

        // Clears the list that was passed in, so the caller's data is replaced by ten placeholders
        // until setData runs.
        populatePlaceholders();
    }

    // newest items first
    public static void sortByDate(List<NewsItemKotlin> items) {
        // The comparator compares o2 against o1 on parsed timestamps, so later times sort first. A
        // pair whose timestamp fails to parse compares as -1, and any exception from the sort
        // itself is swallowed.
        try {
            Collections.sort(items, new Comparator<NewsItemKotlin>() {
                @Override
                public int compare(NewsItemKotlin o1, NewsItemKotlin o2) {
                    try {

                        return Long.valueOf(LiveNewsUtil.parseTimestamp(o2.yLa())).compareTo(LiveNewsUtil.parseTimestamp(o1.yLa()));
                    } catch (Exception e) {
                        return -1;
                    }
                }
            });
        } catch (Exception ignored) {

        }
    }

    public final CharSequence truncateText(String text) {
        String appLegislation = AppLegislationText.forContext(context).text;
        LinkSpan legislationSpan = new LinkSpan();
        // Keeps at most the first 350 characters and then appends "..." and the notice text. For
        // example, 500 characters become 350 plus three dots plus the notice, while a
        // 100-character text is kept whole. A null text throws at text.length().
        SpannableStringBuilder truncatedString = new SpannableStringBuilder(text, 0, Math.min(text.length(), 350)).append("...").append(appLegislation);
        // The span starts at the total length minus the notice length, so it covers exactly the
        // appended notice and not the dots.
        truncatedString.setSpan(legislationSpan, truncatedString.length() - appLegislation.length(), truncatedString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return truncatedString;
    }

    public final void onItemClick(NewsViewHolder viewHolder, View view) {
        // Reports the item at the holder's current adapter position, not the position it was bound
        // at.
        clickListener.onItemClick(items.get(viewHolder.getAdapterPosition()), viewHolder.getAdapterPosition());
    }

    public final void onLinkClick(NewsViewHolder viewHolder, View view) {
        IntentUtil.webPageIntent(context, items.get(viewHolder.getAdapterPosition()).nnx());
    }

    public final void populatePlaceholders() {
        FileLogger.debug("LiveNewsAdapter", "populatePlaceholderData: ");
        // Clears in place, so while items still refers to the caller's list, that list is emptied
        // too.
        items.clear();
        for (int i = 0; i < 10; i++) {
            // Each placeholder gets "-1" as its first argument and empty strings elsewhere;
            // getItemViewType maps items whose PdM() is "-1" to the shimmer layout.
            items.add(new NewsItemKotlin("-1", "", "", "", "", "", "", "", "", "", null, ""));
        }
        notifyDataSetChanged();
    }

    public void setData(List<NewsItemKotlin> newData) {

        // Null or empty input resets the list to ten placeholders at once instead of showing an
        // empty list.
        if (newData != null && !newData.isEmpty()) {

            // Only the first non-empty call waits 600 ms; every later call posts with a 0 delay,
            // which still runs after the current main-thread work.
            int delay = hasLoaded ? 0 : 600;
            hasLoaded = true;
            FileLogger.debug("LiveNewsAdapter", "setData: " + delay);

            sortByDate(newData);

            // Keeps the caller's list by reference, already sorted in place, once the delay ends.
            pendingRefresh.clear();

            // Posting to the main looper makes the swap and notify run on the UI thread. A
            // placeholder reset that arrives during the delay is overwritten when the post runs.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                items = newData;
                notifyDataSetChanged();
            }, delay);
        } else {
            populatePlaceholders();
        }
    }

    // allows clicks events to be caught
    public interface ItemClickListener {
        void onItemClick(NewsItemKotlin content, int position);
    }

    // stores and recycles views as they are scrolled off screen
    public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public ShimmerFrameLayout shimmerView;

        public PlaceholderViewHolder(View itemView) {
            super(itemView);
            shimmerView = itemView.findViewById(R.id.cdo_livenews_shimmering_placeholder);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public LinearLayoutCompat adWrapper;

        public AdViewHolder(View itemView) {
            super(itemView);
            adWrapper = itemView.findViewById(R.id.cdo_livenews_ad_wrapper);

            // The wrapper's parent is cast to LinearLayoutCompat, so the ad layout must nest it
            // that way or the cast throws. The color comes from the customization when
            // KpA().PdM().FSE() is true, and is #e8e8e8 otherwise.
            if (CalldoradoApplication.Cai(getContext(LiveNewsAdapter.this)).KpA().PdM().FSE()) {
                ((LinearLayoutCompat) adWrapper.getParent()).setBackgroundColor(CalldoradoApplication.Cai(getContext(LiveNewsAdapter.this))._HL().f45(false));
            } else {

                ((LinearLayoutCompat) adWrapper.getParent()).setBackgroundColor(Color.parseColor("#e8e8e8"));
            }
        }
    }

    /**
     * Static accessor the inner classes use to reach the adapter's context.
     */
    public static Context getContext(LiveNewsAdapter adapter) {
        return adapter.context;
    }

    public class LinkSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            // The click only logs, so tapping the notice performs no further action.
            FileLogger.debug("LiveNewsAdapter", "onClick: ");
        }

        @Override
        public void updateDrawState(TextPaint ds) {

            // The link color is read from the customization each time the span is drawn, so it
            // follows the current settings.
            ds.setColor(CalldoradoApplication.Cai(getContext(LiveNewsAdapter.this))._HL().Cai(getContext(LiveNewsAdapter.this)));
        }
    }

    public static CharSequence formatText(LiveNewsAdapter adapter, String content) {
        // Static route to truncateText, used from the anonymous fetch callback in
        // onBindViewHolder.
        return adapter.truncateText(content);
    }

    // stores and recycles views as they are scrolled off screen / subclass
    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView descView;
        public AppCompatImageView imageView;
        public TextView dateView;
        public TextView linkView;
        public TextView separatorView;
        public ImageView expandButton;
        public ShimmerFrameLayout shimmerLayout;

        public NewsViewHolder(View newsView) {
            super(newsView);
            this.titleView = newsView.findViewById(R.id.cdo_livenews_title);
            this.descView = newsView.findViewById(R.id.cdo_livenews_desc);
            this.imageView = newsView.findViewById(R.id.cdo_livenews_iv);
            this.dateView = newsView.findViewById(R.id.cdo_livenews_date);
            this.linkView = newsView.findViewById(R.id.cdo_livenews_link);
            this.separatorView = newsView.findViewById(R.id.cdo_livenews_seperator);
            this.expandButton = newsView.findViewById(R.id.cdo_livenews_expand_btn);
            this.shimmerLayout = newsView.findViewById(R.id.cdo_livenews_shimmering);
            // Colors are applied once, when the holder is created, not on each bind.
            applyColors();
        }


        public void applyColors() {

            ColorCustomization colors = CalldoradoApplication.Cai(getContext(LiveNewsAdapter.this))._HL();

            expandButton.setColorFilter(colors.mvI(
                    getContext(LiveNewsAdapter.this)), PorterDuff.Mode.SRC_IN);
            itemView.setBackgroundColor(colors.bgT());
            titleView.setTextColor(colors._HL());
            descView.setTextColor(colors._HL());
            dateView.setTextColor(colors._HL());
            linkView.setTextColor(colors._HL());


            // The description text size is fixed at 13 sp, whatever the inflated layout specifies.
            descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

            // The separator uses the text color with alpha 83 out of 255, about one third opaque.
            separatorView.setTextColor(ColorUtils.setAlphaComponent(colors._HL(), 83));
        }
    }

    // number of items to be displayed
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    // "-2" items are ads, "-1" items are placeholders, the first real item has its own layout
    @Override
    public int getItemViewType(int position) {

        // PdM() is compared ignoring case. Position 0 gets type 3 only when that item is real, so
        // while placeholders occupy the top the first-item layout is not used. Types are 0
        // standard, 1 ad, 2 placeholder and 3 first item.
        if (items.get(position).PdM().equalsIgnoreCase("-2")) {
            return 1;
        } else if (items.get(position).PdM().equalsIgnoreCase("-1")) {
            return 2;
        } else {
            if (position == 0) {
                return 3;
            } else {
                return 0;
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Types 0 and 3 share NewsViewHolder, so both go through this branch, and type 3 gets
            // extra body handling below.
            if (holder.getItemViewType() == 0 || holder.getItemViewType() == 3) {
                NewsViewHolder newsViewHolder = ((NewsViewHolder) holder);

                // Every lookup uses getAdapterPosition rather than the position argument.
                newsViewHolder.titleView.setText(items.get(newsViewHolder.getAdapterPosition())._HL());

                newsViewHolder.dateView.setText(LiveNewsUtil.formatTimeOrRaw(context, items.get(newsViewHolder.getAdapterPosition()).yLa()));

                newsViewHolder.descView.setText(items.get(newsViewHolder.getAdapterPosition()).sTG());

                newsViewHolder.linkView.setText(items.get(newsViewHolder.getAdapterPosition()).dRj().getSourceName());

                // Listeners are set on every bind, replacing any set for an earlier item this
                // holder showed.
                newsViewHolder.linkView.setOnClickListener(view -> onLinkClick(newsViewHolder, view));
                newsViewHolder.expandButton.setVisibility(View.VISIBLE);

                LiveNewsUtil.loadNewsImage(context, items.get(newsViewHolder.getAdapterPosition()).LIX(),
                        newsViewHolder.imageView, newsViewHolder.shimmerLayout,
                        items.get(newsViewHolder.getAdapterPosition()).KpA());

                newsViewHolder.itemView.setOnClickListener(view -> onItemClick(newsViewHolder, view));

                if (holder.getItemViewType() == 3) {

                    // An empty body shows the notice's empty text and starts a fetch keyed by the
                    // item's PdM(). The fetched content is then truncated and decorated like a
                    // body that was present locally.
                    if (items.get(newsViewHolder.getAdapterPosition()).mvI().isEmpty()) {

                        newsViewHolder.descView.setText(AppLegislationText.forContext(context).emptyText);

                        com.calldorado.receivers.chain.bgT.mvI(context, items.get(newsViewHolder.getAdapterPosition()).PdM(), new com.calldorado.ui.news.mvI.mvI_2() {
                            @Override
                            public void mvI(String result) {
                                FileLogger.debug("LiveNewsAdapter", "onContentFetched: ");
                                try {
                                    Handler handler = new Handler(Looper.getMainLooper());
                                    // The callback may arrive on another thread, so the text
                                    // update is posted to the main looper.
                                    handler.post(() -> applyContent(newsViewHolder, result));
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void mvI() {
                                // Errors are only logged, so the empty-body text set above stays
                                // in place.
                                FileLogger.debug("LiveNewsAdapter", "onError: ");
                            }

                            public final void applyContent(NewsViewHolder holder, String content) {
                                holder.descView.setText(formatText(LiveNewsAdapter.this, content));
                            }
                        });

                    } else {

                        // A non-empty body replaces the plain description set earlier with the
                        // truncated text and its clickable notice.
                        newsViewHolder.descView.setText(truncateText(items.get(newsViewHolder.getAdapterPosition()).mvI()));
                    }
                }

            } else if (holder.getItemViewType() == 2) {
                ((PlaceholderViewHolder) holder).shimmerView.startShimmer();
            }
        } catch (Exception e) {
            // Any exception during binding is caught and printed, so binding returns normally even
            // when an item lacks fields.
            e.printStackTrace();
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Main Layout
        if (viewType == 0) {
            // Any viewType other than 0, 2 or 3 falls to the ad layout in the last branch, which
            // is how type 1 is handled.
            return new NewsViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cdo_livenews_layout, parent, false));

            // Placeholder layout
        } else if (viewType == 2) {
            return new PlaceholderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cdo_livenews_item_placeholder, parent, false));


            // FIRST ITEM VIEW TYPE
        } else if (viewType == 3) {
            return new NewsViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cdo_livenews_layout_first, parent, false));
        } else {
            return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cdo_aftercall_news_ad_layout, parent, false));
        }

    }
}

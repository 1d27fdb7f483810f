/*
 * Shows one news article in detail and offers related articles below it, plus a native ad.
 * onAttach stores the context, app and ad-shown timer; onCreate listens for "newsItemBundleKey"
 * results; onCreateView inflates the binding, builds the shared layout params, applies colors and
 * starts ad loading. Each article, whether it arrives as a fragment result or from a related-card
 * click, goes through showNewsItem. bindNewsData then fills the headers, splits the body into
 * paragraphs, requests related cards, and hands this fragment to a fetch when the body is empty.
 * Since bindNewsData uses the binding and layout params, an article can only be shown after
 * onCreateView.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.pelririx.adssdk.ads.manager.AvAds;
import com.pelririx.adssdk.ads.model.ads.AdModel;
import com.pelririx.adssdk.ads.model.ads.NoAdAvailable;
import com.calldorado.CalldoradoApplication;
import com.calldorado.android.R;
import com.calldorado.android.databinding.CdoLivenewsItemLayoutBinding;
import com.calldorado.stats.StatsReceiver;
import com.calldorado.ui.data_models.ColorCustomization;
import com.calldorado.ui.news.NewsCardLayout;
import com.calldorado.ui.news.data.NewsItemKotlin;
import com.calldorado.ui.news.db.NewsRepositoryKotlin;
import com.calldorado.util.CustomizationUtil;
import com.calldorado.util.DeviceUtil;
import com.calldorado.util.IntentUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

public class NewsDetailFragment extends Fragment implements com.calldorado.ui.news.mvI.mvI_2 {

    /**
     * Current article: showNewsItem replaces it, and the binding methods read it.
     */
    public NewsItemKotlin newsItem;
    public CalldoradoApplication app;
    public Context context;
    /**
     * Created in onAttach with a callback that broadcasts the ad-shown stat. It is started once an
     * ad view is attached, paused in onPause and resumed in onResume.
     */
    public CountdownTimer refreshTimer;
    public CdoLivenewsItemLayoutBinding binding;
    /**
     * Rebuilt by setupParagraphs for each article, in display order: first paragraph, header
     * image, then each later paragraph.
     */
    public ArrayList<View> contentViews;
    /**
     * Position of the current article. Related cards are built at this value plus 1 and plus 2,
     * and opening a card makes its position the new value.
     */
    public int newsPosition = 0;
    /**
     * Built once in onCreateView and shared by all paragraph views and the header image, so
     * setupParagraphs cannot run before onCreateView.
     */
    public LinearLayout.LayoutParams textLayoutParams, imageLayoutParams;

    public FrameLayout adContainerLinear;
    public FrameLayout adContainer;


    /**
     * Once set, it stays for the fragment's life, because showNativeAd returns whenever it is
     * non-null. onDestroy releases it.
     */
    public AdModel nativeAd;  // Cache the ad

    @Override
    public void mvI() {

    }

    /**
     * Runs each time the observed ad list changes. After an ad is cached, every later change
     * returns at once, so only the first non-empty list takes an ad; an empty list caches nothing
     * and the next change tries again. On success the new view replaces any earlier container
     * content and the timer starts. If no view can be built, the whole ad row is hidden, but the
     * ad stays cached.
     */
    private void showNativeAd(List adList) {
        // Don't reload if we already have an ad
        if (nativeAd instanceof NoAdAvailable || nativeAd != null) return;

        // If there are ads in the list
        if (!adList.isEmpty()) {
            // Load the ad only once
            nativeAd = app.Cai().getNativeAd();

            // Log ad unit
            broadcastFillTypes(nativeAd.getAdUnit());

            // Create the AdViewResult using the factory
            AdViewFactory.AdViewResult adViewResult = AdViewFactory.createAdView(context, app.Cai(), nativeAd);

            View adView = null;

            if (adViewResult != null) {
                // Extract the view from the result
                adView = adViewResult.getView();

                // Notify about ad load
                StatsReceiver.broadCastAdsSdkAdLoadedEvent(context, adViewResult.getAdNetwork(), nativeAd.getAdUnit());
            }

            // If we have a valid ad view, clear existing ad containers and set the nativeAdLayout
            if (adView != null) {
                // Clear any existing views in the containers
                adContainer.removeAllViews();

                // Add the new nativeAdLayout to the container
                adContainer.addView(adView);

                // Start the timer
                refreshTimer.start(1000L);
            } else {
                // Hide the ad container if there's no valid ad view
                adContainerLinear.setVisibility(View.GONE);
            }
        }
    }

    public final void onSourceLinkClicked(View v) {
        // Opens the same value that bindNewsData shows as the source link text.
        IntentUtil.webPageIntent(context, newsItem.nnx());
    }

    /**
     * Serves as the refreshTimer callback; returning null satisfies the Kotlin Unit return type.
     */
    public static Unit broadcastAdShown(Context context) {
        StatsReceiver.broadcastStats(context, "adshown_1sec_news_detailed", null);
        return null;
    }


    @Override
    public void mvI(String content) {
        // Stores body content delivered through the interface callback; bindNewsData passes this
        // fragment to the fetch when the body is empty. The refresh is posted to the main looper
        // instead of running on the calling thread.
        newsItem.mvI(content);
        new Handler(Looper.getMainLooper()).post(new RefreshRunnable(this));
    }


    private void clearMoreContainer() {
        // Clear the container
        this.binding.cdoLivenewsItemMoreContainer.removeAllViews();
    }

    private void bindNewsData() {
        this.binding.cdoLivenewsItemTitle.setText(this.newsItem._HL());
        this.binding.cdoLivenewsItemDescription.setText(this.newsItem.sTG());
        TextView headerSourceName = this.binding.cdoLivenewsItemSourceName;
        SourceItem sourceItem = this.newsItem.dRj();
        // An article without a source item throws NullPointerException here, before paragraphs or
        // related cards are set up.
        Objects.requireNonNull(sourceItem);
        headerSourceName.setText(sourceItem.getSourceName());
        this.binding.cdoLivenewsItemDate.setText(LiveNewsUtil.formatTimeOrRaw(context, this.newsItem.yLa()));

        this.binding.cdoLivenewsItemSourceLink.setText(this.newsItem.nnx());

        // The shimmer keeps running until setupParagraphs sees a non-empty body, so it stays
        // visible while an empty body is fetched.
        this.binding.cdoNewsShimmerLayout1.startShimmer();

        setupParagraphs();

        loadNewsRepository();

        String content = this.newsItem.mvI();
        Objects.requireNonNull(content);
        // An empty body has produced no paragraphs, so the fetch is requested with this fragment
        // as the receiver.
        if (content.isEmpty()) {
            FileLogger.debug("NewsItemFragment", "setData: ");
            com.calldorado.receivers.chain.bgT.mvI(context, this.newsItem.PdM(), this);
        }
    }

    private void showNewsItem(NewsItemKotlin newsItem, int newsPosition) {
        // Resets the scroll first so a newly opened related article starts at its top.
        binding.cdoLivenewsItemSv.scrollTo(0, 0); // Scrolls to top

        this.newsItem = newsItem;
        this.newsPosition = newsPosition;

        // Makes the shimmer visible again, since setupParagraphs may have hidden it for the
        // previous article.
        binding.cdoNewsShimmerLayout1.setVisibility(View.VISIBLE);

        bindNewsData();

    }

    // Static accessors used by the helper callbacks
    public static void callPostMoreCardView(NewsDetailFragment fragment, Topic topic) {
        fragment.postMoreCardView(topic);
    }

    public static void callClearMoreContainer(NewsDetailFragment fragment) {
        fragment.clearMoreContainer();
    }

    public static void callOpenNewsCardOneAhead(NewsDetailFragment fragment, NewsCardLayout newsCardLayout, String screen) {
        fragment.openNewsCardOneAhead(newsCardLayout, screen);
    }

    public static void callPostAddMoreCard(NewsDetailFragment fragment, Topic topic) {
        fragment.postAddMoreCard(topic);
    }

    public static void callSetupParagraphs(NewsDetailFragment fragment) {
        fragment.setupParagraphs();
    }

    private void loadNewsRepository() {
        // A new repository is created for each article shown.
        NewsRepositoryKotlin newsRepositoryKotlin = new NewsRepositoryKotlin(context);

        new Handler(Looper.getMainLooper()).post(new ProcessRunnable(this));


        String itemKey = newsItem.KpA();
        Objects.requireNonNull(itemKey);


        // Both lookups use the same key. The first adds a card one position ahead; the second
        // empties the more-container and then adds a card two ahead. Both additions are posted to
        // the main looper, but the clear in the second callback runs on whichever thread invokes
        // it. Only a non-null topic adds a card.
        newsRepositoryKotlin.mvI(itemKey, topic -> {

            if (topic != null) {
                callPostMoreCardView(this, topic);
            }
            return null;
        });


        newsRepositoryKotlin.mvI(this.newsItem.KpA(), topic -> {

            callClearMoreContainer(this);

            if (topic != null) {
                callPostAddMoreCard(this, topic);

            }
            return null;
        });

    }

    /**
     * Splits content on " \n \n". For "A \n \nB \n \nC" the break positions are [1, 6, 11], the
     * content length being appended for the trailing text. "A" becomes a paragraph followed by the
     * header image, then " \n \nB" and " \n \nC" with the separator stripped become "B" and "C".
     * Content without a separator becomes one paragraph; empty content leaves the list [-1]:
     * substring throws, the catch logs it, and nothing is added.
     */
    private void setupParagraphs() {
        this.binding.paragrahpHolder.removeAllViews();
        this.contentViews = new ArrayList<>();

        // Collect the positions of the paragraph breaks
        ArrayList<Integer> breakPositions = new ArrayList<>();
        // Each later search starts 4 characters past the previous hit, the separator's length, so
        // the same separator is never found twice.
        breakPositions.add(this.newsItem.mvI().indexOf(" \n \n"));
        while (newsItem.mvI().indexOf(" \n \n", breakPositions.get(breakPositions.size() - 1) + 4) != -1) {
            breakPositions.add(breakPositions.size(), newsItem.mvI().indexOf(" \n \n", breakPositions.get(breakPositions.size() - 1) + 4));
        }
        int lastBreak = breakPositions.get(breakPositions.size() - 1);
        // Non-empty text without a separator has its -1 replaced by the length, giving one
        // paragraph. Text that ends in a separator gets no extra entry: "A \n \n" gives [1], and 1
        // + 4 is not less than 5, so only "A" and the image are shown.
        if (lastBreak == -1 && !newsItem.mvI().isEmpty()) {
            breakPositions.set(0, newsItem.mvI().length());
        } else if (lastBreak != -1 && lastBreak + 4 < newsItem.mvI().length()) {
            breakPositions.add(newsItem.mvI().length());
        }
        int start = 0;
        for (int index = 0; index < breakPositions.size(); index++) {
            try {
                if (index == 0) {
                    int end = breakPositions.get(index);
                    String paragraph = this.newsItem.mvI().substring(start, end);
                    TextView paragraphView = createParagraphTextView();
                    paragraphView.setText(paragraph.replace(" \n \n", ""));
                    this.binding.paragrahpHolder.addView(paragraphView, this.textLayoutParams);
                    ImageView imageView = new ImageView(this.context);
                    this.binding.paragrahpHolder.addView(imageView, this.imageLayoutParams);
                    // The height is 0.5625 of the screen width, a 16:9 box; a 1080 px wide screen
                    // gives 607 px after the int cast.
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (((double) DeviceUtil.getScreenWidth(this.context)) * 0.5625d)));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    String imageUrl = this.newsItem.LIX();
                    if (TextUtils.isEmpty(imageUrl)) {
                        imageUrl = "randomUrl";
                    }
                    try {
                        // Picasso loads into the view, resized to 1080x720 and center-cropped.
                        // Only an exception thrown by this call itself reaches the fallback icon.
                        Picasso.get().load(imageUrl).resize(1080, 720).centerCrop().into(imageView);
                    } catch (Exception unused) {
                        LiveNewsUtil.setFallbackIcon(this.context, imageView);
                    }
                    this.contentViews.add(paragraphView);
                    this.contentViews.add(imageView);

                } else {
                    // Each later paragraph starts at the previous break, so its substring begins
                    // with the separator that replace then strips.
                    start = breakPositions.get(index - 1);
                    int end = breakPositions.get(index);
                    String paragraph = this.newsItem.mvI().substring(start, end);
                    TextView paragraphView = createParagraphTextView();
                    paragraphView.setText(paragraph.replace(" \n \n", ""));
                    this.binding.paragrahpHolder.addView(paragraphView, this.textLayoutParams);
                    this.contentViews.add(paragraphView);
                    FileLogger.debug("NewsItemFragment", "setupTexts: " + index);
                }
            } catch (Exception e) {
                // An exception in one paragraph is logged, and the loop goes on with the next.
                FileLogger.debug("NewsItemFragment", "setupTexts: " + e.getMessage());
            }
        }

        // Add link click listener
        this.binding.cdoLivenewsItemSourceLink.setOnClickListener(v -> onSourceLinkClicked(v));

        // The shimmer is hidden only once there is body text; for an empty body it keeps showing.
        if (!this.newsItem.mvI().isEmpty()) {
            this.binding.cdoNewsShimmerLayout1.setVisibility(View.GONE);
        }

    }


    /**
     * Three colors come from the app's ColorCustomization: one for the background, one for every
     * text field, and a third, context-dependent one for the "more" label, its separator and the
     * progress bar tint.
     */
    private void applyColorCustomization() {
        // Customization of visual aspects
        ColorCustomization colorCustomization = CalldoradoApplication.Cai(this.context)._HL();


        this.binding.getRoot().setBackgroundColor(colorCustomization.bgT());
        this.binding.cdoLivenewsItemTitle.setTextColor(colorCustomization._HL());
        this.binding.cdoLivenewsItemDescription.setTextColor(colorCustomization._HL());
        this.binding.cdoLivenewsItemDate.setTextColor(colorCustomization._HL());
        this.binding.cdoLivenewsItemSourceName.setTextColor(colorCustomization._HL());
        this.binding.cdoLivenewsItemSourceLink.setTextColor(colorCustomization._HL());
        this.binding.cdoLivenewsItemDateSeperator.setTextColor(colorCustomization._HL());
        this.binding.cdoLivenewsItemMore.setTextColor(colorCustomization.mvI(context));
        this.binding.cdoLivenewsItemMoreSeperator.setBackgroundColor(colorCustomization.mvI(context));
        this.binding.adProgressBar.getIndeterminateDrawable()
                .setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(colorCustomization.mvI(requireContext()), BlendModeCompat.SRC_IN));

    }

    private void observeAdList() {
        // A load is requested only when isAdLoadBlocked returns false for the two app values. The
        // observer is registered either way, tied to the view lifecycle, so ad lists produced
        // elsewhere still reach showNativeAd.
        if (!AdViewFactory.isAdLoadBlocked(this.app.KpA().LIX(), this.app.KpA().bgT())) {
            this.app.Cai().loadNativeAd();
        }

        this.app.Cai().getAdList().observe(getViewLifecycleOwner(), this::showNativeAd);
    }

    public final void addMoreCard(Topic topic) {
        String topicId = topic != null ? topic.getTopicId() : null;
        // A card two positions ahead; clicking it shows its article through openNewsCardTwoAhead.
        // A null topic passes a null topic id.
        NewsCardLayout newsCardLayout = new NewsCardLayout(topicId, false, newsPosition + 2, context);
        newsCardLayout.setOnCardClicked(screen -> openNewsCardTwoAhead(newsCardLayout, screen));
        this.binding.cdoLivenewsItemMoreContainer.addView(newsCardLayout);
    }

    /**
     * Gives 18 sp text with 6 dp extra line spacing and links web URLs. The layout params set here
     * are replaced when setupParagraphs adds the view with textLayoutParams.
     */
    public final TextView createParagraphTextView() {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        textView.setAutoLinkMask(Linkify.WEB_URLS);
        textView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0f, getResources().getDisplayMetrics()), 1.0f);
        int sideMarginPx = CustomizationUtil.convertDpToPixel(16, context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(sideMarginPx, 0, sideMarginPx, 0);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(CalldoradoApplication.Cai(context)._HL()._HL());
        return textView;
    }

    public final void openNewsCardTwoAhead(NewsCardLayout newsCardLayout, String screen) {
        // Advances the position by 2 to match the card built in addMoreCard; the stat records the
        // screen the card reports.
        showNewsItem(newsCardLayout.getNewsItem(), newsPosition + 2);

        StatsReceiver.broadcastLiveNewsStats(context, "live_news_more_clicked", screen);
    }

    public final void openNewsCardOneAhead(NewsCardLayout newsCardLayout, String screen) {
        // The one-ahead counterpart, matching the position used in createMoreCardView.
        showNewsItem(newsCardLayout.getNewsItem(), newsPosition + 1);

        StatsReceiver.broadcastLiveNewsStats(context, "live_news_more_clicked", screen);
    }

    public final void broadcastFillTypes(String adUnit) {
        // The same ad unit is reported under four fill-type names.
        StatsReceiver.broadCastFillType(context, "ActivityFillOld", adUnit);
        StatsReceiver.broadCastFillType(context, "ActivityFill", adUnit);
        StatsReceiver.broadCastFillType(context, "ActivityFill_news", adUnit);
        StatsReceiver.broadCastFillType(context, "activityfill_news_detailed", adUnit);
    }

    public final void postMoreCardView(Topic topic) {
        // Posted so that the card is built on the main looper.
        new Handler(Looper.getMainLooper()).post(() -> createMoreCardView(topic));
    }

    public final void onNewsItemResult(String requestKey, Bundle bundle) {
        try {
            // The article comes from "newsItemKey" and its position from "newsPositionKey". A
            // missing or wrong-typed item, or any failure while binding, is printed and onDestroy
            // is called directly, which also releases the cached ad.
            showNewsItem((NewsItemKotlin) bundle.getSerializable("newsItemKey"), bundle.getInt("newsPositionKey"));

        } catch (Exception e) {
            e.printStackTrace();
            onDestroy();
        }
    }

    public final void createMoreCardView(Topic topic) {
        String topicId = topic != null ? topic.getTopicId() : null;

        NewsCardLayout newsCardLayout = new NewsCardLayout(topicId, false, newsPosition + 1, context);
        // Clicks go to NewsCardClickListener, which gets this fragment and the card.
        newsCardLayout.setOnCardClicked(new NewsCardClickListener(this, newsCardLayout));
        this.binding.cdoLivenewsItemMoreContainer.addView(newsCardLayout);
    }

    public final void postAddMoreCard(Topic topic) {
        new Handler(Looper.getMainLooper()).post(() -> addMoreCard(topic));

    }

    public final void loadAdIfEnabled() {
        // Ads depend on a setting read from app.KpA(). When it is off, the ad row is hidden and no
        // list is observed, so showNativeAd never runs.
        if (this.app.KpA().mvI().iMs()) {
            observeAdList();
        } else {
            this.adContainerLinear.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        this.app = CalldoradoApplication.Cai(context);

        StatsReceiver.broadcastStats(context, "live_news_detailed_shown", null);

        // The timer's callback broadcasts the ad-shown stat with the attached context.
        this.refreshTimer = new CountdownTimer(() -> broadcastAdShown(context));



    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Results go through the parent fragment manager, with this fragment as the lifecycle
        // owner of the listener.
        getParentFragmentManager().setFragmentResultListener("newsItemBundleKey", this, (requestKey, bundle) -> onNewsItemResult(requestKey, bundle));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FileLogger.debug("NewsItemFragment", "setupDialog 1: ");
        // Inflated without a parent, using the context stored in onAttach instead of the given
        // inflater.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.cdo_livenews_item_layout, null, false);
        int baseMarginPx = CustomizationUtil.dpToPx(this.context, 16);
        this.imageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.textLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.imageLayoutParams.setMargins(0, baseMarginPx, 0, 0);
        // With a 16 dp base, text gets 8 dp at each side and 16 dp on top; the image gets only the
        // 16 dp top margin.
        this.textLayoutParams.setMargins(baseMarginPx / 2, baseMarginPx, baseMarginPx / 2, 0);

        {
            // Looked up before loadAdIfEnabled, which may hide adContainerLinear and whose
            // observer fills adContainer.
            adContainerLinear = binding.getRoot().findViewById(R.id.ad_container_ll);
            this.adContainer = binding.getRoot().findViewById(R.id.ad_container);

        }


        applyColorCustomization();

        loadAdIfEnabled();
        return this.binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the cached ad through the same ad manager, then removes ad-list observers
        // registered with this fragment as owner.
        AvAds ads = this.app.Cai();
        if (ads != null) {
            if (nativeAd != null) {
                ads.destroyAd(nativeAd);
            }
            ads.getAdList().removeObservers(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the ad-shown timer while the fragment is not in the foreground.
        this.refreshTimer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the app's screen state as the detailed news screen on every resume.
        this.app.IAJ = CalldoradoApplication.ScreenState.NEWS_SCREEN_DETAILED;
        this.refreshTimer.resume();
    }
}

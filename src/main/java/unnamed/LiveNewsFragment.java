/*
 * Shows an expanded live-news screen: a horizontal row of topic chips above a news list, a themed
 * navigation bar and an optional native ad area. onAttach reads the starting topic id from the
 * activity-scoped view model and asks for the topic list. onCreateView binds the views, shows
 * blank placeholder chips and sets up the list, theme, bar and ads. Topics arrive through
 * mvI(List) and the view through onCreateView in either order, and initUi runs from whichever
 * comes second. initUi builds the real chips and requests news for the selected topic, which comes
 * back through bgT(List). selectedChipIndex is shared by chip clicks, the delayed topic loader and
 * item clicks.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.pelririx.adssdk.ads.manager.AvAds;
import com.pelririx.adssdk.ads.model.ads.AdModel;
import com.pelririx.adssdk.ads.model.ads.NoAdAvailable;
import com.calldorado.CalldoradoApplication;
import com.calldorado.android.R;
import com.calldorado.stats.StatsReceiver;
import com.calldorado.ui.data_models.ColorCustomization;
import com.calldorado.ui.news.ExtraSpaceLayoutManager;
import com.calldorado.ui.news.data.NewsItemKotlin;
import com.calldorado.ui.news.db.NewsRepositoryKotlin;
import com.calldorado.util.CustomizationUtil;
import com.calldorado.util.IntentUtil;
import com.calldorado.util.ViewUtil;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class LiveNewsFragment extends Fragment
        implements com.calldorado.ui.news.mvI.Cai, LiveNewsAdapter.ItemClickListener, NewsRepositoryKotlin.OnGetAllTopicsCompleteTest {

    private final static String TAG = "BottomSheetFragment";

    /**
     * Set in onAttach and read by nearly every other method, so none of them may run before the
     * fragment is attached.
     */
    public Context context;
    public com.calldorado.ui.aftercall.fragments.mvI aftercallViewModel;
    public String initialTopicId;
    public RecyclerView newsRecyclerView;
    public LiveNewsAdapter newsAdapter;
    /**
     * Raw list of Topic objects, null until the topic callback has been handled on the main
     * looper; chip clicks check for that null.
     */
    public List topics;
    public ChipGroup chipGroup;
    public ColorCustomization colorCustomization;
    /**
     * Bound to the main looper, so work posted from callbacks or the chip-building thread touches
     * views on the UI thread; it also delays topic loads after a chip click.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Indexes both topics and the children of chipGroup, which works because setupChips adds one
     * chip per topic in list order.
     */
    public int selectedChipIndex;
    /**
     * Set to the root view's width once the real chips are added, and used as the visible width
     * when centring a chip.
     */
    public int chipGroupWidth;
    public ConstraintLayout bottomSheetLayout;
    public View rootView;
    /**
     * Once set, the ad-list observer ignores later emissions, and onDestroy passes it to
     * destroyAd.
     */
    public AdModel nativeAd;
    public CalldoradoApplication app;

    //Ad layout container
    public FrameLayout container;
    /**
     * Outer wrapper of the ad area; hidden when ads are off or no ad view could be built.
     */
    public FrameLayout containerLl;
    public HorizontalScrollView chipScrollView;
    /**
     * Built in onAttach, started with 1000 after an ad view is placed, and paused or resumed with
     * the fragment; its callback broadcasts the ad-shown stat.
     */
    public CountdownTimer adRefreshTimer;
    public ProgressBar progressBar;


    public LiveNewsFragment() {
    }

    public boolean nightMode;

    /**
     * Colours the bar from night mode, sizes it from the view model's value, hides the right menu
     * icon and routes the back chevron to onBackClicked.
     */
    public final void setupNavigationBar(View rootView) {
        View barView = rootView.findViewById(R.id.include_navigation_bar);

        ImageView ivChevronLeft = barView.findViewById(R.id.chevron_left);
        TextView tvTitle = barView.findViewById(R.id.title);
        ImageView ivMenuRight = barView.findViewById(R.id.menu_right);

        boolean nightMode = app.KpA().PdM().FSE();

        int textColor = colorCustomization.opb();
        int backgroundColor = nightMode
                ? colorCustomization.nnx(false)
                : colorCustomization.bgT(context);

        // A height of 0 means none is set, so the bar falls back to WRAP_CONTENT instead of being
        // collapsed to zero pixels.
        int navHeight = com.calldorado.ui.aftercall.fragments.mvI.nnx.mvI();
        if (navHeight == 0) {
            navHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // Fresh params replace whatever the layout gave the bar, keeping it full width at the
        // chosen height.
        ViewGroup.LayoutParams params = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                navHeight);

        barView.setLayoutParams(params);
        barView.setBackgroundColor(backgroundColor);
        tvTitle.setTextColor(textColor);
        ivChevronLeft.setColorFilter(textColor);
        ivMenuRight.setVisibility(View.GONE);

        tvTitle.setText(AppLegislationText.getInstance(context).liveNewsTitle);

        ivChevronLeft.setOnClickListener(this::onBackClicked);

    }

    /**
     * Back navigation is left entirely to the view model's sTG call.
     */
    private void onBackClicked(View view) {
        aftercallViewModel.sTG();
    }

    /**
     * Requests a native ad unless AdViewFactory says to skip, then observes the ad list for the
     * view's lifetime and shows only the first ad obtained.
     */
    private void observeNativeAds() {

        if (!AdViewFactory.shouldSkipAdLoad(app.KpA().LIX(), app.KpA().bgT())) {
            app.Cai().loadNativeAd();
        }

        app.Cai().getAdList().observe(getViewLifecycleOwner(), adModels -> {
            // After an ad is taken, later emissions return here so the displayed ad is not
            // replaced; an empty list is also ignored until one arrives.
            if (nativeAd instanceof NoAdAvailable || nativeAd != null) return;
            if (adModels.isEmpty()) return;

            nativeAd = app.Cai().getNativeAd();
            reportFillType(nativeAd.getAdUnit());


            // A null result and a result whose view is null both end in the ad wrapper being
            // hidden; the loaded event is sent only for a non-null result.
            AdViewFactory.AdViewResult result = AdViewFactory.createAdView(context, app.Cai(), nativeAd);

            View adView = null;
            if (result != null) {
                adView = result.getView();
                StatsReceiver.broadCastAdsSdkAdLoadedEvent(context, result.getAdProvider(), nativeAd.getAdUnit());
            }

            if (adView != null) {
                // The container is emptied first so exactly one ad view sits in it.
                container.removeAllViews();
                container.addView(adView);
                adRefreshTimer.start((long) 1000);
            } else {
                containerLl.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns the Kotlin Unit type as null so it fits the function type the timer's lambda
     * returns.
     */
    private static Unit logNewsExpandedAdShown(Context context) {
        StatsReceiver.broadcastStats(context, "adshown_1sec_news_expanded", null);
        return null;
    }

    /**
     * The same ad unit is reported under four fill-type keys.
     */
    private void reportFillType(String adUnit) {
        StatsReceiver.broadCastFillType(context,"ActivityFillOld", adUnit);
        StatsReceiver.broadCastFillType(context,"ActivityFill", adUnit);
        StatsReceiver.broadCastFillType(context,"ActivityFill_news", adUnit);
        StatsReceiver.broadCastFillType(context,"activityfill_news_expanded", adUnit);
    }

    /**
     * When the flag from app.KpA().mvI().iMs() is false, no ad is requested and the ad wrapper is
     * hidden.
     */
    private void setupAdsIfEnabled() {
        if (app.KpA().mvI().iMs())
            observeNativeAds();
        else
            containerLl.setVisibility(View.GONE);
    }

    /**
     * In night mode both backgrounds take colour f45(false), otherwise a light grey; the list
     * background and the progress-bar tint come from the colour customisation in both modes.
     */
    private void applyTheme() {
        if (CalldoradoApplication.Cai(context).KpA().PdM().FSE()) {
            ViewUtil.changeDrawableColor(bottomSheetLayout.getBackground(), colorCustomization.f45(false));
            ViewUtil.changeDrawableColor(rootView.getBackground(), colorCustomization.f45(false));
        } else {
            ViewUtil.changeDrawableColor(bottomSheetLayout.getBackground(), Color.parseColor("#e8e8e8"));
            ViewUtil.changeDrawableColor(rootView.getBackground(), Color.parseColor("#e8e8e8"));
        }

        newsRecyclerView.setBackgroundColor(colorCustomization.bgT());
        progressBar.getIndeterminateDrawable().setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(colorCustomization.mvI(requireContext()),
                        BlendModeCompat.SRC_IN));
    }

    /**
     * findTopicIndex reads topics, so this runs once both the view and the topics from the mvI(List)
     * callback are there, whichever comes last.
     */
    private void initUi() {
        FileLogger.debug(TAG, "setupUi: ");

        // Falls back to index 0 when no topic id matches, including when initialTopicId is null.
        selectedChipIndex = findTopicIndex(initialTopicId);
        setupChips();
    }

    /**
     * The adapter starts with an empty list, which updateNewsList later replaces; the list gets a
     * divider plus 8 dp of spacing between items.
     */
    private void setupRecyclerView() {
        newsAdapter = new LiveNewsAdapter(context, newsRecyclerView, new ArrayList<>(), this);
        RecyclerView.LayoutManager layoutManager = new ExtraSpaceLayoutManager(context);
        layoutManager.setItemPrefetchEnabled(true);
        newsRecyclerView.setLayoutManager(layoutManager);
        newsRecyclerView.addItemDecoration(new LineDividerDecoration(context));
        newsRecyclerView.addItemDecoration(new SpacingItemDecoration(CustomizationUtil.convertDpToPixel(8, context)));
        newsRecyclerView.setAdapter(newsAdapter);
    }

    /**
     * Ten blank chips styled like the real ones give the row its shape before topics arrive; their
     * clicks reach onChipClicked, which returns while topics is null, and setupChips removes them
     * later.
     */
    private void showPlaceholderChips() {

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);

        List<View> chipList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Chip chip = (Chip) inflater.inflate(R.layout.cdo_livenews_chip_layout, null);
            chip.setText("     ");
            // ColorStateList uses the first matching state set, so the negated attribute matches
            // unchecked chips and the second entry matches checked ones.
            int[][] states = new int[][]{
                    new int[]{-android.R.attr.state_checked}, // unchecked
                    new int[]{android.R.attr.state_checked}, // checked
            };

            int[] color = new int[]{
                    colorCustomization.bgT(),
                    colorCustomization.mvI(context)
            };

            ColorStateList myList = new ColorStateList(states, color);

            chip.setChipBackgroundColor(myList);
            chip.setTextColor(colorCustomization._HL());
            chip.setOnClickListener(chipClickListener);
            chipList.add(chip);
        }

        chipGroup.removeAllViews();
        for (View chip : chipList) {
            chipGroup.addView(chip);
        }
    }

    /**
     * One listener instance is shared by every placeholder and real chip.
     */
    public View.OnClickListener chipClickListener = this::onChipClicked;

    private void onChipClicked(View view) {
        FileLogger.debug(TAG, "On Chip clicked: ");

        // Placeholder chips have no topic behind them until the topic list arrives.
        if (topics == null) {
            return;
        }

        // The chip's position in the group doubles as its topic index.
        int index = chipGroup.indexOfChild(view);


        // Clicking the selected chip again sets its checked state back to true and returns without
        // reloading.
        if (index == selectedChipIndex) {
            ((Chip) chipGroup.getChildAt(selectedChipIndex)).setChecked(true);
            return;
        }

        Chip clickedChip = ((Chip) chipGroup.getChildAt(index));
        Chip oldChip = ((Chip) chipGroup.getChildAt(selectedChipIndex));

        oldChip.setTextColor(colorCustomization._HL());
        // The new chip gets the selected text colour, which in night mode is a fixed dark shade
        // for contrast against the checked background.
        clickedChip.setTextColor(nightMode ? Color.parseColor("#121212") : colorCustomization.opb());

        // The adapter's data is reset to null before the new topic's news is requested.
        newsAdapter.setData(null);

        ((Chip) chipGroup.getChildAt(selectedChipIndex)).setChecked(false);
        // Must be updated before the scroll, the interaction record, the delayed load and the
        // stat, because all of them read it.
        selectedChipIndex = index;

        scrollChipIntoView(selectedChipIndex);

        //Topic selected log
        InteractionStore.getInstance(context).recordInteraction(((Topic) topics.get(selectedChipIndex)).getTopicId().hashCode());

        // Post to the handler with a delay of 100 milliseconds
        handler.postDelayed(new TopicSelectRunnable(this), 100);

        // Reports the newly selected topic's id, since the index was already moved.
        StatsReceiver.broadcastLiveNewsStats(context, "live_news_chip_clicked", ((Topic) topics.get(selectedChipIndex)).getTopicId());

    }

    // Loads the news of the currently selected topic
    static class TopicSelectRunnable implements Runnable {
        /**
         * Reads fragment.selectedChipIndex when it runs, not when posted, so two clicks within 100
         * ms both load the latest selection.
         */
        private final LiveNewsFragment fragment;

        public TopicSelectRunnable(LiveNewsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // Passes the fragment as the callback, so the news list comes back through bgT.
            com.calldorado.ui.news.mvI.mvI(fragment.context).mvI(((Topic) fragment.topics.get(fragment.selectedChipIndex)).getTopicId(), fragment);
        }
    }

    /**
     * Inflates one chip per topic on a separate thread, then on the main looper swaps them into
     * the group, checks and colours the selected one, records the width, scrolls it into view and
     * requests its news.
     */
    private void setupChips() {
        FileLogger.debug(TAG, "setupChips: " + topics.size());
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);

        Thread chipThread = new Thread() {
            @Override
            public void run() {
                super.run();

                List<View> chipList = new ArrayList<>();
                // Iterates the raw topics list cast to Topic; its order defines which chip index
                // maps to which topic.
                for (Topic topic : ((List<Topic>) topics)) {
                    Chip chip = (Chip) inflater.inflate(R.layout.cdo_livenews_chip_layout, null);
                    chip.setText(topic.getTopicName());
                    int[][] states = new int[][]{
                            new int[]{-android.R.attr.state_checked}, // unchecked
                            new int[]{android.R.attr.state_checked}, // checked
                    };

                    int[] color = new int[]{
                            colorCustomization.bgT(),
                            colorCustomization.mvI(context)
                    };

                    ColorStateList myList = new ColorStateList(states, color);

                    chip.setChipBackgroundColor(myList);
                    chip.setTextColor(colorCustomization._HL());
                    chip.setOnClickListener(chipClickListener);
                    chipList.add(chip);
                }

                // Adding, checking and measuring the chips happens here on the main looper rather
                // than on the inflating thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        chipGroup.removeAllViews();
                        for (View chip : chipList) {
                            chipGroup.addView(chip);
                        }
                        ((Chip) chipGroup.getChildAt(selectedChipIndex)).setChecked(true);
                        ((Chip) chipGroup.getChildAt(selectedChipIndex)).setTextColor(nightMode ? Color.parseColor("#121212") : colorCustomization.opb());
                        chipGroupWidth = rootView.getWidth();


                        // Scroll to the initialTopic once the selectChip is ready

                        scrollChipIntoView(selectedChipIndex);

                        // Requests news for the selected topic; the result arrives through bgT.
                        com.calldorado.ui.news.mvI.mvI(context).mvI(((Topic) topics.get(selectedChipIndex)).getTopicId(), LiveNewsFragment.this);
                    }
                });
            }
        };
        chipThread.start();
    }



    /**
     * When the KpA().bgT().GEK() flag is set, the item, its position and the current topic id go
     * to the view model; otherwise item.nnx() is opened as a web page, and any exception shows a
     * short toast.
     */
    @Override
    public void onItemClick(NewsItemKotlin item, int position) {
        FileLogger.debug(TAG, "onClick: Item clicked " + item._HL() + ", " + position);

        if (CalldoradoApplication.Cai(context).KpA().bgT().GEK()) {

            aftercallViewModel.mvI(item, position);
            String topicId = ((Topic) topics.get(selectedChipIndex)).getTopicId();
            aftercallViewModel.bgT(topicId);
            StatsReceiver.broadcastLiveNewsStats(context,"live_news_list_clicked",topicId);
        } else {
            try {

                IntentUtil.webPageIntent(context, item.nnx());

            } catch (Exception e) {
                Toast.makeText(
                        context, "Could not load page.", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Posted to chipGroup so it runs after layout, when the chip's left edge and width have been
     * measured.
     */
    public final void scrollChipIntoView(int selectedChipIndex) {
        chipGroup.post(new Runnable() {
            @Override
            public void run() {
                // Find the position of the selected chip in the chipGroup
                Chip selectedChip = (Chip) chipGroup.getChildAt(selectedChipIndex);
                // Example: left 400, group width 1080, chip width 200 gives 400 - (540 - 100) =
                // -40, which HorizontalScrollView limits to the start of the row.
                int chipStart = selectedChip.getLeft();

                // Calculate the scroll position to center the chip in the view
                int scrollPosition = chipStart - ((chipGroupWidth / 2) - (selectedChip.getWidth() / 2));

                // Smoothly scroll the HorizontalScrollView (ChipScrollGroup)
                chipScrollView.smoothScrollTo(scrollPosition, 0);
            }
        });
    }

    /**
     * This receives the topic list, which is stored on the main looper; the chips are built from it
     * there if the view already exists.
     */
    @Override
    public void mvI(List list) {
        // Only posts, so topics is assigned and read on the main looper.
        FileLogger.debug(TAG, "onComplete: 1");
        handler.post(() -> onTopicsReady(list));
    }

    /**
     * Stores the topics and builds the chips only if the view already exists; otherwise
     * onCreateView does it.
     */
    private void onTopicsReady(List list) {
        FileLogger.debug(TAG, "onComplete: 2");
        topics = list;
        if (rootView != null) {
            initUi();
        }
    }

    @Override
    public void bgT(List data) {
        // Posts the news list so the adapter is updated on the main looper.
        FileLogger.debug(TAG, "onTopicsListFetchComplete: ");
        handler.post(() -> updateNewsList(data));
    }

    /**
     * Scrolling to the top means a newly loaded topic starts at its first item.
     */
    public final void updateNewsList(List data) {
        FileLogger.debug(TAG, "run: " + data.size());
        newsAdapter.setData(data);
        newsRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onAttach(@NonNull Context c) {
        super.onAttach(c);

        // Stored first because the stat, the view-model lookup and the repository calls below all
        // use it.
        context = c;

        StatsReceiver.broadcastStats(context, "live_news_expanded_shown", null);

        // The view model is scoped to the activity, so it is shared with whatever else the
        // activity hosts.
        aftercallViewModel = new ViewModelProvider(requireActivity()).get(com.calldorado.ui.aftercall.fragments.mvI.class);

        initialTopicId = aftercallViewModel.Cai();

        // Registers for the topic list, which comes back through mvI(List).
        com.calldorado.ui.news.mvI.mvI(context).mvI(this);

        NewsCleanup.Companion.launchCleanup(context);

        // The timer's callback broadcasts the news-expanded ad-shown stat.
        adRefreshTimer = new CountdownTimer(() -> {
            logNewsExpandedAdShown(context);
            return null;
        });
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FileLogger.debug(TAG, "setupDialog 1: ");
        // Inflated without a parent, so the container argument is not used.
        rootView = View.inflate(getContext(), R.layout.cdo_live_news_fragment_layout, null);

        // app and the colours must be set before the setup calls below, which all read them.
        app = CalldoradoApplication.Cai(context);
        colorCustomization = app._HL();
        nightMode = app.KpA().PdM().FSE();

        bottomSheetLayout = rootView.findViewById(R.id.cdo_aftercall_bottom_sheet);
        newsRecyclerView = rootView.findViewById(R.id.cdo_livenews_rv);
        chipGroup = rootView.findViewById(R.id.cdo_livenews_chip_group);

        chipScrollView = rootView.findViewById(R.id.cdo_livenews_chip_group_wrapper);
        //Ads layout
        containerLl = rootView.findViewById(R.id.ad_container_ll);
        this.container = rootView.findViewById(R.id.ad_container);
        progressBar = rootView.findViewById(R.id.ad_progress_bar);

        showPlaceholderChips();
        setupRecyclerView();
        applyTheme();
        setupNavigationBar(rootView);
        // Topics that arrived before the view existed are turned into chips here.
        if (topics != null) {
            initUi();
        }
        setupAdsIfEnabled();

        return rootView;
    }

    /**
     * Linear search for the first topic with a matching id; returns 0 when none matches.
     */
    public final int findTopicIndex(String initialTopicId) {
        for (int i = 0; i < topics.size(); i++) {
            if (((Topic) topics.get(i)).getTopicId().equals(initialTopicId)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Destroys the held ad and removes ad-list observers registered under this fragment as owner.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AvAds avAds = app.Cai();
        if (avAds != null) {
            if (nativeAd != null) {
                avAds.destroyAd(nativeAd);
            }
            avAds.getAdList().removeObservers(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the timer keeps time spent off-screen from counting toward the ad-shown stat.
        adRefreshTimer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the app's screen state as the expanded news screen each time the fragment resumes.
        app.IAJ = CalldoradoApplication.ScreenState.NEWS_SCREEN_EXPANDED;
        adRefreshTimer.resume();
    }
}

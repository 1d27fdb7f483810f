/*
 * onCreate marks the app's screen state as after-call and wires the news view model, then reads
 * the stored call and its search; it builds the card list and the show record only when the call
 * has a number. cardsFor picks the card screen from the call: 2 when the last call succeeded,
 * otherwise 3 for an incoming call and 4 for an outgoing one. It adds a card only for the types it
 * handles, and for most of them only when their server URL, text or permission is there. The view
 * model's openedArticle and closed values are reset after use, so each one triggers a single
 * fragment change. onDestroy ends the interaction session and the custom view.
 */
package com.calldorado.ui.aftercall;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calldorado.CalldoradoApplication;
import com.calldorado.android.R;
import com.calldorado.configs.Configs;
import com.calldorado.search.Search;
import com.calldorado.ui.aftercall.fragments.mvI;
import com.calldorado.ui.news.NewsCardLayout;
import com.calldorado.ui.views.GameZopCardLayout;
import com.calldorado.ui.views.WeatherCardLayout;
import com.calldorado.ui.views.custom.CalldoradoCustomView;

import java.util.ArrayList;

import unnamed.CallLogChecker;
import unnamed.CallLogDbHelper;
import unnamed.CardAction;
import unnamed.CardListItem;
import unnamed.CardRecyclerAdapter;
import unnamed.ContactAvatar;
import unnamed.InteractionStore;
import unnamed.LiveNewsFragment;
import unnamed.NewsDetailFragment;
import unnamed.PageImpressionBroadcaster;
import unnamed.PermissionUtils;
import unnamed.PhoneStateData;
import unnamed.UnansweredCallList;

/**
 * Stand-in for the caller-ID SDK's after-call screen (the SDK is not in the tree): for the call
 * that ended it shows who called (the avatar, the contact's name or "unknown caller", and the
 * number), the SDK's cards that the card list names for the call's screen, and the view the host
 * app handed to Calldorado.setAftercallCustomView. It counts the show per number and queues an
 * unanswered call for a call back; a tapped card scores in the card interactions. With a weather
 * or news server set, the weather card and the news card show; the news card opens the news list
 * (LiveNewsFragment) over the screen, and a headline there its article (NewsDetailFragment).
 */
public class CallerIdActivity extends AppCompatActivity {
    private CalldoradoCustomView customView;
    private mvI newsViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cdo_caller_id_activity);
        CalldoradoApplication application = CalldoradoApplication.getInstance(this);
        application.IAJ = CalldoradoApplication.ScreenState.AFTERCALL_SCREEN;
        newsViewModel = new ViewModelProvider(this).get(mvI.class);
        newsViewModel.openedArticle.observe(this, this::openArticle);
        newsViewModel.closed.observe(this, closed -> {
            if (Boolean.TRUE.equals(closed)) {
                newsViewModel.closed.setValue(false);
                getSupportFragmentManager().popBackStack();
            }
        });
        PageImpressionBroadcaster.broadcastImpressions(this);

        PhoneStateData call = application.getPhoneStateData();
        Search search = application.getConfigs().getCallConfig().getSearch();
        String name = Search.getNameOf(search);
        ((TextView) findViewById(R.id.cdo_caller_name)).setText(
                TextUtils.isEmpty(name) ? getString(R.string.cdo_unknown_caller) : name);
        ((TextView) findViewById(R.id.cdo_caller_number)).setText(call.getPhoneNumber());
        ContactAvatar avatar = new ContactAvatar(this);
        avatar.bind(search, 0);
        ((FrameLayout) findViewById(R.id.cdo_caller_avatar)).addView(avatar.getAvatarView());
        String number = call.getPhoneNumber();
        if (!TextUtils.isEmpty(number)) {
            RecyclerView list = findViewById(R.id.cdo_card_list);
            list.setLayoutManager(new LinearLayoutManager(this));
            list.setAdapter(new CardRecyclerAdapter(this, cardsFor(call, number), list));
            recordCall(number, name == null ? "" : name, call.isLastCallSuccessful());
        }

        customView = application.aftercallCustomView;
        if (customView != null) {
            View view = customView.getRootView();
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                ((FrameLayout) findViewById(R.id.cdo_custom_view_container)).addView(view);
            }
        }
    }

    private ArrayList<CardListItem> cardsFor(PhoneStateData call, String number) {
        Configs.CallInfoConfig config = CalldoradoApplication.getInstance(this).getConfigs().bgT();
        int screen = call.isLastCallSuccessful() ? 2 : call.isIncomingCall() ? 3 : 4;
        ArrayList<CardListItem> cards = new ArrayList<>();
        for (Object action : config.getCardScreens().findScreen(screen).getActions()) {
            int type = ((CardAction) action).getViewType();
            CardListItem card = null;
            if (type == 300 && !TextUtils.isEmpty(config.KRA())) {
                card = new CardListItem(null, config.KRA(), type);
            } else if (type == 480 && PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_CALL_LOG)) {
                CallLogChecker checker = new CallLogChecker(this, number, true);
                if (checker.shouldShow()) {
                    card = new CardListItem(checker.getSuspectCall().getName(), null, type);
                }
            } else if (type == 310 && !config.getWeatherServerUrl().isEmpty()) {
                card = new CardListItem(null, null, type);
                card.setCustomView(new WeatherCardLayout(this));
            } else if (type == 730 && !CalldoradoApplication.getInstance(this).getConfigs().getGeneralConfig().getNewsServerUrl().isEmpty()) {
                com.calldorado.receivers.chain.mvI.requestTopics(this);
                NewsCardLayout newsCard = new NewsCardLayout(null, true, 0, this);
                newsCard.setOnCardClicked(from -> openNews(newsCard.getTopicId()));
                card = new CardListItem(null, null, type);
                card.setCustomView(newsCard);
            } else if (type == 750) {
                card = new CardListItem(null, null, type);
                card.setCustomView(new GameZopCardLayout(this));
            }
            if (card != null) {
                card.applyIconForType(this);
                card.setListenerAndStyle(cardListener, CardListItem.CardStyle.CARD);
                cards.add(card);
            }
        }
        return cards;
    }

    /** The news list over the screen, at the topic. */
    private void openNews(String topicId) {
        newsViewModel.bgT(topicId);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LiveNewsFragment())
                .addToBackStack(null).commit();
    }

    /** The article over the news list; it gets the headline and its position as its fragment result. */
    private void openArticle(mvI.OpenedArticle article) {
        if (article == null) {
            return;
        }
        newsViewModel.openedArticle.setValue(null);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewsDetailFragment())
                .addToBackStack(null).commit();
        Bundle result = new Bundle();
        result.putSerializable("newsItemKey", article.item);
        result.putInt("newsPositionKey", article.position);
        getSupportFragmentManager().setFragmentResult("newsItemBundleKey", result);
    }

    private final CardListItem.CardListener cardListener = new CardListItem.CardListener() {
        @Override
        public void onCardClicked(CardListItem item) {
            InteractionStore.getInstance(CallerIdActivity.this).recordInteraction(item.getType());
        }

        @Override
        public void onActionClicked(CardListItem item, boolean right) {
        }
    };

    private void recordCall(String number, String name, boolean answered) {
        long now = System.currentTimeMillis();
        CallLogDbHelper shows = CallLogDbHelper.getInstance(this);
        if (!shows.updateTimeStampAndCount(number, now, shows.getShownCount(number) + 1)) {
            shows.insertCallLog(number, 1, now, now, name);
        }
        shows.updateShownOnAfterCall(number, now);
        if (answered) {
            UnansweredCallList.getInstance(this).notifyCallCompleted(number);
        } else {
            UnansweredCallList.getInstance(this).add2(number, name, now, false, true);
        }
    }

    @Override
    protected void onDestroy() {
        InteractionStore.getInstance(this).clearSession();
        if (customView != null) {
            customView.executeOnDestroy();
        }
        super.onDestroy();
    }
}

/*
 * Runs the language picker, which can also show a native ad or an in-house app promotion card.
 * onCreate reads the "isFromStart" extra and, only for the first-run flow, calls initViews to lay
 * out and fill the ad area. It then builds the language rows with populateLanguageList and
 * setupRecycler. Tapping a row updates langCode and rebinds the list, and the done button saves
 * the code and opens BasicActivity. Ad state lives in static NotepadGlobAdsID flags and in static
 * view fields, so a load that finishes after this screen closes can still draw into whichever
 * instance getInstance returns.
 */
package com.dramezo.stickynotepad.systemUI.screen;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dramezo.stickynotepad.R;
import com.dramezo.stickynotepad.databinding.ActivityLangBinding;
import com.dramezo.stickynotepad.databinding.LanguageItemBinding;
import com.dramezo.stickynotepad.extension.UsageExtensionKt;
import com.dramezo.stickynotepad.extra.LanguageSetHelper;
import com.dramezo.stickynotepad.extra.MainAppNotepad;
import com.dramezo.stickynotepad.extra.NotepadPref;
import com.dramezo.stickynotepad.extra.RecyclerCustom;
import com.dramezo.stickynotepad.extra.SubRecyclerCustom;
import com.dramezo.stickynotepad.setupAds.NotepadGlobAdsID;
import com.dramezo.stickynotepad.setupAds.firebase.RemoteConfigManagerFirebase;

import java.util.ArrayList;

public class LangActivity extends AppCompatActivity {
    /**
     * Set in onCreate before setClickListeners and setupRecycler run, since both reach views
     * through it.
     */
    public ActivityLangBinding binding;

    /**
     * Holds the currently highlighted language code. It starts as "en", setupRecycler replaces it
     * with the saved value, row taps change it, and the done button persists it.
     */
    public String langCode = "en";

    /**
     * Points at the most recently created screen. It is set in onCreate and read by NotepadPref
     * calls and by the ad callbacks in place of a possibly finished activity.
     */
    public static LangActivity instance;

    /**
     * Each entry is ((display name, language code), (selected icon, unselected icon)). The row
     * binder reads only the first pair and picks the radio drawables directly.
     */
    public final ArrayList<Pair<Pair<String, String>, Pair<Integer, Integer>>> langList = new ArrayList<>();

    public RecyclerCustom<Pair<Pair<String, String>, Pair<Integer, Integer>>, LanguageItemBinding> recyclerCustom;

    /**
     * Taken from the "isFromStart" intent extra. It decides whether ads are set up, whether the
     * back button shows, and where back and done lead.
     */
    public boolean isFromStart = false;

    public static FirebaseAnalytics analytics;

    /**
     * These static views are assigned only in initViews, and every show method hides them.
     * initViews must therefore run before any show method is called.
     */
    public static LinearLayout loadingLayout;
    public static TextView loadingText;

    /**
     * The ad callbacks check both of these for null before drawing, so an ad that loads when
     * initViews never ran is stored but not shown.
     */
    public static FrameLayout bigNativeAdFrame,nativeAdFrame;
    public RelativeLayout bigNativeContainer,smallNativeContainer;
    public Space bigAdSpace;

    /**
     * Height in pixels, captured in initViews. Ad media height is the larger of screenHeight/5 and
     * 300: a 2400 px screen gives 480, and a 1200 px screen gives 240, which is raised to 300.
     */
    public static int screenHeight;

    /**
     * Fills frameLayout with a large promotion card for the next entry of moreAppAdsDataList. The
     * index comes from the shared NotepadGlobAdsID.adsCount rotation, and the list must be
     * non-empty, which every caller checks.
     */
    public static void showMoreAppNativeAd(Activity activity, FrameLayout frameLayout) {

        // Hide loading view
        loadingLayout.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);

        // Inflate the ad layout
        View adView = activity.getLayoutInflater().inflate(R.layout.more_app_big_native, null);

        // Initialize the ad view components
        final ImageView adAppIcon = adView.findViewById(R.id.ad_app_icon);
        final TextView adAppHeadline = adView.findViewById(R.id.ad_headline);
        final TextView adAppBody = adView.findViewById(R.id.ad_body);
        final TextView adAppCallToAction = adView.findViewById(R.id.ad_call_to_action);
        final RelativeLayout adLayout = adView.findViewById(R.id.ad_layout);

        frameLayout.removeAllViews();
        // Show the ad layout
        frameLayout.addView(adView);

        // The counter is advanced before it is read, then wrapped when it reaches the list size.
        // With 3 entries and adsCount at 0, successive calls show entries 1, 2, 0, 1 and so on.
        NotepadGlobAdsID.adsCount = NotepadGlobAdsID.adsCount + 1;

        if (RemoteConfigManagerFirebase.moreAppAdsDataList.size() == NotepadGlobAdsID.adsCount) {
            NotepadGlobAdsID.adsCount = 0;
        }

        // Copying the index into a local keeps it fixed for the click listeners below. Every click
        // opens this card's link even if later cards move adsCount on.
        int i = NotepadGlobAdsID.adsCount;
        // Set the ad data
        Glide.with(activity).load(RemoteConfigManagerFirebase.moreAppAdsDataList.get(i).getAppIcon()).into(adAppIcon);
        adAppHeadline.setText(RemoteConfigManagerFirebase.moreAppAdsDataList.get(i).getAppName());
        adAppBody.setText(RemoteConfigManagerFirebase.moreAppAdsDataList.get(i).getAppDescription());
        adAppCallToAction.setText("Install");

        ImageView adImageView = adView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams layoutParams = adImageView.getLayoutParams();
        // Same sizing rule as the screen's reserved space, so the banner image fits the area
        // initViews set aside.
        int desiredHeight = screenHeight/5;
        if (desiredHeight > 300) {
            layoutParams.height = screenHeight/5;
        } else {
            layoutParams.height = 300;
        }

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        adImageView.setLayoutParams(layoutParams);
        Glide.with(activity).load(RemoteConfigManagerFirebase.moreAppAdsDataList.get(i).getAppBanner()).into(adImageView);

        // The button, the whole card and the banner image all open the same store link.
        adAppCallToAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("Notepad--", "langMoreNativeAdsClick");
                openLink(activity, RemoteConfigManagerFirebase.moreAppAdsDataList.get(i).getAppLink());
            }
        });
        adLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("Notepad--", "langMoreNativeAdsClick");
                openLink(activity, RemoteConfigManagerFirebase.moreAppAdsDataList.get(i).getAppLink());
            }
        });
        adImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("Notepad--", "langMoreNativeAdsClick");
                openLink(activity, RemoteConfigManagerFirebase.moreAppAdsDataList.get(i).getAppLink());
            }
        });
        Log.e("Notepad--", "langMoreNativeAdsShow");
    }

    /**
     * Requests one native ad for this screen. The guard starts a request only when none is cached
     * and none is in flight, and it marks one in flight at once. On success the ad is cached in
     * NotepadGlobAdsID.unifiedNativeAdsLang and drawn into the frame chosen by
     * isLangBigNativeShow. On failure it may fall back to a promotion card.
     */
    public static void loadBigNativeAd(String adsId, Activity activity) {
        Log.d("langnative----","lang---initt");
        if (!NotepadGlobAdsID.isLangAdsLoaded && !NotepadGlobAdsID.isLangAdsProgress) {
            NotepadGlobAdsID.isLangAdsProgress = true;
            analytics = FirebaseAnalytics.getInstance(activity);

            AdLoader.Builder builder = new AdLoader.Builder(activity, adsId);

            Bundle extras = new Bundle();
            // Passes the configured content rating cap to AdMob through the adapter's network
            // extras.
            extras.putString("max_ad_content_rating", NotepadGlobAdsID.maxAdConRating);

            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                public void onNativeAdLoaded(@NonNull NativeAd unifiedNativeAd) {
                    Log.d("langnative----","lang---loadedd");
                    // isLangAdsProgress is left true here. Together with isLangAdsLoaded, it keeps
                    // the guard from issuing another request while the cached ad is reused.
                    NotepadGlobAdsID.isLoadedLangAd = true;
                    Log.e("Notepad--", "langBigNativeAdsLoaded");
                    NotepadGlobAdsID.isLangAdsLoaded = true;
                    NotepadGlobAdsID.unifiedNativeAdsLang = unifiedNativeAd;

                    if (bigNativeAdFrame != null && nativeAdFrame != null) {
                        // If the activity that started the load has finished but a newer screen is
                        // alive, the ad is drawn with that newer screen's inflater. The static
                        // frames belong to whichever screen last ran initViews.
                        if (activity.isFinishing() && getInstance() != null && !getInstance().isFinishing()) {

                            if (NotepadGlobAdsID.isLangBigNativeShow.equals("yes")) {
                                showUnifiedNativeAd(getInstance(), bigNativeAdFrame);
                            } else {
                                showUnifiedNativeAd(getInstance(), nativeAdFrame);
                            }
                        } else {

                            if (NotepadGlobAdsID.isLangBigNativeShow.equals("yes")) {
                                showUnifiedNativeAd(activity, bigNativeAdFrame);
                            } else {
                                showUnifiedNativeAd(activity, nativeAdFrame);
                            }
                        }
                    }
                }
            }).withAdListener(new AdListener() {
                // A click clears the cache and both flags, so the next initViews requests a fresh
                // ad instead of showing a used one.
                public void onAdClicked() {
                    super.onAdClicked();
                    Log.e("Notepad--", "langBigNativeAdsOnClick");
                    NotepadGlobAdsID.isLangAdsLoaded = false;
                    NotepadGlobAdsID.isLangAdsProgress = false;
                    NotepadGlobAdsID.unifiedNativeAdsLang = null;
                }

                // Clears the cached ad. When promotion fallback is enabled and entries exist, a
                // card of the matching size is shown instead. isLangAdsProgress is reset only when
                // the frames are missing or fallback is disabled. In the other failure paths it
                // stays true, which keeps the guard from retrying.
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Log.d("langnative----","lang---failed"+loadAdError.toString());
                    Log.e("Notepad--", "langBigNativeAdsOnFail" + loadAdError);
                    NotepadGlobAdsID.isLangAdsLoaded = false;
                    NotepadGlobAdsID.unifiedNativeAdsLang = null;

                    if (bigNativeAdFrame != null && nativeAdFrame != null) {
                        if (NotepadGlobAdsID.isShowMoreAppLangAds.equals("yes")) {
                            if (!RemoteConfigManagerFirebase.moreAppAdsDataList.isEmpty()) {
                                if (activity.isFinishing() && getInstance() != null && !getInstance().isFinishing()) {
                                    if (NotepadGlobAdsID.isLangBigNativeShow.equals("yes")) {
                                        showMoreAppNativeAd(getInstance(), bigNativeAdFrame);
                                    } else {
                                        showMoreAppNativeBanner(getInstance(), nativeAdFrame);
                                    }
                                } else {
                                    if (NotepadGlobAdsID.isLangBigNativeShow.equals("yes")) {
                                        showMoreAppNativeAd(activity, bigNativeAdFrame);
                                    } else {
                                        showMoreAppNativeBanner(activity, nativeAdFrame);
                                    }
                                }
                            }
                        } else {
                            NotepadGlobAdsID.isLangAdsProgress = false;
                        }
                    } else {
                        NotepadGlobAdsID.isLangAdsProgress = false;
                    }
                }
            }).build().loadAd(adRequest);
        }
    }

    /**
     * Smaller counterpart of showMoreAppNativeAd. It shares the adsCount rotation with the large
     * card, so the two variants step through one sequence of entries rather than two.
     */
    public static void showMoreAppNativeBanner(Activity activity, FrameLayout frameLayout) {

        analytics = FirebaseAnalytics.getInstance(activity);

        // Hide loading view
        loadingLayout.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);

        // Inflate the ad layout
        View adView = activity.getLayoutInflater().inflate(R.layout.more_app_native_banner, null);

        // Initialize the ad view components
        final ImageView adAppIcon = adView.findViewById(R.id.more_app_icon);
        final TextView adAppHeadline = adView.findViewById(R.id.more_app_name);
        final TextView adAppBody = adView.findViewById(R.id.more_app_description);
        final TextView adAppCallToAction = adView.findViewById(R.id.more_app_install);
        final LinearLayout adLayout = adView.findViewById(R.id.ad_banner_layout);

        frameLayout.removeAllViews();
        // Show the ad layout
        frameLayout.addView(adView);

        NotepadGlobAdsID.adsCount = NotepadGlobAdsID.adsCount + 1;

        if (RemoteConfigManagerFirebase.moreAppAdsDataList.size() == NotepadGlobAdsID.adsCount) {
            NotepadGlobAdsID.adsCount = 0;
        }

        // Fixed per card so its three click listeners open this entry's link.
        int i = NotepadGlobAdsID.adsCount;
        // Set the ad data
        Glide.with(activity).load(RemoteConfigManagerFirebase.moreAppAdsDataList.get(i).getAppIcon()).into(adAppIcon);
        adAppHeadline.setText(RemoteConfigManagerFirebase.moreAppAdsDataList.get(i).getAppName());
        adAppBody.setText(RemoteConfigManagerFirebase.moreAppAdsDataList.get(i).getAppDescription());

        adAppCallToAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(activity, RemoteConfigManagerFirebase.moreAppAdsDataList.get(i).getAppLink());
                Log.e("Notepad--", "langMoreNativeBClick");
            }
        });
        adLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(activity, RemoteConfigManagerFirebase.moreAppAdsDataList.get(i).getAppLink());
                Log.e("Notepad--", "langMoreNativeBClick");
            }
        });
        adAppIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(activity, RemoteConfigManagerFirebase.moreAppAdsDataList.get(i).getAppLink());
                Log.e("Notepad--", "langMoreNativeBClick");
            }
        });

        Log.e("Notepad--", "langMoreNativeBShow");
    }

    /**
     * Draws the cached NotepadGlobAdsID.unifiedNativeAdsLang, not an ad passed in, so callers show
     * it only after a successful load. The layout is picked with the same flag
     * populateNativeAdView checks. Only the big layout is asked for a media view.
     */
    public static void showUnifiedNativeAd(Activity context, FrameLayout showAd) {
        loadingLayout.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);

        NativeAdView adView;

        if (NotepadGlobAdsID.isLangBigNativeShow.equals("yes")) {
            adView = (NativeAdView) context.getLayoutInflater().inflate(R.layout.big_native_ad, null);
        } else {
            adView = (NativeAdView) context.getLayoutInflater().inflate(R.layout.native_banner_ad, null);
        }

        // The view is filled before it is attached, so the frame's old content is replaced in one
        // step.
        populateNativeAdView(NotepadGlobAdsID.unifiedNativeAdsLang, adView);
        showAd.removeAllViews();
        showAd.addView(adView);
    }

    /**
     * Registers each asset view with the NativeAdView and then fills it from nativeAd. setNativeAd
     * is called last, after every asset view is registered.
     */
    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {

        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));

        // Only the big layout carries a media view. Its height follows the same
        // max(screenHeight/5, 300) rule as the reserved space.
        if (NotepadGlobAdsID.isLangBigNativeShow.equals("yes")) {
            MediaView mediaView = adView.findViewById(R.id.ad_media);

            ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
            int desiredHeight = screenHeight/5;
            if (desiredHeight > 300) {
                layoutParams.height = screenHeight/5;
            } else {
                layoutParams.height = 300;
            }

            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mediaView.setLayoutParams(layoutParams);
            // When the SDK inserts an ImageView into the media view, adjustViewBounds makes it
            // scale to its aspect ratio within the fixed height.
            mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    if (child instanceof ImageView) {
                        ((ImageView) child).setAdjustViewBounds(true);
                    }
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                }
            });

            adView.setMediaView(mediaView);
        }

        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // A missing icon is removed from the layout (GONE). A missing body or button below is only
        // hidden (INVISIBLE), so the card keeps its shape.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Opens url with ACTION_VIEW. If no activity directly handles the intent, it retries through a
     * system chooser built from the same intent.
     */
    public static void openLink(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), null));
        }
    }
    /**
     * Binds the static ad views and records screenHeight, then picks what to show. With
     * isLangNativeShow off, nothing is shown. With isLangOnlyShowMoreAds on, only a promotion card
     * is shown and no ad is requested. Otherwise a cached ad is shown, or a request starts if none
     * is in flight. The big variant uses langBigNativeBanner_ID and the small one
     * langNativeBanner_ID.
     */
    public final void initViews() {
        bigNativeContainer = findViewById(R.id.bigNativeLayout);

        bigAdSpace = findViewById(R.id.bigNativeSpace);

        loadingText = findViewById(R.id.bigNativeSpaceText);
        bigNativeAdFrame = findViewById(R.id.bigNativeFrameLayout);

        smallNativeContainer = findViewById(R.id.smallNativeLayout);

        loadingLayout = findViewById(R.id.smallNativeAdsText);
        nativeAdFrame = findViewById(R.id.smallNativeFrameLayout);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;

        if (NotepadGlobAdsID.isLangNativeShow.equals("yes")) {
            if (NotepadGlobAdsID.isLangOnlyShowMoreAds.equals("yes")) {
                if (NotepadGlobAdsID.isLangBigNativeShow.equals("yes")) {
                    bigNativeContainer.setVisibility(View.VISIBLE);

                    // The space is sized before any ad arrives, so the list layout doesn't jump
                    // when the ad fills in.
                    ViewGroup.LayoutParams layoutParams = bigAdSpace.getLayoutParams();
                    int desiredHeight = screenHeight/5;
                    if (desiredHeight > 300) {
                        layoutParams.height = screenHeight/5;
                    } else {
                        layoutParams.height = 300;
                    }

                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    bigAdSpace.setLayoutParams(layoutParams);

                    if (!RemoteConfigManagerFirebase.moreAppAdsDataList.isEmpty()) {
                        showMoreAppNativeAd(this, bigNativeAdFrame);
                    }
                } else {
                    smallNativeContainer.setVisibility(View.VISIBLE);

                    if (!RemoteConfigManagerFirebase.moreAppAdsDataList.isEmpty()) {
                        showMoreAppNativeBanner(this, nativeAdFrame);
                    }
                }
            } else {
                if (NotepadGlobAdsID.isLangBigNativeShow.equals("yes")) {
                    bigNativeContainer.setVisibility(View.VISIBLE);

                    ViewGroup.LayoutParams layoutParams = bigAdSpace.getLayoutParams();
                    int desiredHeight = screenHeight/5;
                    if (desiredHeight > 300) {
                        layoutParams.height = screenHeight/5;
                    } else {
                        layoutParams.height = 300;
                    }

                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    bigAdSpace.setLayoutParams(layoutParams);

                    // Both checks are needed: isLangAdsLoaded alone could be true after the ad
                    // object was cleared elsewhere.
                    if (NotepadGlobAdsID.unifiedNativeAdsLang != null && NotepadGlobAdsID.isLangAdsLoaded) {
                        Log.e("Notepad--", "langShowBigNativeAds");
                        showUnifiedNativeAd(this, bigNativeAdFrame);
                    } else {
                        if (!NotepadGlobAdsID.isLangAdsProgress) {
                            loadBigNativeAd(NotepadGlobAdsID.langBigNativeBanner_ID, this);
                        }
                    }
                } else {
                    smallNativeContainer.setVisibility(View.VISIBLE);

                    if (NotepadGlobAdsID.unifiedNativeAdsLang != null && NotepadGlobAdsID.isLangAdsLoaded) {
                        Log.e("Notepad--", "langShowBigNativeAds");
                        showUnifiedNativeAd(this, nativeAdFrame);
                    } else {
                        if (!NotepadGlobAdsID.isLangAdsProgress) {
                            loadBigNativeAd(NotepadGlobAdsID.langNativeBanner_ID, this);
                        }
                    }
                }
            }
        }
    }
    /**
     * Back just closes the screen. Done saves the chosen code and marks the language as chosen
     * before opening BasicActivity, so that screen starts with the saved choice already stored.
     */
    public final void setClickListeners() {
        binding.backBtn.setOnClickListener(view -> finish());

        binding.doneBtn.setOnClickListener(view -> {
            new NotepadPref(instance).putString2(NotepadPref.appLangCodeKey, langCode);
            new NotepadPref(instance).putBoolean2(NotepadPref.langSelectKey, true);

            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromStart",isFromStart);
            // isFromStart is passed on so the next screen knows this came from the first-run flow.
            // From Settings, CLEAR_TOP closes the main screen below this one, so the one that
            // opens is the only one and shows the new language.
            Intent intent = new Intent(LangActivity.this, BasicActivity.class).putExtras(bundle);
            if (!isFromStart) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });
    }

    /**
     * Row order here is display order, and the second string of each entry is the code that gets
     * saved. The method only appends, so calling it twice would list every language twice.
     */
    public final void populateLanguageList() {
        langList.add(new Pair<>(new Pair<>("English", "en"), new Pair<>(R.drawable.ic_radio_selected, R.drawable.ic_radio_unselected)));
        langList.add(new Pair<>(new Pair<>("हिंदी", "hi"), new Pair<>(R.drawable.ic_radio_selected, R.drawable.ic_radio_unselected)));
        langList.add(new Pair<>(new Pair<>("普通话", "zh"), new Pair<>(R.drawable.ic_radio_selected, R.drawable.ic_radio_unselected)));
        langList.add(new Pair<>(new Pair<>("Français", "fr"), new Pair<>(R.drawable.ic_radio_selected, R.drawable.ic_radio_unselected)));
        langList.add(new Pair<>(new Pair<>("اردو", "ur"), new Pair<>(R.drawable.ic_radio_selected, R.drawable.ic_radio_unselected)));
        langList.add(new Pair<>(new Pair<>("Русский", "ru"), new Pair<>(R.drawable.ic_radio_selected, R.drawable.ic_radio_unselected)));
        langList.add(new Pair<>(new Pair<>("বাংলা", "bn"), new Pair<>(R.drawable.ic_radio_selected, R.drawable.ic_radio_unselected)));
        langList.add(new Pair<>(new Pair<>("日本語", "ja"), new Pair<>(R.drawable.ic_radio_selected, R.drawable.ic_radio_unselected)));
        langList.add(new Pair<>(new Pair<>("Deutsch", "de"), new Pair<>(R.drawable.ic_radio_selected, R.drawable.ic_radio_unselected)));
        langList.add(new Pair<>(new Pair<>("Português", "pt"), new Pair<>(R.drawable.ic_radio_selected, R.drawable.ic_radio_unselected)));
        langList.add(new Pair<>(new Pair<>("Española", "es"), new Pair<>(R.drawable.ic_radio_selected, R.drawable.ic_radio_unselected)));
        langList.add(new Pair<>(new Pair<>("عربي", "ar"), new Pair<>(R.drawable.ic_radio_selected, R.drawable.ic_radio_unselected)));
    }

    public static LangActivity getInstance() {
        return instance;
    }

    /**
     * Loads the saved code before the adapter binds, so the stored language appears selected. Each
     * bind compares langCode with the row's code to choose the radio icon.
     */
    public final void setupRecycler() {

        langCode = new NotepadPref(instance).getString(NotepadPref.appLangCodeKey, "en");

        recyclerCustom = new RecyclerCustom<>(langList, new SubRecyclerCustom<LanguageItemBinding>() {
            @NonNull
            @Override
            public LanguageItemBinding inflate2(ViewGroup parent, boolean attachToParent) {
                return LanguageItemBinding.inflate(LayoutInflater.from(parent.getContext()));
            }

            @Override
            public int getCount() {
                // The row count is read from langList on each call, so entries appended later are
                // counted.
                return langList.size();

            }
        }, (itemBinding, position, list) -> {
            Pair<Pair<String, String>, Pair<Integer, Integer>> langItem = list.get(position);
            itemBinding.languageText.setText(langItem.first.first);

            if (langCode.equals(langItem.first.second)) {
                itemBinding.languageSelection.setImageResource(R.drawable.ic_radio_selected);
            } else {
                itemBinding.languageSelection.setImageResource(R.drawable.ic_radio_unselected);
            }

            itemBinding.viewItem.setOnClickListener(view -> {
                // After 200 ms the tapped code becomes langCode and every row is rebound. This
                // moves the selected icon to the tapped row and clears it from all others.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        langCode = langItem.first.second;
                        recyclerCustom.notifyDataSetChanged();
                    }
                }, 200);
            });

            // The binder returns nothing useful; all work is done on itemBinding.
            return null;
        });
        binding.recyclerView.setAdapter(recyclerCustom);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Wraps the base context with the saved language before the activity is built, so this
     * screen's own text uses that language.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(new LanguageSetHelper().applySavedLanguage(base));
    }

    /**
     * Order matters here: binding and instance are set before setClickListeners and setupRecycler
     * use them. initViews runs only in the first-run flow, so the static ad views are assigned
     * only then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityLangBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        UsageExtensionKt.applySystemBarsTheme(LangActivity.this);
        instance =this;

        // Marks that an interstitial call has happened, in the shared ad state.
        NotepadGlobAdsID.isInterCall = true;
        boolean isCallSplashInter = NotepadGlobAdsID.isInterCallSplash;


        // Pads the root view by the system bar insets so content isn't drawn under the status or
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets i = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(i.left, i.top, i.right, i.bottom);
            return insets;
        });

        isFromStart = getIntent().getBooleanExtra("isFromStart",false);

        analytics = FirebaseAnalytics.getInstance(instance);

        // On first run there is no earlier screen to go back to, so the back button is hidden and
        // a shadow view is shown.
        if(isFromStart){
            binding.backBtn.setVisibility(View.GONE);
            binding.shadowView.setVisibility(View.VISIBLE);
            initViews();
        }
        populateLanguageList();

        setClickListeners();

        setupRecycler();

        Log.e("Notepad--","LangOnCrt");
        MainAppNotepad.firebaseAnalytics.logEvent("LangOnCrt",new Bundle());

        // In the first-run flow, back still moves on to BasicActivity with isFromStart set, so the
        // user can't leave setup without reaching it. From elsewhere, back only closes this
        // screen.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Log.e("Notepad--","LangOnBack");
                MainAppNotepad.firebaseAnalytics.logEvent("LangOnBack",new Bundle());

                if(isFromStart(LangActivity.this)){
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromStart", isFromStart(LangActivity.this));
                UsageExtensionKt.startActivityWithExtras(LangActivity.this,BasicActivity.class,bundle);
                }
                finish();
            }
        };

        // register the onBackPressedCallback
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("Notepad--","LangOnRsm");
        MainAppNotepad.firebaseAnalytics.logEvent("LangOnRsm",new Bundle());

    }
    /**
     * Static accessors give outside code direct access to the instance fields. setLangCode changes
     * only the field and doesn't rebind the list.
     */
    public static ArrayList getLangList(LangActivity langActivity) {
        return langActivity.langList;
    }

    /**
     * Returns its argument unchanged after storing it.
     */
    public static String setLangCode(LangActivity langActivity, String str) {
        langActivity.langCode = str;
        return str;
    }

    public static RecyclerCustom getRecyclerCustom(LangActivity langActivity) {
        return langActivity.recyclerCustom;
    }

    /**
     * Used by the back callback to read the flag through the activity reference.
     */
    public static boolean isFromStart(LangActivity langActivity){
        return langActivity.isFromStart;
    }
}

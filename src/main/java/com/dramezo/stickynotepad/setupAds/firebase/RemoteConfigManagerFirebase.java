/*
 * Fetches ad and app-update settings from Firebase Remote Config and copies each non-empty value
 * into static fields of NotepadGlobAdsID and NotepadGoogleInterAds. firebaseRemoteConfigManager
 * must run first, because it stores the host activity that the dialog, the store link and the
 * preference calls later use. After a successful fetch it calls loadMoreAppAdsData, which requests
 * a cross-promotion list over Retrofit. That request uses the URL and account name that were just
 * copied. Two one-second tick timers share one Handler, one Runnable field and the isRunning flag,
 * and count how long each request took so the count can be put into analytics event names.
 * showAppUpdateDialog and gotoPlayStoreFromUpdate offer an update using the fetched store link.
 */
package com.dramezo.stickynotepad.setupAds.firebase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.dramezo.stickynotepad.R;
import com.dramezo.stickynotepad.extra.MainAppNotepad;
import com.dramezo.stickynotepad.setupAds.NotepadGlobAdsID;
import com.dramezo.stickynotepad.setupAds.NotepadGoogleInterAds;
import com.dramezo.stickynotepad.setupAds.moregetdata.MoreAppAds;
import com.dramezo.stickynotepad.setupAds.moregetdata.MoreAppAdsData;
import com.dramezo.stickynotepad.setupAds.moregetdata.MoreAppDataAPIClient;
import com.dramezo.stickynotepad.setupAds.moregetdata.MoreAppDataAPIInterface;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoteConfigManagerFirebase
{
    /**
     * Created on the first showAppUpdateDialog call and reused afterwards, so it stays bound to
     * the activity that was current at that first call.
     */
    public static Dialog appUpdateDialog;
    /**
     * Holds the Remote Config singleton once firebaseRemoteConfigManager has run; it is null
     * before that.
     */
    public static FirebaseRemoteConfig mRemoteConfig;
    /**
     * Set to true only in the success branch of the fetch; nothing in this class sets it back to
     * false.
     */
    public static boolean isAdsIDLoaded = false;
    /**
     * Host activity from the latest firebaseRemoteConfigManager call. It scopes the completion
     * listener and serves as the dialog context, the preference context and the launcher for store
     * intents, so those methods need that call first.
     */
    public static Activity activity;

    /**
     * Set to true only when the fetch fails; the success path leaves it unchanged.
     */
    public static boolean isLoaded_first = false;

    /**
     * Retrofit service built in loadMoreAppAdsData from the fetched base URL; it stays null until
     * building it succeeds once.
     */
    public static MoreAppDataAPIInterface moreAapAdsInterface;
    /**
     * Replaced with a fresh empty list at each request, then filled by a single addAll when a 200
     * response carries data. It therefore reads as empty while a request is pending or after a
     * failure.
     */
    public static List<MoreAppAdsData> moreAppAdsDataList = new ArrayList<>();

    /**
     * Seconds elapsed for the Remote Config fetch and for the more-app request. Each is reset to 0
     * by its start method and increases by one per tick while isRunning is true.
     */
    public static int secondsInt, secondsIntMoreAds;
    /**
     * Shared by both timers. Either stop method sets it false; firebaseRemoteConfigManager and
     * startTimeMoreAppAds set it back to true.
     */
    public static boolean isRunning = true;
    /**
     * Created once at class initialization with the no-argument constructor, so it posts to the
     * looper of the thread that first initializes this class; both timers post their ticks here.
     */
    public static final Handler adsHandlerConfig = new Handler();
    /**
     * Holds whichever timer runnable was started last, because both start methods assign it; the
     * stop methods remove only that runnable.
     */
    public static Runnable adsRunnableConfig;

    /**
     * Starts the fetch timer, sets a zero minimum fetch interval, then fetches and activates. The
     * listener is registered with hostActivity's lifecycle, so it is dropped if that activity
     * stops before the task completes.
     */
    public static void firebaseRemoteConfigManager(Activity hostActivity)
    {
        Log.e("Notepad--", "fireBRemoteDataLoadStart");
        MainAppNotepad.firebaseAnalytics.logEvent("fireBRemoteDataLoadStart", new Bundle());
        // Reset here because startTimeRemoteConfig does not set it, and an earlier stop call may
        // have left it false; without this the fetch counter would stay at 0.
        isRunning = true;
        // The first tick is only posted to the handler, so it runs after this method returns;
        // assigning activity afterwards is harmless because the tick never reads it.
        startTimeRemoteConfig();
        activity = hostActivity;
        mRemoteConfig = FirebaseRemoteConfig.getInstance();
        // 0 * 0 evaluates to 0 seconds, so cached values are always treated as stale and each
        // fetchAndActivate asks the server again.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0 * 0)
                .build();
        // The settings task is not awaited before fetchAndActivate is issued on the next line.
        mRemoteConfig.setConfigSettingsAsync(configSettings);
        mRemoteConfig.fetchAndActivate().addOnCompleteListener(activity, new OnCompleteListener<Boolean>()
        {
            @Override
            public void onComplete(@NonNull Task<Boolean> task)
            {
                // On failure the else branch below runs and no settings field is written.
                if (task.isSuccessful())
                {
                    // True when fetched values were newer and got activated, false when the active
                    // values were already current; either way the getString calls below read the
                    // active values.
                    boolean update = task.getResult();
                    isAdsIDLoaded = true;
                    Log.e("Notepad--", "fireBRemoteDataSuccess");
                    MainAppNotepad.firebaseAnalytics.logEvent("fireBRemoteDataSuccess", new Bundle());
                    Log.e("Notepad--", "fireBRemoteDataSucTime" + secondsInt);
                    // The tick count is part of the event name: a success after 3 ticks logs
                    // "fireBRemoteDataSucTime3", so each distinct duration becomes its own event.
                    MainAppNotepad.firebaseAnalytics.logEvent("fireBRemoteDataSucTime" + secondsInt, new Bundle());
                    Log.e("Notepad--", "ConfigParamsUpdated: " + update);
                    if (update)
                    {
                        MainAppNotepad.firebaseAnalytics.logEvent("fireBRemoteUpdatedTrue", new Bundle());
                    }
                    else
                    {
                        MainAppNotepad.firebaseAnalytics.logEvent("fireBRemoteUpdatedFalse", new Bundle());
                    }

                    // getString returns an empty string for a key that has no server or default
                    // value. The checks below treat that as "keep the field's current value".
                    String google_appopen = mRemoteConfig.getString("google_appopen");
                    String google_interstitial = mRemoteConfig.getString("google_interstitial");
                    String google_native_banner_archive = mRemoteConfig.getString("google_native_banner_archive");
                    String google_native_banner_delete = mRemoteConfig.getString("google_native_banner_delete");
                    String google_native_banner_label = mRemoteConfig.getString("google_native_banner_label");
                    String google_native_banner_show_label = mRemoteConfig.getString("google_native_banner_show_label");
                    String ginter_max_inter_ads_show = mRemoteConfig.getString("ginter_max_inter_ads_show");
                    String ginter_gapbetweentwointer = mRemoteConfig.getString("ginter_gapbetweentwointer");
                    String ginter_CountDownTimer = mRemoteConfig.getString("ginter_CountDownTimer");
                    String firsttime = mRemoteConfig.getString("firsttime");
                    String updatenow = mRemoteConfig.getString("updatenow");
                    String playstore_link = mRemoteConfig.getString("playstore_link");
                    String max_ad_content_rating = mRemoteConfig.getString("max_ad_content_rating");
                    String more_app_language_ad = mRemoteConfig.getString("more_app_language_ad");
                    String show_more_app_native_banner = mRemoteConfig.getString("show_more_app_native_banner");
                    String only_show_more_app_native_banner = mRemoteConfig.getString("only_show_more_app_native_banner");
                    String show_more_app_native = mRemoteConfig.getString("show_more_app_native");
                    String only_show_more_app_native = mRemoteConfig.getString("only_show_more_app_native");
                    String more_app_url = mRemoteConfig.getString("more_app_url");
                    String more_app_ac_name = mRemoteConfig.getString("more_app_ac_name");
                    String show_google_native_banner_archive = mRemoteConfig.getString("show_google_native_banner_archive");
                    String show_google_native_banner_delete = mRemoteConfig.getString("show_google_native_banner_delete");
                    String show_google_native_banner_label = mRemoteConfig.getString("show_google_native_banner_label");
                    String show_google_banner_home = mRemoteConfig.getString("show_google_banner_home");
                    String show_google_native_banner_show_label = mRemoteConfig.getString("show_google_native_banner_show_label");
                    String Exit_dialog_ad_show = mRemoteConfig.getString("Exit_dialog_ad_show");
                    String language_native_bignative_show = mRemoteConfig.getString("language_native_bignative_show");
                    String language_native_adshow = mRemoteConfig.getString("language_native_adshow");
                    String only_show_more_languaged = mRemoteConfig.getString("only_show_more_languaged");
                    String language_native_banner = mRemoteConfig.getString("language_native_banner");
                    String language_native_bignative = mRemoteConfig.getString("language_native_bignative");
                    String isInter_Home_show = mRemoteConfig.getString("isInter_Home_show");
                    String exit_native_new = mRemoteConfig.getString("exit_native_new");
                    String home_banner_new = mRemoteConfig.getString("home_banner_new");
                    String note_banner_new = mRemoteConfig.getString("note_banner_new");
                    String show_more_app_banner = mRemoteConfig.getString("show_more_app_banner");
                    String only_show_more_app_banner = mRemoteConfig.getString("only_show_more_app_banner");
                    String show_google_banner_notes = mRemoteConfig.getString("show_google_banner_notes");

                    // matches("") is a regex match against the empty pattern, so it is true only
                    // for a zero-length string; a value made only of spaces is still copied as is.
                    if (google_appopen.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.appOpenAds_ID = google_appopen;
                    }

                    if (google_interstitial.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.gglInterstitial_ID = google_interstitial;
                    }

                    if (google_native_banner_archive.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.googleNativeBannerArchive_ID = google_native_banner_archive;
                    }

                    if (google_native_banner_delete.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.googleNativeBannerDelete_ID = google_native_banner_delete;
                    }

                    if (google_native_banner_label.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.googleNativeBannerLabel_ID = google_native_banner_label;
                    }

                    if (google_native_banner_show_label.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.googleNativeBannerShowLabel_ID = google_native_banner_show_label;
                    }

                    if (ginter_max_inter_ads_show.matches(""))
                    {
                    } else
                    {
                        // parseInt throws NumberFormatException for text such as "3.5" or " 3",
                        // and nothing catches it here. The remaining assignments, the timer stop
                        // and the more-app request below would then not run.
                        NotepadGoogleInterAds.maxGInterAdsShow = Integer.parseInt(ginter_max_inter_ads_show);
                    }

                    if (ginter_gapbetweentwointer.matches(""))
                    {
                    } else
                    {
                        NotepadGoogleInterAds.gapBetTwoInterAds = Integer.parseInt(ginter_gapbetweentwointer);
                    }

                    if (ginter_CountDownTimer.matches(""))
                    {
                    } else
                    {
                        NotepadGoogleInterAds.interCountTimer = Integer.parseInt(ginter_CountDownTimer);
                    }

                    if (firsttime.matches(""))
                    {
                    } else
                    {
                        // parseBoolean yields true only for "true" in any letter case; any other
                        // non-empty text, such as "yes", sets the field to false.
                        NotepadGoogleInterAds.firstTimeInter = Boolean.parseBoolean(firsttime);
                    }

                    if (updatenow.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.canUpdateNow = updatenow;
                    }

                    if (playstore_link.matches(""))
                    {
                    } else
                    {
                        // gotoPlayStoreFromUpdate reads this link, so an empty remote value leaves
                        // whatever link the field already held.
                        NotepadGlobAdsID.playStoreLink = playstore_link;
                    }

                    if (max_ad_content_rating.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.maxAdConRating = max_ad_content_rating;
                    }

                    if (more_app_language_ad.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.isShowMoreAppLangAds = more_app_language_ad;
                    }

                    if (show_more_app_native_banner.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.isShowMoreAppNativeBanner = show_more_app_native_banner;
                    }

                    if (show_more_app_native.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.isShowMoreAppNative = show_more_app_native;
                    }

                    if (only_show_more_app_native.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.isOnlyShowMoreAppNative = only_show_more_app_native;
                    }

                    if (only_show_more_app_native_banner.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.isOnlyShowMoreAppNativeBanner = only_show_more_app_native_banner;
                    }

                    // These two values feed loadMoreAppAdsData: the URL is passed to the client
                    // builder and the account name becomes the request argument.
                    if (more_app_url.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.moreAppAdsURL = more_app_url;
                    }

                    if (more_app_ac_name.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.moreAppACName = more_app_ac_name;
                    }

                    if (show_google_native_banner_archive.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.showGoogleNativeBannerArchive = show_google_native_banner_archive;
                    }

                    if (show_google_native_banner_delete.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.showGoogleNativeBannerDelete = show_google_native_banner_delete;
                    }

                    if (show_google_native_banner_label.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.showGoogleNativeBannerLabel = show_google_native_banner_label;
                    }

                    if (show_google_banner_home.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.showGoogleBannerHome = show_google_banner_home;
                    }

                    if (show_google_native_banner_show_label.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.showGoogleNativeBannerShowLabel = show_google_native_banner_show_label;
                    }

                    if (Exit_dialog_ad_show.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.isExitDialogAdsShow = Exit_dialog_ad_show;
                    }

                    if (language_native_bignative_show.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.isLangBigNativeShow = language_native_bignative_show;
                    }

                    if (language_native_adshow.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.isLangNativeShow = language_native_adshow;
                    }

                    if (only_show_more_languaged.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.isLangOnlyShowMoreAds = only_show_more_languaged;
                    }

                    if (language_native_banner.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.langNativeBanner_ID = language_native_banner;
                    }

                    if (language_native_bignative.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.langBigNativeBanner_ID = language_native_bignative;
                    }

                    if (isInter_Home_show.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.isInter_Home_show = isInter_Home_show;
                    }

                    if (exit_native_new.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.exitNative_new = exit_native_new;
                    }

                    if (home_banner_new.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.homeBanner_new = home_banner_new;
                    }

                    if (note_banner_new.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.noteBanner_new = note_banner_new;
                    }

                    if (show_more_app_banner.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.showMoreAppBanner = show_more_app_banner;
                    }

                    if (only_show_more_app_banner.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.onlyShowMoreAppBanner = only_show_more_app_banner;
                    }

                    if (show_google_banner_notes.matches(""))
                    {
                    } else
                    {
                        NotepadGlobAdsID.showGoogleBannerNotes = show_google_banner_notes;
                    }

                    // The fetch timer must stop before the more-app request starts its own timer.
                    // Both share adsRunnableConfig and isRunning, so reversing the order would
                    // cancel the more-app runnable and freeze its counter.
                    stopTimeRemoteConfig();
                    // Called after every copy above, so the request sees the freshly fetched URL
                    // and account name.
                    loadMoreAppAdsData();
                    // Records in stored preferences that a successful load has happened. It is
                    // written only while the flag reads false, so later successes leave it as is.
                    if (!NotepadGlobAdsID.getInstanceGlob().getBoolean(activity, "firsttime_load"))
                    {
                        NotepadGlobAdsID.getInstanceGlob().setBoolean(activity, "firsttime_load", true);
                    }

                    // These log the fields after copying, so a key that came back empty shows the
                    // value the field held before.
                    Log.e("Notepad--", "app_openads---" + NotepadGlobAdsID.appOpenAds_ID);
                    Log.e("Notepad--", "google_interstitial---" + NotepadGlobAdsID.gglInterstitial_ID);
                    Log.e("Notepad--", "google_native_banner_archive---" + NotepadGlobAdsID.googleNativeBannerArchive_ID);
                    Log.e("Notepad--", "google_native_banner_delete---" + NotepadGlobAdsID.googleNativeBannerDelete_ID);
                    Log.e("Notepad--", "google_native_banner_label---" + NotepadGlobAdsID.googleNativeBannerLabel_ID);
                    Log.e("Notepad--", "google_native_banner_show_label---" + NotepadGlobAdsID.googleNativeBannerShowLabel_ID);
                    Log.e("Notepad--", "ginter_max_inter_ads_show---" + NotepadGoogleInterAds.maxGInterAdsShow);
                    Log.e("Notepad--", "ginter_gapbetweentwointer---" + NotepadGoogleInterAds.gapBetTwoInterAds);
                    Log.e("Notepad--", "ginter_CountDownTimer---" + NotepadGoogleInterAds.interCountTimer);
                    Log.e("Notepad--", "firsttime---" + NotepadGoogleInterAds.firstTimeInter);

                    Log.e("Notepad--", "updatenow---" + NotepadGlobAdsID.canUpdateNow);
                    Log.e("Notepad--", "playstore_link---" + NotepadGlobAdsID.playStoreLink);

                    Log.e("Notepad--", "max_ad_content_rating---" + NotepadGlobAdsID.maxAdConRating);
                    Log.e("Notepad--", "more_app_language_ad---" + NotepadGlobAdsID.isShowMoreAppLangAds);

                    Log.e("Notepad--", "show_more_app_native_banner---" + NotepadGlobAdsID.isShowMoreAppNativeBanner);
                    Log.e("Notepad--", "only_show_more_app_native_banner---" + NotepadGlobAdsID.isOnlyShowMoreAppNativeBanner);

                    Log.e("Notepad--", "show_more_app_native---" + NotepadGlobAdsID.isShowMoreAppNative);
                    Log.e("Notepad--", "only_show_more_app_native---" + NotepadGlobAdsID.isOnlyShowMoreAppNative);

                    Log.e("Notepad--", "more_app_url---" + NotepadGlobAdsID.moreAppAdsURL);
                    Log.e("Notepad--", "more_app_ac_name---" + NotepadGlobAdsID.moreAppACName);

                    Log.e("Notepad--", "show_google_native_banner_archive---" + NotepadGlobAdsID.showGoogleNativeBannerArchive);
                    Log.e("Notepad--", "show_google_native_banner_delete---" + NotepadGlobAdsID.showGoogleNativeBannerDelete);
                    Log.e("Notepad--", "show_google_native_banner_label---" + NotepadGlobAdsID.showGoogleNativeBannerLabel);
                    Log.e("Notepad--", "show_google_banner_home---" + NotepadGlobAdsID.showGoogleBannerHome);
                    Log.e("Notepad--", "show_google_native_banner_show_label---" + NotepadGlobAdsID.showGoogleNativeBannerShowLabel);

                    Log.e("Notepad--", "Exit_dialog_ad_show---" + NotepadGlobAdsID.isExitDialogAdsShow);
                    Log.e("Notepad--", "language_native_bignative_show---" + NotepadGlobAdsID.isLangBigNativeShow);

                    Log.e("Notepad--", "language_native_adshow---" + NotepadGlobAdsID.isLangNativeShow);
                    Log.e("Notepad--", "only_show_more_languaged---" + NotepadGlobAdsID.isLangOnlyShowMoreAds);

                    Log.e("Notepad--", "language_native_banner---" + NotepadGlobAdsID.langNativeBanner_ID);
                    Log.e("Notepad--", "language_native_bignative---" + NotepadGlobAdsID.langBigNativeBanner_ID);

                    Log.e("Notepad--", "isInter_Home_show---" + NotepadGlobAdsID.isInter_Home_show);
                    Log.e("Notepad--", "exit_native_new---" + NotepadGlobAdsID.exitNative_new);

                    Log.e("Notepad--", "home_banner_new---" + NotepadGlobAdsID.homeBanner_new);
                    Log.e("Notepad--", "note_banner_new---" + NotepadGlobAdsID.noteBanner_new);

                    Log.e("Notepad--", "show_more_app_banner---" + NotepadGlobAdsID.showMoreAppBanner);
                    Log.e("Notepad--", "only_show_more_app_banner---" + NotepadGlobAdsID.onlyShowMoreAppBanner);
                    Log.e("Notepad--", "show_google_banner_notes---" + NotepadGlobAdsID.showGoogleBannerNotes);
                }
                else
                {
                    // No settings field is written here, so all ad settings keep their earlier
                    // values and the more-app request is not sent.
                    isLoaded_first = true;
                    stopTimeRemoteConfig();
                    Log.e("Notepad--", "fireBRemoteDataFail");
                    MainAppNotepad.firebaseAnalytics.logEvent("fireBRemoteDataFail", new Bundle());
                    Log.e("Notepad--", "fireBRemoteDataFailTime" + secondsInt);
                    // Same naming pattern as success: a failure after 5 ticks logs
                    // "fireBRemoteDataFailTime5".
                    MainAppNotepad.firebaseAnalytics.logEvent("fireBRemoteDataFailTime" + secondsInt, new Bundle());
                }
            }
        });
    }


    /**
     * Opens the fetched store link. It needs activity set by firebaseRemoteConfigManager and a
     * link that Uri.parse can turn into a URI.
     */
    public static void gotoPlayStoreFromUpdate()
    {
        try
        {
            // First attempt is a plain VIEW intent, letting the system choose any app that handles
            // the link.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(NotepadGlobAdsID.playStoreLink));
            activity.startActivity(intent);
        }
        catch (Exception e)
        {
            // Any exception from the first attempt, such as no app handling the VIEW intent, leads
            // to a browser-only retry. That second startActivity is outside the try, so its own
            // failure propagates to the caller.
            e.printStackTrace();
            String url = NotepadGlobAdsID.playStoreLink;
            // makeMainSelectorActivity builds an ACTION_MAIN intent whose selector limits
            // resolution to apps in the browser category; the link is then set as its data.
            Intent myAppLinkToMarket = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER);
            myAppLinkToMarket.setData(Uri.parse(url));
            activity.startActivity(myAppLinkToMarket);
        }
    }

    /**
     * Sends the cross-promotion request; it is called only from the Remote Config success path,
     * after the URL and account fields are updated.
     */
    private static void loadMoreAppAdsData()
    {
        // The timer starts before the client is built, so every exit below, including the early
        // return, has a running timer to stop.
        startTimeMoreAppAds();
        Log.e("Notepad--", "MoreAppAdsDataReq");
        MainAppNotepad.firebaseAnalytics.logEvent("MoreAppAdsDataReq", new Bundle());
        try
        {
            // An IllegalArgumentException while building the client is only printed, and the field
            // keeps its previous value.
            moreAapAdsInterface = MoreAppDataAPIClient.getMoreAppClient(NotepadGlobAdsID.moreAppAdsURL).create(MoreAppDataAPIInterface.class);
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }

        // With no service, the timer stops and no request goes out, leaving moreAppAdsDataList
        // with its old contents.
        if (moreAapAdsInterface == null)
        {
            stopTimeMoreAppAds();
            return;
        }

        // Reset before the call, so readers see an empty list until a successful response fills
        // it.
        moreAppAdsDataList = new ArrayList<>();
        // enqueue runs the call asynchronously; on Android, Retrofit delivers these callbacks on
        // the main thread by default.
        moreAapAdsInterface.getMoreAppData(NotepadGlobAdsID.moreAppACName).enqueue(new Callback<MoreAppAds>()
        {
            @Override
            public void onFailure(Call<MoreAppAds> call, Throwable t)
            {
                Log.e("Notepad--", "MoreAppAdsDataFail");
                MainAppNotepad.firebaseAnalytics.logEvent("MoreAppAdsDataFail", new Bundle());
                Log.e("Notepad--", "MoreAppAdsDataFailTime" + secondsIntMoreAds);
                MainAppNotepad.firebaseAnalytics.logEvent("MoreAppAdsDataFailTime" + secondsIntMoreAds, new Bundle());
                call.cancel();
                stopTimeMoreAppAds();
            }

            @Override
            public void onResponse(Call<MoreAppAds> call, Response<MoreAppAds> response)
            {
                Log.e("Notepad--", "MoreAppAdsDataSuccess");
                MainAppNotepad.firebaseAnalytics.logEvent("MoreAppAdsDataSuccess", new Bundle());
                Log.e("Notepad--", "MoreAppAdsDataSuccessTime" + secondsIntMoreAds);
                MainAppNotepad.firebaseAnalytics.logEvent("MoreAppAdsDataSuccessTime" + secondsIntMoreAds, new Bundle());
                // The timer stops for every response, before the status code is looked at.
                stopTimeMoreAppAds();
                int statusCode = response.code();
                if (statusCode == HttpURLConnection.HTTP_OK)
                {
                    final MoreAppAds moreAppAds = response.body();
                    if (moreAppAds != null)
                    {
                        List<MoreAppAdsData> data = moreAppAds.getData();
                        // A null or empty data array leaves the list empty rather than null.
                        if (data != null && !data.isEmpty())
                        {
                            moreAppAdsDataList.addAll(data);
                        }
                    }
                }
            }
        });

    }

    /**
     * Shows an update prompt that cannot be cancelled, so its update button is the way out. It
     * needs activity set, and the reused dialog keeps the activity from its first creation.
     */
    public static void showAppUpdateDialog()
    {
        if (appUpdateDialog == null)
        {
            appUpdateDialog = new Dialog(activity);
        }
        // Setting the layout on every call rebuilds the dialog's views, which is why the click
        // listener is attached again below each time.
        appUpdateDialog.setContentView(R.layout.dialog_app_update);
        appUpdateDialog.getWindow().setGravity(Gravity.CENTER);
        appUpdateDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        appUpdateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back press and touches outside do not close it, leaving the update button as the exit.
        appUpdateDialog.setCancelable(false);
        // Skipping show() when already visible stops a second window from stacking, while the
        // layout and listener are still refreshed.
        if (!appUpdateDialog.isShowing())
        {
            appUpdateDialog.show();
        }
        appUpdateDialog.findViewById(R.id.btn_update_now).setOnClickListener(view ->
        {
            // The dialog is dismissed before leaving for the store link, so it is gone when the
            // user returns.
            appUpdateDialog.dismiss();
            gotoPlayStoreFromUpdate();
        });

    }

    /**
     * Counts seconds for the more-app request. It ticks once at once, then every 1000 ms on the
     * shared handler, until it is stopped or reaches the 120 limit.
     */
    public static void startTimeMoreAppAds()
    {
        secondsIntMoreAds = 0;
        // Set here because in the normal flow stopTimeRemoteConfig has just set it to false;
        // without this the counter would never advance.
        isRunning = true;
        adsRunnableConfig = new Runnable()
        {
            @Override
            public void run()
            {
                int seconds = secondsIntMoreAds % 60;
                String.format(Locale.getDefault(), "%02d", seconds);
                // Trace: ticks see 0, 1, up to 119 and increment; the tick that sees 120, about
                // two minutes in, logs the timeout and returns without reposting.
                if (secondsIntMoreAds == 120)
                {
                    Log.e("Notepad--", "MoreAppTimeOut_120");
                    MainAppNotepad.firebaseAnalytics.logEvent("MoreAppTimeOut_120" + secondsInt, new Bundle());
                    stopTimeMoreAppAds();
                    return;
                }
                // While isRunning is false the runnable keeps reposting, but the count stays
                // frozen.
                if (isRunning)
                {
                    secondsIntMoreAds++;
                }
                // Reposting itself with a 1000 ms delay is what makes the tick; removeCallbacks in
                // the stop methods cancels the pending repost.
                adsHandlerConfig.postDelayed(this, 1000);
            }
        };
        adsHandlerConfig.post(adsRunnableConfig);
    }

    /**
     * Same tick loop for the Remote Config fetch, resetting secondsInt. It relies on the caller to
     * have set isRunning to true.
     */
    public static void startTimeRemoteConfig()
    {
        secondsInt = 0;
        adsRunnableConfig = new Runnable()
        {
            @Override
            public void run()
            {
                int seconds = secondsInt % 60;
                String.format(Locale.getDefault(), "%02d", seconds);
                // Reached on the 121st tick, about 120 seconds after start, if no stop call came
                // first; the timer then ends without reposting.
                if (secondsInt == 120)
                {
                    Log.e("Notepad--", "RemoteTimeOut_120");
                    MainAppNotepad.firebaseAnalytics.logEvent("RemoteTimeOut_120" + secondsInt, new Bundle());
                    stopTimeRemoteConfig();
                    return;
                }
                if (isRunning)
                {
                    secondsInt++;
                }
                adsHandlerConfig.postDelayed(this, 1000);
            }
        };
        adsHandlerConfig.post(adsRunnableConfig);
    }

    /**
     * Both stop methods have the same body, so either one cancels whichever runnable
     * adsRunnableConfig currently holds, not one timer in particular.
     */
    public static void stopTimeMoreAppAds()
    {
        // The null checks matter only before any timer has started, when adsRunnableConfig is
        // still null.
        if (adsHandlerConfig != null && adsRunnableConfig != null)
        {
            isRunning = false;
            adsHandlerConfig.removeCallbacks(adsRunnableConfig);
        }
    }

    /**
     * Called from both fetch outcomes, and also from the 120-second timeout of the tick loop it
     * stops.
     */
    public static void stopTimeRemoteConfig()
    {
        if (adsHandlerConfig != null && adsRunnableConfig != null)
        {
            isRunning = false;
            adsHandlerConfig.removeCallbacks(adsRunnableConfig);
        }
    }

}

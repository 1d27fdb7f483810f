/*
 * Shows an exit confirmation as a bottom sheet whose ad frame holds either a rotating "more apps"
 * card from the remote list or a Google native ad, and whose exit button closes the sheet and
 * calls finishAffinity on the host activity. onCreateView binds the views, then onViewCreated runs
 * bindExitButton, which calls updateAdLayout to measure the screen and pick the ad source from the
 * NotepadGlobAdsID flags. A native ad cached in ExitAdsLoaded is reused; otherwise one is loaded,
 * cached and shown, and on failure the more-apps card or the placeholder text appears instead.
 * screenHeight, set first, later sizes the media and banner images.
 */
package com.dramezo.stickynotepad.extra.dialog

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.extension.showView
import com.dramezo.stickynotepad.setupAds.ExitAdsLoaded
import com.dramezo.stickynotepad.setupAds.NotepadGlobAdsID
import com.dramezo.stickynotepad.setupAds.firebase.RemoteConfigManagerFirebase

/**
 * Every argument has a default, so the system can make it again when the screen is recreated; the
 * activity is the one it is shown on.
 */
class ExitDialogAds(
    private val onDialogShow: () -> Unit = {},
    private val onDialogDismiss: () -> Unit = {}
) : BottomSheetDialogFragment() {
    // Calls requireActivity on every read, so it throws if the fragment is not attached; use it
    // only between attach and detach.
    private val activity: Activity get() = requireActivity()
    // The lateinit views are assigned in onCreateView; reading them earlier throws.
    private lateinit var adFrameLayout: FrameLayout
    private lateinit var exitBtn: LinearLayout

    // Height in pixels, set by updateAdLayout. While it is still 0, the height rule in
    // populateNativeAdView and showMoreAppAd gives 0 / 5 = 0, which is not above 300, so images
    // get 300.
    private var screenHeight = 0

    private lateinit var bannerFrame: FrameLayout
    private lateinit var spaceText: TextView
    private lateinit var space: Space
    // The ad layout is built before the click listener is set; both need the views bound in
    // onCreateView.
    private fun bindExitButton() {
        updateAdLayout()
        exitBtn.setOnClickListener {
            dismiss()
            activity.finishAffinity()
        }
    }

    fun updateAdLayout() {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenHeight = displayMetrics.heightPixels
        run {
            val layoutParams = space.layoutParams
            // The spacer takes a fifth of the screen height, for example 2000 px gives 400 px.
            layoutParams.height = screenHeight / 5
            layoutParams.width =
                ViewGroup.LayoutParams.MATCH_PARENT
            space.layoutParams = layoutParams
        }
        // Compared against the string "yes". In this mode only the more-apps card is used, and an
        // empty list leaves just the placeholder text showing.
        if (NotepadGlobAdsID.isOnlyShowMoreAppNative == "yes") {
            if (RemoteConfigManagerFirebase.moreAppAdsDataList.isNotEmpty()) {
                showMoreAppAd(activity, adFrameLayout)
            } else {
                spaceText.showView()
            }
        } else {
            // Reuses the ad cached by an earlier load, so reopening the dialog needs no new
            // request.
            if (ExitAdsLoaded.exitDialogUnifiedNativeAds != null) {
                showNativeAdInFrame(
                    activity,
                    adFrameLayout,
                    spaceText,
                    ExitAdsLoaded.exitDialogUnifiedNativeAds!!
                )
            } else {
                // With nothing cached, a fresh request is made; the frame fills when the callback
                // arrives.
                loadGoogleNativeAd(
                    activity,
                    NotepadGlobAdsID.exitNative_new,
                    spaceText, adFrameLayout
                )
            }
        }
    }


    // Puts the content rating limit into the AdMob adapter's network extras so the request carries
    // it.
    fun buildAdRequest(): AdRequest {
        val extras = Bundle()
        extras.putString("max_ad_content_rating", NotepadGlobAdsID.maxAdConRating)
        return AdRequest.Builder().addNetworkExtrasBundle(
            AdMobAdapter::class.java, extras
        ).build()
    }

    fun loadGoogleNativeAd(
        activity: Activity,
        adID: String,
        tvAdText: TextView,
        frameLayout: FrameLayout
    ) {
        // The loaded ad is stored in the shared cache before it is shown, which lets the check in
        // updateAdLayout reuse it next time.
        val adLoader =
            AdLoader.Builder(activity, adID)
                .forNativeAd { unifiedNativeAd ->
                    ExitAdsLoaded.exitDialogUnifiedNativeAds = unifiedNativeAd
                    Log.e("Notepad--", "basicMoreExitBigNativeLoaded")
                    tvAdText.visibility = View.GONE
                    showNativeAdInFrame(activity, frameLayout, tvAdText, unifiedNativeAd)
                }
        adLoader.withAdListener(
            object : AdListener() {
                // A clicked ad is dropped from the cache and a new one is requested with the same
                // views, so the next display shows a different ad.
                override fun onAdClicked() {
                    ExitAdsLoaded.exitDialogUnifiedNativeAds = null
                    Log.e("Notepad--", "basicMoreExitBigNativeClick")
                    loadGoogleNativeAd(activity, adID, tvAdText, frameLayout)
                }

                // On failure the cache is cleared. The fallback uses isShowMoreAppNative, a
                // separate flag from the one in updateAdLayout, and shows the card only when the
                // remote list has entries.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.e("Notepad--", "basicMoreExitBigNativeOnFail$adError")
                    ExitAdsLoaded.exitDialogUnifiedNativeAds = null
                    if (NotepadGlobAdsID.isShowMoreAppNative == "yes") {
                        if (RemoteConfigManagerFirebase.moreAppAdsDataList.isNotEmpty()) {
                            // The failure callback may arrive after the activity has started
                            // finishing; nothing is inflated into it then.
                            if (!activity.isFinishing) {
                                showMoreAppAd(activity, frameLayout)
                            }
                        } else {
                            tvAdText.visibility = View.VISIBLE
                        }
                    } else {
                        tvAdText.visibility = View.VISIBLE
                    }
                }

                // Hides the placeholder as soon as the SDK reports a load.
                override fun onAdLoaded() {
                    tvAdText.visibility = View.GONE
                }
            }).build().loadAd(buildAdRequest())
    }

    /**
     * Populates a [NativeAdView] object with data from a given [NativeAd].
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView          the view to be populated
     */
    fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        // Each asset view is registered on the NativeAdView before it is filled.
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)

        val mediaView =
            adView.findViewById<MediaView>(R.id.ad_media)
        val layoutParams = mediaView.layoutParams
        // The media height is the larger of a fifth of the screen and 300 px, for example 1920
        // gives 384 while 1280 gives 256 and so falls back to 300.
        if (screenHeight / 5 > 300) {
            layoutParams.height = screenHeight / 5
        } else {
            layoutParams.height = 300
        }

        layoutParams.width =
            ViewGroup.LayoutParams.MATCH_PARENT
        mediaView.layoutParams = layoutParams
        // Child ImageViews that the MediaView adds get adjustViewBounds, so the image keeps its
        // aspect ratio within the set height.
        mediaView.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                if (child is ImageView) {
                    child.adjustViewBounds = true
                }
            }

            override fun onChildViewRemoved(parent: View, child: View) {}
        })
        adView.mediaView = mediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        (adView.headlineView as TextView).text = nativeAd.headline
        // A missing body or call to action is made INVISIBLE, which keeps its space, while a
        // missing icon is made GONE.
        if (nativeAd.body == null) {
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }
        if (nativeAd.icon == null) {
            adView.iconView?.visibility = View.GONE
        } else {
            adView.iconView?.visibility = View.VISIBLE
            (adView.iconView as ImageView).setImageDrawable(
                nativeAd.icon?.drawable
            )
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as TextView).text = nativeAd.callToAction
        }
        // Called last, after every asset view is assigned and filled.
        adView.setNativeAd(nativeAd)
    }

    fun showMoreAppAd(activity: Activity, frameLayout: FrameLayout) {
        // The container is passed only to supply layout params; attachToRoot is false because the
        // view is added to frameLayout below.
        val adView: View =
            activity.layoutInflater
                .inflate(R.layout.more_app_native_ad, activity.findViewById(R.id.more_app_native_container), false)
        val appIcon = adView.findViewById<ImageView>(R.id.more_app_icon)
        val appName = adView.findViewById<TextView>(R.id.more_app_name)
        val appDescription = adView.findViewById<TextView>(R.id.more_app_description)
        val appBannerImage = adView.findViewById<ImageView>(R.id.more_app_banner)
        val bottomText = adView.findViewById<TextView>(R.id.more_app_action)
        frameLayout.removeAllViews()
        frameLayout.addView(adView)
        // Advances the shared rotation index and wraps it to 0 when it reaches the list size. With
        // three entries and a count of 2, the count becomes 3 and then 0.
        NotepadGlobAdsID.adsCount += 1
        if (RemoteConfigManagerFirebase.moreAppAdsDataList.size == NotepadGlobAdsID.adsCount) NotepadGlobAdsID.adsCount = 0
        // Index of the app shown in this view, kept for the click handlers
        val adsCount = NotepadGlobAdsID.adsCount
        Glide.with(
            activity.applicationContext
        )
            .asDrawable().load(
                RemoteConfigManagerFirebase.moreAppAdsDataList[adsCount].appIcon
            ).into(appIcon)
        appName.text =
            RemoteConfigManagerFirebase.moreAppAdsDataList[adsCount].appName
        appDescription.text =
            RemoteConfigManagerFirebase.moreAppAdsDataList[adsCount].appDescription

        var layoutParams = appBannerImage.layoutParams
        // Same height rule as the native media view: the larger of screenHeight / 5 and 300.
        if (screenHeight / 5 > 300) {
            layoutParams.height = screenHeight / 5
        } else {
            layoutParams.height = 300
        }
        layoutParams.width =
            ViewGroup.LayoutParams.MATCH_PARENT
        appBannerImage.layoutParams = layoutParams

        Glide.with(
            activity.applicationContext
        )
            .asDrawable().load(
                RemoteConfigManagerFirebase.moreAppAdsDataList[adsCount].appBanner
            ).into(appBannerImage)
        bottomText.text = activity.getString(R.string.more_app_action_label)

        // Both click targets open the link of the index captured above, so later rotations do not
        // change where this card leads.
        appBannerImage.setOnClickListener { view: View? ->
            Log.e("Notepad--", "basicMoreExitNativeClick")

            openLink(
                activity,
                RemoteConfigManagerFirebase.moreAppAdsDataList[adsCount].appLink.toString()
            )
        }
        bottomText.setOnClickListener { view: View? ->
            Log.e("Notepad--", "basicMoreExitNativeClick")
            openLink(
                activity,
                RemoteConfigManagerFirebase.moreAppAdsDataList[adsCount].appLink.toString()
            )
        }
        Log.e("Notepad--", "basicMoreExitNativeShow")
    }
    // If no activity handles the plain view intent, it is sent again wrapped in a chooser.
    private fun openLink(activity: Activity, link: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (anf: ActivityNotFoundException) {
            anf.printStackTrace()
            activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(link)), null))
        }
    }
    // The exit_native_ad layout's root is cast to NativeAdView, so that layout must have one as
    // its root.
    fun showNativeAdInFrame(
        activity: Activity,
        frameLayout: FrameLayout,
        tvAdText: TextView,
        nativeAd: NativeAd
    ) {
        tvAdText.visibility = View.GONE

        val inflater = activity.layoutInflater
        val adView =
            inflater.inflate(R.layout.exit_native_ad, activity.findViewById(R.id.native_ad_container), false)
        val nativeAdView =
            adView as NativeAdView

        populateNativeAdView(nativeAd, nativeAdView)
        // Earlier content, such as a previous ad or card, is removed so that the frame holds one
        // view.
        frameLayout.removeAllViews()
        frameLayout.addView(nativeAdView)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The show callback fires on attach, before the view or any ad exists.
        onDialogShow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle is called in onCreate, before the dialog is built, so the bottom-sheet theme
        // takes effect.
        setStyle(STYLE_NORMAL, R.style.bottom_sheet_dialog_theme)
    }

    // Binds the lateinit views that updateAdLayout reads from onViewCreated.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_exit_ads, container, false)

        bannerFrame = view.findViewById(R.id.banner_frame)
        space = view.findViewById(R.id.space)
        spaceText = view.findViewById(R.id.space_text)
        adFrameLayout = view.findViewById(R.id.ad_frame_layout)
        exitBtn = view.findViewById(R.id.exit_btn)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindExitButton()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The dismiss callback runs after the base class has handled the dismissal.
        onDialogDismiss()
    }
}

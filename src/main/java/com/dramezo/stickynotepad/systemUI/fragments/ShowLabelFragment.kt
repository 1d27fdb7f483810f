/*
 * Shows the notes that carry one label and puts a banner above the list. getNotepadItems reads the
 * label from the fragment arguments and asks the shared viewModel for matching notes. showItems
 * gets a list and uses string flags in NotepadGlobAdsID to choose what fills contentFrame: a
 * cross-promotion card built from RemoteConfigManagerFirebase.moreAppAdsDataList, or a Google
 * native ad. A failed Google load can fall back to the same card, and a click on the Google ad
 * requests a new one. The card rotation index NotepadGlobAdsID.adsCount is global state that every
 * card shown moves forward.
 */
package com.dramezo.stickynotepad.systemUI.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.bumptech.glide.Glide
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.appbar.MaterialToolbar
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.extension.dpToPx
import com.dramezo.stickynotepad.extension.hideView
import com.dramezo.stickynotepad.extension.setBottomMargin
import com.dramezo.stickynotepad.extension.showView
import com.dramezo.stickynotepad.models.NotepadInterface
import com.dramezo.stickynotepad.setupAds.NotepadGlobAdsID
import com.dramezo.stickynotepad.setupAds.firebase.RemoteConfigManagerFirebase
import com.dramezo.stickynotepad.systemUI.screen.BasicActivity
import com.dramezo.stickynotepad.systemUI.uiHandler.NotepadMainFragment

class ShowLabelFragment : NotepadMainFragment() {

    /**
     * requireArguments throws if the fragment has no arguments, and a missing "selectedData"
     * string throws IllegalArgumentException, so the fragment must be created with the label
     * already set.
     */
    override fun getNotepadItems(): LiveData<List<NotepadInterface>> {
        val selectedData = requireArguments().getString("selectedData")
            ?: throw IllegalArgumentException("Required value was null.")
        return viewModel.getNotesByLabel(selectedData)
    }

    /**
     * Every flag is compared with the literal "yes", so any other value, null included, turns that
     * option off.
     */
    override fun showItems(list: List<NotepadInterface>) {
        constraintLayout?.hideView()
        topLayout?.showView()
        // An empty list hides topLayout and never requests an ad.
        if (list.isNotEmpty()) {
            if (NotepadGlobAdsID.showGoogleNativeBannerShowLabel == "yes") {
                topLayout?.visibility = View.VISIBLE
                // When this flag is "yes", no Google ad is ever requested. The card appears only
                // if the list is non-null, non-empty and the activity is not finishing, and
                // otherwise topLayout stays visible with whatever contentFrame already holds.
                if (NotepadGlobAdsID.isOnlyShowMoreAppNativeBanner == "yes") {
                    //show only more app native
                    if (RemoteConfigManagerFirebase.moreAppAdsDataList != null &&
                        RemoteConfigManagerFirebase.moreAppAdsDataList.isNotEmpty() &&
                        !requireActivity().isFinishing
                    ) {
                        showMoreAppAd()
                    }

                } else {
                    //normal flow with max_ad_content_rating content
                    if (NotepadGlobAdsID.isConnectedNetwork(activity)) {
                        contentFrame?.let { frameLayout ->
                            loadGoogleNativeAd(frameLayout, NotepadGlobAdsID.googleNativeBannerShowLabel_ID)
                        }
                    }
                }
            } else {
                topLayout?.visibility = View.GONE
            }
        } else {
            topLayout?.hideView()
        }
    }


    /**
     * Inflates the promotion layout, replaces everything in contentFrame with it and picks the
     * next entry to show. Callers check that moreAppAdsDataList is not empty before calling.
     */
    fun showMoreAppAd() {
        val view = layoutInflater.inflate(R.layout.layout_more_app_banner, null)
        val imgIcon = view.findViewById<ImageView>(R.id.more_app_icon)
        val tvTitle = view.findViewById<TextView>(R.id.more_app_name)
        val tvDescription = view.findViewById<TextView>(R.id.more_app_description)
        val btInstall = view.findViewById<Button>(R.id.more_app_install)
        contentFrame?.removeAllViews()
        contentFrame?.addView(view)
        //show at which count
        NotepadGlobAdsID.adsCount = NotepadGlobAdsID.adsCount + 1
        //start from 0
        if (RemoteConfigManagerFirebase.moreAppAdsDataList.size == NotepadGlobAdsID.adsCount) {
            NotepadGlobAdsID.adsCount = 0
        }

        // Inside with, this is the Int index as it stands now, so both click listeners keep that
        // entry even if adsCount changes later. Glide therefore needs this@ShowLabelFragment to
        // reach the fragment.
        with(NotepadGlobAdsID.adsCount) {
            Glide.with(this@ShowLabelFragment)
                .load(RemoteConfigManagerFirebase.moreAppAdsDataList[this].appIcon)
                .into(imgIcon)
            tvTitle.text = RemoteConfigManagerFirebase.moreAppAdsDataList[this].appName
            tvDescription.text =
                RemoteConfigManagerFirebase.moreAppAdsDataList[this].appDescription
            btInstall.text = "Install"

            // The whole card and the install button open the same link.
            view.setOnClickListener {  //item click
                Log.e(TAG, "showLabelMoreNativeBClick")
                openLink(
                    requireActivity(),
                    RemoteConfigManagerFirebase.moreAppAdsDataList[this].appLink
                )
            }

            btInstall.setOnClickListener {  //install button click
                Log.e(TAG, "showLabelMoreNativeBClick")
                openLink(
                    requireActivity(),
                    RemoteConfigManagerFirebase.moreAppAdsDataList[this].appLink
                )
            }
            Log.e(TAG, "showLabelMoreNativeBShow")
        }

    }

    // Opens the given link with an ACTION_VIEW intent
    private fun openLink(context: Context, link: String) {
        // The link is tried with a plain ACTION_VIEW intent first, and the chooser is used only
        // when that throws ActivityNotFoundException.
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            context.startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(link)), null))
        }
    }


    /**
     * Builds an AdLoader whose native ad replaces the contents of frameLayout. It returns at once
     * when the fragment is not attached, because requireActivity would throw.
     */
    fun loadGoogleNativeAd(
        frameLayout: FrameLayout,
        adsID: String
    ) {
        if (!isAdded) {
            return
        }
        val adLoader = AdLoader.Builder(requireActivity(), adsID)
            .forNativeAd { nativeAd: NativeAd ->
                Log.e(TAG, "showLabelGglNativeBShow")

                // The ad arrives asynchronously, so the fragment may have been detached after the
                // request, and layoutInflater would then be unsafe to use.
                if (!isAdded) {
                    return@forNativeAd
                }
                val adView = layoutInflater.inflate(R.layout.layout_native_banner_ad, null) as NativeAdView
                populateNativeAdView(nativeAd, adView)
                frameLayout.removeAllViews()
                frameLayout.addView(adView)
            }
            .withAdListener(object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    Log.e(TAG, "showLabelGglNativeBOnClick")
                    // A click starts a fresh request into contentFrame, and the clicked ad is
                    // replaced once the new one loads.
                    contentFrame?.let { contentFrame ->
                        loadGoogleNativeAd(contentFrame, NotepadGlobAdsID.googleNativeBannerShowLabel_ID)
                    }
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    Log.e(TAG, "showLabelGglNativeBOnClose")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    Log.e(TAG, "showLabelGglNativeBOnFail")
                    // The fallback uses isShowMoreAppNativeBanner, which is a separate flag from
                    // the isOnlyShowMoreAppNativeBanner check in showItems.
                    if (NotepadGlobAdsID.isShowMoreAppNativeBanner == "yes") {
                        if (RemoteConfigManagerFirebase.moreAppAdsDataList != null) {
                            // isAdded is checked before requireActivity, so a detached fragment
                            // skips the card instead of throwing.
                            if ((RemoteConfigManagerFirebase.moreAppAdsDataList
                                    .isNotEmpty() && isAdded && !requireActivity().isFinishing
                                )
                            ) {
                                showMoreAppAd()
                            }
                        }
                    }
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Log.e(TAG, "showLabelGglNativeBOnLoad")
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                    Log.e(TAG, "showLabelGglNativeBonOpen")
                }
            })
            .build()

        // The content rating limit travels as a network extra for the AdMob adapter, under the key
        // "max_ad_content_rating".
        val extras = Bundle()
        extras.putString("max_ad_content_rating", NotepadGlobAdsID.maxAdConRating)
        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .build()
        adLoader.loadAd(adRequest)
    }

    // Set item (Native Top) inside ShowLabelFragment
    private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        // Set ad assets.
        adView.iconView = adView.findViewById(R.id.ad_icon)
        // Each asset view is registered on the NativeAdView so the SDK can link it to the ad.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)

        (adView.headlineView as TextView?)?.text = nativeAd.headline

        // A missing body or call to action stays INVISIBLE and keeps its space in the layout,
        // while a missing icon is GONE and collapses.
        if (nativeAd.body == null) {
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as TextView?)?.text = nativeAd.body
        }

        if (nativeAd.icon == null) {
            adView.iconView?.visibility = View.GONE
        } else {
            (adView.iconView as ImageView?)?.setImageDrawable(nativeAd.icon?.drawable)
            adView.iconView?.visibility = View.VISIBLE
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as TextView?)?.text = nativeAd.callToAction
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.nativeAd = nativeAd
    }

    /**
     * The cast throws ClassCastException unless the host activity is a BasicActivity. The step
     * sets the container's bottom margin to 0 dp, hides the search bar and centres the toolbar
     * title.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Remove the bottom margin of the fragment container
        (activity as BasicActivity).binding?.run {
            fragmentView?.setBottomMargin(requireActivity().dpToPx(0))
        }

        binding?.searchLayout?.hideView()

        val toolbar = requireActivity().findViewById<MaterialToolbar>(R.id.materialToolbar)
        toolbar.setTitleCentered(true)
    }

    companion object {
        /**
         * Tag for every Log.e call in this fragment.
         */
        private val TAG = "Notepad--"
    }
}

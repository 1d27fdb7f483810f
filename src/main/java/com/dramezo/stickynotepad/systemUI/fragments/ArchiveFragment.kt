/*
 * Fills the top ad slot of the archive list with content that depends on the archive items and on
 * the flags in NotepadGlobAdsID. showItems chooses between showMoreAppAd and loadNativeAd. An ad
 * delivered by the AdLoader is rendered through showNativeAd and populateNativeAdView. A failed
 * load can fall back to the in-house promo. showMoreAppAd advances the shared
 * NotepadGlobAdsID.adsCount, so successive promos rotate through
 * RemoteConfigManagerFirebase.moreAppAdsDataList. Its click handlers open the chosen entry's link
 * through openLink. The fields viewModel, contentFrame, topLayout and binding are inherited from
 * NotepadMainFragment.
 */
package com.dramezo.stickynotepad.systemUI.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.net.toUri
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
import com.dramezo.stickynotepad.models.NotepadInterface
import com.dramezo.stickynotepad.setupAds.NotepadGlobAdsID
import com.dramezo.stickynotepad.setupAds.firebase.RemoteConfigManagerFirebase
import com.dramezo.stickynotepad.systemUI.screen.BasicActivity
import com.dramezo.stickynotepad.systemUI.uiHandler.NotepadMainFragment
import com.dramezo.stickynotepad.viewmodels.FragmentLiveData

/**
 * Shows the items from viewModel.archivedItems. The top content frame holds a Google native banner
 * or an in-house app promo, picked by string flags in NotepadGlobAdsID.
 */
class ArchiveFragment : NotepadMainFragment() {

    /**
     * Points the inherited list logic at the archived items rather than any other list.
     */
    override fun getNotepadItems(): FragmentLiveData = viewModel.archivedItems

    override fun showItems(items: List<NotepadInterface>) {
        // constraintLayout is passed to hideView on every update, whether or not the list is
        // empty.
        constraintLayout?.apply { hideView(this) }
        if (items.isNotEmpty()) {
            // The flags are compared to the string "yes", so any other value, including "Yes",
            // counts as off.
            if (NotepadGlobAdsID.showGoogleNativeBannerArchive == "yes") {
                topLayout?.visibility = View.VISIBLE

                // In promo-only mode no Google request is made. If the promo list is empty or the
                // activity is finishing, the slot stays visible with whatever contentFrame already
                // holds.
                if (NotepadGlobAdsID.isOnlyShowMoreAppNativeBanner == "yes") {
                    if (RemoteConfigManagerFirebase.moreAppAdsDataList != null && RemoteConfigManagerFirebase.moreAppAdsDataList.size > 0 && !requireActivity().isFinishing) {
                        showMoreAppAd()
                        return
                    }
                } else {
                    // With no network nothing is requested, and the frame keeps its previous
                    // content.
                    if (NotepadGlobAdsID.isConnectedNetwork(getActivity())) {
                        contentFrame?.let {
                            loadNativeAd(it, NotepadGlobAdsID.googleNativeBannerArchive_ID)
                        }
                    }
                }

            } else {
                topLayout?.visibility = View.GONE
            }
        } else {
            // An empty archive hides the top slot, whatever the ad flags say.
            topLayout?.apply { hideView(this) }
        }
    }

    companion object {
        /**
         * The ad callback can arrive after the fragment has been removed. It therefore returns
         * before touching layoutInflater when the fragment is no longer added.
         */
        private fun showNativeAd(
            fragment: ArchiveFragment, frame: FrameLayout, nativeAd: NativeAd
        ) {
            Log.e("Notepad--", "archiveGglNativeBShow")
            if (!fragment.isAdded) return
            val adView = fragment.layoutInflater.inflate(R.layout.native_banner_ad_view, null) as NativeAdView
            fragment.populateNativeAdView(nativeAd, adView)
            // Clears any earlier ad or promo so that the frame holds only the new ad view.
            frame.removeAllViews()
            frame.addView(adView)

        }

        /**
         * adsCount is the index captured when the promo was built, so the link matches the entry
         * on screen even after the shared counter moves on.
         */
        private fun onMoreAppViewClick(
            f: ArchiveFragment, adsCount: Int, v: View
        ) {
            Log.e("Notepad--", "archiveMoreNativeBClick")
            f.openLink(
                f.requireActivity(),
                RemoteConfigManagerFirebase.moreAppAdsDataList[adsCount].appLink
            )
        }

        private fun onMoreAppButtonClick(
            f: ArchiveFragment, adsCount: Int, v: View
        ) {
            Log.e("Notepad--", "archiveMoreNativeBClick")
            f.openLink(
                f.requireActivity(),
                RemoteConfigManagerFirebase.moreAppAdsDataList[adsCount].appLink
            )
        }

    }

    /**
     * Tries a direct ACTION_VIEW first. If no activity handles it, the exception is caught and the
     * same intent is retried wrapped in a chooser.
     */
    private fun openLink(context: Context, link: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, link.toUri()))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            context.startActivity(
                Intent.createChooser(Intent(Intent.ACTION_VIEW, link.toUri()), null)
            )
        }
    }

    /**
     * Binds the layout's views to the NativeAdView asset slots and fills them. native_ad_headline
     * must exist and be a TextView because of the forced unwrap. A missing body or call-to-action
     * leaves its view INVISIBLE, which keeps its space. A missing icon makes the icon view GONE.
     */
    private fun populateNativeAdView(
        nativeAd: NativeAd, adView: NativeAdView
    ) {
        adView.iconView = adView.findViewById(R.id.native_ad_icon)
        adView.headlineView = adView.findViewById(R.id.native_ad_headline)
        adView.bodyView = adView.findViewById(R.id.native_ad_body)
        adView.callToActionView = adView.findViewById(R.id.native_ad_call_to_action)
        (adView.headlineView as TextView?)!!.text = nativeAd.headline
        if (nativeAd.body == null) {
            adView.bodyView?.let {
                it.visibility = View.INVISIBLE
            }
        } else {
            adView.bodyView?.let {
                it.visibility = View.VISIBLE
            }
            (adView.bodyView as TextView?)?.apply {
                this.text = nativeAd.body
            }
        }
        if (nativeAd.icon == null) {
            adView.iconView?.let {
                it.visibility = View.GONE
            }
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
        // Registers the ad with the view after every asset view has been assigned and filled.
        adView.nativeAd = nativeAd
    }

    /**
     * Returns at once when the fragment is detached, because requireActivity would throw.
     */
    fun loadNativeAd(frameLayout: FrameLayout, adsID: String) {
        if (!isAdded) {
            return
        }
        val adLoader: AdLoader =
            AdLoader.Builder(
                requireActivity(), adsID
            ).forNativeAd { nativeAd: NativeAd ->
                showNativeAd(this, frameLayout, nativeAd)
            }
                .withAdListener(object : AdListener() {
                    // A click on the ad starts a fresh load into contentFrame, so the clicked ad
                    // is replaced by a new one.
                    override fun onAdClicked() {
                        super.onAdClicked()
                        Log.e("Notepad--", "archiveGglNativeBOnClick")
                        contentFrame?.let {
                            loadNativeAd(it, NotepadGlobAdsID.googleNativeBannerArchive_ID)
                        }
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        Log.e("Notepad--", "archiveGglNativeBOnClose")
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        Log.e("Notepad--", "archiveGglNativeBOnFail")
                        if (NotepadGlobAdsID.isShowMoreAppNativeBanner == "yes") {
                            // isAdded is checked before requireActivity, since requireActivity
                            // throws once the fragment is detached.
                            if (RemoteConfigManagerFirebase.moreAppAdsDataList != null && RemoteConfigManagerFirebase.moreAppAdsDataList.size > 0 && isAdded && !requireActivity().isFinishing) {
                                showMoreAppAd()
                            }
                        }
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        Log.e("Notepad--", "archiveGglNativeBOnLoad")
                    }

                    override fun onAdOpened() {
                        super.onAdOpened()
                        Log.e("Notepad--", "archiveGglNativeBonOpen")
                    }
                }).build()

        // This is the same content-rating extra that NotesAdsLoaded.getAdRequest sends with banner
        // requests.
        val extras = Bundle()
        extras.putString(
            "max_ad_content_rating", NotepadGlobAdsID.maxAdConRating
        )
        val adRequest: AdRequest =
            AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
        adLoader.loadAd(adRequest)
    }


    /**
     * The shared counter is advanced before it is read and wraps when it equals the list size.
     * With 3 entries and a counter at 0, successive calls show index 1, then 2, then 0.
     */
    fun showMoreAppAd() {
        val adView = layoutInflater.inflate(R.layout.more_app_native_banner, null)
        val adIcon = adView.findViewById<ImageView>(R.id.more_app_icon)
        val adHeadline = adView.findViewById<TextView>(R.id.more_app_name)
        val adBody = adView.findViewById<TextView>(R.id.more_app_description)
        val adCall = adView.findViewById<Button>(R.id.more_app_install)
        // Replaces any native ad or earlier promo in the frame.
        contentFrame?.removeAllViews()
        contentFrame?.addView(adView)
        NotepadGlobAdsID.adsCount += 1
        if (RemoteConfigManagerFirebase.moreAppAdsDataList.size == NotepadGlobAdsID.adsCount) {
            NotepadGlobAdsID.adsCount = 0
        }
        // Index shown by this view; the click handlers keep it even if the shared counter moves on
        val adsCount = NotepadGlobAdsID.adsCount
        Glide.with(this).load(RemoteConfigManagerFirebase.moreAppAdsDataList[adsCount].appIcon).into(adIcon)
        adHeadline.text = RemoteConfigManagerFirebase.moreAppAdsDataList[adsCount].appName
        adBody.text = RemoteConfigManagerFirebase.moreAppAdsDataList[adsCount].appDescription
        adCall.text = "Install"
        adView.setOnClickListener { v -> onMoreAppViewClick(this, adsCount, v) }
        adCall.setOnClickListener { v -> onMoreAppButtonClick(this, adsCount, v) }
        Log.e("Notepad--", "archiveMoreNativeBClick")
    }


    /**
     * Requires the host to be a BasicActivity because of the cast. It sets the fragment
     * container's bottom margin to 0 dp, hides the search bar, and centres the title of the
     * activity's materialToolbar.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BasicActivity).binding?.fragmentView?.setBottomMargin(
            dpToPx(
                requireActivity(), 0
            )
        )

        binding?.let {
            hideView(it.searchLayout)
        }

        requireActivity().findViewById<MaterialToolbar>(R.id.materialToolbar).setTitleCentered(true)
    }


}

/*
 * Shows the deleted notes through the NotepadMainFragment base class. It adds a toolbar action
 * that deletes all notes after a confirmation dialog. It also fills a bottom slot with either a
 * Google native ad or an in-house "more app" card, chosen from string flags in NotepadGlobAdsID.
 * If a Google load fails, the in-house card can be shown instead. That card cycles through
 * RemoteConfigManagerFirebase.moreAppAdsDataList using the shared counter
 * NotepadGlobAdsID.adsCount.
 */
package com.dramezo.stickynotepad.systemUI.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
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
import com.dramezo.stickynotepad.extension.addMenuItem
import com.dramezo.stickynotepad.extension.dpToPx
import com.dramezo.stickynotepad.extension.hideView
import com.dramezo.stickynotepad.extension.setBottomMargin
import com.dramezo.stickynotepad.extension.showToast
import com.dramezo.stickynotepad.models.NotepadInterface
import com.dramezo.stickynotepad.objects.MethodObjects
import com.dramezo.stickynotepad.setupAds.NotepadGlobAdsID
import com.dramezo.stickynotepad.setupAds.firebase.RemoteConfigManagerFirebase
import com.dramezo.stickynotepad.systemUI.screen.BasicActivity
import com.dramezo.stickynotepad.systemUI.uiHandler.NotepadMainFragment
import com.dramezo.stickynotepad.viewmodels.FragmentLiveData
import kotlinx.coroutines.launch

class DeleteFragment : NotepadMainFragment() {

    /**
     * Hides constraintLayout on every call. An empty list also hides the ad slot and returns, so
     * no ad is requested. Each flag is compared to the literal "yes", and any other value,
     * including null, counts as off. Example: showGoogleNativeBannerDelete "yes",
     * isOnlyShowMoreAppNativeBanner "no" and a connected network lead to a Google load into
     * contentFrame.
     */
    override fun showItems(list: List<NotepadInterface>) {
        constraintLayout?.hideView()
        if (list.isEmpty()) {
            bottomFrame?.hideView()
            return
        }
        if (NotepadGlobAdsID.showGoogleNativeBannerDelete == "yes") {
            bottomFrame?.visibility = View.VISIBLE
            if (NotepadGlobAdsID.isOnlyShowMoreAppNativeBanner == "yes") {
                // The in-house card is added only when the remote list has entries and the
                // activity is not finishing. Otherwise the slot stays visible and contentFrame is
                // left as it was.
                if (RemoteConfigManagerFirebase.moreAppAdsDataList != null && RemoteConfigManagerFirebase.moreAppAdsDataList.isNotEmpty()) {
                    if (!requireActivity().isFinishing) {
                        showMoreAppNativeAd()
                    }
                }
            } else if (NotepadGlobAdsID.isConnectedNetwork(activity)) {
                contentFrame?.let { loadGoogleNativeAd(it, NotepadGlobAdsID.googleNativeBannerDelete_ID) }
            }
        } else {
            bottomFrame?.visibility = View.GONE
        }
    }

    /**
     * Builds an AdLoader for the given unit ID, inflates and fills a NativeAdView when an ad
     * arrives, and puts it in the frame. Returns at once when the fragment is not attached,
     * because requireActivity would throw.
     */
    fun loadGoogleNativeAd(contentFrameLayout : FrameLayout,adsID:String) {
        if (!isAdded) {
            return
        }
        val builder = AdLoader.Builder(requireActivity(), adsID)
        builder.forNativeAd { nativeAd ->
            Log.e("Notepad--","deleteGglNativeBShow")
            // The ad can arrive after the fragment has been detached, so attachment is checked
            // again before inflating.
            if (!isAdded) {
                return@forNativeAd
            }
            val nativeAdView =
                layoutInflater
                    .inflate(
                        R.layout.Oooooo0,
                        null
                    ) as NativeAdView
            populateNativeAdView(nativeAd, nativeAdView)
            // Clearing the frame first keeps a single ad view in it across reloads.
            contentFrameLayout.removeAllViews()
            contentFrameLayout.addView(nativeAdView)

        }
        val adLoader = builder
            .withAdListener(object : AdListener() {
                // Falls back to the in-house card only when isShowMoreAppNativeBanner is "yes" and
                // the list has entries. The attach and finishing checks come first because
                // showMoreAppNativeAd inflates views and binds Glide to this fragment.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    Log.e("Notepad--","deleteGglNativeBOnFail")
                    if(NotepadGlobAdsID.isShowMoreAppNativeBanner == "yes") {
                        if (RemoteConfigManagerFirebase.moreAppAdsDataList != null && RemoteConfigManagerFirebase.moreAppAdsDataList.isNotEmpty()
                        ) {
                            if (!isAdded) {
                                return
                            }
                            if (!requireActivity().isFinishing) {
                                showMoreAppNativeAd()
                            }
                        }
                    }
                }

                // A click starts a fresh load into contentFrame, so a new ad replaces the clicked
                // one when it arrives. If contentFrame is null, nothing is reloaded.
                override fun onAdClicked() {
                    super.onAdClicked()
                    Log.e("Notepad--","deleteGglNativeBOnClick")
                    contentFrame?.let { loadGoogleNativeAd(it,NotepadGlobAdsID.googleNativeBannerDelete_ID) }
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    Log.e("Notepad--","deleteGglNativeBOnClose")
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Log.e("Notepad--","deleteGglNativeBOnLoad")
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                    Log.e("Notepad--","deleteGglNativeBonOpen")
                }
            }).build()
        // Passes NotepadGlobAdsID.maxAdConRating to the AdMob adapter as the max_ad_content_rating
        // network extra, so each request carries that content rating.
        val extras = Bundle()
        extras.putString("max_ad_content_rating", NotepadGlobAdsID.maxAdConRating)
        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .build()
        adLoader.loadAd(adRequest)
    }

    /**
     * Inflates the in-house card, makes it the only child of contentFrame, and fills it from one
     * entry of the remote list. Callers check that the list is non-empty before calling.
     */
    fun showMoreAppNativeAd() {
        val adsLayout: View =
            layoutInflater.inflate(R.layout.Oooooo, null)
        val nativeAdImg = adsLayout.findViewById<ImageView>(R.id.Oooo0)
        val headline = adsLayout.findViewById<TextView>(R.id.Oooo0O0)
        val advertise = adsLayout.findViewById<TextView>(R.id.Oooo00o)
        val install = adsLayout.findViewById<Button>(R.id.o0ooOO0)

        contentFrame?.removeAllViews()
        contentFrame?.addView(adsLayout)

        // Rotate through the more-app list, wrapping back to the start
        NotepadGlobAdsID.adsCount++
        if (RemoteConfigManagerFirebase.moreAppAdsDataList.size == NotepadGlobAdsID.adsCount) {
            // Example: with three entries and adsCount at 1, the increment gives 2 and entry 2 is
            // shown. The next call gives 3, which equals the size, so the counter resets to 0 and
            // entry 0 is shown.
            NotepadGlobAdsID.adsCount = 0
        }
        // The index is copied to a local, so the click handlers below open the entry shown now
        // even if a later call advances the shared counter.
        val adsCount = NotepadGlobAdsID.adsCount
        Glide.with(this).load(RemoteConfigManagerFirebase.moreAppAdsDataList[adsCount].appIcon).into(
            nativeAdImg
        )
        headline.text = RemoteConfigManagerFirebase.moreAppAdsDataList[adsCount].appName
        advertise.text =
            RemoteConfigManagerFirebase.moreAppAdsDataList[adsCount].appDescription
        install.text = "Install"
        // Both the whole card and its button open the same entry's link.
        adsLayout.setOnClickListener { v: View? ->
            Log.e("Notepad--","deleteMoreNativeBClick")
            openUrl(requireActivity(), RemoteConfigManagerFirebase.moreAppAdsDataList[adsCount].appLink)
        }
        install.setOnClickListener { v: View? ->
            Log.e("Notepad--","deleteMoreNativeBClick")
            openUrl(requireActivity(), RemoteConfigManagerFirebase.moreAppAdsDataList[adsCount].appLink)
        }

        Log.e("Notepad--","deleteMoreNativeBShow")
    }

    /**
     * Opens the link with an ACTION_VIEW intent. If no activity handles it, the
     * ActivityNotFoundException is caught and the same intent is started again through a system
     * chooser.
     */
    private fun openUrl(context: Context, url: String?) {
        try {
            val storeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(storeIntent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            val store2Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(Intent.createChooser(store2Intent, null))
        }
    }

    /**
     * Registers the asset views on the NativeAdView, fills them from the ad, and calls setNativeAd
     * last so the registered views are tied to this ad. A missing body or call-to-action becomes
     * INVISIBLE and keeps its space. A missing icon becomes GONE and gives up its space.
     */
    private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        adView.iconView = adView.findViewById(R.id.Oooo0OO)
        adView.headlineView = adView.findViewById(R.id.Oooo0oO)
        adView.bodyView = adView.findViewById(R.id.Oooo0o0)
        adView.callToActionView = adView.findViewById(R.id.Oooo0o)
        (adView.headlineView as TextView?)?.text = nativeAd.headline
        if (nativeAd.body == null) {
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as TextView?)?.text = nativeAd.body
        }
        if (nativeAd.icon == null) {
            adView.iconView?.visibility = View.GONE
        } else {
            (adView.iconView as ImageView?)?.setImageDrawable(
                nativeAd.icon?.drawable
            )
            adView.iconView?.visibility = View.VISIBLE
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as TextView?)?.text = nativeAd.callToAction
        }
        adView.setNativeAd(nativeAd)
    }

    /**
     * Gives the base class the view model's deletedItems as this screen's data.
     */
    override fun getNotepadItems(): FragmentLiveData {
        return viewModel.deletedItems
    }

    /**
     * Assumes the host is BasicActivity, since the cast throws otherwise. Sets the host's bottom
     * margin to zero, hides the search bar and centers the toolbar title.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BasicActivity).binding?.fragmentView?.setBottomMargin(requireActivity().dpToPx(0))
        binding?.searchLayout?.hideView()
        requireActivity().findViewById<MaterialToolbar>(R.id.materialToolbar).setTitleCentered(true)
        // Registered with viewLifecycleOwner and RESUMED, so the menu item is present only while
        // this view is resumed. It is removed when the view leaves that state.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.addMenuItem(
                    R.string.Ooooo0o,
                    R.drawable.o0O0O00
                ) {
                    // The count is read inside lifecycleScope. With at least one note, the
                    // confirmation dialog opens and its callback deletes everything. Otherwise
                    // only a toast is shown.
                    lifecycleScope.launch {
                        if (viewModel.getNotepadCount() > 0) {
                            MethodObjects.createDeleteDialog(
                                requireActivity(),
                                getString(R.string.o00O0O),
                                getString(R.string.o0OoOo0)
                            ) {
                                deleteAllNotes(this@DeleteFragment)
                            }
                        } else {
                            activity?.let {
                                showToast(
                                    it,
                                    R.string.o000O0oO
                                )
                            }
                        }
                    }
                }
            }

            // Returns false, so this provider reports no selection as handled here.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Clears all items through the view model, then shows a toast only if the fragment still has
     * an activity.
     */
    private fun deleteAllNotes(fragment: DeleteFragment) = with(fragment) {
        viewModel.deleteAll()
        activity?.let {
            showToast(
                it,
                R.string.o00Ooo
            )
        }
    }
}

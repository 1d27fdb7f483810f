/*
 * Runs the main notes screen: it gives the shared notes-list base class the view model's notes
 * data, turns the search bar into an add-note button, and adds a toolbar overflow popup with
 * navigation options and a list/grid picker. Each time items are shown, it also fills the bottom
 * banner area. It picks between a Google banner cached in the shared HomeAdsLoaded object, a fresh
 * load of one, or an in-house "more apps" card built from remote-config data. Remote flags
 * compared with the string "yes" choose the branch, and the shared counter
 * NotepadGlobAdsID.adsCount rotates which more-apps entry appears. The popup is kept in a field so
 * its option handlers and onPause can close it.
 */
package com.dramezo.stickynotepad.systemUI.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.databinding.ViewDialogBinding
import com.dramezo.stickynotepad.extension.dismissDialog
import com.dramezo.stickynotepad.extension.dpToPx
import com.dramezo.stickynotepad.extension.hideView
import com.dramezo.stickynotepad.extension.setBottomMargin
import com.dramezo.stickynotepad.extension.showDialog
import com.dramezo.stickynotepad.extension.showView
import com.dramezo.stickynotepad.extra.MainAppNotepad
import com.dramezo.stickynotepad.extra.NotepadPref
import com.dramezo.stickynotepad.models.NotepadInterface
import com.dramezo.stickynotepad.setupAds.HomeAdsLoaded
import com.dramezo.stickynotepad.setupAds.NotepadGlobAdsID
import com.dramezo.stickynotepad.setupAds.firebase.RemoteConfigManagerFirebase
import com.dramezo.stickynotepad.systemUI.screen.BasicActivity
import com.dramezo.stickynotepad.systemUI.uiHandler.NotepadMainFragment
import com.dramezo.stickynotepad.viewmodels.FragmentLiveData

class NotesFragment : NotepadMainFragment() {

    /**
     * Supplies the view model's notepadItems as this screen's item source for the base class.
     */
    override fun getNotepadItems(): FragmentLiveData = viewModel.notepadItems

    override fun showItems(list: List<NotepadInterface>) {
        // Only the exact string "yes" turns the home banner on; any other value sends the method
        // to the final branch, which hides the whole bottom area.
        val showGoogle =
            NotepadGlobAdsID.showGoogleBannerHome == "yes"

//      Show or Hide UI its just part of ui...
        constraintLayout?.showView();   topLayout?.hideView()

//      Home Banner Ads Start Here...
        if (showGoogle) {
            // The bottom area is made visible before the branches choose its content; the failure
            // paths below set it back to GONE.
            bottomLayout?.visibility = View.VISIBLE

            // When only the in-house banner is allowed, the method returns here, so no Google ad
            // is shown or requested. With no remote entries, the empty-state text fills the slot
            // instead.
            if (NotepadGlobAdsID.onlyShowMoreAppBanner == "yes") {
                if (RemoteConfigManagerFirebase.moreAppAdsDataList.isNotEmpty()) {
                    Log.e("Notepad--", "HomeLoadedMoreBanner")
                    activity?.let{showMoreAppBanner(it, bottomFrame!!)}
                } else {
                    emptyText?.showView()
                }
                return
            }

            val loadedAd = HomeAdsLoaded

            // The branches are tested in order: a ready cached banner, then a load not yet known
            // to have failed, then the failed case. For example, isAdsLoadedFailHome true with no
            // cached view goes straight to the more-apps fallback without a new request.
            when {

                // Google AdView start showing
                loadedAd.isAdsLoadedHome && loadedAd.adViewGoogleHome != null -> {
                    Log.e("Notepad--", "HomeGglBannerLoadedShow")
                    MainAppNotepad.firebaseAnalytics?.logEvent("HomeGglBannerLoadedShow", Bundle())

                    // An Android view can have only one parent, so the cached banner is detached
                    // from any earlier frame before it is added here; addView would otherwise
                    // throw IllegalStateException.
                    loadedAd.adViewGoogleHome?.let{ val parent = it.parent
                        if (parent is ViewGroup) {
                            parent.removeView(it)
                        }}
                    // The frame is made visible and the empty text hidden only once a banner is
                    // actually in place.
                    bottomFrame?.run { addView(loadedAd.adViewGoogleHome); visibility = View.VISIBLE }
                    emptyText?.visibility = View.GONE


                }

                // Google AdView loading state
                !loadedAd.isAdsLoadedFailHome -> {
                    Log.e("Notepad--", "HomeGglBannerStartLoad")
                    MainAppNotepad.firebaseAnalytics?.logEvent("HomeGglBannerStartLoad", Bundle())
                    // Starts a load through the shared loader. The callbacks reveal the frame on
                    // success. On failure they show the more-apps card when the flag allows it,
                    // entries exist and the activity is still alive; otherwise they hide the
                    // bottom area.
                    HomeAdsLoaded.googleBannerAd(
                        activity = requireActivity(),
                        adID = NotepadGlobAdsID.homeBanner_new,
                        bottomFrame!!,
                        onLoadAd = {
                            bottomFrame?.visibility = View.VISIBLE
                            emptyText?.visibility = View.GONE
                        },
                        onFailAd = {
                            if (NotepadGlobAdsID.showMoreAppBanner == "yes" && RemoteConfigManagerFirebase.moreAppAdsDataList.isNotEmpty() && !requireActivity().isFinishing)
                                showMoreAppBanner(requireActivity(), bottomFrame!!)
                            else bottomLayout?.visibility = View.GONE

                        }
                    )
                }

                else -> {
                    // Google ad failed-- show "More App"
                    if (NotepadGlobAdsID.showMoreAppBanner == "yes" && RemoteConfigManagerFirebase.moreAppAdsDataList.isNotEmpty()) {
                        // isFinishing is checked so no card is inflated into an activity that is
                        // closing.
                        activity?.let{ if (!it.isFinishing) showMoreAppBanner(it, bottomFrame!!) }
                    } else {
                        bottomLayout?.visibility = View.GONE
                    }
                }
            }
        } else {
            bottomLayout?.visibility = View.GONE
        }
    }



    fun setupAddButton() {
        // Tapping the search bar opens the note editor rather than starting a search.
        binding?.searchText?.setOnClickListener { onAddNoteClick() }
    }

    // Navigate to add note screen
    private fun onAddNoteClick() {
        // A null LiveData value counts as disabled. The creating flag is set only when creation is
        // enabled, but navigation to the add-note screen happens in both cases.
        val isCreatingNoteEnabled = viewModel.noteCreationState.isCreatingEnabled.value ?: false

        if (isCreatingNoteEnabled) {
            viewModel.noteCreationState.setCreating(true)
        }
        findNavController().navigate(R.id.addNoteFragment)
    }



    // Dialog with For List or GridView options
    private fun showViewTypeDialog() {
        val dialogBinding = ViewDialogBinding.inflate(layoutInflater)
        // The sheet is null when the fragment has no activity, so the calls below work on a
        // nullable sheet.
        val bottomSheet = activity?.run { BottomSheetDialog(this, R.style.BottomSheetDialogTheme) }

        bottomSheet?.apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(dialogBinding.root)
            showDialog()
        }
        val pref = NotepadPref(requireActivity())
        // Grid is the default: any stored value other than "LIST_VIEW", or no value at all, marks
        // the grid option as selected.
        if (pref.getString(NotepadPref.viewTypeKey, "GRID_VIEW") == "LIST_VIEW") {
            dialogBinding.listSelection.showView()
            dialogBinding.gridSelection.hideView()
        } else {
            dialogBinding.gridSelection.showView()
            dialogBinding.listSelection.hideView()
        }

        dialogBinding.cancel.setOnClickListener { bottomSheet.dismissDialog() }

        // Each choice closes the sheet first and then hands the new type to the view model;
        // nothing is written to NotepadPref here.
        dialogBinding.listLinear.setOnClickListener {
            bottomSheet.dismissDialog()
            viewModel.setViewType("LIST_VIEW")
        }

        dialogBinding.gridLinear.setOnClickListener {
            bottomSheet.dismissDialog()
            viewModel.setViewType("GRID_VIEW")
        }
    }

    /**
     * Holds the most recently opened overflow popup so its option handlers and onPause can dismiss
     * it; each showPopupMenu call replaces it.
     */
    private var popupWindow: PopupWindow? = null

    @SuppressLint("InflateParams")
    private fun showPopupMenu(anchor: View) {
        // Inflated with no parent because the PopupWindow supplies its own window; the suppression
        // covers the lint warning about a null root.
        val popupView = layoutInflater.inflate(R.layout.popup_menu, null)
        popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        popupWindow?.showAsDropDown(anchor)

        val optionSettings = popupView.findViewById<RelativeLayout>(R.id.optionSettings)
        val optionViewType = popupView.findViewById<RelativeLayout>(R.id.optionViewType)
        val optionPrivacyNotes = popupView.findViewById<RelativeLayout>(R.id.optionPrivacyNotes)
        val optionFeedback = popupView.findViewById<RelativeLayout>(R.id.optionFeedback)
        // Every option handler dismisses the popup before it navigates or opens the dialog.
        optionSettings.setOnClickListener { onPopupSettingsClick() }
        optionViewType.setOnClickListener { onPopupViewTypeClick() }
        optionPrivacyNotes.setOnClickListener { onPopupPrivacyNotesClick() }
        optionFeedback.setOnClickListener { onPopupFeedbackClick() }
        // The label screen, which the selection bar opens only while no label exists.
        popupView.findViewById<RelativeLayout>(R.id.optionLabels).setOnClickListener {
            popupWindow?.dismiss()
            findNavController().navigate(R.id.labelFragment)
        }
    }

    private fun onPopupSettingsClick() {
        popupWindow?.dismiss()
        findNavController().navigate(R.id.settingsFragment)
    }

    private fun onPopupViewTypeClick() {
        popupWindow?.dismiss()
        showViewTypeDialog()
    }

    private fun onPopupPrivacyNotesClick() {
        popupWindow?.dismiss()
        findNavController().navigate(R.id.privacyNotesFragment)
    }

    private fun onPopupFeedbackClick() {
        popupWindow?.dismiss()
        findNavController().navigate(R.id.feedbackFragment)
    }

    override fun onPause() {
        super.onPause()
        // Closing the popup on pause keeps it from staying on screen over whatever comes to the
        // front next.
        if (popupWindow != null && popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After the base setup, the activity's fragment container gets a 72 dp bottom margin. The
        // host must be a BasicActivity, or the cast throws ClassCastException.
        super.onViewCreated(view, savedInstanceState)

        (activity as BasicActivity).binding?.fragmentView?.setBottomMargin(requireActivity().dpToPx(72));

        binding?.searchLayout?.showView()

        // The toolbar belongs to the activity, so it is looked up there, and its title is aligned
        // to the start for this screen.
        val toolbar = requireActivity().findViewById<MaterialToolbar>(R.id.materialToolbar)
        toolbar.setTitleCentered(false)

        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            // Because the provider is registered with the view lifecycle owner and RESUMED, the
            // notes menu is present only while this screen's view is resumed. It is removed after
            // that, so it does not linger on other screens.
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_notes, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == R.id.menuMore) {
                    // The anchor is the toolbar view for the menuMore item, found by the same id
                    // in the activity, so the popup drops down beneath it.
                    val anchorView = requireActivity().findViewById<View>(R.id.menuMore)
                    showPopupMenu(anchorView)
                    return true
                }
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)


        setupAddButton()
    }


    @SuppressLint("InflateParams")
    private fun showMoreAppBanner(activity: Activity, adContainer: FrameLayout) {
        // The root is passed only for layout parameters, with attachToRoot false, so the card can
        // be added to adContainer instead.
        val moreAppAdView: View = activity.layoutInflater.inflate(R.layout.more_app_banner, activity.findViewById(R.id.more_app_banner_root), false)
        val icon: ImageView = moreAppAdView.findViewById(R.id.more_app_icon)
        val title: TextView = moreAppAdView.findViewById(R.id.more_app_name)
        val description: TextView = moreAppAdView.findViewById(R.id.more_app_description)
        val fullButton: TextView = moreAppAdView.findViewById(R.id.more_app_button)

        // Clearing the container first makes the card replace any Google banner or earlier card
        // rather than stack below it.
        adContainer.removeAllViews()
        adContainer.addView(moreAppAdView)
        // The frame starts hidden (and the search screen hides it), as the Google banner's branch knows.
        adContainer.visibility = View.VISIBLE

        // Rotate through the "more apps" list on every display
        NotepadGlobAdsID.adsCount += 1
        // The counter is advanced before it is used. With three entries and adsCount at 0,
        // successive displays use index 1, then 2, then the counter reaches 3 and wraps to 0.
        if (RemoteConfigManagerFirebase.moreAppAdsDataList.size == NotepadGlobAdsID.adsCount) {
            NotepadGlobAdsID.adsCount = 0
        }

        // count is copied into a local, so each click listener below opens the link of the entry
        // shown now, even after later displays move the shared counter.
        val count = NotepadGlobAdsID.adsCount

        // The icon loads through the application context, so the Glide request is tied to the
        // application's lifecycle rather than this activity's.
        Glide.with(activity.applicationContext)
            .asDrawable()
            .load(RemoteConfigManagerFirebase.moreAppAdsDataList[count].appIcon)
            .into(icon)

        title.text = RemoteConfigManagerFirebase.moreAppAdsDataList[count].appName
        description.text = RemoteConfigManagerFirebase.moreAppAdsDataList[count].appDescription
        fullButton.text = activity.getString(R.string.more_app_button)

        // All four parts of the card log the same event and open the same entry's link.
        icon.setOnClickListener {
            Log.e("Notepad--", "HomeMoreBannerClick")
            openUrl(activity, RemoteConfigManagerFirebase.moreAppAdsDataList[count].appLink.toString())
        }
        title.setOnClickListener {
            Log.e("Notepad--", "HomeMoreBannerClick")
            openUrl(activity, RemoteConfigManagerFirebase.moreAppAdsDataList[count].appLink.toString())
        }
        description.setOnClickListener {
            Log.e("Notepad--", "HomeMoreBannerClick")
            openUrl(activity, RemoteConfigManagerFirebase.moreAppAdsDataList[count].appLink.toString())
        }
        fullButton.setOnClickListener {
            Log.e("Notepad--", "HomeMoreBannerClick")
            openUrl(activity, RemoteConfigManagerFirebase.moreAppAdsDataList[count].appLink.toString())
        }

        Log.e("Notepad--", "HomeMoreBannerShow")
    }

    private fun buildAdRequest(): AdRequest {
        // The content rating comes from NotepadGlobAdsID and is sent to AdMob as a network extra
        // named max_ad_content_rating.
        val extras = Bundle().apply { putString("max_ad_content_rating", NotepadGlobAdsID.maxAdConRating) }
        return AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
    }

    /**
     * Creates a new AdView inside frameLayout, sizes it with getAdSize, loads it with
     * buildAdRequest, and logs each listener event.
     */
    private fun loadGoogleBannerAd(activity: Activity, adId: String, emptyText: TextView, frameLayout: FrameLayout) {
        val adView = AdView(activity)
        adView.adUnitId = adId
        frameLayout.addView(adView)
        // The size is set after the view is added to the frame. getAdSize reads the frame's width,
        // which is 0 until the frame has been laid out.
        adView.adSize = getAdSize(activity, frameLayout)
        adView.loadAd(buildAdRequest())
        adView.adListener = object : AdListener() {
            override fun onAdClicked() {
                Log.e("Notepad--", "HomeGglBannerAdClicked")
                loadGoogleBannerAd(activity, adId, emptyText, frameLayout)
            }

            // On failure, the more-apps card is drawn only when the remote flag is "yes", entries
            // exist and the activity is not finishing.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.e("Notepad--", "HomesGglBannerFailLoad_$loadAdError")
                if (NotepadGlobAdsID.showMoreAppBanner == "yes" && RemoteConfigManagerFirebase.moreAppAdsDataList.isNotEmpty() && !activity.isFinishing) {
                    showMoreAppBanner(activity, frameLayout)
                }
                bottomLayout?.visibility = View.GONE
            }

            override fun onAdLoaded() {
                Log.e("Notepad--", "HomeGglBannerAdLoaded")
                frameLayout.visibility = View.VISIBLE
                emptyText.visibility = View.GONE
            }
        }
    }

    private fun getAdSize(activity: Activity, frameLayout: FrameLayout): AdSize {
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        val frameLayoutWidth = frameLayout.width
        // Anchored adaptive banners take a width in dp. For example, a frame not yet laid out
        // (width 0) on a 1080-pixel display at density 2.625 gives 1080 / 2.625 = 411 dp, while a
        // laid-out 720-pixel frame gives 274 dp.
        val widthPixels = if (frameLayoutWidth == 0) outMetrics.widthPixels else frameLayoutWidth
        val adWidth = (widthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }


    private fun openUrl(activity: Activity, link: String) {
        try {
            // If no app handles the link directly, the same view intent is retried through a
            // system chooser.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(link)), null))
        }
    }

}

/*
 * Shows the note labels in a list fed by the activity-scoped NotepadViewModel, and lets the user
 * add, rename and delete labels or open the notes under one. Each new label list refreshes the
 * adapter and the empty-state layout, then decides what the banner area fills with. That banner
 * area lives in the host BasicActivity's layout: remote string flags choose between a Google
 * native ad loaded with AdLoader and a rotating promotion taken from RemoteConfigManagerFirebase's
 * app list, and a failed ad load can fall back to the promotion. Views are taken in onCreateView,
 * the list and observer are set up in onViewCreated, and binding and adapter are cleared in
 * onDestroyView.
 */
package com.dramezo.stickynotepad.systemUI.fragments

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.dramezo.stickynotepad.adapter.AllLabelAdapter
import com.dramezo.stickynotepad.databinding.AddLabelDialogBinding
import com.dramezo.stickynotepad.databinding.FragmentNotepadMainBinding
import com.dramezo.stickynotepad.databinding.LongClickDilaogBinding
import com.dramezo.stickynotepad.extension.addMenuItem
import com.dramezo.stickynotepad.extension.dismissDialog
import com.dramezo.stickynotepad.extension.dpToPx
import com.dramezo.stickynotepad.extension.hideView
import com.dramezo.stickynotepad.extension.setBottomMargin
import com.dramezo.stickynotepad.extension.showDialog
import com.dramezo.stickynotepad.extension.showToast
import com.dramezo.stickynotepad.extension.showView
import com.dramezo.stickynotepad.interfaces.MainItemListener
import com.dramezo.stickynotepad.objects.MethodObjects
import com.dramezo.stickynotepad.setupAds.NotepadGlobAdsID
import com.dramezo.stickynotepad.setupAds.firebase.RemoteConfigManagerFirebase
import com.dramezo.stickynotepad.systemUI.screen.BasicActivity
import com.dramezo.stickynotepad.viewmodels.NotepadViewModel
import com.dramezo.stickynotepad.viewmodels.addLabel
import kotlinx.coroutines.launch

/**
 * Implements MainItemListener so AllLabelAdapter can report row taps and long presses by adapter
 * position.
 */
class LabelFragment : Fragment(), MainItemListener {

    /**
     * Scoped to the host activity, so the label list outlives this fragment's view and is shared
     * with other fragments of the same activity.
     */
    private val viewModel: NotepadViewModel by activityViewModels()

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?. so late
     * callbacks do nothing instead of touching a destroyed view.
     */
    private var binding: FragmentNotepadMainBinding? = null
    private var labelAdapter: AllLabelAdapter? = null
    /**
     * Dialog references are kept so onPause can see which one is on screen.
     */
    private var longClickDialog: Dialog? = null

    private var newLabelDialog: Dialog? = null
    /**
     * This and the two view fields below belong to the host activity's layout, not to this
     * fragment's binding, and are assigned in onCreateView.
     */
    var bannerContainer: RelativeLayout? = null

    private var editLabelDialog: Dialog? = null

    private var confirmDeleteDialog: Dialog? = null
    var moreAppContainer: ConstraintLayout? = null

    var nativeBannerFrame: FrameLayout? = null

    /**
     * Starts from a fixed state, promotion container hidden and banner container shown, and then
     * narrows it. With no labels the banner is hidden and nothing loads. With labels,
     * showGoogleNativeBannerLabel "yes" and isOnlyShowMoreAppNativeBanner "no", a native ad is
     * requested only when the network is connected. The promotion is inflated into
     * nativeBannerFrame, not into moreAppContainer, which this method only hides.
     */
    private fun updateAdVisibility() {
        moreAppContainer?.hideView()
        bannerContainer?.showView()

        val list = viewModel.labelsLiveData.value
        if (list.isNullOrEmpty()) {
            bannerContainer?.hideView()
            return
        }

        // Flags are compared with the literal "yes", so any other value, including "Yes", counts
        // as off.
        if (NotepadGlobAdsID.showGoogleNativeBannerLabel == "yes") {
            bannerContainer?.visibility = View.VISIBLE
            if (NotepadGlobAdsID.isOnlyShowMoreAppNativeBanner == "yes") {
                // With an empty app list or a finishing activity, the container stays visible but
                // nothing is added to it here.
                if (RemoteConfigManagerFirebase.moreAppAdsDataList != null &&
                    RemoteConfigManagerFirebase.moreAppAdsDataList.size > 0 &&
                    !requireActivity().isFinishing
                ) {
                    showMoreAppAd()
                }
            } else {
                if (NotepadGlobAdsID.isConnectedNetwork(activity)) {
                    nativeBannerFrame?.let {
                        loadNativeAd(
                            it,
                            NotepadGlobAdsID.googleNativeBannerLabel_ID
                        )
                    }
                }
            }
        } else {
            bannerContainer?.visibility = View.GONE
        }
    }

    /**
     * Tied to viewLifecycleOwner, so the observer is removed with the view and must be attached
     * after onCreateView. updateAdVisibility reads labelsLiveData.value, which is the same list
     * this callback receives.
     */
    fun observeLabels() {
        viewModel.labelsLiveData.observe(viewLifecycleOwner) { list ->
            updateAdVisibility()
            labelAdapter?.replaceLabels(list)
            binding?.noDataLayout?.visibility =
                if (list.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * The adapter starts empty and is filled by the observer, so this has to run before
     * observeLabels or the first emission would find no adapter.
     */
    fun setupRecyclerView() {
        labelAdapter = AllLabelAdapter(arrayListOf(), this)
        binding?.mainRecyclerView?.apply {
            adapter = labelAdapter
            layoutManager = LinearLayoutManager(requireActivity())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNotepadMainBinding.inflate(inflater)

        // The toolbar is looked up in the activity's layout, so its centred title applies to the
        // shared toolbar.
        val toolbar = requireActivity().findViewById<MaterialToolbar>(R.id.materialToolbar)
        toolbar.setTitleCentered(true)

        // Casting to BasicActivity means this fragment needs that host; any other activity throws
        // ClassCastException here.
        bannerContainer = (activity as BasicActivity).binding?.adsLayout
        nativeBannerFrame = (activity as BasicActivity).binding?.adsFrameLayout
        moreAppContainer = (activity as BasicActivity).binding?.clAdView

        // Registered with viewLifecycleOwner at RESUMED, so the add-label item shows only while
        // this view is resumed and goes away with it; its action comes from the lambda given to
        // addMenuItem.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.addMenuItem(
                    titleResId = R.string.label_note_main_title,
                    iconResId = R.drawable.ic_label_add_new
                ) {
                    addNewLabel()
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning false leaves selection unconsumed by this provider.
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        return binding?.root
    }

    /**
     * The save callback forwards the entered label and its result callback straight to
     * viewModel.addLabel; the trailing lambda is empty.
     */
    private fun addNewLabel() {
        newLabelDialog = MethodObjects.createAddLabelDialog(
            requireActivity(),
            { label, onSaved -> viewModel.addLabel(label, onSaved) }
        ) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        labelAdapter = null
    }

    /**
     * The position indexes the adapter's own list, so tapping row 2 of ["Work", "Home", "Ideas"]
     * sends "Ideas" under the key "selectedData" to the notes-list destination.
     */
    override fun onSingleClick(position: Int) {
        val labels = labelAdapter?.allLabelList
        labels?.get(position)?.let { label ->
            val bundle = Bundle().apply {
                putString("selectedData", label)
            }
            findNavController().navigate(
                R.id.nav_label_to_notes_list,
                bundle
            )
        }
    }

    /**
     * getLongClickDialog shows the dialog itself, so this only keeps the reference; a null adapter
     * leaves longClickDialog null.
     */
    override fun onLongSingleClick(position: Int) {
        val labels = labelAdapter?.allLabelList
        longClickDialog = labels?.get(position)?.let { label ->
            getLongClickDialog(label)
        }
    }

    /**
     * The menu dialog closes itself before opening either follow-up, so only one of the label
     * dialogs is on screen at a time; the transparent window background lets the layout's own
     * shape show.
     */
    fun getLongClickDialog(label: String): Dialog {
        val dialogBinding = LongClickDilaogBinding.inflate(layoutInflater)
        val dialog = Dialog(requireActivity(), R.style.DialogTheme).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(true)
            setContentView(dialogBinding.root)
        }
        dialog.showDialog()
        dialogBinding.editText.setOnClickListener {
            dialog.dismissDialog()
            editLabelDialog = createEditLabelDialog(label)
        }
        dialogBinding.deleteText.setOnClickListener {
            dialog.dismissDialog()
            confirmDeleteDialog = MethodObjects.createDeleteDialog(
                requireActivity(),
                getString(R.string.confirm_delete_note_title),
                getString(R.string.confirm_delete_label_message)
            ) {
                // Runs in the fragment's lifecycleScope, not the view's, so the removal can finish
                // after the view is gone; activity?. skips the toast once detached.
                lifecycleScope.launch {
                    viewModel.removeLabel(label)
                    activity?.showToast(R.string.label_deleted)
                }
            }
        }
        return dialog
    }

    /**
     * Prefilled with the current name; input is trimmed, so "  Work  " becomes "Work", and blank
     * input is ignored. The dialog closes before the rename result arrives, so when renaming
     * "Home" to an existing "Work" the callback gets false and only the toast is shown.
     */
    fun createEditLabelDialog(label: String): Dialog {
        val dialogBinding = AddLabelDialogBinding.inflate(layoutInflater)
        val dialog = Dialog(requireActivity(), R.style.DialogTheme).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(true)
            setContentView(dialogBinding.root)
        }
        dialog.showDialog()
        dialogBinding.addLabelEdt.setText(label)
        dialogBinding.addLabelEdt.requestFocus()
        dialogBinding.cancelBtn.setOnClickListener {
            dialog.dismissDialog()
        }
        dialogBinding.okBtn.setOnClickListener {
            dialog.dismissDialog()
            val newName = dialogBinding.addLabelEdt.text.toString().trim()
            if (newName.isNotEmpty()) {
                viewModel.renameLabel(label, newName) { saved ->
                    if (saved) {
                        dialog.dismiss()
                    } else {
                        requireActivity().showToast(R.string.label_name_exists)
                    }
                }
            }
        }
        return dialog
    }

    override fun onPause() {
        super.onPause()
        if (newLabelDialog?.isShowing == true) return
        if (longClickDialog?.isShowing == true) return
        if (editLabelDialog?.isShowing == true) return
        if (confirmDeleteDialog?.isShowing == true) return
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Sets the activity's fragment container bottom margin to zero and hides the search bar this
     * shared layout carries, then wires the list before observing, in that order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BasicActivity).binding?.apply {
            fragmentView.setBottomMargin(dpToPx(requireActivity(),0))
        }
        binding?.apply {
            searchLayout.hideView()
        }
        setupRecyclerView()
        observeLabels()
    }

    /**
     * Ad callbacks can arrive after the fragment is detached, when layoutInflater is no longer
     * usable, hence the isAdded check. The frame's children are replaced, so a newer ad or
     * promotion displaces the old one.
     */
    private fun showNativeAd(frameLayout: FrameLayout, nativeAd: NativeAd) {
        Log.e("Notepad--", "labelGglNativeBShow")
        if (!isAdded) return
        val adView = layoutInflater
            .inflate(R.layout.native_banner_ad_view, null) as NativeAdView
        populateNativeAdView(nativeAd, adView)
        frameLayout.removeAllViews()
        frameLayout.addView(adView)
    }

    /**
     * Asset views are registered before they are filled. A missing body or call-to-action becomes
     * INVISIBLE and keeps its space, while a missing icon becomes GONE and collapses. setNativeAd
     * is called last, after every asset is in place.
     */
    fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        adView.iconView = adView.findViewById(R.id.native_ad_icon)
        adView.headlineView = adView.findViewById(R.id.native_ad_headline)
        adView.bodyView = adView.findViewById(R.id.native_ad_body)
        adView.callToActionView = adView.findViewById(R.id.native_ad_call_to_action)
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
     * Builds a loader for the given ad unit whose native callback hands the ad to showNativeAd;
     * the request carries max_ad_content_rating as an AdMob network extra.
     */
    fun loadNativeAd(frameLayout: FrameLayout, adsID: String) {
        val adLoader: AdLoader = AdLoader.Builder(requireActivity(), adsID)
            .forNativeAd { nativeAd -> showNativeAd(frameLayout, nativeAd) }
            .withAdListener(object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    Log.e("Notepad--", "labelGglNativeBOnClick")

                    // A click requests a fresh ad from the label banner unit into
                    // nativeBannerFrame, which replaces the clicked ad once it loads.
                    nativeBannerFrame?.let {
                        loadNativeAd(it, NotepadGlobAdsID.googleNativeBannerLabel_ID)
                    }
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    Log.e("Notepad--", "labelGglNativeBOnClose")
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    Log.e("Notepad--", "labelGglNativeBOnFail")
                    // Fallback uses isShowMoreAppNativeBanner, a different flag from the
                    // isOnlyShowMoreAppNativeBanner checked in updateAdVisibility.
                    if (NotepadGlobAdsID.isShowMoreAppNativeBanner == "yes") {
                        if (RemoteConfigManagerFirebase.moreAppAdsDataList != null &&
                            RemoteConfigManagerFirebase.moreAppAdsDataList.size > 0 &&
                            isAdded && !requireActivity().isFinishing
                        ) {
                            showMoreAppAd()
                        }
                    }
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Log.e("Notepad--", "labelGglNativeBOnLoad")
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                    Log.e("Notepad--", "labelGglNativeBonOpen")
                }
            })
            .build()
        val extras = Bundle()
        extras.putString("max_ad_content_rating", NotepadGlobAdsID.maxAdConRating)
        adLoader.loadAd(
            AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                .build()
        )
    }

    /**
     * Each call inflates a fresh promotion view into nativeBannerFrame and shows the next app in
     * the remote list. It relies on callers having checked that the list is non-empty.
     */
    fun showMoreAppAd() {
        val moreAppView =
            layoutInflater.inflate(R.layout.more_app_native_banner, null)
        val appIconView = moreAppView.findViewById<ImageView>(R.id.more_app_icon)
        val appName = moreAppView.findViewById<TextView>(R.id.more_app_name)
        val appDescription = moreAppView.findViewById<TextView>(R.id.more_app_description)
        val buttonView = moreAppView.findViewById<Button>(R.id.more_app_install)
        nativeBannerFrame?.removeAllViews()
        nativeBannerFrame?.addView(moreAppView)

        // Rotate through the promoted apps, wrapping back to the first one
        NotepadGlobAdsID.adsCount += 1
        // Index advances before use and wraps on reaching the size: with 3 apps and adsCount 1 it
        // shows index 2, and from 2 it becomes 3, equals the size and resets to 0. A first call
        // from 0 shows index 1.
        if (RemoteConfigManagerFirebase.moreAppAdsDataList.size ==
            NotepadGlobAdsID.adsCount
        ) {
            NotepadGlobAdsID.adsCount = 0
        }
        // Captured locally so both click handlers open the link of the app shown, even if the
        // shared counter moves on later.
        val adsCount = NotepadGlobAdsID.adsCount
        Glide.with(this).load(RemoteConfigManagerFirebase.moreAppAdsDataList[adsCount].appIcon)
            .into(appIconView)
        appName.text = RemoteConfigManagerFirebase.moreAppAdsDataList[adsCount].appName
        appDescription.text = RemoteConfigManagerFirebase.moreAppAdsDataList[adsCount].appDescription
        buttonView.text = "Install"

        moreAppView.setOnClickListener {
            Log.e("Notepad--", "labelMoreNativeBClick")
            openUrl(requireActivity(), RemoteConfigManagerFirebase.moreAppAdsDataList[adsCount].appLink)
        }
        buttonView.setOnClickListener {
            Log.e("Notepad--", "labelMoreNativeBClick")
            openUrl(requireActivity(), RemoteConfigManagerFirebase.moreAppAdsDataList[adsCount].appLink)
        }


        Log.e("Notepad--", "labelMoreNativeBShow")
    }

    /**
     * First tries a direct ACTION_VIEW for the link; when no activity handles it, retries through
     * a chooser with no title. An exception from that second attempt is not caught and propagates
     * to the caller.
     */
    private fun openUrl(context: Context, url: String) {
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                )
            )
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            context.startActivity(
                Intent.createChooser(Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                ), null)
            )
        }
    }
}

/*
 * Edits a checklist note on top of ActionMainActivity in list mode. All rows live in
 * actionViewModel.checkList: CheckedListAdapter draws that list and its callbacks write edits back
 * into it by position, so every change to the list here must be followed by a matching adapter
 * notification. Focus moves from the title to the first unchecked row, then from row to row, and a
 * new empty row is appended past the end. setupContent fills the header with a loaded Google
 * banner, a rotating more-app banner taken from remote config, or hides it, based on "yes" string
 * flags; NotepadGlobAdsID.adsCount holds the rotation position.
 */
package com.dramezo.stickynotepad.systemUI.screen

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.adapter.CheckedListAdapter
import com.dramezo.stickynotepad.allEnum.ActionType
import com.dramezo.stickynotepad.allEnum.ItemBG
import com.dramezo.stickynotepad.allEnum.SaveType
import com.dramezo.stickynotepad.databinding.ActivityActionMainBinding
import com.dramezo.stickynotepad.extension.hideView
import com.dramezo.stickynotepad.extension.setOnEnterListener
import com.dramezo.stickynotepad.extension.showView
import com.dramezo.stickynotepad.extra.MainAppNotepad
import com.dramezo.stickynotepad.interfaces.CheckedInterface
import com.dramezo.stickynotepad.models.ListCheckedModel
import com.dramezo.stickynotepad.setupAds.NotepadGlobAdsID
import com.dramezo.stickynotepad.setupAds.NotesAdsLoaded
import com.dramezo.stickynotepad.setupAds.firebase.RemoteConfigManagerFirebase
import com.dramezo.stickynotepad.systemUI.uiHandler.ActionMainActivity

class AddListActivity : ActionMainActivity(ActionType.LIST) {
    /**
     * Stays null until setupRecyclerView runs, so the ?. calls on it skip notifications made
     * before then.
     */
    var adapter: CheckedListAdapter? = null

    /**
     * Sets every row to the same checked state, then redraws the whole list because any row may
     * have changed.
     */
    override fun applyViewMode(checked: Boolean) {
        for (item in actionViewModel.checkList) {
            item.isChecked = checked
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * The dark add-item colour is used only when the theme is "DARK" and the background is
     * ItemBG.FIRST; every other combination gets add_item_text.
     */
    override fun refreshToolbar() {
        val notepadCreateListInfoBinding: ActivityActionMainBinding = activityBinding
        if (notepadPref?.getThemeData()?.value == "DARK") {
            if (actionViewModel.backgroundData.value === ItemBG.FIRST) {
                notepadCreateListInfoBinding.addItemText.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.add_item_text_dark
                    )
                )
                notepadCreateListInfoBinding.addItemText.setCompoundDrawableTintList(
                    ContextCompat.getColorStateList(
                        this,
                        R.color.add_item_text_dark
                    )
                )
            } else {
                notepadCreateListInfoBinding.addItemText.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.add_item_text
                    )
                )
                notepadCreateListInfoBinding.addItemText.setCompoundDrawableTintList(
                    ContextCompat.getColorStateList(
                        this,
                        R.color.add_item_text
                    )
                )
            }
        } else {
            notepadCreateListInfoBinding.addItemText.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.add_item_text
                )
            )
            notepadCreateListInfoBinding.addItemText.setCompoundDrawableTintList(
                ContextCompat.getColorStateList(
                    this,
                    R.color.add_item_text
                )
            )
        }
        // Full refresh so the bound rows pick up the new styling.
        adapter?.notifyDataSetChanged()
    }

    override fun setupInputTitleWatcher() {
        // The base setup runs first; list-specific wiring follows.
        super.setupInputTitleWatcher()
        val notepadCreateListInfoBinding: ActivityActionMainBinding = activityBinding
        hideView(notepadCreateListInfoBinding.textStyleIcon)
        notepadCreateListInfoBinding.titleEdtText.setOnEnterListener {
            focusFirstItem()
        }
        // Seeds one empty row for a new list. The adapter is still null here, so the insert
        // notification is skipped, but the adapter built below wraps the same list and shows the
        // row anyway.
        if (actionViewModel.isShowInitialItem && actionViewModel.checkList.isEmpty()) {
            addNewItem()
        }
        notepadCreateListInfoBinding.addItemText.setOnClickListener {
            // No new items while the note is in the deleted state
            if (actionViewModel.saveType == SaveType.DELETE) return@setOnClickListener
            addNewItem()
        }
        // Runs last so the adapter is created over a list that already holds any seeded row.
        setupRecyclerView()
    }

    override fun setupContent() {
        // Only the exact string "yes" enables the header; any other value hides it.
        if (NotepadGlobAdsID.showGoogleBannerNotes.equals("yes")) {
            headerLayout?.visibility = View.VISIBLE
            // In more-app-only mode the Google banner is never tried. With no remote entries, only
            // the header title shows.
            if (NotepadGlobAdsID.onlyShowMoreAppBanner == "yes") {
                if (RemoteConfigManagerFirebase.moreAppAdsDataList
                        .isNotEmpty()
                ) {
                    Log.e("Notepad--", "NotesLoadedMoreBanner")
                    showMoreAppBanner(this, frameContainer!!)
                } else {
                    headerTitle?.let { showView(it) }
                }
                return
            }
            // Reuses a banner that has already loaded instead of requesting a new one.
            if (NotesAdsLoaded.isAdsLoadedNotes && NotesAdsLoaded.adViewGoogle != null
            ) {
                Log.e("Notepad--", "NotesGglBannerLoadedShow")
                MainAppNotepad.firebaseAnalytics?.logEvent("NotesGglBannerLoadedShow", Bundle())
                // A View can have only one parent, and adding it while it is still attached
                // elsewhere throws IllegalStateException. It is detached from its previous screen
                // first.
                val parent: ViewParent? = NotesAdsLoaded.adViewGoogle?.parent
                if (parent is ViewGroup) {
                    parent.removeView(NotesAdsLoaded.adViewGoogle)
                }
                frameContainer?.addView(NotesAdsLoaded.adViewGoogle)
                frameContainer?.visibility = View.VISIBLE
                headerTitle?.visibility = View.GONE
            } else if (!NotesAdsLoaded.isAdsLoadedFailNotes) {
                Log.e("Notepad--", "NotesGglBannerStartLoad")
                MainAppNotepad.firebaseAnalytics?.logEvent("NotesGglBannerStartLoad", Bundle())
                // The first callback shows the banner container. The second falls back to a
                // more-app banner or hides the header.
                NotesAdsLoaded.googleBannerAd(this,
                    NotepadGlobAdsID.noteBanner_new, headerTitle!!, frameContainer!!,
                    {
                        frameContainer?.visibility = View.VISIBLE
                        headerTitle?.visibility = View.GONE
                    },
                    {
                        // isFinishing is checked because the callback can arrive after the
                        // activity has started closing.
                        if (NotepadGlobAdsID.showMoreAppBanner == "yes" && RemoteConfigManagerFirebase.moreAppAdsDataList
                                .isNotEmpty() && !isFinishing
                        ) {
                            showMoreAppBanner(
                                this@AddListActivity,
                                frameContainer!!
                            )
                        } else {
                            headerLayout?.visibility = View.GONE
                        }
                    })
            } else {
                if (NotepadGlobAdsID.showMoreAppBanner == "yes" && RemoteConfigManagerFirebase.moreAppAdsDataList
                        .isNotEmpty() && !isFinishing
                ) {
                    showMoreAppBanner(this, frameContainer!!)
                } else {
                    headerLayout?.visibility = View.GONE
                }
            }
        } else {
            headerLayout?.visibility = View.GONE
        }
    }

    fun setupRecyclerView() {
        // Two density-independent pixels converted to pixels, for example 6px at density 3.0.
        val dragElevation = resources.displayMetrics.density * 2.0f

        // Receives the view model's own list, not a copy, so the position-based callbacks below
        // and the adapter always see the same rows.
        adapter = CheckedListAdapter(actionViewModel.checkList,
            actionViewModel.textSizeKey,
            actionViewModel.saveType, dragElevation,
            object : CheckedInterface {
                override fun onNameChanged(position: Int, name: String) {
                    actionViewModel.checkList[position].listBody = name
                }

                override fun onItemSelected(position: Int) {
                    focusNextItem(position)
                }

                override fun onCheckChanged(position: Int, isChecked: Boolean) {
                    actionViewModel.checkList[position].isChecked = isChecked
                }

                // The list shrinks before the notification, so the adapter's item count matches
                // when RecyclerView processes the removal.
                override fun remove(position: Int) {
                    actionViewModel.checkList.removeAt(position)
                    adapter?.notifyItemRemoved(position)
                }
            },
            activityBinding, this
        )
        activityBinding.listItemsRecycler.adapter = adapter
        activityBinding.listItemsRecycler.layoutManager = LinearLayoutManager(this)
    }

    fun addNewItem() {
        // The size taken before adding is the new row's index: with 3 rows the new one lands at
        // index 3.
        val size: Int = actionViewModel.checkList.size
        actionViewModel.checkList.add(ListCheckedModel("", false))

        adapter?.notifyItemInserted(size)
        // The new row has no view holder until the next layout pass, so focusing it is posted to
        // run afterwards.
        activityBinding.listItemsRecycler.post(Runnable { focusRowAt(size) })
    }

    /**
     * Skips checked rows by recursing to the next position. A next row that has no bound holder is
     * scrolled into view first; past the last item, a new empty row is appended and focused.
     */
    fun focusNextItem(position: Int) {
        // Looks only at the next row, and returns null when that row is not currently bound.
        val viewData: CheckedListAdapter.ViewData? =
            activityBinding.listItemsRecycler
                .findViewHolderForAdapterPosition(position + 1) as CheckedListAdapter.ViewData?

        if (viewData != null) {
            if (viewData.checkBox.isChecked) {
                focusNextItem(position + 1)
            } else {
                viewData.editText.requestFocus()
            }
        } else if (position + 1 < actionViewModel.checkList.size) {
            // The row exists but is off screen. It is scrolled into view, then the same call is
            // retried after layout, when its holder can be found.
            activityBinding.listItemsRecycler.scrollToPosition(position + 1)
            activityBinding.listItemsRecycler.post { focusNextItem(position) }
        } else {
            // Reached past the last row, and also for an empty list: from -1, index 0 is not below
            // size 0. For example, with three checked rows and a start at -1, the search skips 0,
            // 1 and 2, then appends a fourth row.
            addNewItem()
        }
    }

    private fun focusRowAt(position: Int) {
        val viewData: CheckedListAdapter.ViewData? =
            activityBinding.listItemsRecycler.findViewHolderForAdapterPosition(position) as CheckedListAdapter.ViewData?

        // The row's own listener (it points the emoji popup at the row) still runs first.
        val rowListener = viewData?.editText?.onFocusChangeListener
        // Chains the previous listener so that listener keeps running, and adds opening the
        // keyboard when the row gains focus.
        viewData?.editText?.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                rowListener?.onFocusChange(view, hasFocus)
                if (hasFocus && viewData != null) {
                    // Posted so the keyboard request runs after the focus change has finished.
                    viewData.editText?.post {
                        showKeyboardFor(viewData)
                    }
                }
            }

        // If the row is not bound yet, viewData is null and nothing is focused.
        viewData?.editText?.requestFocus()
    }


    private fun showKeyboardFor(viewData: CheckedListAdapter.ViewData) {
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        // SHOW_IMPLICIT requests the keyboard without forcing it, so the system may decline.
        inputMethodManager.showSoftInput(viewData.editText, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun focusFirstItem() {
        // Starting at -1 makes index 0 the first row examined.
        focusNextItem(-1)
    }

    fun showMoreAppBanner(activity: Activity, linearContainer: FrameLayout) {
        // The root is passed only for layout parameters. Because attachToRoot is false, the view
        // is added to linearContainer by hand below.
        val view = activity.layoutInflater.inflate(
            R.layout.more_app_banner,
            activity.findViewById(R.id.more_app_banner_root), false
        )
        val imgApp: ImageView = view.findViewById(R.id.more_app_icon)
        val txtApp: TextView = view.findViewById(R.id.more_app_name)
        val txtDes: TextView = view.findViewById(R.id.more_app_description)
        val btnMore: TextView = view.findViewById(R.id.more_app_button)
        // Clears any earlier banner so that only one child is shown.
        linearContainer.removeAllViews()
        linearContainer.addView(view)
        // The index advances before use and wraps to 0 when it reaches the list size. With 3
        // entries, a count of 2 becomes 3, resets to 0, and entry 0 is shown.
        NotepadGlobAdsID.adsCount++
        if (RemoteConfigManagerFirebase.moreAppAdsDataList.size == NotepadGlobAdsID.adsCount) {
            NotepadGlobAdsID.adsCount = 0
        }
        // Captured in a local so every click handler below opens the entry that is displayed, even
        // if adsCount moves on later.
        val i: Int = NotepadGlobAdsID.adsCount
        Glide.with(activity.applicationContext).asDrawable()
            .load(RemoteConfigManagerFirebase.moreAppAdsDataList[i].appIcon).into(imgApp)
        txtApp.text = RemoteConfigManagerFirebase.moreAppAdsDataList[i].appName
        txtDes.text = RemoteConfigManagerFirebase.moreAppAdsDataList[i].appDescription
        btnMore.text = activity.getString(R.string.more_app_button_text)
        imgApp.setOnClickListener {
            Log.e("Notepad--", "NotesMoreBannerClick")
            openUrl(
                activity,
                RemoteConfigManagerFirebase.moreAppAdsDataList[i].appLink.toString()
            )
        }
        txtApp.setOnClickListener {
            Log.e("Notepad--", "NotesMoreBannerClick")
            openUrl(
                activity,
                RemoteConfigManagerFirebase.moreAppAdsDataList[i].appLink.toString()
            )
        }
        txtDes.setOnClickListener {
            Log.e("Notepad--", "NotesMoreBannerClick")
            openUrl(
                activity,
                RemoteConfigManagerFirebase.moreAppAdsDataList[i].appLink.toString()
            )
        }
        btnMore.setOnClickListener {
            Log.e("Notepad--", "NotesMoreBannerClick")
            openUrl(
                activity,
                RemoteConfigManagerFirebase.moreAppAdsDataList[i].appLink.toString()
            )
        }
        Log.e("Notepad--", "NotesMoreBannerShow")
    }

    fun openUrl(activity: Activity, url: String) {
        try {
            // Launches the link directly. If no activity can handle it, the same intent is retried
            // through a system chooser.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            activity.startActivity(
                Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), null)
            )
        }
    }
}

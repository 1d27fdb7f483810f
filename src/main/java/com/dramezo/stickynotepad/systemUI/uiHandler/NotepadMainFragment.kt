/*
 * Shows notes and lists from a subclass-supplied LiveData in a RecyclerView, and switches between
 * opening an item and multi-selecting items. In onViewCreated, setupAdapter builds the adapter
 * from preference values and the current selection, then observeData starts feeding lists into it;
 * this order matters because each emission is pushed into the adapter. Taps and long presses read
 * the adapter's current list and either start an editor activity or toggle the item in the
 * activity-scoped view model's selectionManager. The binding and adapter live only between
 * onCreateView and onDestroyView.
 */
package com.dramezo.stickynotepad.systemUI.uiHandler

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.adapter.NotepadAdapter
import com.dramezo.stickynotepad.allEnum.ActionType
import com.dramezo.stickynotepad.databinding.FragmentNotepadMainBinding
import com.dramezo.stickynotepad.extension.startActivityWithExtras
import com.dramezo.stickynotepad.interfaces.MainItemListener
import com.dramezo.stickynotepad.models.NotepadInterface
import com.dramezo.stickynotepad.models.NotepadModel
import com.dramezo.stickynotepad.setupAds.NotepadGlobAdsID
import com.dramezo.stickynotepad.systemUI.screen.AddListActivity
import com.dramezo.stickynotepad.systemUI.screen.AddNoteActivity
import com.dramezo.stickynotepad.systemUI.screen.BasicActivity
import com.dramezo.stickynotepad.viewmodels.NotepadViewModel

/**
 * Subclasses choose which items to show by implementing getNotepadItems, and can react to each new
 * list in showItems.
 */
abstract class NotepadMainFragment : Fragment(), MainItemListener {

    /**
     * Scoped to the hosting activity, so the selection state is shared with other fragments of
     * that activity.
     */
    val viewModel: NotepadViewModel by activityViewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView, so every access goes through a null-safe
     * call.
     */
    var binding: FragmentNotepadMainBinding? = null
    private var adapter: NotepadAdapter? = null


    /**
     * These six views come from the host activity's binding in onCreateView, not from this
     * fragment's layout.
     */
    var topLayout: RelativeLayout?=null
    var contentFrame: FrameLayout?=null
    var bottomLayout: RelativeLayout?=null
    var bottomFrame: FrameLayout?=null
    var constraintLayout: ConstraintLayout?=null
    var emptyText: TextView?=null


    abstract fun getNotepadItems(): LiveData<List<NotepadInterface>>
    abstract fun showItems(items: List<NotepadInterface>)

    private fun setupAdapter() {
        // Preference values are read once here, so a later change to text size, date format or
        // line limits reaches only an adapter built after the view is recreated.
        val textSizeKey = viewModel.getPreferences().getTextSizeData().value
        val maxItems = viewModel.getPreferences().getMaxItem()
        val maxLines = viewModel.getPreferences().getMaxLine()
        val maxTitleLines = viewModel.getPreferences().getMaxTitle()
        val formatKey = viewModel.getPreferences().getDateFormatData().value
        val selectedIds = viewModel.selectionManager.getSelectedIds()
        val imageDir = viewModel.imageDir

        adapter = NotepadAdapter(
            selectedIds,
            formatKey,
            textSizeKey,
            maxItems, maxLines, maxTitleLines,
            imageDir,
            this,
            requireActivity()
        )
        // When rows are inserted, the list scrolls to the first new row; for example, an insert at
        // position 0 brings the top back into view.
        adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                binding?.mainRecyclerView?.scrollToPosition(positionStart)
            }
        })
        binding?.mainRecyclerView?.adapter = adapter
        binding?.mainRecyclerView?.setHasFixedSize(true)
        // The lambda ignores mode and rereads the value. "GRID_VIEW" gives a two-column vertical
        // staggered grid, and any other value, including null, gives a single-column list.
        viewModel.getPreferences().getViewTypeData().observe(requireActivity()) { mode ->
            binding?.mainRecyclerView?.layoutManager =
                if (viewModel.getPreferences().getViewTypeData().value == "GRID_VIEW") {
                    StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                } else {
                    LinearLayoutManager(requireContext())
                }
        }
    }

    private fun observeData() {
        // Bound to the view lifecycle, so updates stop after onDestroyView; an empty list shows
        // noDataLayout, and any other list hides it.
        getNotepadItems().observe(viewLifecycleOwner) {
            adapter?.submitList(it)
            if (it.isEmpty()) binding?.noDataLayout?.visibility =
                View.VISIBLE else binding?.noDataLayout?.visibility = View.GONE
            showItems(it)
        }

        // The event is consumed once, so a redelivered event does not rebind rows again. Only rows
        // whose id is among the changed ids are notified, with a payload so the adapter can do a
        // partial rebind.
        viewModel.selectionManager.getClearedSelection().observe(viewLifecycleOwner) { event ->
            event.consume { changedIds ->
                // Rebind only the rows whose selection state changed
                adapter?.currentList?.forEachIndexed { index, notepadItem ->
                    if (notepadItem is NotepadModel && changedIds.contains(notepadItem.id)) {
                        adapter?.notifyItemChanged(index, 0)
                    }
                }
            }
        }
    }


    /**
     * While any item is selected, a tap toggles selection. Otherwise it opens AddNoteActivity or
     * AddListActivity with the item id under "dataID". Items that are not NotepadModel are
     * ignored.
     */
    override fun onSingleClick(position: Int) {
        // RecyclerView.NO_POSITION is sent when the row is no longer bound.
        if (position != RecyclerView.NO_POSITION) {
            val item = adapter?.currentList?.get(position)
            if (item is NotepadModel) {
                if (viewModel.selectionManager.isAnySelected()) {
                    toggleSelection(item.id, position, item)
                } else {
                    when (item.actionType) {
                        ActionType.NOTES -> {
                            val bundle = Bundle().apply { putLong("dataID", item.id) }
                            activity?.startActivityWithExtras(
                                AddNoteActivity::class.java,
                                bundle
                            )
                        }

                        ActionType.LIST -> {
                            val bundle = Bundle().apply { putLong("dataID", item.id) }
                            activity?.startActivityWithExtras(
                                AddListActivity::class.java,
                                bundle
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onLongSingleClick(position: Int) {
        // On the locked destination, long press does nothing, so selection cannot start there.
        if (findNavController().currentDestination?.id != R.id.notepad_lockedFragment) {
            if (position != RecyclerView.NO_POSITION) {
                val item = adapter?.currentList?.get(position)
                if (item is NotepadModel) {
                    toggleSelection(item.id, position, item)
                }
            }
        }
    }

    /**
     * Adds the item if its id is not in the selected map and removes it otherwise, then rebinds
     * that one row so it shows the new state.
     */
    fun toggleSelection(
        id: Long,
        position: Int,
        item: NotepadModel
    ) {
        if (viewModel.selectionManager.getSelectedNotes().containsKey(id)) {
            viewModel.selectionManager.removeNote(id)
        } else {
            viewModel.selectionManager.addNote(id, item)
        }
        adapter?.notifyItemChanged(position)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and without a parent, so the container
        // argument is not used.
        binding = FragmentNotepadMainBinding.inflate(layoutInflater)
        // Each cast needs the host to be a BasicActivity; any other host throws ClassCastException
        // here.
        topLayout = (activity as BasicActivity).binding?.adsLayout
        contentFrame = (activity as BasicActivity).binding?.adsFrameLayout
        constraintLayout = (activity as BasicActivity).binding?.clAdView
        bottomLayout = (activity as BasicActivity).binding?.rlBanner
        bottomFrame = (activity as BasicActivity).binding?.flBanner
        emptyText = (activity as BasicActivity).binding?.tvAdText
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping both references lets the old view hierarchy be released while the fragment
        // itself may live on.
        binding = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before observeData, or the first list would reach a null adapter and be lost.
        setupAdapter()
        Log.e(
            "homeinter>>",
            "onViewCreated:---1 " + NotepadGlobAdsID.isInterCall + "" + NotepadGlobAdsID.isInter_Home_show
        )
        // Only logs when the home interstitial flags are on; no ad is shown here.
        if (NotepadGlobAdsID.isInterCall && NotepadGlobAdsID.isInter_Home_show == "yes") {
            Log.e(
                "homeinter>>",
                "onViewCreated:---2 " + NotepadGlobAdsID.isInterCall + "" + NotepadGlobAdsID.isInter_Home_show
            )
        }

        observeData()
    }
}

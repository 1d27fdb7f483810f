/*
 * Shows the entries of secondBackgroundItems as a four-column grid and writes the tapped entry's
 * key into the view model passed to newInstance. In each pair, first is the value stored and
 * compared as the background, and second is the drawable resource drawn in both image views.
 * NoteBGAdapter calls bindItem for each row, which marks the current entry and wires the click.
 * With an ActionViewModel the grid rebinds in place; with a NotepadViewModel the note is updated
 * and the dialog closed.
 */
package com.dramezo.stickynotepad.systemUI.fragments.dialogFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dramezo.stickynotepad.adapter.NoteBGAdapter
import com.dramezo.stickynotepad.databinding.FragmentBackgroundBinding
import com.dramezo.stickynotepad.extension.dismissDialog
import com.dramezo.stickynotepad.extension.hideView
import com.dramezo.stickynotepad.extension.secondBackgroundItems
import com.dramezo.stickynotepad.extension.showView
import com.dramezo.stickynotepad.viewmodels.ActionViewModel
import com.dramezo.stickynotepad.viewmodels.NotepadViewModel

class BackgroundFragment : Fragment() {

    private var binding: FragmentBackgroundBinding? = null
    private var adapter: NoteBGAdapter? = null

    /**
     * Typed as AndroidViewModel and checked in bindItem. If it is null, neither branch runs and
     * rows get drawables but no click listener.
     */
    private var viewModel: AndroidViewModel? = null
    private var dialog: BottomSheetDialog? = null

    private fun setupRecyclerView(binding: FragmentBackgroundBinding) {
        // The lambda hands each row to bindItem, which reads secondBackgroundItems by the same
        // index, so the adapter and the lookups must use the same list.
        adapter = NoteBGAdapter(secondBackgroundItems) { item, index ->
            bindItem(item, index)
        }

        binding.backgroundRecyclerView.also {
            it.adapter = adapter
            it.layoutManager = GridLayoutManager(activity, 4)
        }
    }

    private fun bindItem(holder: NoteBGAdapter.ViewData, index: Int) {
        holder.previewCard.setImageDrawable(
            activity?.let {
                ContextCompat.getDrawable(
                    it,
                    secondBackgroundItems[index].second
                )
            }
        )

        holder.borderCard.setImageDrawable(
            activity?.let { ContextCompat.getDrawable(it, secondBackgroundItems[index].second) }
        )

        if (viewModel is ActionViewModel) {
            val background = (viewModel as ActionViewModel).backgroundData.value
            if (background == secondBackgroundItems[index].first) {
                holder.previewCard.hideView()
            } else {
                holder.previewCard.showView()
            }

            // The listener captures index at bind time, so it applies the entry for the row's
            // position when it was last bound.
            holder.itemView.setOnClickListener {
                val actionViewModel = viewModel as ActionViewModel
                actionViewModel.backgroundData.value =
                    secondBackgroundItems[index].first
                // Rebinds every row, so the previously current entry calls showView again and the
                // tapped one calls hideView, while the sheet stays open.
                adapter?.notifyDataSetChanged()
            }
        } else if (viewModel is NotepadViewModel) {
            // The marker is only updated when at most one note is selected. With more,
            // previewCard visibility is left unchanged.
            if ((viewModel as NotepadViewModel).selectionManager.getSelectedIds().size <= 1) {
                if ((viewModel as NotepadViewModel).selectionManager.getFirstNote().itemBG == secondBackgroundItems[index].first) {
                    holder.previewCard.hideView()
                } else {
                    holder.previewCard.showView()
                }
            }

            holder.itemView.setOnClickListener {
                (viewModel as NotepadViewModel).setBackground(secondBackgroundItems[index].first)
                // The grid closes after the change, so no rebind is done. A null dialog leaves the
                // sheet open.
                dialog?.dismissDialog()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBackgroundBinding.inflate(layoutInflater)
        binding?.let { setupRecyclerView(it) }
        return binding?.root
    }

    companion object {
        /**
         * The fields are set after construction rather than through arguments, so a fragment
         * re-created by the system starts with both null.
         */
        fun newInstance(viewModel: AndroidViewModel, dialog: BottomSheetDialog?) = BackgroundFragment().apply {
            setViewModel(viewModel)
            setDialog(dialog)
        }
    }

    private fun setViewModel(lViewModel: AndroidViewModel) {
        viewModel = lViewModel
    }

    private fun setDialog(lDialog: BottomSheetDialog?) {
        dialog = lDialog
    }
}

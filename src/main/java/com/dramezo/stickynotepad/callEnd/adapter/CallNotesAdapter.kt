/*
 * Shows NotepadModel rows in CallNotesViewHolder, with ListAdapter diffing each submitted list by
 * id for identity and by equality for content. Selection is not stored per row: the selectedIds
 * set is consulted at every bind, so a row's selected state follows whatever the set holds when it
 * is bound. The format string, listener and context are handed unchanged to every view holder the
 * adapter creates.
 */
package com.dramezo.stickynotepad.callEnd.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dramezo.stickynotepad.databinding.CallNotesItemBinding
import com.dramezo.stickynotepad.interfaces.MainItemListener
import com.dramezo.stickynotepad.models.NotepadModel
import java.io.File

class CallNotesAdapter(
    private val selectedIds: Set<Long>,
    private var currentFormat: String,
    private var noteFile: File?,
    private var itemListener: MainItemListener,
    private var context: Context,
) : ListAdapter<NotepadModel, RecyclerView.ViewHolder>(DiffItemCallback.instance) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val notepadModel = getItem(position)
        // Selection is looked up by note id rather than position, so a note stays selected after
        // moving in the list.
        val isSelected = selectedIds.contains(notepadModel.id)
        (holder as CallNotesViewHolder).bind(notepadModel, noteFile, isSelected)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Any non-empty payload, whatever its contents, takes the selection path; an empty list
        // means a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // The call row shows no selection border, so the selection update rebinds it
            bindSelection(holder, position)
        }
    }

    /**
     * Does the same full bind as the two-argument overload, looking the selection up again from
     * the set.
     */
    private fun bindSelection(holder: RecyclerView.ViewHolder, position: Int) {
        val notepadModel = getItem(position)
        (holder as CallNotesViewHolder).bind(notepadModel, noteFile, selectedIds.contains(notepadModel.id))
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CallNotesViewHolder(
            CallNotesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            currentFormat,
            itemListener,
            context
        )

    /**
     * Always 1, so there is one view type and any holder can be recycled for any row.
     */
    override fun getItemViewType(position: Int): Int = 1

    class DiffItemCallback : DiffUtil.ItemCallback<NotepadModel>() {
        companion object {
            /**
             * Holds no state, so one shared instance serves every adapter.
             */
            val instance = DiffItemCallback()  // ✅ Singleton
        }
        override fun areItemsTheSame(oldItem: NotepadModel, newItem: NotepadModel): Boolean {
            // Identity by id only: a note with id 5 whose title changed counts as the same item,
            // so DiffUtil reports a change, not a removal plus an insertion.
            return oldItem.id == newItem.id
        }
        override fun areContentsTheSame(oldItem: NotepadModel, newItem: NotepadModel): Boolean {
            // Relies on NotepadModel's equals; when it returns false, the row is rebound.
            return oldItem == newItem  // ✅ Content check karo
        }
    }
}

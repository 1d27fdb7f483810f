/*
 * Lists notes from submitList, building each row as a NotepadViewHolder with fixed display
 * settings and a listener. Selection lives in the ids set of note ids; a row is drawn selected
 * when its id is in that set at bind time. A notify call with any payload takes the light path
 * that only redraws the border, while a full bind redraws the whole note. DiffItemCallback matches
 * notes by id and compares them by equality.
 */
package com.dramezo.stickynotepad.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.dramezo.stickynotepad.databinding.NotepadItemBinding
import com.dramezo.stickynotepad.interfaces.MainItemListener
import com.dramezo.stickynotepad.models.NotepadInterface
import com.dramezo.stickynotepad.models.NotepadModel
import java.io.File

@StabilityInferred(parameters = 0)
class NotepadAdapter( private val ids: Set<Long>, private var currentFormat: String, private var currentTextSize: String, private var maxLabels:Int,
    private var maxContentLines:Int, private var maxTitleLines:Int, private var attachmentDir: File?, private var mainItemListener: MainItemListener,private var activity:Activity ) : ListAdapter<NotepadInterface, ViewHolder>(
    NotepadAdapter.DiffItemCallback) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only a NotepadModel is bound; any other NotepadInterface leaves the holder as it was.
        when (val item = getItem(position)) {
            is NotepadModel -> (holder as NotepadViewHolder).bind(item,attachmentDir,ids.contains(item.id))
        }
    }
     // A non-empty payload only refreshes the selection state
     override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()){
            onBindViewHolder(holder, position)
        }else{
            bindSelection(holder, position)
        }
     }

    /**
     * The set is read at call time, so the border shows whatever ids holds when the payload bind
     * runs; the item must be a NotepadModel and the holder a NotepadViewHolder.
     */
    fun bindSelection(holder: ViewHolder,position: Int) {
        val item = getItem(position) as NotepadModel
        (holder as NotepadViewHolder).updateBorder(ids.contains(item.id))
    }

    /**
     * NotepadModel is the only NotepadInterface the lists hold.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is NotepadModel -> 1
            else -> 0
        }
    }

    /**
     * Every holder is built with the format, text size and limit values the adapter held at
     * construction. Changing them later here would not reach existing holders.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding= NotepadItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return NotepadViewHolder(
            binding,
            currentFormat,currentTextSize,maxLabels,maxContentLines,maxTitleLines,mainItemListener,activity
        )
    }

    object DiffItemCallback : DiffUtil.ItemCallback<NotepadInterface>() {

        /**
         * Notes are matched by id: a note with id 7 whose text changed counts as the same item,
         * and areContentsTheSame then asks for a rebind. Anything that is not a NotepadModel never
         * matches.
         */
        override fun areItemsTheSame(oldModel: NotepadInterface, newModel: NotepadInterface) = when (oldModel) {
            is NotepadModel -> newModel is NotepadModel && oldModel.id == newModel.id
            else -> false
        }

        override fun areContentsTheSame(oldModel: NotepadInterface, newModel: NotepadInterface) = when (oldModel) {
            is NotepadModel -> newModel is NotepadModel && oldModel == newModel
            else -> false
        }
    }
}

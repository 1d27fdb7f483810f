/*
 * Builds the custom view handed to Calldorado: a list of the view model's allNotes plus buttons
 * that start a new note or list. getRootView inflates the layout and creates a NotepadViewModel
 * from the MainAppNotepad instance. It subscribes with observeForever, so each notes update is fed
 * to CallNotesAdapter and also toggles the title. executeOnDestroy removes that observer, so
 * cleanup only has an effect after getRootView has run. Item taps come back through
 * MainItemListener into onSingleClick, which opens the matching editor activity.
 */
package com.dramezo.stickynotepad.callEnd.screen

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calldorado.ui.views.custom.CalldoradoCustomView
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.allEnum.ActionType
import com.dramezo.stickynotepad.callEnd.adapter.CallNotesAdapter
import com.dramezo.stickynotepad.extra.MainAppNotepad
import com.dramezo.stickynotepad.interfaces.MainItemListener
import com.dramezo.stickynotepad.models.NotepadModel
import com.dramezo.stickynotepad.systemUI.screen.AddListActivity
import com.dramezo.stickynotepad.systemUI.screen.AddNoteActivity
import com.dramezo.stickynotepad.viewmodels.NotepadViewModel

@Suppress("DEPRECATION")
@StabilityInferred(parameters = 0)
@SuppressLint("MissingPermission")
class NotepadAfterCallEndView(private val mContext: Context) : CalldoradoCustomView(mContext), MainItemListener {

    /**
     * Set in getRootView only when MainAppNotepad.getInstance() is non-null; otherwise it stays
     * null and onSingleClick does nothing.
     */
    private var notepadAdapter: CallNotesAdapter? = null
    private var viewModel: NotepadViewModel? = null
    /**
     * Kept so executeOnDestroy can detach exactly the observer registered with observeForever,
     * which is tied to no lifecycle owner.
     */
    private var notesObserver: Observer<List<NotepadModel>>? = null

    override fun executeOnDestroy() {
        super.executeOnDestroy()
        // The screen is gone, so its list stops following the notes.
        notesObserver?.let { viewModel?.allNotes?.removeObserver(it) }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun getRootView(): View? {
        // Inflated with a null parent, so the root element's layout_ attributes from the XML are
        // not applied.
        val v = LayoutInflater.from(mContext).inflate(R.layout.after_call_notes_view, null)
        val addNewNote = v.findViewById<LinearLayout>(R.id.addNewNote)
        val addNewList = v.findViewById<LinearLayout>(R.id.addNewList)
        val recyclerview = v.findViewById<RecyclerView>(R.id.recyclerview)
        val notesTitle = v.findViewById<TextView>(R.id.notesTitle)

        // Starting an activity from a context that may not be an Activity requires
        // FLAG_ACTIVITY_NEW_TASK; isFromCall is set to true.
        addNewNote.setOnClickListener {
            val intent = Intent(context, AddNoteActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("isFromCall", true)
            context.startActivity(intent)
        }

        addNewList.setOnClickListener {
            val intent = Intent(context, AddListActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("isFromCall", true)
            context.startActivity(intent)
        }

        val application: MainAppNotepad? = MainAppNotepad.getInstance()
        // Without an application instance the list stays unbound and empty, while both buttons
        // still work.
        if (application != null) {
            val model = NotepadViewModel(application)
            viewModel = model

            // The current value of getDateFormatData() is read once, so later changes to it are
            // not observed by this adapter.
            val dateFormat = model.getPreferences().getDateFormatData().value
            val selectedIds = model.selectionManager.getSelectedIds()
            val imageDir = model.imageDir

            notepadAdapter = CallNotesAdapter(
                selectedIds,
                dateFormat,
                imageDir,
                this,
                context
            )
            // When rows are inserted, the list scrolls to the first new row, and post defers the
            // scroll until the RecyclerView has handled the update; inserting at position 0 brings
            // the top item into view.
            notepadAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    recyclerview.post {
                        scrollTo(recyclerview, positionStart)
                    }
                }

                private fun scrollTo(recyclerView: RecyclerView, position: Int) {
                    recyclerView.scrollToPosition(position)
                }
            })


            recyclerview.adapter = notepadAdapter
            recyclerview.layoutManager = LinearLayoutManager(context)
            // The title shows only while at least one note exists; an empty list hides it.
            notesObserver = Observer<List<NotepadModel>> {
                notepadAdapter?.submitList(it)
                notesTitle.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            }.also { model.allNotes.observeForever(it) }
        }

        return v
    }

    /**
     * Long presses do nothing in this view.
     */
    override fun onLongSingleClick(position: Int) {

    }

    override fun onSingleClick(position: Int) {
        // RecyclerView.NO_POSITION is ignored.
        if (position == RecyclerView.NO_POSITION) return
        val notes = notepadAdapter?.currentList
        if (notes != null) {
            // position comes from the adapter and indexes currentList directly, so it must match
            // the list last submitted.
            val note = notes[position]
            if (note != null) {
                // Notes open AddNoteActivity and lists open AddListActivity. Both get the item id
                // as the long extra dataID, and isFromCall.
                when (note.actionType) {
                    ActionType.NOTES -> {
                        val intent = Intent(context, AddNoteActivity::class.java)
                        val b = Bundle()
                        b.putLong("dataID", note.id)
                        b.putBoolean("isFromCall", true)
                        intent.putExtras(b)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                    }

                    ActionType.LIST -> {
                        val intent = Intent(context, AddListActivity::class.java)
                        val b = Bundle()
                        b.putLong("dataID", note.id)
                        b.putBoolean("isFromCall", true)
                        intent.putExtras(b)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                    }
                }
            }
        }
    }
}

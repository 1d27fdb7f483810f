/*
 * Reorders checklist rows by vertical drag with ItemTouchHelper. Each step of a drag swaps two
 * entries of the adapter's checkedItemList and then reports the move, so the list and the rows
 * stay in the same order. The dragged row is raised when the drag starts and lowered again when it
 * is released.
 */
package com.dramezo.stickynotepad.extra

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dramezo.stickynotepad.adapter.CheckedListAdapter
import com.dramezo.stickynotepad.databinding.ActivityActionMainBinding
import java.util.Collections

/**
 * Reorders the checklist rows by dragging their handle (CheckedListAdapter starts the drag); the
 * dragged row is lifted by dragElevation. No swipe.
 */
class ItemDragHandler(
    private val dragElevation: Float,
    private val adapter: CheckedListAdapter,
    binding: ActivityActionMainBinding
) : ItemTouchHelper.Callback() {

    /**
     * The swipe flags are 0, so a swipe never starts and the empty onSwiped is never reached.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    // Drags start only from the handle.
    override fun isLongPressDragEnabled(): Boolean = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        // A holder that is being laid out or removed reports NO_POSITION; returning false tells
        // the helper that no move happened.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
        // Swapping follows the drag one neighbour at a time: in [a, b, c], dragging a past b and
        // then c gives swap(0,1) → [b, a, c] and then swap(1,2) → [b, c, a].
        Collections.swap(adapter.checkedItemList, from, to)
        // The list is changed first and notified second, so the adapter's positions match
        // checkedItemList when the rows rebind.
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Only the start of a drag raises the row; when it is released the holder is null and
        // clearView lowers it.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder?.itemView?.elevation = dragElevation
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Resets to 0, the resting elevation that the rows are assumed to have.
        viewHolder.itemView.elevation = 0f
    }
}

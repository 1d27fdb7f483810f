/*
 * A generic RecyclerView adapter. The caller supplies the list, a SubRecyclerCustom whose inflate2
 * produces the item binding, and a lambda that fills a binding for a position. Each holder keeps
 * its binding and forwards the binding, the position and the current list to that lambda.
 */
package com.dramezo.stickynotepad.extra

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class RecyclerCustom<T, V : ViewBinding>(
    adapterList: ArrayList<T>,
    subRecyclerCustom: SubRecyclerCustom<V>,
    private val adapterBinding: (binder: V, position: Int, list: ArrayList<T>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: ArrayList<T>
    private var subRecycler: SubRecyclerCustom<V>

    init {
        subRecycler = subRecyclerCustom
        items = adapterList
    }

    /**
     * Keeps the given list itself, not a copy, and redraws every row; later edits to that list
     * show only after another notify call.
     */
    fun setItems(newList: ArrayList<T>) {
        items = ArrayList()
        items = newList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewDataAdapter(
            subRecycler.inflate2(
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because every holder is created in onCreateViewHolder.
        val vh = viewHolder as RecyclerCustom<T, V>.ViewDataAdapter
        vh.bind(position)
    }

    inner class ViewDataAdapter(adapterBinding: V) : RecyclerView.ViewHolder(adapterBinding.root) {
        private val binding: V = adapterBinding
        fun bind(position: Int) {
            // Reads items at bind time, so rows bound after setItems see the new list.
            this@RecyclerCustom.adapterBinding(binding, position, items)
        }
    }
}

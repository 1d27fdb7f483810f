/*
 * Shows a list of label strings in a RecyclerView, one text row per label, and passes taps and
 * long presses to the MainItemListener with the row's position. The list given to the constructor
 * is kept and changed in place, and replaceLabels swaps its contents and redraws every row.
 */
package com.dramezo.stickynotepad.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.interfaces.MainItemListener

class AllLabelAdapter(
     var allLabelList: ArrayList<String>,
     var mainItemListener: MainItemListener
) : RecyclerView.Adapter<AllLabelAdapter.ViewData>() {
     class ViewData(itemView: View) : RecyclerView.ViewHolder(itemView) {
          var textView: TextView = itemView.findViewById(R.id.o000ooO0)
     }

     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewData {
          val inflater = LayoutInflater.from(parent.context)
          return ViewData(inflater.inflate(R.layout.OooO00o, parent, false))
     }

     /**
      * Each bind sets the row text and attaches new click listeners that carry the position given
      * to this bind.
      */
     override fun onBindViewHolder(holder: ViewData, position: Int) {
          val model = allLabelList[position]
          holder.textView.text = model
          holder.itemView.setOnClickListener {
               mainItemListener.onSingleClick(position)
          }
          holder.itemView.setOnLongClickListener {
               mainItemListener.onLongSingleClick(position)
               // Returning true consumes the long press, so the view does not treat the
               // release as an ordinary click and onSingleClick is not called as well.
               true
          }

     }

     override fun getItemCount() = allLabelList.size

     /**
      * Clears and refills the same list object instead of replacing it. No per-item change is
      * reported, so notifyDataSetChanged makes every row bind again.
      */
     fun replaceLabels(list: List<String>) {
          allLabelList.clear()
          allLabelList.addAll(list)
          notifyDataSetChanged()
     }
}

/*
 * Shows one row per entry in fontList, inflating each row from a fixed layout and leaving all
 * content to the invoke callback, which gets the holder and position.
 */
package com.dramezo.stickynotepad.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.dramezo.stickynotepad.R

@StabilityInferred(parameters = 0)
class FontAdapter(val fontList: ArrayList<Int>,val invoke: (ViewData, Int) -> Unit) : RecyclerView.Adapter<FontAdapter.ViewData>() {

    // Binding is delegated to the caller-supplied callback
    override fun onBindViewHolder(holder: ViewData, position: Int) {
        invoke.invoke(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewData {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.OooOoOO, parent, false)
        return ViewData(view)
    }

    /**
     * Finds the name text and its container once per inflated row, so the callback can restyle or
     * mark a row on every rebind without searching again.
     */
    class ViewData(itemView: View) : RecyclerView.ViewHolder(itemView) {
         val fontName: TextView = itemView.findViewById(R.id.o000O0oo)
         val fontContainer: LinearLayout = itemView.findViewById(R.id.o00O00o0)
    }

    /**
     * The row count follows fontList, so changes to it appear only after the caller notifies the
     * adapter.
     */
    override fun getItemCount(): Int {
        return fontList.size
    }
}

/*
 * Shows one row per entry in colorList, inflating each row from a fixed layout and passing its
 * holder and position to the invoke callback, which alone decides what the row shows.
 */
package com.dramezo.stickynotepad.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.dramezo.stickynotepad.R

@StabilityInferred(parameters = 0)
class ColorAdapter(val colorList: ArrayList<Int>,val invoke: (ViewData, Int) -> Unit) : RecyclerView.Adapter<ColorAdapter.ViewData>() {

    // Binding is delegated to the caller-supplied callback
    override fun onBindViewHolder(holder: ViewData, position: Int) {
        invoke.invoke(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewData {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.OooOOo, parent, false)
        return ViewData(view)
    }

    /**
     * Finds the swatch and check-mark views once per inflated row, so the callback can set them on
     * every rebind without searching again.
     */
    class ViewData(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val colorSwatch: ImageView = itemView.findViewById(R.id.o000OoOO)
        val checkMark: ImageView = itemView.findViewById(R.id.o000OoOo)
    }

    /**
     * The count follows colorList, so edits to the list appear only after the caller notifies the
     * adapter.
     */
    override fun getItemCount(): Int {
        return colorList.size
    }
}

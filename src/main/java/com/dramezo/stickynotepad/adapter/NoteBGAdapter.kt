package com.dramezo.stickynotepad.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.allEnum.ItemBG
import com.dramezo.stickynotepad.extra.RadiusCardLayout

/**
 * Each entry pairs an ItemBG with its drawable, but the adapter only reads the list size; the callback
 * decides how each pair is drawn from the position it receives.
 */
@StabilityInferred(parameters = 0)
class NoteBGAdapter(val imageList: ArrayList<Pair<ItemBG, Int>>,val invoke: (ViewData, Int) -> Unit) : RecyclerView.Adapter<NoteBGAdapter.ViewData>() {

    // Binding is delegated to the caller-supplied callback
    override fun onBindViewHolder(holder: ViewData, position: Int) {
        invoke.invoke(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewData {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.OoooO00, parent, false)
        return ViewData(view)
    }

    /**
     * The three views are found once per inflated row; a recycled holder keeps whatever the
     * callback set on them for its previous row.
     */
    class ViewData(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val previewCard: RadiusCardLayout = itemView.findViewById(R.id.Ooooo00)
        val borderCard: RadiusCardLayout = itemView.findViewById(R.id.Ooooo0o)
        val rootLayout: RelativeLayout = itemView.findViewById(R.id.o000OO)
    }

    override fun getItemCount(): Int {
        return imageList.size
    }
}

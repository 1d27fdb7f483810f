/*
 * Lists image entries whose files sit in one directory, loading each file into its row with Glide
 * and reporting taps as adapter positions. The list comes from submitList on this ListAdapter, and
 * the diff callback decides how updates animate. Each row's file is built from the directory plus
 * the item's imageName.
 */
package com.dramezo.stickynotepad.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.extension.hideView
import com.dramezo.stickynotepad.models.ImagesModel
import java.io.File

@StabilityInferred(parameters = 0)
class NoteImagesAdapter(private var imageDir: File?,var invoke: (Int) -> Unit) :
    ListAdapter<ImagesModel, NoteImagesAdapter.ViewData>(NoteImagesAdapter.DiffItemCallback) {
    override fun onBindViewHolder(holder: ViewData, position: Int) {
        val item = getItem(position)
        // Without an image directory there is no file to load
        val file = imageDir?.let { File(it, item.imageName) }
        holder.titleView.hideView()
        // Glide ties the request to the image view, so rebinding a recycled holder replaces the
        // older load; with no directory the model given to Glide is null.
        Glide.with(holder.imageView).load(file).into(holder.imageView)
        // The callback gets the adapter position at click time, not the position captured at bind
        // time.
        holder.itemView.setOnClickListener {
            val current = holder.bindingAdapterPosition
            // NO_POSITION means the holder is no longer bound, for example while its removal
            // animates, so that tap is dropped.
            if (current != RecyclerView.NO_POSITION) invoke.invoke(current)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewData {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.Oooo0o0, parent, false)

        return ViewData(view)
    }

    @StabilityInferred(parameters = 0)
    class ViewData(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView = itemView.findViewById(R.id.o000O0Oo)
        var imageView: ImageView = itemView.findViewById(R.id.o00OOOoO)
    }

    /**
     * Both checks use equality, so an item whose fields change is reported as removed and inserted
     * rather than updated in place.
     */
    object DiffItemCallback : DiffUtil.ItemCallback<ImagesModel>() {
        override fun areItemsTheSame(oldModel: ImagesModel, newModel: ImagesModel): Boolean {
            return oldModel == newModel
        }

        override fun areContentsTheSame(oldModel: ImagesModel, newModel: ImagesModel): Boolean {
            return oldModel == newModel
        }
    }
}

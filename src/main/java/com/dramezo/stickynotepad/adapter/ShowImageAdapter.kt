/*
 * Shows image thumbnails that Glide loads from files under imageDir, each file named by an
 * ImagesModel entry. Each row's placeholder text is hidden before a load starts. It is shown again
 * when there is no directory or when Glide reports a failed load. Disk caching is turned off for
 * these loads.
 */
package com.dramezo.stickynotepad.adapter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.models.ImagesModel
import java.io.File

@StabilityInferred(parameters = 0)
class ShowImageAdapter(var activity: Activity, private val imageDir: File?, val imageList: ArrayList<ImagesModel>) : RecyclerView.Adapter<ShowImageAdapter.ViewData>() {

    class ViewData(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var thumbnail: ImageView = itemView.findViewById(R.id.o00OOOoO)
        var placeholder: TextView = itemView.findViewById(R.id.o000O0Oo)
    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewData {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.Ooooo0o, parent, false)
        return ViewData(view)
    }

    override
    fun onBindViewHolder(holder: ViewData, position: Int) {
        val imagePath = imageList[position]
        // imageFile is null only when imageDir is null. The file's existence is not checked here,
        // so a missing file surfaces through onLoadFailed.
        val imageFile = imageDir?.let { File(it, imagePath.imageName) }
        if (imageFile != null) {
            // Holders are recycled and may still show the placeholder from an earlier failure, so
            // it is hidden before each load.
            holder.placeholder.visibility = View.GONE
            Glide.with(holder.thumbnail)
                .load(imageFile.path)
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        holder.placeholder.visibility = View.VISIBLE
                        // Returning false lets Glide continue its normal failure handling on the
                        // target.
                        return false
                    }
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide put the drawable into the thumbnail with the
                        // cross-fade.
                        return false
                    }
                })
                .into(holder.thumbnail)
        } else {
            holder.placeholder.visibility = View.VISIBLE
        }
    }

    override
    fun getItemCount(): Int {
        return imageList.size
    }

}

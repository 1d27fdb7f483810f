/*
 * Lists audio recordings by file path, each row with a duration label, play/pause button, seek bar
 * and delete button. One shared MediaPlayer plays a single recording at a time, and currentPath
 * records which one is loaded. Choosing a different row releases the old player, creates a new one
 * and rebinds every row, so only the current row shows the pause icon. For the current row,
 * updatePlayState runs a main-thread loop that writes the playback position into the label and
 * seek bar every 500 ms, and it lets seek-bar drags move the player. Deleting a row removes the
 * file, then clears its path from the view model and the list and resets the player fields.
 */
package com.dramezo.stickynotepad.adapter

import android.annotation.SuppressLint
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.extension.showToast
import com.dramezo.stickynotepad.objects.MethodObjects
import com.dramezo.stickynotepad.systemUI.uiHandler.ActionMainActivity
import com.dramezo.stickynotepad.viewmodels.ActionViewModel
import java.io.File
import java.util.concurrent.TimeUnit

@StabilityInferred(parameters = 0)
class RecorderAdapter(private var activity: ActionMainActivity, private var allRecordingList: ArrayList<String>, private var viewModel: ActionViewModel) :
    RecyclerView.Adapter<RecorderAdapter.ViewData>() {

    /**
     * Shared by all rows. It is null until a row is first played and again after a delete, and its
     * duration in seconds sets each bound row's seek-bar maximum.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Drives the progress loop. Because the repost goes through a null-safe call, setting this
     * field to null ends the loop at its next tick.
     */
    private var handler: Handler? = null
    /**
     * Path of the recording loaded into mediaPlayer; it is reset to an empty string after a
     * delete.
     */
    var currentPath = ""
    
    /**
     * Builds a fresh ArrayList from the given items, so later removals by the delete handler
     * change only the adapter's own list.
     */
    fun setRecordings(list: List<String>) {
        this.allRecordingList = ArrayList()
        this.allRecordingList.addAll(list)
        notifyDataSetChanged()
    }

    @StabilityInferred(parameters = 0)
    class ViewData(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var playButton: ImageView = itemView.findViewById(R.id.o00O0ooo)
        var duration: TextView = itemView.findViewById(R.id.o000Oo0)
        var deleteButton: ImageView = itemView.findViewById(R.id.o0O0O00)
        var seekBar: SeekBar = itemView.findViewById(R.id.o00OOOo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewData {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.OoooOo0, parent, false)
        return ViewData(v)
    }

    override fun onBindViewHolder(holder: ViewData, position: Int) {
        val path = allRecordingList[position]

        // The duration comes from the file's metadata in milliseconds. A failure to open the file
        // or parse the value shows "00:00", and the retriever is released in every case.
        val metaRetriever = MediaMetadataRetriever()
        try {
            metaRetriever.setDataSource(path)

            val out = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            val durationMs = out?.toLongOrNull()
            // For example, a value of "65000" becomes 65000 ms, which formatDuration turns into
            // "1:05".
            holder.duration.text = durationMs?.let { formatDuration(it) } ?: "00:00"
        } catch (_: IllegalArgumentException) {
            holder.duration.text = "00:00"
        } catch (_: RuntimeException) {
            holder.duration.text = "00:00"
        } finally {
            metaRetriever.release()
        }
        // Seek-bar units are whole seconds, matching the division by 1000 in the progress loop and
        // the multiplication by 1000 in seekTo.
        mediaPlayer?.let { holder.seekBar.max = it.duration / 1000 }
        // Every bind starts at progress 0 with the play icon; updatePlayState then sets the real
        // state for the current row.
        holder.seekBar.progress = 0
        holder.playButton.setImageResource(R.drawable.o0000oOO)
        holder.playButton.setOnClickListener {
            // same recording as the current one: toggle play/pause
            if (currentPath == path) {
                if (mediaPlayer?.isPlaying == true) {
                    // you want to stop
                    pausePlayback(holder)
                } else {
                    // you want to play
                    startPlayback(holder)
                }
            } else {
                // another recording was selected: reset the player and create a new one
                currentPath = path
                // The previous player is released before it is replaced. If create() cannot open the
                // path it returns null, and startPlayback then changes only the icon.
                mediaPlayer?.release()
                mediaPlayer = MediaPlayer.create(activity, Uri.parse(path))
                startPlayback(holder)
                // Rebinding also runs updatePlayState for the newly selected row, which starts its
                // progress loop.
                notifyDataSetChanged() // reset running button to play
            }

        }

        holder.deleteButton.setOnClickListener {
            // The lambda passed to createDeleteDialog removes the file. The list and player state
            // change only if the file is gone afterwards.
            pausePlayback(holder)
            MethodObjects.createDeleteDialog(
                activity,
                activity.getString(R.string.Ooooo00),
                activity.getString(R.string.o00Oo0)
            ) {
                val file = File(path)
                if (file.exists()) {
                    file.delete()
                    // Existence is checked again instead of using the return value of delete; if
                    // the file is still there, nothing else changes.
                    if (!file.exists()) {
                        showToast(activity, R.string.o00Ooo)
                        // the delete is successful
                        viewModel.recorders.remove(path)
                        viewModel.autoTimestamp = true
                        // Clearing the player and handler ends the progress loop, and the next
                        // play on any row creates a new player.
                        mediaPlayer = null
                        handler = null
                        currentPath = ""
                        allRecordingList.remove(path)
                        notifyDataSetChanged() // update button play status
                    }
                }
            }
        }

        updatePlayState(holder, position)
    }

    /**
     * Acts only on the row whose path equals currentPath; other rows keep the icon and progress
     * set in onBindViewHolder.
     */
    fun updatePlayState(holder: ViewData, position: Int) {
        // check if this is the current item
        if (currentPath == allRecordingList[position]) {
            if (mediaPlayer?.isPlaying == true) {
                // audio running: change button to pause
                holder.playButton.setImageResource(R.drawable.o0000o0O)
            } else {
                holder.playButton.setImageResource(R.drawable.o0000oOO)
            }
            // A new Handler replaces any earlier one. The runnable runs once right away through
            // runOnUiThread, then reposts itself through whichever handler the field holds.
            handler = Handler(Looper.getMainLooper())
            activity.runOnUiThread(object : Runnable {
                @SuppressLint("DefaultLocale")
                override
                fun run() {
                    // The holder's adapterPosition must still match the position captured at bind
                    // time, so a recycled holder does not show another row's progress.
                    if (mediaPlayer != null && holder.adapterPosition == position && currentPath == allRecordingList[position]) {
                        val mCurrentPosition = mediaPlayer?.currentPosition?.toLong()
                        // For example, 75000 ms is shown as "01:15".
                        holder.duration.text = mCurrentPosition?.let { formatClock(it) }
                        val currentPosition = mediaPlayer?.currentPosition?.div(1000) ?: 0
                        holder.seekBar.progress = currentPosition
                        // The completion listener is registered again on every tick and puts the
                        // play icon back when the track ends.
                        mediaPlayer?.setOnCompletionListener {
                            // audio completed: change button to play
                            holder.playButton.setImageResource(R.drawable.o0000oOO)
                        }
                    }
                    // keeps refreshing every 500 ms until the handler is cleared
                    handler?.postDelayed(this, 500)
                };
            })
            // listener for audio progress
            holder.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override
                fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Only user drags seek. Progress updates from the loop have fromUser set to
                    // false, so they do not feed back into seekTo.
                    if (mediaPlayer != null && fromUser)
                        if (currentPath == allRecordingList[position]) {
                            mediaPlayer?.setOnCompletionListener {
                                // audio completed: change button to play
                                holder.playButton.setImageResource(R.drawable.o0000oOO)
                            }
                            // Progress is in seconds, so 42 seeks to 42000 ms.
                            mediaPlayer?.seekTo(progress * 1000)
                        }

                }

                override
                fun onStartTrackingTouch(seekBar: SeekBar) {}
                override
                fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        }
    }

    /**
     * The icon changes even when mediaPlayer is null.
     */
    fun pausePlayback(holder: ViewData) {
        mediaPlayer?.pause()
        holder.playButton.setImageResource(R.drawable.o0000oOO) // play icon
    }

    fun startPlayback(holder: ViewData) {
        holder.playButton.setImageResource(R.drawable.o0000o0O) //pause icon
        mediaPlayer?.start()
    }

    /**
     * Hours are omitted when zero, minutes are not padded and seconds are padded to two digits.
     * For example, 3725000 ms gives 1 hour, 2 minutes and 5 seconds, shown as "1:2:05".
     */
    fun formatDuration(durationMs: Long): String {
        val hours = (durationMs / 3600000).toInt()
        val minutes = ((durationMs % 3600000) / 60000).toInt()
        val seconds = ((durationMs % 60000) / 1000).toInt()

        return (if (hours > 0) "$hours:" else "") + "$minutes:" + (if (seconds < 10) "0$seconds" else "$seconds")
    }

    /**
     * Shows total minutes without wrapping at 60, plus the remaining seconds, both zero-padded.
     * For example, 3725000 ms gives 62 minutes and 3725 − 3720 = 5 seconds, shown as "62:05".
     */
    @SuppressLint("DefaultLocale")
    fun formatClock(duration: Long): String {
        val minute = TimeUnit.MILLISECONDS.toMinutes(duration)
        val seconds = (TimeUnit.MILLISECONDS.toSeconds(duration)
                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)))
        return String.format("%02d:%02d", minute, seconds)
    }

    override fun getItemCount(): Int = allRecordingList.size
}

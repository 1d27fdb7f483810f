/*
 * Covers an ad container with a full-size view that takes clicks and records stats when the view
 * is shown and when it is clicked. The view is posted to run 30 ms later, so the container's width
 * and height are read then, not when the call is made. The overlay colour depends on a chained
 * check.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.calldorado.CalldoradoApplication
import com.calldorado.stats.StatsReceiver

object AdLimitOverlay {
    fun showOverlay(context: Context, frameLayout: FrameLayout) {
        frameLayout.postDelayed({
            // When the chained check returns true, the overlay uses the parsed colour. Otherwise
            // it is transparent but still catches clicks.
            val color = if (CalldoradoApplication.Cai(context).KpA().LIX().Mvy()) {
                Color.parseColor("#60FF8166")
            } else {
                Color.TRANSPARENT
            }
            val layoutParams = FrameLayout.LayoutParams(
                frameLayout.width,
                frameLayout.height
            )
            val overlayView = View(context).apply {
                setBackgroundColor(color)
                setOnClickListener(OverlayClickListener(context))
            }
            frameLayout.addView(overlayView, layoutParams)
            StatsReceiver.broadCastNoShow(context, "ad_limit_overlay_show")
        }, 30)
    }

    private class OverlayClickListener(private val context: Context) : View.OnClickListener {
        override fun onClick(view: View) {
           // A click only records a stat, and the overlay keeps the click from reaching the views
           // beneath it.
           StatsReceiver.broadCastNoShow(context, "ad_limit_overlay_click")
        }
    }
}

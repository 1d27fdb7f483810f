/*
 * Turns touches on URL spans in a TextView into click callbacks, while keeping the arrow-key
 * movement of ArrowKeyMovementMethod. Each touch is hit-tested against the laid-out text. A span
 * found at ACTION_DOWN is remembered and highlighted as a selection. The callback fires at
 * ACTION_UP only if that same span is still under the finger. pressedSpan and linkSelected carry
 * state across events, and cancelPress resets both.
 */
package com.dramezo.stickynotepad.extra

import android.graphics.RectF
import android.text.Selection
import android.text.Spannable
import android.text.method.ArrowKeyMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * URL detection and handling for a text view.
 *
 * Link only clickable on actual text
 * no vertical offset or anything
 */
class URLClickableHandler(
    private val onURLClick: (URLSpan) -> Unit
) : ArrowKeyMovementMethod() {
    /**
     * Span under the finger at ACTION_DOWN, kept until UP or CANCEL so UP can compare against it.
     */
    private var pressedSpan: ClickableSpan? = null
    /**
     * Makes the selection get set once per press and removed only when this handler set it.
     */
    private var linkSelected = false

    private fun cancelPress(view: TextView) {
        pressedSpan = null
        clearSelection(view)
    }

    override fun onTouchEvent(
        widget: TextView,
        buffer: Spannable,
        event: MotionEvent
    ): Boolean {
        // Turns off the TextView's automatic link detection for text set afterwards.
        widget.autoLinkMask = 0
        val link = findUrlSpanAt(widget, buffer, event)

        // Remember what is pressed
        if (event.action == MotionEvent.ACTION_DOWN) {
            pressedSpan = link
        }

        // whether a link is pressed
        val isPressed = pressedSpan != null

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                link?.let {
                    selectSpan(it, buffer)
                }
            }

            MotionEvent.ACTION_UP -> {
                // Releasing after dragging off the pressed link, or onto another link, only
                // cancels.
                if (isPressed && link == pressedSpan) {
                    dispatchClick(link)
                }
                cancelPress(widget)
            }

            MotionEvent.ACTION_MOVE -> {
                if (link != null) {
                    selectSpan(
                        span = link,
                        spannable = buffer
                    )
                } else {
                    clearSelection(widget)
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                cancelPress(widget)
                return false
            }

            else -> return false
        }

        // isPressed was read before cancelPress, so UP on a pressed link still reports the event
        // as handled.
        return isPressed
    }

    private fun dispatchClick(span: URLSpan?) {
        span?.let(onURLClick)
    }

    private val lineBounds = RectF()
    private fun findUrlSpanAt(widget: TextView, buffer: Spannable, event: MotionEvent): URLSpan? {
        // Pointer position relative to the text layout
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY

        val layout = widget.layout
        val line = layout.getLineForVertical(y)
        // The offset snaps to the nearest character even for taps past the end of a short line.
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())

        // Check if the pointer is within the text bounds
        lineBounds.left = layout.getLineLeft(line)
        lineBounds.top = layout.getLineTop(line).toFloat()
        lineBounds.right = lineBounds.left + layout.getLineWidth(line)
        lineBounds.bottom = layout.getLineBottom(line).toFloat()

        // This box from line left plus width rejects those blank-area taps, so only text itself is
        // clickable.
        if (!lineBounds.contains(x.toFloat(), y.toFloat())) {
            return null
        }

        // A zero-length range returns the spans covering the offset; if they overlap, the first
        // one wins.
        val spans = buffer.getSpans(offset, offset, URLSpan::class.java)
        return spans.firstOrNull()
    }

    private fun clearSelection(view: TextView) {
        if (linkSelected) {
            linkSelected = false
            Selection.removeSelection(view.text as Spannable)
        }
    }

    private fun selectSpan(span: URLSpan, spannable: Spannable) {
        if (!linkSelected) {
            linkSelected = true
            Selection.setSelection(
                spannable,
                spannable.getSpanStart(span),
                spannable.getSpanEnd(span)
            )
        }
    }
}

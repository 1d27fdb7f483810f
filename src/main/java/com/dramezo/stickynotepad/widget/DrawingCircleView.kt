/*
 * Draws one filled circle centred in the view, black by default; each setter changes its paint or
 * size, then redraws.
 */
package com.dramezo.stickynotepad.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class DrawingCircleView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    var mPaint: Paint
    var radius = 8f

    init {
        mPaint = Paint()
        mPaint.color = Color.BLACK
        mPaint.style = Paint.Style.FILL
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        // radius is halved here, so the default 8f draws a circle of radius 4 pixels.
        canvas.drawCircle(cx, cy, radius / 2, mPaint)
    }

    fun setAlphaCircle(percent: Int) {
        // Maps percent to 0..255 by integer division, so 50 gives 127.
        mPaint.alpha = 255 * percent / 100
        invalidate()
    }

    fun setColorCircle(color: Int) {
        mPaint.color = color
        invalidate()
    }

    fun setRadiusCircle(value: Float) {
        radius = value
        invalidate()
    }
}

/*
 * An image view that clips its drawing to a rectangle with four separately sized corners, paints a
 * background color inside that shape and then draws the image over it. The radii and color come
 * from XML attributes read once at construction. onMeasure then forces the view to be square.
 */
package com.dramezo.stickynotepad.extra

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dramezo.stickynotepad.R

class RadiusCardLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context!!, attrs, defStyleAttr) {

    private var cornerTopLeft = 0f
    private var cornerTopRight = 0f
    private var cornerBottomLeft = 0f
    private var cornerBottomRight = 0f
    private var backgroundColor = 0
    private val clipPath: Path = Path()

    init {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context?, attrs: AttributeSet?) {
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.RadiusCardLayout)
        cornerTopLeft = typedArray?.getDimension(R.styleable.RadiusCardLayout_topLeftRadius, 0F) ?: 0F
        cornerTopRight = typedArray?.getDimension(R.styleable.RadiusCardLayout_topRightRadius, 0F) ?: 0F
        cornerBottomLeft = typedArray?.getDimension(R.styleable.RadiusCardLayout_bottomLeftRadius, 0F) ?: 0F
        cornerBottomRight = typedArray?.getDimension(R.styleable.RadiusCardLayout_bottomRightRadius, 0F) ?: 0F
        // A missing bgColor gives 0, which is a fully transparent color, so drawColor then paints
        // nothing visible.
        backgroundColor = typedArray?.getColor(R.styleable.RadiusCardLayout_bgColor, 0) ?: 0
        typedArray?.recycle()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // The path is reset on each draw because the size may change between draws, and without a
        // reset the path would keep adding shapes.
        clipPath.reset()
        val rect = RectF(0F, 0F, this.width.toFloat(), this.height.toFloat())
        // Each corner is an x,y pair with equal values, so every corner is drawn as a circular
        // arc.
        val radii = floatArrayOf(
            cornerTopLeft, cornerTopLeft,  // Top left radius in pixels
            cornerTopRight, cornerTopRight,  // Top right radius in pixels
            cornerBottomRight, cornerBottomRight,  // Bottom right radius in pixels
            cornerBottomLeft, cornerBottomLeft // Bottom left radius in pixels
        )
        clipPath.addRoundRect(rect, radii, Path.Direction.CW)
        // Clipping first confines both the color fill and the image below to the rounded shape;
        // for example, with a 16px top-left radius, that corner of a 200x200 view stays unpainted.
        canvas.clipPath(clipPath)
        canvas.drawColor(backgroundColor)
        super.onDraw(canvas)
    }

    // Keeps the view square, using the measured width for both sides
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // measuredWidth is read after super has measured, so a 300px-wide slot yields a 300x300
        // view whatever the height spec asked for.
        setMeasuredDimension(measuredWidth, measuredWidth)
    }
}

/*
 * A freehand drawing view that records each finger stroke as a path paired with the paint options
 * in effect when it was drawn. Touch events build the in-progress path. On lift, the path is
 * stored in an ordered map, and a fresh copy of the options is made so later setter calls leave
 * finished strokes alone. onDraw replays the stored strokes in insertion order, then the
 * in-progress path, reusing one Paint. undoLastPath moves the newest stroke into undonePathsMap,
 * which the next stroke clears; getBitmap renders everything onto white.
 */
package com.dramezo.stickynotepad.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.graphics.ColorUtils

@Suppress("SENSELESS_COMPARISON")
class DrawingPad @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): View(context, attrs, defStyleAttr) {

    var startY = 0f
    var startX = 0f
    private var eraserEnable = false

    interface DrawingRedoUndo{
        fun onStrokeStart()
    }

    /**
     * A snapshot that undo and tryRestoreLastPaths copy back into the stroke map only when that
     * map is empty, after which they empty it.
     */
    var lastPaths: LinkedHashMap<MyActionPath, PaintOptionsDrawing> = LinkedHashMap()

    /**
     * Finished strokes keyed by their path; LinkedHashMap keeps drawing order, so onDraw layers
     * them correctly and undo removes the newest.
     */
    lateinit var actionPathPaintOptionsDrawingLinkedHashMap: LinkedHashMap<MyActionPath, PaintOptionsDrawing>
    lateinit var undonePathsMap: LinkedHashMap<MyActionPath, PaintOptionsDrawing>

    lateinit var paint: Paint
    lateinit var myActionPath: MyActionPath
    lateinit var paintOptionsDrawing: PaintOptionsDrawing

    var curX = 0f
    var curY = 0f


    var redoUndo: DrawingRedoUndo? = null

    init {
        actionPathPaintOptionsDrawingLinkedHashMap = LinkedHashMap()
        lastPaths = LinkedHashMap()
        undonePathsMap = LinkedHashMap()

        paint = Paint()
        myActionPath = MyActionPath()
        paintOptionsDrawing = PaintOptionsDrawing()

        paint.color = paintOptionsDrawing.color
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = paintOptionsDrawing.strokeWidth
        paint.isAntiAlias = true
    }


    /**
     * Returns false right after restoring the snapshot into an empty stroke map; otherwise returns
     * true only when strokes exist.
     */
    fun tryRestoreLastPaths(): Boolean {
        if (actionPathPaintOptionsDrawingLinkedHashMap.isEmpty() && lastPaths.isNotEmpty()) {

            actionPathPaintOptionsDrawingLinkedHashMap = lastPaths.clone() as LinkedHashMap<MyActionPath, PaintOptionsDrawing>

            lastPaths.clear()
            invalidate()
            return false
        }

        return !actionPathPaintOptionsDrawingLinkedHashMap.isEmpty()
    }


    fun isEraserEnabled(): Boolean {
        return eraserEnable
    }

    fun undoLastPath() {
        if (actionPathPaintOptionsDrawingLinkedHashMap.isEmpty() && lastPaths.isNotEmpty()) {
            actionPathPaintOptionsDrawingLinkedHashMap = lastPaths.clone() as LinkedHashMap<MyActionPath, PaintOptionsDrawing>
            lastPaths.clear()
            invalidate()
        }
        else if (!actionPathPaintOptionsDrawingLinkedHashMap.isEmpty()) {
            // Both last() calls give the most recently inserted entry, so the options and the path
            // belong to the same stroke.
            val options = actionPathPaintOptionsDrawingLinkedHashMap.values.last()
            val actionPath = actionPathPaintOptionsDrawingLinkedHashMap.keys.last()
            actionPathPaintOptionsDrawingLinkedHashMap.remove(actionPath)

            if (options != null && actionPath != null) {
                undonePathsMap[actionPath] = options
            }
            invalidate()
        }
    }

    /**
     * Fills with white first so that eraser strokes, which paint white, match the background; the
     * view must be laid out, since createBitmap rejects a zero width or height.
     */
    fun getBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bitmap)
        c.drawColor(Color.WHITE)
        draw(c)
        return bitmap
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        for ((key, value) in actionPathPaintOptionsDrawingLinkedHashMap) {
            // Erasing paints white over earlier strokes rather than clearing pixels.
            paint.color = if (value.isEraser) Color.WHITE else value.color
            paint.strokeWidth = value.strokeWidth
            canvas.drawPath(key, paint)
        }

        paintOptionsDrawing.apply {
            paint.color = if (isEraser) Color.WHITE else color
            paint.strokeWidth = strokeWidth
        }
        canvas.drawPath(myActionPath, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                redoUndo?.onStrokeStart()
                startX = x
                startY = y
                myActionPath.reset()
                myActionPath.moveTo(x, y)
                curX = x
                curY = y
                // Starting a new stroke discards the undone strokes.
                undonePathsMap.clear()
            }

            MotionEvent.ACTION_MOVE -> {
                // Curves toward the midpoint, using the previous point as the control point: from
                // (10,10), a move to (20,30) gives quadTo(10,10,15,20), which smooths jagged touch
                // samples.
                myActionPath.quadTo(curX, curY, (x + curX)/ 2, (y + curY) / 2)
                curX = x
                curY = y
            }

            MotionEvent.ACTION_UP -> {
                myActionPath.lineTo(curX, curY)
                // A tap with no movement adds a 1x2 rectangle so that a dot is still drawn.
                if (startX == curX && startY == curY) {
                    myActionPath.lineTo(curX, curY + 2)
                    myActionPath.lineTo(curX + 1, curY + 2)
                    myActionPath.lineTo(curX + 1, curY)
                }
                actionPathPaintOptionsDrawingLinkedHashMap[myActionPath] = paintOptionsDrawing
                myActionPath = MyActionPath()

                // A fresh copy keeps later setter calls from changing the options already stored
                // with the finished stroke.
                paintOptionsDrawing = PaintOptionsDrawing(
                    strokeWidth = paintOptionsDrawing.strokeWidth,
                    color = paintOptionsDrawing.color,
                    alpha = paintOptionsDrawing.alpha, isEraser = paintOptionsDrawing.isEraser)
            }
        }

        invalidate()
        return true
    }

    fun setEraserEnable(eraserEnabled: Boolean){
        this.eraserEnable = eraserEnabled
        // onDraw reads the flag from the stroke's paint options.
        paintOptionsDrawing.isEraser = eraserEnabled
    }

    fun setListener(listener: DrawingRedoUndo?) {
        this.redoUndo = listener
    }

    /**
     * @param alpha is 0 to 100
     */
    fun setAlphaToDrawing (alpha: Int) {
        // Converts the percentage to 0-255 with integer division, so 50 gives 127, then reapplies
        // the color so the new alpha is written into it.
        paintOptionsDrawing.alpha = 255*alpha/100
        setColorToDrawing(paintOptionsDrawing.color)
    }

    fun setColorToDrawing (color: Int) {
        // Overwrites the incoming color's alpha with the current alpha, so any alpha passed in is
        // dropped.
        paintOptionsDrawing.color = ColorUtils.setAlphaComponent(color, paintOptionsDrawing.alpha)
    }

    fun setStrokeWidthToDrawing (strokeWidth: Float) {
        paintOptionsDrawing.strokeWidth = strokeWidth
    }
}

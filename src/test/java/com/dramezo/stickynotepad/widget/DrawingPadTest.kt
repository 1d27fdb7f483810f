/*
 * Drives DrawingPad with synthetic touch events and inspects its path maps and what its draw pass
 * paints. A Canvas subclass records the paint colour of each drawPath call instead of rendering.
 * One pen stroke and one eraser stroke are drawn, and the last one is undone.
 */
package com.dramezo.stickynotepad.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DrawingPadTest {
    private val pad = DrawingPad(RuntimeEnvironment.getApplication())

    /**
     * One complete stroke: down at fromX, a move to toX, and up at toX, all at y 10.
     */
    private fun stroke(fromX: Float, toX: Float) {
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to fromX, MotionEvent.ACTION_MOVE to toX, MotionEvent.ACTION_UP to toX)) {
            pad.onTouchEvent(MotionEvent.obtain(0, 0, action, x, 10f, 0))
        }
    }

    // The colours of the finished strokes as onDraw paints them (the last path is the stroke in progress).
    private fun drawnColors(): List<Int> {
        val colors = ArrayList<Int>()
        pad.draw(object : Canvas() {
            override fun drawPath(path: Path, paint: Paint) {
                colors.add(paint.color)
            }
        })
        return colors.dropLast(1)
    }

    @Test
    fun undoTakesTheLastStrokeAndTheEraserPaintsWhite() {
        stroke(0f, 50f)
        pad.setEraserEnable(true)
        stroke(20f, 30f)
        // The map keeps insertion order, so the first key is the pen stroke and the second is the
        // eraser stroke.
        val (pen, eraser) = pad.actionPathPaintOptionsDrawingLinkedHashMap.keys.toList()
        assertEquals(listOf(Color.BLACK, Color.WHITE), drawnColors())

        pad.undoLastPath()
        // assertSame shows that undo moves the very same path object into undonePathsMap.
        assertSame(pen, pad.actionPathPaintOptionsDrawingLinkedHashMap.keys.single())
        assertSame(eraser, pad.undonePathsMap.keys.single())
        assertEquals(listOf(Color.BLACK), drawnColors())
    }
}

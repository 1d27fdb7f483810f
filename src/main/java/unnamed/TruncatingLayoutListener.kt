/*
 * After the TextView's next layout pass, adds 9 dp of extra line spacing when
 * CardViewHelper.needsExtraLineSpacing approves the measured line count. It also shortens long
 * text.
 */
package unnamed

import android.content.Context
import android.view.ViewTreeObserver
import android.widget.TextView
import com.calldorado.util.CustomizationUtil

class TruncatingLayoutListener(
    private val textView: TextView, private val textStyle: CardViewHelper.TextStyleConfig, private val context: Context
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {

        // Note to self: to avoid infinite loop this listener ha to be removed right away
        textView.viewTreeObserver.removeOnGlobalLayoutListener(this)


        // lineCount is only valid once layout has run, which is why this check lives in the layout
        // callback.
        if (CardViewHelper.needsExtraLineSpacing(
                textView.lineCount, textStyle
            )
        ) {
            textView.setLineSpacing(CustomizationUtil.convertDpToPixel(9f, context).toFloat(), 1.0f)
        }

        // For example, 150 characters become the first 99 plus an ellipsis, 100 in total.
        if(textView.text.length > 99)
            textView.text = textView.text.subSequence(0, 99).toString() + "\u2026"
    }
}

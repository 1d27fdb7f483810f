/*
 * Clickable text span drawn in one fixed colour, underlined only when the constructor asks;
 * subclasses supply the click handling ClickableSpan leaves abstract.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class UnderlineLinkSpan extends ClickableSpan {

    private boolean isUnderline = false;

    public UnderlineLinkSpan(boolean isUnderline) {
        this.isUnderline = isUnderline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(isUnderline);
        ds.setColor(Color.parseColor("#1b76d3"));
    }
}

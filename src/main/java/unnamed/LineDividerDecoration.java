/*
 * Draws a tinted line along the bottom edge of every visible RecyclerView child. getItemOffsets is
 * not overridden, so no space is reserved and the line overlaps each item's bottom.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calldorado.CalldoradoApplication;
import com.calldorado.android.R;
import com.calldorado.util.ViewUtil;

public class LineDividerDecoration extends RecyclerView.ItemDecoration {
    public Drawable divider;
    public final Rect bounds = new Rect();

    public LineDividerDecoration(Context context) {
        this.divider = ContextCompat.getDrawable(context, R.drawable.cdo_rv_line_divider);
        ViewUtil.changeDrawableColor(divider, CalldoradoApplication.Cai(context)._HL()._HL());
        // Alpha runs from 0 to 255, so 30 gives roughly 12% opacity.
        divider.setAlpha(30);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = 0;
        int right = parent.getWidth();
        // With clipToPadding, the line spans only between the side paddings, and drawing is
        // clipped to the padded area.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // Adding the translation makes the line follow animating items. For example, a bottom
            // of 200, translationY of 10.4 and height of 2 give a line from 208 to 210.
            final int bottom = bounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}

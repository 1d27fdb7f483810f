/*
 * A RecyclerView decoration that pads each item above and below by a fixed amount, except items of
 * view type 1, which get no padding.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Pixel amount applied to both top and bottom. Two adjacent padded items end up 2 × spacing
     * apart, so a spacing of 8 gives a 16 px gap. Left and right offsets are left at zero.
     */
    public final int spacing;
    public SpacingItemDecoration(final int border) {
        this.spacing = border;
    }
    @Override
    public void getItemOffsets(final Rect outRect,
                               final View view,
                               final RecyclerView parent,
                               final RecyclerView.State state) {
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // The view type comes from the layout manager, so the adapter's getItemViewType values
        // decide which items skip the spacing.
        final int type = layoutManager.getItemViewType(view);
        // Items of view type 1 get no spacing
        if (type != 1) {
            outRect.top = spacing;
            outRect.bottom = spacing;
        }
    }
}

/*
 * Maps each view id to a slot of the array that mapBindings fills from the root, then casts each
 * slot into the base constructor. Because the layout has no variables, setVariable accepts any id
 * and executeBindings only clears the dirty flag.
 */
package com.calldorado.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calldorado.android.R;

/**
 * Stand-in for the caller-ID SDK's generated binding of its news article layout (the SDK is not
 * in the tree). The layout binds no expressions: the root (slot 0) is found by its tag, the other
 * views by their ids.
 */
public class CdoLivenewsItemLayoutBindingImpl extends CdoLivenewsItemLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cdo_livenews_item_title, 1);
        sViewsWithIds.put(R.id.cdo_livenews_item_source_name, 2);
        sViewsWithIds.put(R.id.cdo_livenews_item_date_seperator, 3);
        sViewsWithIds.put(R.id.cdo_livenews_item_date, 4);
        sViewsWithIds.put(R.id.cdo_livenews_item_description, 5);
        sViewsWithIds.put(R.id.cdo_news_shimmer_layout1, 6);
        sViewsWithIds.put(R.id.paragrahp_holder, 7);
        sViewsWithIds.put(R.id.cdo_livenews_item_source_link, 8);
        sViewsWithIds.put(R.id.ad_progress_bar, 9);
        sViewsWithIds.put(R.id.cdo_livenews_item_more, 10);
        sViewsWithIds.put(R.id.cdo_livenews_item_more_seperator, 11);
        sViewsWithIds.put(R.id.cdo_livenews_item_more_container, 12);
    }

    public CdoLivenewsItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots are the root at slot 0 plus the twelve ids put in sViewsWithIds, which take
        // slots 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CdoLivenewsItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.cdoLivenewsItemSv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

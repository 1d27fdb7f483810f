/*
 * Data-binding class for the legislation bottom sheet. The base class receives ten views from the
 * bindings array, including the root ConstraintLayout as cdoSettingsLegislationBottomSheet. A pass
 * then sets the intro title on headerTitle and the got-it text on stateAcceptBtn from
 * AppLegislationText. The pass runs only while the single dirty bit is set, which invalidateAll
 * does, and the constructor calls invalidateAll.
 */
package com.calldorado.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calldorado.android.R;

import unnamed.AppLegislationText;

public class CdoSettingsUsaLegislationBottomSheetLayoutBindingImpl extends CdoSettingsUsaLegislationBottomSheetLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without expressions get fixed slots 3 to 9; slots 0, 1 and 2 (root, headerTitle,
        // stateAcceptBtn) are absent because they carry bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cdo_usa_legislation_drag, 3);
        sViewsWithIds.put(R.id.header_title_no_legislation, 4);
        sViewsWithIds.put(R.id.cdo_usa_legislation_rv, 5);
        sViewsWithIds.put(R.id.guidelineLeft, 6);
        sViewsWithIds.put(R.id.guidelineRight, 7);
        sViewsWithIds.put(R.id.guidelineBottom, 8);
        sViewsWithIds.put(R.id.guidelineTop, 9);
    }

    public CdoSettingsUsaLegislationBottomSheetLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: root at 0 plus slots 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CdoSettingsUsaLegislationBottomSheetLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root goes to the base class as a named field, so this class keeps no private root;
        // casts must match each slot's view type.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[2]
            );
        // Bound views, including the root, lose their tags after mapping; setRootTag then links
        // the root to this binding.
        this.cdoSettingsLegislationBottomSheet.setTag(null);
        this.headerTitle.setTag(null);
        this.stateAcceptBtn.setTag(null);
        setRootTag(root);
        // Queues the first pass, the only thing that fills the two texts, since setVariable never
        // marks anything dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment suffices because 0x1 is the only dirty bit.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock lets a later invalidateAll request a
            // new pass, not be lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String appLegislationGotIt = null;
        java.lang.String appLegislationIntroTitle = null;

        // Both texts are read only when the bit was set; otherwise they stay null and the block
        // below leaves the views untouched.
        if ((dirtyFlags & 0x1L) != 0) {

                appLegislationGotIt = AppLegislationText.getInstance(getRoot().getContext()).gotIt;
                appLegislationIntroTitle = AppLegislationText.getInstance(getRoot().getContext()).introTitle;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // headerTitle gets introTitle and stateAcceptBtn gets gotIt, so swapping these lines
            // swaps the on-screen texts.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerTitle, appLegislationIntroTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateAcceptBtn, appLegislationGotIt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

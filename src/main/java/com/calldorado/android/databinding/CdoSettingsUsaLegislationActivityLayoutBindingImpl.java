/*
 * Data-binding class for the USA legislation settings screen. mapBindings collects the layout's
 * views into an array, the base constructor receives them, and each binding pass writes the accept
 * text into button and the description into ccpaCheckboxTv, both read from AppLegislationText. It
 * has no variables and no observed fields, so the single dirty bit set by invalidateAll is what
 * makes executeBindings do any work.
 */
package com.calldorado.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calldorado.android.R;

import unnamed.AppLegislationText;

public class CdoSettingsUsaLegislationActivityLayoutBindingImpl extends CdoSettingsUsaLegislationActivityLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expression to their array slot; slots 0 to 2
        // are not listed and hold the root, ccpaCheckboxTv and button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_tv, 3);
        sViewsWithIds.put(R.id.body_title, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.body_content, 6);
        sViewsWithIds.put(R.id.checkbox_toggle, 7);
        sViewsWithIds.put(R.id.guidelineBottom, 8);
        sViewsWithIds.put(R.id.guidelineStart, 9);
        sViewsWithIds.put(R.id.guidelineEnd, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CdoSettingsUsaLegislationActivityLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: the root in slot 0 plus slots 1 to 10 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CdoSettingsUsaLegislationActivityLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields the base binding tracks; each cast must match
        // the view type at that slot, in the order of the base constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ScrollView) bindings[5]
            );
        // Tags on the bound views are cleared once mapBindings has used them, and setRootTag then
        // ties the root to this binding.
        this.button.setTag(null);
        this.ccpaCheckboxTv.setTag(null);
        // The root is kept here as a private field because the base constructor takes no root view
        // of its own.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the texts appear even though no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x1 is the only flag this binding uses.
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
            // Flags are read and reset under the lock, so an invalidateAll racing with this pass
            // is either consumed now or left set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String appLegislationCCPAAccept = null;
        java.lang.String appLegislationCCPADescription = null;

        // With the bit clear, for example on a second call with no invalidateAll in between, both
        // strings stay null and the second block sets no text.
        if ((dirtyFlags & 0x1L) != 0) {

                appLegislationCCPAAccept = AppLegislationText.getInstance(getRoot().getContext()).ccpaAccept;
                appLegislationCCPADescription = AppLegislationText.getInstance(getRoot().getContext()).ccpaDescription;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, appLegislationCCPAAccept);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ccpaCheckboxTv, appLegislationCCPADescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

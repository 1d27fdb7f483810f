/*
 * Both inflate overloads go through inflateInternal with the default component. The one-argument
 * form passes no parent and does not attach, so attaching the sheet's root is left to the caller.
 */
package com.calldorado.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calldorado.android.R;

/**
 * Stand-in for the caller-ID SDK's generated binding base of its state privacy-rights bottom
 * sheet layout (the SDK is not in the tree); the tree holds its implementation.
 */
public abstract class CdoSettingsUsaLegislationBottomSheetLayoutBinding extends ViewDataBinding {
    @NonNull public final ConstraintLayout cdoSettingsLegislationBottomSheet;
    @NonNull public final View cdoUsaLegislationDrag;
    @NonNull public final RecyclerView cdoUsaLegislationRv;
    @NonNull public final Guideline guidelineBottom;
    @NonNull public final Guideline guidelineLeft;
    @NonNull public final Guideline guidelineRight;
    @NonNull public final Guideline guidelineTop;
    @NonNull public final TextView headerTitle;
    @NonNull public final TextView headerTitleNoLegislation;
    @NonNull public final Button stateAcceptBtn;

    protected CdoSettingsUsaLegislationBottomSheetLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout cdoSettingsLegislationBottomSheet, View cdoUsaLegislationDrag, RecyclerView cdoUsaLegislationRv,
            Guideline guidelineBottom, Guideline guidelineLeft, Guideline guidelineRight, Guideline guidelineTop,
            TextView headerTitle, TextView headerTitleNoLegislation, Button stateAcceptBtn) {
        super(bindingComponent, root, localFieldCount);
        this.cdoSettingsLegislationBottomSheet = cdoSettingsLegislationBottomSheet;
        this.cdoUsaLegislationDrag = cdoUsaLegislationDrag;
        this.cdoUsaLegislationRv = cdoUsaLegislationRv;
        this.guidelineBottom = guidelineBottom;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.guidelineTop = guidelineTop;
        this.headerTitle = headerTitle;
        this.headerTitleNoLegislation = headerTitleNoLegislation;
        this.stateAcceptBtn = stateAcceptBtn;
    }

    @NonNull
    public static CdoSettingsUsaLegislationBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CdoSettingsUsaLegislationBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.cdo_settings_usa_legislation_bottom_sheet_layout,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Can be built only through inflate, which inflates the privacy-rights screen layout with no
 * parent and unattached, using the default component. Its fields expose the views that the screen
 * reads and sets.
 */
package com.calldorado.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calldorado.android.R;

/**
 * Stand-in for the caller-ID SDK's generated binding base of its state privacy-rights screen
 * layout (the SDK is not in the tree); the tree holds its implementation.
 */
public abstract class CdoSettingsUsaLegislationActivityLayoutBinding extends ViewDataBinding {
    @NonNull public final TextView bodyContent;
    @NonNull public final TextView bodyTitle;
    @NonNull public final Button button;
    @NonNull public final TextView ccpaCheckboxTv;
    @NonNull public final SwitchCompat checkboxToggle;
    @NonNull public final Guideline guidelineBottom;
    @NonNull public final Guideline guidelineEnd;
    @NonNull public final Guideline guidelineStart;
    @NonNull public final TextView headerTv;
    @NonNull public final ScrollView scrollView;

    protected CdoSettingsUsaLegislationActivityLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            TextView bodyContent, TextView bodyTitle, Button button, TextView ccpaCheckboxTv, SwitchCompat checkboxToggle,
            Guideline guidelineBottom, Guideline guidelineEnd, Guideline guidelineStart, TextView headerTv,
            ScrollView scrollView) {
        super(bindingComponent, root, localFieldCount);
        this.bodyContent = bodyContent;
        this.bodyTitle = bodyTitle;
        this.button = button;
        this.ccpaCheckboxTv = ccpaCheckboxTv;
        this.checkboxToggle = checkboxToggle;
        this.guidelineBottom = guidelineBottom;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.headerTv = headerTv;
        this.scrollView = scrollView;
    }

    @NonNull
    public static CdoSettingsUsaLegislationActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.cdo_settings_usa_legislation_activity_layout,
                null, false, DataBindingUtil.getDefaultComponent());
    }
}

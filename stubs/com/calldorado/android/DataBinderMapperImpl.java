package com.calldorado.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calldorado.android.databinding.CdoLivenewsItemLayoutBindingImpl;
import com.calldorado.android.databinding.CdoSettingsUsaLegislationActivityLayoutBindingImpl;
import com.calldorado.android.databinding.CdoSettingsUsaLegislationBottomSheetLayoutBindingImpl;

/**
 * Stand-in for the caller-ID SDK's generated data-binding mapper (the SDK is not in the tree):
 * it makes the binding of each of its data-binding layouts from the layout's root tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String ACTIVITY_TAG = "layout/cdo_settings_usa_legislation_activity_layout_0";
    private static final String BOTTOM_SHEET_TAG = "layout/cdo_settings_usa_legislation_bottom_sheet_layout_0";
    private static final String NEWS_ITEM_TAG = "layout/cdo_livenews_item_layout_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.cdo_settings_usa_legislation_activity_layout && ACTIVITY_TAG.equals(tag)) {
            return new CdoSettingsUsaLegislationActivityLayoutBindingImpl(component, view);
        }
        if (layoutId == R.layout.cdo_settings_usa_legislation_bottom_sheet_layout && BOTTOM_SHEET_TAG.equals(tag)) {
            return new CdoSettingsUsaLegislationBottomSheetLayoutBindingImpl(component, view);
        }
        if (layoutId == R.layout.cdo_livenews_item_layout && NEWS_ITEM_TAG.equals(tag)) {
            return new CdoLivenewsItemLayoutBindingImpl(component, view);
        }
        // A null tag or a tag that does not match the layout gives null here, where the generated
        // mapper throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (ACTIVITY_TAG.equals(tag)) return R.layout.cdo_settings_usa_legislation_activity_layout;
        if (BOTTOM_SHEET_TAG.equals(tag)) return R.layout.cdo_settings_usa_legislation_bottom_sheet_layout;
        if (NEWS_ITEM_TAG.equals(tag)) return R.layout.cdo_livenews_item_layout;
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // This stub always gives null, where the generated mapper looks up the variable's name.
        return null;
    }
}

package com.calldorado.ui.aftercall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calldorado.CalldoradoApplication;
import com.calldorado.android.R;
import com.calldorado.search.Search;
import com.calldorado.ui.views.custom.CalldoradoCustomView;

import unnamed.PhoneStateData;

/**
 * Stand-in for the caller-ID SDK's after-call screen (the SDK is not in the tree): for the call
 * that ended it shows who called (the contact's name or "unknown caller", and the number) and the
 * view the host app handed to Calldorado.setAftercallCustomView.
 */
public class CallerIdActivity extends AppCompatActivity {
    private CalldoradoCustomView customView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cdo_caller_id_activity);
        CalldoradoApplication application = CalldoradoApplication.getInstance(this);
        application.IAJ = CalldoradoApplication.ScreenState.AFTERCALL_SCREEN;

        PhoneStateData call = application.getPhoneStateData();
        Search search = application.getConfigs().getCallConfig().getSearch();
        String name = Search.getNameOf(search);
        ((TextView) findViewById(R.id.cdo_caller_name)).setText(
                TextUtils.isEmpty(name) ? getString(R.string.cdo_unknown_caller) : name);
        ((TextView) findViewById(R.id.cdo_caller_number)).setText(call.getPhoneNumber());

        customView = application.aftercallCustomView;
        if (customView != null) {
            View view = customView.getRootView();
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                ((FrameLayout) findViewById(R.id.cdo_custom_view_container)).addView(view);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (customView != null) {
            customView.executeOnDestroy();
        }
        super.onDestroy();
    }
}

package com.calldorado.ui.wic;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calldorado.CalldoradoApplication;

/**
 * Stand-in for the caller-ID SDK's content of the window shown during a call (the SDK is not in
 * the tree): the number of the call.
 */
public class WicLayoutBase extends FrameLayout {

    public WicLayoutBase(Context context) {
        super(context);
        TextView number = new TextView(context);
        number.setText(CalldoradoApplication.getInstance(context).getPhoneStateData().getPhoneNumber());
        number.setTextColor(Color.WHITE);
        number.setBackgroundColor(Color.DKGRAY);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        number.setPadding(padding, padding, padding, padding);
        addView(number);
    }
}

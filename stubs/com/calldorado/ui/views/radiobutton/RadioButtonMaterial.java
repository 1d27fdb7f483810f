package com.calldorado.ui.views.radiobutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/** Stand-in for the caller-ID SDK's radio button (the SDK is not in the tree): a plain one. */
public class RadioButtonMaterial extends AppCompatRadioButton {

    public RadioButtonMaterial(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

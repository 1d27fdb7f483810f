package com.calldorado.ui.views;

import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for the caller-ID SDK's icon-font view (the SDK is not in the tree): it draws the icon
 * of the given font resource as text, in the colour and size it is given. The icon fonts here are
 * placeholders, so the icon is one solid circle.
 */
public class SvgFontView extends AppCompatTextView {

    public SvgFontView(Context context, int font) {
        super(context);
        setTypeface(context.getResources().getFont(font));
        setText("\u25CF");
    }

    /** The icon size in dp. */
    public void setSize(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void setColor(int color) {
        setTextColor(color);
    }
}

package com.calldorado.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;

/** Stand-in for the caller-ID SDK's size and dialog helpers (the SDK is not in the tree). */
public class CustomizationUtil {

    /** The two answers of a yes/no dialog. */
    public interface MaterialDialogListener {
        void onButtonNo(Dialog dialog);

        void onButtonYes(Dialog dialog);
    }

    /**
     * A yes/no dialog: the title (none when null), the message and a detail below it, and the text
     * of the yes button (the system's "OK" when null).
     */
    public static Dialog getMaterialDesignDialog(Context context, String title, String message, String detail,
                                                 String yesText, MaterialDialogListener listener) {
        AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(TextUtils.isEmpty(detail) ? message : message + "\n\n" + detail)
                .setPositiveButton(yesText == null ? context.getString(android.R.string.ok) : yesText,
                        (d, which) -> listener.onButtonYes(dialog[0]))
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onButtonNo(dialog[0]))
                .create();
        return dialog[0];
    }

    public static int dpToPx(Context context, int dp) {
        return convertDpToPixel(dp, context);
    }

    public static int convertDpToPixel(float dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** The size of a caller's avatar picture, in pixels. */
    public static int getAvatarSize(Context context) {
        return dpToPx(context, 50);
    }
}

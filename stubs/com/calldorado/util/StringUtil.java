package com.calldorado.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;

/** Stand-in for the caller-ID SDK's text helpers (the SDK is not in the tree). */
public class StringUtil {

    /**
     * The text without the link's markers, each part the markers enclosed made a link to the
     * model's address ("Read our ###policy###" links "policy").
     */
    public static CharSequence highLightTextAndAddUrlPattern(Context context, String text, LinkifyModel link) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        String[] parts = text.split(java.util.regex.Pattern.quote(link.marker), -1);
        for (int i = 0; i < parts.length; i++) {
            int start = result.length();
            result.append(parts[i]);
            if (i % 2 == 1 && i < parts.length - 1) {
                result.setSpan(new URLSpan(link.url), start, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (link.color != null) {
                    result.setSpan(new ForegroundColorSpan(link.color), start, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return result;
    }
}

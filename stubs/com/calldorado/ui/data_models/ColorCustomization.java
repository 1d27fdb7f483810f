package com.calldorado.ui.data_models;

import android.content.Context;
import android.graphics.Color;

/**
 * Stand-in for the caller-ID SDK's colour scheme (the SDK is not in the tree). The host cannot
 * customise it here, so it is one fixed scheme: blue accents, dark text on light surfaces, red
 * for warnings (spam callers).
 */
public class ColorCustomization {
    private static final int PRIMARY = Color.parseColor("#1565C0");
    private static final int ACCENT = Color.parseColor("#1E88E5");
    private static final int TEXT = Color.parseColor("#212121");
    private static final int SECONDARY_TEXT = Color.parseColor("#616161");
    private static final int SURFACE = Color.parseColor("#FFFFFF");
    private static final int BACKGROUND = Color.parseColor("#E8E8E8");
    private static final int WARNING = Color.parseColor("#D32F2F");
    private static final int OK = Color.parseColor("#2E7D32");

    public ColorCustomization(Context context) {
    }

    public int getPrimaryColor() { return PRIMARY; }
    public int getAccentColor(Context context) { return ACCENT; }
    public int getButtonColor(Context context) { return ACCENT; }
    /** The warning colour when {@code warning} is set, else the background. */
    public int getBackgroundColor(boolean warning) { return warning ? WARNING : BACKGROUND; }
    public int f45(boolean warning) { return getBackgroundColor(warning); }
    public int PdM(boolean warning) { return getBackgroundColor(warning); }
    /** Text colour. */
    public int _HL() { return TEXT; }
    public int f45() { return SECONDARY_TEXT; }
    public int LIX() { return TEXT; }
    /** Surface colour of cards and dialogs. */
    public int sTG() { return SURFACE; }
    public int bgT() { return SURFACE; }
    public int bgT(Context context) { return SURFACE; }
    /** Accent colour. */
    public int mvI(Context context) { return ACCENT; }
    public int Cai(Context context) { return ACCENT; }
    public int opb() { return PRIMARY; }
    /** Text, and the surface it lies on, over pictures. */
    public int getTextColor() { return TEXT; }
    public int getTextBgColor() { return SURFACE; }
    /** Colour of a positive state. */
    public int nnx() { return OK; }
    public int nnx(boolean warning) { return warning ? WARNING : OK; }
}

/*
 * Builds and compares the JSON view-state objects that traversal produces. Rectangles are written
 * in dp, using a screen density that starts from system resources and is replaced with the app
 * context's density once initialize runs. Other helpers add session id, window focus,
 * output-device, obstruction and child-view entries; most helpers log a JSONException instead of
 * throwing it. areViewStatesEqual compares two states field by field and recurses into child
 * views. That lets an unchanged tree be recognised as equal to the previous one.
 */
package com.iab.omid.library.amazon.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iab.omid.library.amazon.adsession.OutputDeviceStatus;
import com.iab.omid.library.amazon.internal.FriendlyObstructionRecord;
import com.iab.omid.library.amazon.walking.ViewWalking;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewStateUtils {

    public static String[] rectKeys = new String[]{"x", "y", "width", "height"};
    /**
     * Shared static state: this holds system density until initialize replaces it with the
     * context's value.
     */
    public static float density = Resources.getSystem().getDisplayMetrics().density;
    /**
     * Null until initialize runs with a non-null context; until then the screen size reads as zero
     * by zero.
     */
    public static WindowManager windowManager;

    /**
     * JSONObject.put throws for a null name or a non-finite number. Such failures are logged and
     * the key is left out.
     */
    public static void putSafely(JSONObject jsonObject, String name, Object value) {
        try {
            jsonObject.put(name, value);
        } catch (NullPointerException | JSONException e) {
            OmidLogger.error("JSONException during JSONObject.put for name [" + name + "]", e);
        }
    }

    /**
     * Divides pixels by density. For example, 300 px at density 2.0 gives 150 dp.
     */
    public static float toDp(int pxValue) {
        return pxValue / density;
    }

    /**
     * Uses the display's real size, which includes system decorations, and converts it to dp.
     */
    public static ScreenSize getScreenSize(JSONObject obj) {
        float width = 0;
        float height = 0;
        if (windowManager != null) {
            Point point = new Point(0, 0);
            windowManager.getDefaultDisplay().getRealSize(point);
            width = toDp(point.x);
            height = toDp(point.y);
        }
        return new ScreenSize(width,height);
    }

    /**
     * All four values are converted from pixels to dp. If a put fails, a partial object is still
     * returned.
     */
    public static JSONObject createRectObject(int x, int y, int width, int height) {
        final JSONObject obj = new JSONObject();
        try {
            obj.put("x", toDp(x));
            obj.put("y", toDp(y));
            obj.put("width", toDp(width));
            obj.put("height", toDp(height));
        } catch (JSONException e) {
            OmidLogger.error("Error with creating viewStateObject", e);
        }
        return obj;
    }

    /**
     * A null context keeps the current density and window manager.
     */
    public static void initialize(Context context) {
        if (context != null) {
            density = context.getResources().getDisplayMetrics().density;
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }

    }

    /**
     * Adds the ids of the sessions that the view obstructs, in the result's iteration order. It
     * also adds the record's class, purpose and detailed reason.
     */
    public static void addFriendlyObstructions(JSONObject viewStateObject, ViewWalking.WalkingResult walkingResult) {
        FriendlyObstructionRecord record = walkingResult.getFriendlyObstruction();
        JSONArray ids = new JSONArray();
        for (String id : walkingResult.getAdSessionIds()) {
            ids.put(id);
        }

        try {
            viewStateObject.put("isFriendlyObstructionFor", ids);
            viewStateObject.put("friendlyObstructionClass", record.getClassName());
            viewStateObject.put("friendlyObstructionPurpose", record.getPurpose());
            viewStateObject.put("friendlyObstructionReason", record.getDetailedReason());
        } catch (JSONException e) {
            OmidLogger.error("Error with setting friendly obstruction", e);
        }
    }

    public static void addOutputDeviceStatus(JSONObject viewStateObject, OutputDeviceStatus outputDeviceStatus) {
        boolean noOutputDevice = isNoOutputDevice(outputDeviceStatus);
        try {
            viewStateObject.put("noOutputDevice", noOutputDevice);
        } catch (JSONException e) {
            OmidLogger.error("Error with setting output device status", e);
        }
    }

    public static void addHasWindowFocus(JSONObject viewStateObject, Boolean hasWindowFocus) {
        try {
            viewStateObject.put("hasWindowFocus", hasWindowFocus);
        } catch (JSONException e) {
            OmidLogger.error("Error with setting has window focus", e);
        }
    }

    public static void addAdSessionId(JSONObject viewStateObject, String adSessionId) {
        try {
            viewStateObject.put("adSessionId", adSessionId);
        } catch (JSONException e) {
            OmidLogger.error("Error with setting ad session id", e);
        }
    }

    /**
     * Appends to the "childViews" array and creates it on the first call. The order of calls
     * becomes the array order that areChildViewsEqual compares by index.
     */
    public static void addChildView(JSONObject viewStateObject, JSONObject childView) {
        try {
            JSONArray jsonArray = viewStateObject.optJSONArray("childViews");
            if (jsonArray == null) {
                jsonArray = new JSONArray();
                viewStateObject.put("childViews",jsonArray);
            }
            jsonArray.put(childView);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only NOT_DETECTED means no output device; UNKNOWN and any other status count as a device
     * being present.
     */
    public static boolean isNoOutputDevice(OutputDeviceStatus outputDeviceStatus) {
        switch (outputDeviceStatus) {
            case NOT_DETECTED:
                return true;
            case UNKNOWN:
            default:
                return false;
        }
    }

    public static void addNotVisibleReason(JSONObject jsonResult, String reason) {
        try {
            jsonResult.put("notVisibleReason", reason);
        } catch (JSONException e) {
            OmidLogger.error("Error with setting not visible reason", e);
        }
    }

    public static void addScreenSize(JSONObject viewStateObject) {
        ScreenSize screenSize = getScreenSize(viewStateObject);
        try {
            viewStateObject.put("width", screenSize.width);
            viewStateObject.put("height",screenSize.height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every field group must match, and the checks stop at the first mismatch. Two nulls are
     * equal, and exactly one null is unequal.
     */
    public static boolean areViewStatesEqual(@NonNull JSONObject left, @Nullable JSONObject right) {
        if (left == null && right == null) return true;
        if (left == null || right == null) return false;

        return areRectsEqual(left, right)
                && areAdSessionIdsEqual(left, right)
                && areNoOutputDeviceEqual(left, right)
                && areHasWindowFocusEqual(left, right)
                && areFriendlyObstructionsEqual(left, right)
                && areChildViewsEqual(left, right);
    }

    public static boolean areChildViewsEqual(JSONObject left, JSONObject right) {
        JSONArray leftChildViews = left.optJSONArray("childViews");
        JSONArray rightChildViews = right.optJSONArray("childViews");
        if (leftChildViews == null && rightChildViews == null) return true;
        // Past the both-null case, exactly one missing array makes haveSameLength false. That
        // guarantees both arrays exist in the loop below.
        if (!haveSameLength(leftChildViews, rightChildViews)) return false;

        for (int i = 0; i < leftChildViews.length(); i++) {
            // An entry that is not a JSONObject reads as null, and two such entries compare equal.
            if (!areViewStatesEqual(leftChildViews.optJSONObject(i), rightChildViews.optJSONObject(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean haveSameLength(JSONArray left, JSONArray right) {
        if (left == null && right == null) return true;
        if (left == null || right == null) return false;
        return left.length() == right.length();
    }

    /**
     * Ids are compared by position, so the same ids in a different order count as different.
     */
    public static boolean areFriendlyObstructionsEqual(JSONObject left, JSONObject right) {
        JSONArray freindlyObstructionLeft = left.optJSONArray("isFriendlyObstructionFor");
        JSONArray freindlyObstructionRight = right.optJSONArray("isFriendlyObstructionFor");

        if (freindlyObstructionLeft == null && freindlyObstructionRight == null) return true;
        if (!haveSameLength(freindlyObstructionLeft, freindlyObstructionRight)) return false;

        for (int i = 0; i < freindlyObstructionLeft.length(); i++) {
            if (!freindlyObstructionLeft.optString(i, "").equals(freindlyObstructionRight.optString(i, ""))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Two states with no session id count as equal.
     */
    public static boolean areAdSessionIdsEqual(JSONObject left, JSONObject right) {
        String leftId = left.optString("adSessionId", "");
        String rightId = right.optString("adSessionId", "");
        return leftId.equals(rightId);
    }

    /**
     * A missing flag reads as false, so an absent flag equals an explicit false.
     */
    public static boolean areHasWindowFocusEqual(JSONObject left, JSONObject right) {
        return Boolean.valueOf(left.optBoolean("hasWindowFocus"))
                .equals(Boolean.valueOf(right.optBoolean("hasWindowFocus")));
    }

    public static boolean areNoOutputDeviceEqual(JSONObject left, JSONObject right) {
        return Boolean.valueOf(left.optBoolean("noOutputDevice"))
                .equals(Boolean.valueOf(right.optBoolean("noOutputDevice")));
    }

    /**
     * Compares x, y, width and height as doubles, exactly, with no tolerance.
     */
    public static boolean areRectsEqual(JSONObject left, JSONObject right) {
        for (String key : rectKeys) {
            if (left.optDouble(key) != right.optDouble(key)) return false;
        }
        return true;
    }


    //Helper data Class
    public static class ScreenSize {
        public final float width;
        public final float height;

        public ScreenSize(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }
}

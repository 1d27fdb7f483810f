package com.calldorado.ui.settings.data_models;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the caller-ID SDK's after-call settings value (the SDK is not in the tree). */
public class Setting {
    private final boolean noAnswer;
    private final boolean missedCall;
    private final boolean completedCall;
    private final boolean unknownCaller;

    public Setting(boolean noAnswer, boolean missedCall, boolean completedCall, boolean unknownCaller) {
        this.noAnswer = noAnswer;
        this.missedCall = missedCall;
        this.completedCall = completedCall;
        this.unknownCaller = unknownCaller;
    }

    public boolean isNoAnswer() { return noAnswer; }
    public boolean isMissedCall() { return missedCall; }
    public boolean isCompletedCall() { return completedCall; }
    public boolean isUnknownCaller() { return unknownCaller; }

    public static JSONObject toJson(Setting setting) throws JSONException {
        return new JSONObject().put("noAnswer", setting.noAnswer).put("missedCall", setting.missedCall)
                .put("completedCall", setting.completedCall).put("unknownCaller", setting.unknownCaller);
    }

    @Override
    public String toString() {
        return "Setting{noAnswer=" + noAnswer + ", missedCall=" + missedCall + ", completedCall=" + completedCall
                + ", unknownCaller=" + unknownCaller + '}';
    }
}

package com.calldorado.ui.aftercall.reengagement.database.dao;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Stand-in for the caller-ID SDK's re-engagement event (the SDK is not in the tree). */
public class EventModel {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    public enum Result { UNKNOWN }

    public enum Type { PHONECALL }

    public final Result result;
    public final boolean actionTaken;
    public final boolean shown;
    public final boolean clicked;
    public final Type type;
    public final String date;
    public final String label;
    public final String phoneNumber;

    public EventModel(Result result, boolean actionTaken, boolean shown, boolean clicked, Type type, String date,
                      String label, String phoneNumber) {
        this.result = result;
        this.actionTaken = actionTaken;
        this.shown = shown;
        this.clicked = clicked;
        this.type = type;
        this.date = date;
        this.label = label;
        this.phoneNumber = phoneNumber;
    }
}

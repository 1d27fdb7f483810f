package com.calldorado.util;

import android.content.Context;

import com.calldorado.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the caller-ID SDK's US state privacy-rights data (the SDK is not in the tree): the
 * states whose laws give the right to opt out of the sale of personal data, and their default
 * texts.
 */
public class LegislationUtil {

    public enum UsaStates {
        CALIFORNIA("California"), COLORADO("Colorado"), CONNECTICUT("Connecticut"), UTAH("Utah"),
        VIRGINIA("Virginia"), NON_LEGISLATION_STATE("Other");

        private final String value;

        UsaStates(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /** The state with this name; any other name is the non-legislation state. */
        public static UsaStates fromString(String value) {
            for (UsaStates state : values()) {
                if (state.value.equalsIgnoreCase(value)) {
                    return state;
                }
            }
            return NON_LEGISLATION_STATE;
        }
    }

    /** A user in the USA, in general or in a state with privacy-rights laws. */
    public enum USALegislationUser { USA, USA_LEGISLATION_STATE }

    /** The states a user may pick from; a plain USA user has none. */
    public static List<UsaStates> getStateListFromUSALegislationUser(USALegislationUser user) {
        List<UsaStates> states = new ArrayList<>();
        if (user == USALegislationUser.USA_LEGISLATION_STATE) {
            for (UsaStates state : UsaStates.values()) {
                states.add(state);
            }
        }
        return states;
    }

    public static String getDefaultTitleText(Context context, UsaStates state) {
        return context.getString(R.string.cdo_usa_legislation_title, state.getValue());
    }

    public static String getDefaultBodyText(Context context, UsaStates state) {
        return context.getString(R.string.cdo_usa_legislation_body, state.getValue());
    }
}

/*
 * Holds a per-card and per-action icon setting and works out which drawable id each screen element
 * should show. Each field is a two-slot array with a built-in default and an override. The
 * constructor fills the overrides from a JSON string in the appearance configs via fromJson.
 * Setters and toJson touch only the override slot. Every getter goes through resolveValue, which
 * checks the feature configs on each call, so a forced-default flag can switch all icons back to
 * defaults at runtime without changing any stored override.
 */
package unnamed;

import android.text.TextUtils;

import com.calldorado.android.R;
import com.calldorado.configs.Configs;

import org.json.JSONException;
import org.json.JSONObject;

public class CardIconConfig {

    /**
     * Override value meaning "no override": resolveValue falls back to slot 0. The action arrays
     * also use it as their default, so an action getter returns 0 when nothing is set.
     */
    private static final int UNSET_DRAWABLE = 0;
    /**
     * Override value meaning "show no icon": resolveValue passes it through unchanged, so callers
     * get -1 instead of a drawable id and must check for it before loading a resource.
     */
    private static final int NO_DRAWABLE = -1;

    // index 0: default drawable, index 1: override (UNSET_DRAWABLE keeps the default)
    public int[] greetingsCard = new int[]{R.drawable.cdo_ic_greetings, UNSET_DRAWABLE};
    public int[] summaryCard = new int[]{R.drawable.cdo_ic_calll_summary, UNSET_DRAWABLE};
    public int[] addressCard = new int[]{R.drawable.cdo_ic_map, UNSET_DRAWABLE};
    public int[] alternativeBusinessCard = new int[]{R.drawable.cdo_ic_business, UNSET_DRAWABLE};
    public int[] missedCallCard = new int[]{R.drawable.cdo_ic_missed_call_card, UNSET_DRAWABLE};
    public int[] weatherCard = new int[]{R.drawable.cdo_ic_weather, UNSET_DRAWABLE};
    public int[] emailCard = new int[]{R.drawable.cdo_ic_email, UNSET_DRAWABLE};
    public int[] historyCard = new int[]{R.drawable.cdo_ic_historical_facts, UNSET_DRAWABLE};
    public int[] rateBusinessCard = new int[]{R.drawable.cdo_ic_rate, UNSET_DRAWABLE};
    public int[] helpUsIdentifyCard = new int[]{R.drawable.cdo_ic_help, UNSET_DRAWABLE};
    public int[] searchOnGoogleCard = new int[]{R.drawable.cdo_ic_search, UNSET_DRAWABLE};
    public int[] warnYourFriendsCard = new int[]{R.drawable.cdo_ic_warn, UNSET_DRAWABLE};
    public int[] newsCard = new int[]{R.drawable.cdo_ic_news, UNSET_DRAWABLE};
    public int[] favouriteCard = new int[]{R.drawable.cdo_ic_favourite, UNSET_DRAWABLE};
    public int[] quotesCard = new int[]{R.drawable.cdo_ic_quotes, UNSET_DRAWABLE};
    /**
     * Action entries have no built-in drawable. Unless an override is set and defaults are not
     * forced, their getters return UNSET_DRAWABLE (0), which callers have to handle.
     */
    public int[] callAction = new int[]{UNSET_DRAWABLE, UNSET_DRAWABLE};
    public int[] saveContactAction = new int[]{UNSET_DRAWABLE, UNSET_DRAWABLE};
    public int[] editContactAction = new int[]{UNSET_DRAWABLE, UNSET_DRAWABLE};
    public int[] messageAction = new int[]{UNSET_DRAWABLE, UNSET_DRAWABLE};
    public int[] quickMessageAction = new int[]{UNSET_DRAWABLE, UNSET_DRAWABLE};
    public int[] settingsAction = new int[]{UNSET_DRAWABLE, UNSET_DRAWABLE};
    public int[] backToAftercallAction = new int[]{R.drawable.cdo_ic_badge, UNSET_DRAWABLE};

    /**
     * Read by resolveValue on every getter call, so it must be non-null before any getter runs.
     * The constructor sets it last.
     */
    public Configs configs;

    public CardIconConfig(Configs configs) {
        // The icon customization is a JSON object string whose keys are the card or action names
        // used by fromJson and toJson.
        String iconConfig = configs.getAppearanceConfigs().getIconCustomization();
        FileLogger.info("IconCustomization", iconConfig);
        // TextUtils.isEmpty is true for both null and "", so either one leaves every override at
        // UNSET_DRAWABLE.
        if (!TextUtils.isEmpty(iconConfig)) {
            try {
                // This runs before this.configs is assigned, which works only because fromJson
                // writes override slots and never calls resolveValue.
                fromJson(new JSONObject(iconConfig));
            } catch (JSONException e) {
                // If the string is not valid JSON, the JSONObject constructor throws before
                // fromJson runs, so no override is applied at all.
                e.printStackTrace();
            }
        }

        this.configs = configs;
    }

    public int getMissedCallCard() {
        // Example: with no override, missedCallCard is {cdo_ic_missed_call_card, 0} and this
        // returns the default. After setMissedCallCard(-1) it returns -1, unless defaults are
        // forced.
        return resolveValue(missedCallCard);
    }

    public int getBackToAftercallAction() {
        return resolveValue(backToAftercallAction);
    }

    public void setBackToAftercallAction(int backToAftercallAction) {
        // Setters write only slot 1. Passing 0 clears the override, -1 hides the icon, and any
        // other value is treated as a drawable id.
        this.backToAftercallAction[1] = backToAftercallAction;
    }

    public int getSearchOnGoogleCard() {
        return resolveValue(searchOnGoogleCard);
    }

    public void setSummaryCard(int summaryCard) {
        this.summaryCard[1] = summaryCard;
    }

    public void setQuickMessageAction(int quickMessageAction) {
        this.quickMessageAction[1] = quickMessageAction;
    }

    public int getNewsCard() {
        return resolveValue(newsCard);
    }

    public int getSummaryCard() {
        return resolveValue(summaryCard);
    }

    public void setWarnYourFriendsCard(int warnYourFriendsCard) {
        this.warnYourFriendsCard[1] = warnYourFriendsCard;
    }

    public void setNewsCard(int newsCard) {
        this.newsCard[1] = newsCard;
    }

    public int getEmailCard() {
        return resolveValue(emailCard);
    }

    public void setEmailCard(int emailCard) {
        this.emailCard[1] = emailCard;
    }

    public void setRateBusinessCard(int rateBusinessCard) {
        this.rateBusinessCard[1] = rateBusinessCard;
    }

    public int getQuickMessageAction() {
        return resolveValue(quickMessageAction);
    }

    public int getEditContactAction() {
        return resolveValue(editContactAction);
    }

    public void setEditContactAction(int editContactAction) {
        this.editContactAction[1] = editContactAction;
    }

    public int getMessageAction() {
        return resolveValue(messageAction);
    }

    /**
     * Builds a JSON object holding only the override slots, under the same keys fromJson reads, so
     * the output can be fed back to fromJson.
     */
    public JSONObject toJson() {
        JSONObject icon_config = new JSONObject();
        try {
            // Each put has its own try so one failure does not drop the remaining keys. An unset
            // override is written as 0, which reads back as "no override".
            icon_config.put("GreetingsCard", greetingsCard[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            icon_config.put("SummaryCard", summaryCard[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            icon_config.put("AddressCard", addressCard[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            icon_config.put("AlternativeBusinessCard", alternativeBusinessCard[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            icon_config.put("MissedCallCard", missedCallCard[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            icon_config.put("WeatherCard", weatherCard[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            icon_config.put("NewsCard", newsCard[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            icon_config.put("EmailCard", emailCard[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            icon_config.put("HistoryCard", historyCard[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            icon_config.put("RateBusinessCard", rateBusinessCard[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            icon_config.put("HelpUsIdentifyCard", helpUsIdentifyCard[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            icon_config.put("SearchOnGoogleCard", searchOnGoogleCard[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            icon_config.put("WarnYourFriendsCard", warnYourFriendsCard[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            icon_config.put("FavouriteCard", favouriteCard[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            icon_config.put("CallAction", callAction[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            icon_config.put("SaveContactAction", saveContactAction[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            icon_config.put("EditContactAction", editContactAction[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            icon_config.put("MessageAction", messageAction[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            icon_config.put("QuickMessageAction", quickMessageAction[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            icon_config.put("SettingsAction", settingsAction[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            icon_config.put("BackToAftercallAction", backToAftercallAction[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The defaults in slot 0 are never written, so this object cannot rebuild the defaults on
        // its own.
        return icon_config;
    }

    public void setMissedCallCard(int missedCallCard) {
        this.missedCallCard[1] = missedCallCard;
    }

    public void setMessageAction(int messageAction) {
        this.messageAction[1] = messageAction;
    }

    public int getAlternativeBusinessCard() {
        return resolveValue(alternativeBusinessCard);
    }

    public int getWeatherCard() {
        return resolveValue(weatherCard);
    }

    public void setAlternativeBusinessCard(int alternativeBusinessCard) {
        this.alternativeBusinessCard[1] = alternativeBusinessCard;
    }

    public int getHistoryCard() {
        return resolveValue(historyCard);
    }

    public void setGreetingsCard(int greetingsCard) {
        this.greetingsCard[1] = greetingsCard;
    }

    public int getFavouriteCard() {
        return resolveValue(favouriteCard);
    }

    public int getSaveContactAction() {
        return resolveValue(saveContactAction);
    }

    public int getAddressCard() {
        return resolveValue(addressCard);
    }

    public void setSettingsAction(int settingsAction) {
        this.settingsAction[1] = settingsAction;
    }

    /**
     * Works out the shown drawable for one two-slot array. A forced-default flag wins first.
     * Otherwise a non-zero override is returned, including -1. Otherwise the default is returned.
     * Example: {cdo_ic_map, 0} gives cdo_ic_map, {cdo_ic_map, 42} gives 42, and {cdo_ic_map, -1}
     * gives -1.
     */
    public int resolveValue(int[] value) {
        // Checked before the override, so when defaults are forced even a -1 "hide" override is
        // ignored and slot 0 is returned. For action arrays that value is 0.
        if (configs.getFeatureConfigs().isDefaultIconsForced()) {
            return value[0];
        }

        // Only a non-zero override replaces the default. The -1 case ends up returning the same
        // value as the general override branch.
        if (value[1] != UNSET_DRAWABLE) {
            if (value[1] == NO_DRAWABLE) {
                return NO_DRAWABLE;
            }
            return value[1];
        }
        return value[0];
    }

    public void setAddressCard(int addressCard) {
        this.addressCard[1] = addressCard;
    }

    public void setSearchOnGoogleCard(int searchOnGoogleCard) {
        this.searchOnGoogleCard[1] = searchOnGoogleCard;
    }

    public int getQuotesCard() {
        return resolveValue(quotesCard);
    }

    /**
     * Copies override values from a JSON object into slot 1 of the matching arrays. Keys not
     * present keep their current override instead of being reset, so repeated calls layer on top
     * of each other.
     */
    public final void fromJson(JSONObject icon_config) {
        try {
            if (icon_config.has("GreetingsCard")) {
                // getInt throws JSONException when the value can't be read as an int. The per-key
                // try means the error is printed and the following keys are still read.
                greetingsCard[1] = icon_config.getInt("GreetingsCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (icon_config.has("SummaryCard")) {
                summaryCard[1] = icon_config.getInt("SummaryCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (icon_config.has("AddressCard")) {
                addressCard[1] = icon_config.getInt("AddressCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (icon_config.has("AlternativeBusinessCard")) {
                alternativeBusinessCard[1] = icon_config.getInt("AlternativeBusinessCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (icon_config.has("MissedCallCard")) {
                missedCallCard[1] = icon_config.getInt("MissedCallCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (icon_config.has("WeatherCard")) {
                weatherCard[1] = icon_config.getInt("WeatherCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (icon_config.has("NewsCard")) {
                newsCard[1] = icon_config.getInt("NewsCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (icon_config.has("EmailCard")) {
                emailCard[1] = icon_config.getInt("EmailCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (icon_config.has("HistoryCard")) {
                historyCard[1] = icon_config.getInt("HistoryCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (icon_config.has("RateBusinessCard")) {
                rateBusinessCard[1] = icon_config.getInt("RateBusinessCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (icon_config.has("HelpUsIdentifyCard")) {
                helpUsIdentifyCard[1] = icon_config.getInt("HelpUsIdentifyCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (icon_config.has("SearchOnGoogleCard")) {
                searchOnGoogleCard[1] = icon_config.getInt("SearchOnGoogleCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (icon_config.has("WarnYourFriendsCard")) {
                warnYourFriendsCard[1] = icon_config.getInt("WarnYourFriendsCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (icon_config.has("FavouriteCard")) {
                favouriteCard[1] = icon_config.getInt("FavouriteCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (icon_config.has("CallAction")) {
                callAction[1] = icon_config.getInt("CallAction");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (icon_config.has("SaveContactAction")) {
                saveContactAction[1] = icon_config.getInt("SaveContactAction");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (icon_config.has("EditContactAction")) {
                editContactAction[1] = icon_config.getInt("EditContactAction");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (icon_config.has("MessageAction")) {
                messageAction[1] = icon_config.getInt("MessageAction");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (icon_config.has("QuickMessageAction")) {
                quickMessageAction[1] = icon_config.getInt("QuickMessageAction");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (icon_config.has("SettingsAction")) {
                settingsAction[1] = icon_config.getInt("SettingsAction");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (icon_config.has("BackToAftercallAction")) {
                // Last key read. A value applied here is returned by getBackToAftercallAction only
                // while defaults are not forced.
                backToAftercallAction[1] = icon_config.getInt("BackToAftercallAction");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    public int getGreetingsCard() {
        // Gives the greetings drawable, or a non-zero override, or the default when defaults are
        // forced.
        return resolveValue(greetingsCard);
    }

    public void setHelpUsIdentifyCard(int helpUsIdentifyCard) {
        this.helpUsIdentifyCard[1] = helpUsIdentifyCard;
    }

    public void setSaveContactAction(int saveContactAction) {
        this.saveContactAction[1] = saveContactAction;
    }

    public int getCallAction() {
        // Returns 0 unless a CallAction override was set, because this array has no built-in
        // default.
        return resolveValue(callAction);
    }

    public int getWarnYourFriendsCard() {
        return resolveValue(warnYourFriendsCard);
    }

    public void setCallAction(int callAction) {
        this.callAction[1] = callAction;
    }

    public void setWeatherCard(int weatherCard) {
        this.weatherCard[1] = weatherCard;
    }

    public int getRateBusinessCard() {
        return resolveValue(rateBusinessCard);
    }

    public void setHistoryCard(int historyCard) {
        this.historyCard[1] = historyCard;
    }

    public int getHelpUsIdentifyCard() {
        // Like every getter, this reads configs at call time, so the result can change when the
        // forced-default flag changes.
        return resolveValue(helpUsIdentifyCard);
    }
}

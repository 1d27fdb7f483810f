/*
 * A plain data holder for one configuration record: string settings, a list of entries and a map
 * of extras. Every field is public, so callers can read and write them directly as well as through
 * the accessors. The accessors only assign or return the field, with no checks, conversion or
 * defaults, so any field left unset reads as null. Only some fields have a getter: icon, token2,
 * timezone, carrier, description and packageName can be read only through the public field.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public class ConfigModel {
    public String icon;
    public String name;
    public String token;
    public String token2;
    public String sessionId;
    public String appVersion;
    public String country;
    public String language;
    public String url;
    public String timezone;
    public String carrier;
    public String email;
    public String description;
    /**
     * The raw ArrayList type leaves the element type unchecked, so callers must know what the list
     * holds and cast its elements themselves.
     */
    public ArrayList entries;
    public String region;
    public String packageName;
    /**
     * A raw Map, so key and value types are also unchecked and casts are up to the caller.
     */
    public Map extras;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setToken2(String token2) {
        this.token2 = token2;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCountry() {
        return country;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getLanguage() {
        return language;
    }

    public String getEmail() {
        return email;
    }

    public String getRegion() {
        return region;
    }

    public Map getExtras() {
        return extras;
    }

    /**
     * Keeps the caller's map object itself, so later changes the caller makes to that map show
     * through getExtras.
     */
    public void setExtras(Map extras) {
        this.extras = extras;
    }

    /**
     * Stores the list reference as given, so the caller and this model share one list; changing it
     * through either one changes both.
     */
    public void setEntries(ArrayList entries) {
        this.entries = entries;
    }

    public ArrayList getEntries() {
        return entries;
    }

    public void setPackageName(String pkg) {
        this.packageName = pkg;
    }

}

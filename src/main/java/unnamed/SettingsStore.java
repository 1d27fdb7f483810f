/*
 * Declares the operations of a settings store: getters and setters for string and boolean values,
 * a list of AdProviderType2 items with add and remove, AdLoadingType groups with a default, and a
 * Flow of strings. The interface holds no state itself; implementations decide how values are
 * stored and read back. Parameters and return values marked @NotNull may not be null.
 */
package unnamed;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface SettingsStore {
    @NotNull
    String getUserName();

    @NotNull
    String getAccessToken();

    void setNickname(@NotNull String value);

    void setAutoStart(boolean value);

    @NotNull
    String getRegion();

    @NotNull
    String getLanguage();

    @NotNull
    String getCountry();

    @NotNull
    String getTimeZone();

    void setRegion(@NotNull String value);

    void setLanguage(@NotNull String value);

    boolean isVerified();

    void setCountryCode(@NotNull String value);

    void setTitle(@NotNull String value);

    void setSubtitle(@NotNull String value);

    void setUrl(@NotNull String value);

    boolean isPremium();

    /**
     * Takes an ActionContext and must return a non-null AdProviderType2; whether the result also
     * appears in getActionItems is left to the implementation.
     */
    @NotNull
    AdProviderType2 createItem(@NotNull ActionContext context);

    @NotNull
    List<AdLoadingType> getActionGroups();

    void setShowAds(boolean value);

    void setMessage(@NotNull String value);

    @NotNull
    String getMessage();

    void setIconUrl(@NotNull String value);

    /**
     * The returned Flow delivers values only while collected from a coroutine; the interface sets
     * no rule for when it emits or completes.
     */
    @NotNull
    Flow<String> observeStates();

    @NotNull
    AdLoadingType getDefaultGroup();

    void setNotificationsEnabled(boolean value);

    void setLabel(@NotNull String value);

    boolean isDebug();

    @NotNull
    String getVersion();

    boolean isOnline();

    @NotNull
    String getSource();

    void setDarkMode(boolean value);

    /**
     * Takes no arguments and returns nothing; what gets cleared is left to the implementation.
     */
    void clearCache();

    @NotNull
    List<AdProviderType2> getActionItems();

    void setVibrate(boolean value);

    void setSound(boolean value);

    boolean isSilent();

    void setDefaultGroup(@NotNull AdLoadingType value);

    @NotNull
    String getEndpoint();

    boolean isLoggedIn();

    void setEndpoint(@NotNull String value);

    void setLocationEnabled(boolean value);

    void setAnalyticsEnabled(boolean value);

    void setCrashReporting(boolean value);

    @NotNull
    String getApiKey();

    void setTestMode(boolean value);

    void setApiKeyValue(@NotNull String value);

    boolean isRegistered();

    boolean isReady();

    void setProfileName(@NotNull String value);

    /**
     * Takes a non-null item; how duplicates are handled, and how removeActionItem treats an item
     * that is not present, is left to the implementation.
     */
    void addActionItem(@NotNull AdProviderType2 item);

    void setAvatarUrl(@NotNull String value);

    @NotNull
    String getAvatarUrl();

    boolean isActive();

    void removeActionItem(@NotNull AdProviderType2 item);

    void setCompact(boolean value);

    boolean isCompact();

    @NotNull
    List<InAppAdsSdkProvider> getSuggestions();

    void setSuggestionsEnabled(boolean value);

    @NotNull
    String getSecret();

    @NotNull
    String getSessionId();

    boolean isFirstRun();

    void setSyncKey(@NotNull String value);

    void setSyncEnabled(boolean value);

    boolean isSyncPending();

    @NotNull
    String getPackageName();

    boolean hasConsent();
}

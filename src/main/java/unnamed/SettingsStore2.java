/*
 * Declares a settings and session store: setters and getters for identifiers, contact details,
 * locale, accounts and several boolean flags, plus a history of AdProviderType entries with add
 * and remove. Non-primitive parameters and return values are marked @NotNull, so implementations
 * must neither return null nor expect it. observeUsername exposes a Kotlin Flow that callers
 * collect to receive username values over time.
 */
package unnamed;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface SettingsStore2 {
    
    boolean isReady();
    boolean isRegistered();
    
    /**
     * These identifier setters have no matching getters here apart from getSessionId.
     */
    void setUserId(@NotNull String id);
    void setDeviceId(@NotNull String id);
    void setSessionId(@NotNull String id);
    
    void setEmail(@NotNull String email);
    void setAddress(@NotNull String address);
    void setPhone(@NotNull String phone);
    
    @NotNull String getPhone();
    @NotNull String getEmail();
    @NotNull String getAddress();
    
    boolean isOnline();
    
    void clearSession();
    
    void setDarkMode(boolean enabled);
    void setAutoRun(boolean enabled);
    void setLogging(boolean enabled);
    
    void setLanguage(@NotNull String language);
    void setLocale(@NotNull String countryCode);
    void setRegion(@NotNull String regionFull);
    void setAppFolder(@NotNull String folder);
    
    /**
     * Pairs with getCurrentAccount and getAccounts, which all use the AdLoadingType type.
     */
    void setCurrentAccount(@NotNull AdLoadingType account);
    void setLocality(@NotNull String locality);
    void setAdsEnabled(boolean adsEnabled);
    @NotNull String getCountryCode();
    @NotNull String getLocality();

    boolean isLogging();
    boolean isEnabled();
    
    boolean isSilent();
    @NotNull String getSessionId();
    @NotNull String getAppFolder();
    
    @NotNull String getLanguage();
    @NotNull String getRegion();
    @NotNull String getTimezone();
    
    /**
     * A Flow emits nothing until it is collected, so callers must collect it from a coroutine.
     */
    @NotNull Flow<String> observeUsername();
    
    /**
     * Maps an ActionContext to an AdProviderType; it is the only getter here that takes an
     * argument.
     */
    @NotNull AdProviderType getPermissionStatus(@NotNull ActionContext actionContext);
    
    void setToken(@NotNull String token);
    
    void setNotificationsEnabled(boolean enabled);
    
    void setConsentGiven(boolean given);
    
    void setVibrate(boolean enabled);
    
    void setAvatarUrl(@NotNull String avatarUrl);
    
    @NotNull List<AdLoadingType> getAccounts();
    
    void setLocationEnabled(boolean enabled);
    
    @NotNull List<AdProviderType> getHistory();
    
    @NotNull String getTitle();
    
    /**
     * Works with removeHistory and getHistory on the same list of AdProviderType entries.
     */
    void addHistory(@NotNull AdProviderType entry);
    
    @NotNull String getAvatarUrl();
    
    @NotNull String getSummary();
    
    void removeHistory(@NotNull AdProviderType entry);
    
    boolean isVerified();
    
    void setAnalyticsEnabled(boolean enabled);
    
    @NotNull AdLoadingType getCurrentAccount();
    
    boolean isOptedIn();
    
    boolean isPremium();
    
    boolean isSubscribed();
    
    void setPremium(boolean enabled);
}

/*
 * Keeps a process-wide set of named call and display settings, loaded from preferences and written
 * back through SettingsList. Construction loads the stored list and either seeds six defaults when
 * it is empty or appends a DarkMode entry when it is missing. Getters and setters look up an entry
 * by its SettingType name on each call, and every state setter saves the whole list at once. Flag
 * methods edit each entry's flag list without saving, so refreshCallFlagsByPermission chooses
 * grant or revoke by the phone-state permission and then saves.
 */
package unnamed;

import android.content.Context;

import com.calldorado.ui.settings.data_models.SettingFlag;

public class SettingsHandler {
    /**
     * Created lazily by getInstance and stays null until a non-null Context is passed there.
     */
    public static SettingsHandler instance = null;
    public Context context;
    public SettingsList settings;
    /**
     * With a null context no field is set and settings stays null, but getInstance never
     * constructs with null.
     */
    public SettingsHandler(Context context) {
        if(context!=null){
            this.context = context;

            // load settings
            settings = SettingsList.loadFromPrefs(this.context);
            // An empty stored list gets the defaults, which are saved. The DarkMode check below is
            // skipped because the defaults already include it.
            if(settings.isEmpty()) {
                initDefaultSettings();
                return;
            }

            // add items in missing settings
            if(!settings.containsSetting("DarkMode")) {
                settings.add(new SettingModel(new SettingType("DarkMode"), false, new SettingFlag(-1), false));
                saveSettings();
            }
        }
    }

    /**
     * Returns null while no instance exists and the context is null. Once an instance exists,
     * later contexts are ignored and the first one is kept.
     */
    public static SettingsHandler getInstance(Context context) {
        if(instance==null&&context!=null) {
            synchronized (SettingsHandler.class) {
                // The second check inside the lock stops two threads that both saw null from
                // building two instances.
                if (instance == null) {
                    instance = new SettingsHandler(context);
                }
            }
        }

        return instance;
    }

    /**
     * True only when all four call types are off. A missing entry reads as on, so it makes the
     * result false.
     */
    public boolean isAllCallsDisabled() {
        return !isDismissedCalls() && !isMissedCalls() && !isCompletedCalls() && !isUnknownCalls();
    }
    /**
     * Each setter saves on its own, so preferences are written four times.
     */
    public void disableAllCallTypes() {
        setMissedCalls(false);
        setCompletedCalls(false);
        setDismissedCalls(false);
        setUnknownCalls(false);
    }
    public void setMissedCalls(boolean isActive) {
        SettingModel s = settings.findByType(new SettingType("MissedCalls"));
        if(s!=null) s.setState(isActive);

        saveSettings();
    }
    public boolean isMissedCalls() {
        SettingModel s = settings.findByType(new SettingType("MissedCalls"));
        // A missing entry reads as enabled, which matches the true state seeded by
        // initDefaultSettings.
        return s==null||s.getState();
    }

    /**
     * The four call types and tutorials start on and DarkMode starts off. Every entry starts with
     * flag -1.
     */
    public final void initDefaultSettings() {
        settings.add(new SettingModel(new SettingType("MissedCalls"), true, new SettingFlag(-1), true));
        settings.add(new SettingModel(new SettingType("CompletedCalls"), true, new SettingFlag(-1), true));
        settings.add(new SettingModel(new SettingType("DismissedCalls"), true, new SettingFlag(-1), true));
        settings.add(new SettingModel(new SettingType("UnknownCalls"), true, new SettingFlag(-1), true));
        settings.add(new SettingModel(new SettingType("tutorials"), true, new SettingFlag(-1), true));
        settings.add(new SettingModel(new SettingType("DarkMode"), false, new SettingFlag(-1), false));
        saveSettings();
    }

    public boolean hasUnknownCallsSetting() {
        SettingModel s = settings.findByType(new SettingType("UnknownCalls"));
        // Compares the selected flag's mvI value with -1, the flag every default entry is created
        // with. The UnknownCalls entry must exist.
        return s.getFlag().mvI() != -1;
    }
    public boolean isDismissedCalls() {
        SettingModel s = settings.findByType(new SettingType("DismissedCalls"));
        return s==null||s.getState();
    }
    public SettingFlag getDismissedCallsFlag() {
        SettingModel s = settings.findByType(new SettingType("DismissedCalls"));
        return s.getFlag();
    }
    public void clearSettings() {
        // Delegates to the list and saves nothing; the change persists only through a later
        // saveSettings.
        settings.clearFlags();
    }
    public SettingFlag getCompletedCallsFlag() {
        SettingModel s = settings.findByType(new SettingType("CompletedCalls"));
        return s.getFlag();
    }

    public void setUnknownCalls(boolean isActive) {
        SettingModel s = settings.findByType(new SettingType("UnknownCalls"));
        if(s!=null) s.setState(isActive);

        saveSettings();
    }

    public boolean isAnyCallEnabled(){
        // The non-short-circuit | runs all four lookups. The result is always the inverse of
        // isNoCallTypeEnabled.
        return isMissedCalls() | isCompletedCalls() | isDismissedCalls() | isUnknownCalls();
    }
    public boolean isUnknownCalls() {
        SettingModel s = settings.findByType(new SettingType("UnknownCalls"));
        return s==null||s.getState();
    }
    public boolean hasMissedCallsSetting() {
        SettingModel s = settings.findByType(new SettingType("MissedCalls"));
        return s.getFlag().mvI() != -1;
    }

    /**
     * Selects flag 1 on all four call types, then replaces each flag list with only -1 (the
     * default flag is only added to an empty list, so each list is cleared first). The selection is
     * set before the lists are replaced. All four entries must exist. Nothing is saved here.
     */
    public final void grantCallFlags() {
        setSettingFlag(new SettingType("MissedCalls"), new SettingFlag(1));
        setSettingFlag(new SettingType("CompletedCalls"), new SettingFlag(1));
        setSettingFlag(new SettingType("DismissedCalls"), new SettingFlag(1));
        setSettingFlag(new SettingType("UnknownCalls"), new SettingFlag(1));

        settings.findByType(new SettingType("MissedCalls")).getFlagList().clear();
        settings.findByType(new SettingType("MissedCalls")).setFlags(new SettingFlag(-1));
        settings.findByType(new SettingType("CompletedCalls")).getFlagList().clear();
        settings.findByType(new SettingType("CompletedCalls")).setFlags(new SettingFlag(-1));
        settings.findByType(new SettingType("DismissedCalls")).getFlagList().clear();
        settings.findByType(new SettingType("DismissedCalls")).setFlags(new SettingFlag(-1));
        settings.findByType(new SettingType("UnknownCalls")).getFlagList().clear();
        settings.findByType(new SettingType("UnknownCalls")).setFlags(new SettingFlag(-1));
    }
    public void setDarkMode(boolean isActive) {
        SettingModel s = settings.findByType(new SettingType("DarkMode"));
        if(s!=null) s.setState(isActive);

        saveSettings();
    }
    public SettingFlag getMissedCallsFlag() {
        SettingModel s = settings.findByType(new SettingType("MissedCalls"));
        return s.getFlag();
    }
    public boolean hasDismissedCallsSetting() {
        SettingModel s = settings.findByType(new SettingType("DismissedCalls"));
        return s.getFlag().mvI() != -1;
    }
    public boolean isDarkMode() {
        SettingModel s = settings.findByType(new SettingType("DarkMode"));
        // A missing entry reads as true, as for the call types. The constructor appends DarkMode
        // to any loaded list that lacks it.
        return s==null||s.getState();
    }
    /**
     * Marks sfc as selected in the entry's flag list without saving. The entry must exist.
     */
    public void setSettingFlag(SettingType type, SettingFlag sfc) {
        SettingModel s = settings.findByType(type);
        s.getFlagList().setSelected(sfc);
    }
    public String getFlagText(SettingFlag sfc) {
        // The text comes from SettingFlag's static mvI, called with this handler's context.
        return SettingFlag.mvI(context, sfc);
    }
    /**
     * Passes flag 1 to setFlags on each call-type entry without clearing the lists first, unlike
     * grantCallFlags. All four entries must exist, and the caller saves.
     */
    public final void revokeCallFlags() {
        settings.findByType(new SettingType("MissedCalls")).setFlags(new SettingFlag(1));
        settings.findByType(new SettingType("CompletedCalls")).setFlags(new SettingFlag(1));
        settings.findByType(new SettingType("DismissedCalls")).setFlags(new SettingFlag(1));
        settings.findByType(new SettingType("UnknownCalls")).setFlags(new SettingFlag(1));
    }

    public void refreshCallFlagsByPermission() {

        // The permission is checked on each call, so the flags follow runtime grants and
        // revocations. Neither branch saves, which is why the save comes after.
        if(PermissionUtils.isPermissionGranted(context, "android.permission.READ_PHONE_STATE"))
            grantCallFlags();
        else
            revokeCallFlags();

        saveSettings();
    }
    public void setCompletedCalls(boolean isActive) {
        SettingModel s = settings.findByType(new SettingType("CompletedCalls"));
        if(s!=null) s.setState(isActive);

        saveSettings();
    }
    /**
     * Passes the varargs flags straight to the entry's setFlags and does not save.
     */
    public void addSettingFlags(SettingType type, SettingFlag... sp) {
        settings.findByType(type).setFlags(sp);
    }
    public SettingFlag getUnknownCallsFlag() {
        SettingModel s = settings.findByType(new SettingType("UnknownCalls"));
        return s.getFlag();
    }

    public void saveSettings() {
        // Writes the entire list, not just the entry that changed.
        SettingsList.saveToPrefs(context, settings);
    }

    public boolean isNoCallTypeEnabled() {
        // Same test as isAllCallsDisabled: true only when every call type reads as off.
        return !isDismissedCalls() && !isMissedCalls() && !isCompletedCalls() && !isUnknownCalls();
    }
    public void enableAllCallTypes() {
        setMissedCalls(true);
        setCompletedCalls(true);
        setDismissedCalls(true);
        setUnknownCalls(true);
    }

    public void setDismissedCalls(boolean isActive) {
        SettingModel s = settings.findByType(new SettingType("DismissedCalls"));
        if(s!=null) s.setState(isActive);

        saveSettings();
    }

    @Override
    public String toString() {
        // Wraps the list's own toString in a leading newline, indentation and braces.
        return "\nSettingsHandler {\n" +
                "  " + settings.toString() +
                "\n}";
    }

    /**
     * True when at least one call type is off. For example, with MissedCalls off and the rest on,
     * this and isAnyCallEnabled both return true.
     */
    public boolean isNotAllCallsOn() {
        return !isDismissedCalls() || !isMissedCalls() || !isCompletedCalls() || !isUnknownCalls();
    }

    public boolean isCompletedCalls() {
        SettingModel s = settings.findByType(new SettingType("CompletedCalls"));
        return s==null||s.getState();
    }
    public boolean hasCompletedCallsSetting() {
        SettingModel s = settings.findByType(new SettingType("CompletedCalls"));
        // Same -1 comparison as the other has...Setting methods. The CompletedCalls entry must
        // exist.
        return s.getFlag().mvI() != -1;
    }
}

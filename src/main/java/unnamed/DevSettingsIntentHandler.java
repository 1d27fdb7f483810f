/*
 * Applies call-screen settings carried by an intent addressed to the app's own package. Flags
 * missing from the intent keep their stored values. When any flag differs, the new setting is
 * saved under SettingFlag(3), the version counter is raised and a config request is sent, in that
 * order. hasSettingsChanged decides whether that save happens.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.Configs;
import com.calldorado.ui.settings.data_models.Setting;
import com.calldorado.ui.settings.data_models.SettingFlag;
import com.calldorado.util.UpgradeUtil;

public abstract class DevSettingsIntentHandler {
    public static final String TAG = "hAv";

    public static void applyDevSettingsFromIntent(Context context, Intent devIntent) {

        String fromPackageName = devIntent.getPackage();
        Configs configsDoradoProvider = CalldoradoApplication.getInstance(context).getConfigs();

        // If the intent has no explicit package, or Configs is missing, nothing is applied and
        // only the final log line runs.
        if (fromPackageName != null && configsDoradoProvider != null) {
            if (fromPackageName.equals(context.getPackageName())) {
                Setting oldSetting = configsDoradoProvider.getSettingsConfig().getSetting();


                // The "redial" extra feeds isNoAnswer. Each getBooleanExtra falls back to the old
                // value, so an intent with no extras yields an equal setting and no save.
                Setting newSetting = new Setting(
                        devIntent.getBooleanExtra("redial", oldSetting.isNoAnswer()),
                        devIntent.getBooleanExtra("missed_call", oldSetting.isMissedCall()),
                        devIntent.getBooleanExtra("completed_call", oldSetting.isCompletedCall()),
                        devIntent.getBooleanExtra("unknown_caller", oldSetting.isUnknownCaller())
                );

                if (hasSettingsChanged(oldSetting, newSetting)) {
                    configsDoradoProvider.getSettingsConfig().setSetting(newSetting, new SettingFlag(3));
                    //Incrementing the version counter
                    configsDoradoProvider.getVersionConfig().setVersionCounter(configsDoradoProvider.getVersionConfig().getVersionCounter() + 1);
                    // Runs only after both the setting and the raised counter are stored.
                    UpgradeUtil.configRequest(context, TAG);
                }

                FileLogger.debug(TAG, "New settings from dev: " + newSetting.toString());
                FileLogger.debug(TAG, "Current settings: " + oldSetting.toString());
            }
        }
        FileLogger.debug(TAG, "Packagename from intent: " + fromPackageName + ", current context packagename: " + context.getPackageName());
    }

    public static boolean hasSettingsChanged(Setting oldSetting, Setting newSetting) {

        // Comparing the "true"/"false" strings gives the same result as comparing the booleans
        // directly.
        boolean completedCallBool = !String.valueOf(oldSetting.isCompletedCall()).equals(String.valueOf(newSetting.isCompletedCall()));
        boolean missedCallBool = !String.valueOf(oldSetting.isMissedCall()).equals(String.valueOf(newSetting.isMissedCall()));
        boolean redialedCallBool = !String.valueOf(oldSetting.isNoAnswer()).equals(String.valueOf(newSetting.isNoAnswer()));
        boolean unknownCallBool = !String.valueOf(oldSetting.isUnknownCaller()).equals(String.valueOf(newSetting.isUnknownCaller()));

        boolean changesDetected = (completedCallBool)
                || (missedCallBool)
                || (redialedCallBool)
                || (unknownCallBool);

        FileLogger.debug(TAG, "Changes detected = " + changesDetected);
        return changesDetected;
    }
}

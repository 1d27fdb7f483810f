/*
 * Decides whether to ask the user to allow the app in a device vendor's autostart settings, builds
 * the dialog that asks, and opens the matching vendor settings screen. shouldCheckAutoStart gates
 * the prompt on isAutoStartManufacturer (a known brand plus its installed security package), flags
 * read from Configs, a shown count and a two-day timeout.
 * buildCorrectNeedAutoStartPermissionDialog bumps the count and calls createMaterialDialog. That
 * dialog's Yes button runs performAutoStart, which dispatches by brand to one autoStartX method.
 * Each autoStartX method checks the vendor package and calls startComponent, falling back to other
 * activity names when a launch throws. The Configs object reached through CalldoradoApplication is
 * the state these calls read and write.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.Configs;
import com.calldorado.permissions.PermissionCheckActivity;
import com.calldorado.util.CustomizationUtil;

import java.util.List;

public final class AutoStartHelper {
    public static final String TAG = "KRA";

    public static AutoStartHelper instance;
    /**
     * The context is ignored and the class has no instance fields, so every instance behaves the
     * same.
     */
    public AutoStartHelper(Context context) {
    }

    /**
     * Launches an explicit component with a fixed request code, so any result comes back to
     * activity's onActivityResult. A failure is printed and rethrown rather than swallowed, which
     * is what lets the vendor methods catch it and try their next candidate, e.g. when the
     * component does not exist and startActivityForResult throws ActivityNotFoundException.
     */
    public final void startComponent(Activity activity, String packageName, String className) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, className));
            activity.startActivityForResult(intent, 154366743);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

    }


    /**
     * The outer null test skips locking once the singleton exists; the inner test stops two
     * threads that both saw null from each creating one.
     */
    public static AutoStartHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AutoStartHelper.class) {
                if (instance == null) {
                    instance = new AutoStartHelper(context);
                }
            }
        }
        return instance;

    }

    /**
     * Returns true only when the brand check and cfg.yLa().iMs() and cfg.sTG().Cai() all hold, and
     * then either nothing has been shown yet or the timeout rules below pass.
     */
    public static boolean shouldCheckAutoStart(Context context) {
        try {
            Configs cfg = CalldoradoApplication.Cai(context).KpA();
            if (isAutoStartManufacturer(context) &&
                    cfg.yLa().iMs() &&
                    cfg.sTG().Cai()) {
                FileLogger.info(TAG, "shouldCheckAutoStart: Last call detected " + (System.currentTimeMillis() - cfg.yLa().Cai()) + "milli seconds ago");

                int shownCount = cfg.yLa().bgT();
                // First check ever: stores the current time through mvI and asks right away,
                // without the timeout.
                if (shownCount == 0) {
                    cfg.yLa().mvI(System.currentTimeMillis());
                    FileLogger.info(TAG, "shouldCheckAutoStart: We should show autostart activity on first time");
                    return true;
                } else if (shownCount < 5 && System.currentTimeMillis() - cfg.yLa().Cai() > 1000 * 60 * 60 * 24 * 2 && cfg.sTG().PdM() && "0".compareTo(cfg.sTG().LIX()) != 0) {
                    FileLogger.info(TAG, "shouldCheckAutoStart: We should show autostart activity on timeout");
                    return true;
                } else {
                    FileLogger.info(TAG, "shouldCheckAutoStart: We should NOT show autostart activity2");
                    return false;
                }
            } else {
                // Each value is negated, so true marks the check that failed; the READ_PHONE_STATE
                // flag is only logged and takes no part in the decision.
                FileLogger.info(TAG, "shouldCheckAutoStart: We should NOT show autostart activity1: " + !isAutoStartManufacturer(context) + ", " + !cfg.yLa().iMs() + ", " + !cfg.sTG().Cai() + ", " + !PermissionUtils.isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE));
            }
        } catch (Exception e) {
        }
        // Reached when the gate fails or when anything above throws, since the empty catch turns
        // every exception into false.
        return false;
    }

    /**
     * True only when the lowercased Build.BRAND is one of six brands and that brand's security
     * package is installed. For honor and huawei the major Android version must also be below 7:
     * "6.0.1" gives 6 and passes, while "9" fails. A release whose first part is not a number
     * makes parseInt throw, which is logged and yields false.
     */
    public static boolean isAutoStartManufacturer(Context context) {
        try {

            String manufacturer = android.os.Build.BRAND.toLowerCase();
            // Major version only, so that "10" and later are not read as "1"
            String releaseVersion = android.os.Build.VERSION.RELEASE.split("\\.")[0];
            int version = Integer.parseInt(releaseVersion);
            FileLogger.debug(TAG, "Android version: " + version);


            if (manufacturer.equals("letv") && isPackageInstalled(context, "com.letv.android.letvsafe")) {
                return true;
            } else if (manufacturer.equals("oppo") && isPackageInstalled(context, "com.coloros.safecenter")) {
                return true;
            } else if (manufacturer.equals("vivo") && isPackageInstalled(context, "com.iqoo.secure")) {
                return true;
            } else if (manufacturer.equals("xiaomi") && isPackageInstalled(context, "com.miui.securitycenter")) {
                return true;
            } else if (manufacturer.equals("honor") && (isPackageInstalled(context, "com.huawei.systemmanager") && version < 7)) {
                return true;
            } else if (manufacturer.equals("huawei") && (isPackageInstalled(context, "com.huawei.systemmanager") && version < 7)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            FileLogger.debug(TAG, "isAutoStartManufacture: " + e);
        }
        return false;
    }

    /**
     * Scans every application the PackageManager reports and compares names exactly; an empty list
     * gives false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(packageName)) return true;
        }
        return false;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Brands outside the switch get the xiaomi/vivo text. The literal fallback below is returned
     * only if reading the brand or the texts throws.
     */
    public final String getAutoStartMessage(Activity activity) {
        try{
            switch (Build.BRAND.toLowerCase())
            {
                case "xiaomi":
                case "vivo":
                    return AppLegislationText.getInstance(activity).xiaomiOrVivoText;
                case "oppo":
                    return AppLegislationText.getInstance(activity).oppoText;
                case "letv":
                    return AppLegislationText.getInstance(activity).letvText;
                case "honor":
                case "huawei":
                    return AppLegislationText.getInstance(activity).huaweiOrHonorText;

            }
            return AppLegislationText.getInstance(activity).xiaomiOrVivoText;
        }catch (Exception ex){}

        return "One last thing! Please scroll down to this app and enable \u201cAutostart\u201d in settings, for the app to run perfectly.";
    }


    /**
     * Does nothing unless the vendor package is installed; a failed launch is printed and
     * swallowed, so the caller never sees it.
     */
    public final void autoStartLetv(Activity activity) {
        if (isPackageInstalled(activity, "com.letv.android.letvsafe")) {
            try {
                startComponent(activity, "com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The entry check accepts either package. Three settings activities are then tried in order,
     * and each fallback runs only when the previous startComponent throws. If all three fail, no
     * screen opens and no error reaches the caller.
     */
    public final void autoStartVivo(Activity activity) {
        if (isPackageInstalled(activity, "com.iqoo.secure") ||
                isPackageInstalled(activity, "com.vivo.permissionmanager")) {
            try {
                startComponent(activity, "com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"
                );
            } catch (Exception e1) {
                e1.printStackTrace();
                try {
                    startComponent(activity, "com.vivo.permissionmanager",
                            "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
                } catch (Exception e2) {
                    e2.printStackTrace();
                    try {
                        startComponent(activity, "com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            }
        }
    }

    public final void autoStartXiaomi(Activity activity) {
        if (isPackageInstalled(activity, "com.miui.securitycenter")) {
            try {
                startComponent(activity, "com.miui.securitycenter",
                        "com.miui.permcenter.autostart.AutoStartManagementActivity");
            } catch (Exception e) {
                FileLogger.debug(TAG, "autoStartXiaomi: " + e);
            }
        }
    }

    /**
     * Opens the same component as autoStartHonor; performAutoStart reaches it only for brand
     * huawei below version 7.
     */
    public final void autoStartHuawei(Activity activity) {
        if (isPackageInstalled(activity, "com.huawei.systemmanager")) {
            try {
                startComponent(activity, "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
            } catch (Exception e) {
                FileLogger.debug(TAG, "autoStartHuawei: " + e);
            }
        }
    }

    /**
     * Passes bgT()+1 to mvI (2 becomes 3) before the dialog even exists. Returns null if either
     * step throws, so callers must check the result.
     */
    public Dialog buildCorrectNeedAutoStartPermissionDialog(Activity activity) {
        Dialog dialog = null;
        try {

            Configs cfg = CalldoradoApplication.Cai(activity).KpA();
            int wasShown = cfg.yLa().bgT() + 1;
            cfg.yLa().mvI(wasShown);
            dialog = createMaterialDialog(activity);

        } catch (Exception e) {
            FileLogger.debug(TAG, "buildCorrectNeedAutoStartPermissionDialog: " + e);
        }
        return dialog;
    }

    public final void autoStartHonor(Activity activity) {
        if (isPackageInstalled(activity, "com.huawei.systemmanager")) {
            try {
                startComponent(activity, "com.huawei.systemmanager",
                        "com.huawei.systemmanager.optimize.process.ProtectActivity");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The body text is the brand message from getAutoStartMessage; AppLegislationText's
     * dialogMessage fills the other text slot.
     */
    public final Dialog createMaterialDialog(final Activity activity) {
        FileLogger.debug(TAG, "requesting AutoStart permission");
        Dialog dialog = CustomizationUtil.getMaterialDesignDialog(activity, null, getAutoStartMessage(activity), AppLegislationText.getInstance(activity).dialogMessage, null, new CustomizationUtil.MaterialDialogListener() {

            @Override
            public void onButtonNo(Dialog dialog) {
                FileLogger.debug(AutoStartHelper.getTag(), "callback no on delete info dialog  = cancel");
                dialog.dismiss();
                ((PermissionCheckActivity)activity).PdM();
            }

            @Override
            public void onButtonYes(Dialog dialog) {
                performAutoStart(activity);
                dialog.dismiss();
            }
        });
        // Not cancelable, so the back key cannot close the prompt; only Yes or No dismisses it.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Tries the com.coloros.safecenter startup list, then the com.oppo.safe one, then a second
     * safecenter class, moving on only when a launch throws.
     */
    public final void autoStartOppo(Activity activity) {
        if (isPackageInstalled(activity, "com.coloros.safecenter") ||
                isPackageInstalled(activity, "com.oppo.safe")) {
            try {
                startComponent(activity, "com.coloros.safecenter",
                        "com.coloros.safecenter.permission.startup.StartupAppListActivity");
            } catch (Exception e1) {
                e1.printStackTrace();
                try {
                    startComponent(activity, "com.oppo.safe",
                            "com.oppo.safe.permission.startup.StartupAppListActivity");
                } catch (Exception e2) {
                    e2.printStackTrace();
                    try {
                        startComponent(activity,
                                "com.coloros.safecenter",
                                "com.coloros.safecenter.startupapp.StartupAppListActivity");
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Reads the version differently from isAutoStartManufacturer, using the first two characters
     * of RELEASE. "7.1" gives "7.", which parses as 7.0; "10" gives 10; a one-character "9" is
     * parsed whole. Brands not listed fall through the switch with no action.
     */
    public final void performAutoStart(Activity activity) {
        FileLogger.debug(TAG, "getAutoStartPermission: " + android.os.Build.VERSION.RELEASE);

        String manufacturer = android.os.Build.BRAND.toLowerCase();

        double version;
        String releaseVersion = android.os.Build.VERSION.RELEASE;

        if (releaseVersion.length() > 1)
            version = Double.parseDouble(releaseVersion.substring(0, 2));
        else
            version = Double.parseDouble(releaseVersion);

        switch (manufacturer) {
            case "huawei":
                // The same below-7 limit as isAutoStartManufacturer applies, so huawei and honor
                // on 7 or later get no settings screen.
                if (version < 7) {
                    autoStartHuawei(activity);
                }
                break;
            case "xiaomi":
                autoStartXiaomi(activity);
                break;
            case "letv":
                autoStartLetv(activity);
                break;
            case "oppo":
                autoStartOppo(activity);
                break;
            case "vivo":
                autoStartVivo(activity);
                break;
            case "honor":
                if (version < 7) {
                    autoStartHonor(activity);
                }
                break;
        }
    }
}

package com.calldorado;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentManager;

import com.calldorado.configs.ClientConfig;
import com.calldorado.permissions.CalldoradoPermissionHandler;
import com.calldorado.permissions.PermissionCheckActivity;
import com.calldorado.ui.settings.SettingsActivity;
import com.calldorado.ui.views.custom.CalldoradoCustomView;
import com.calldorado.util.LegislationUtil;

import java.util.HashMap;
import java.util.Map;

import unnamed.AutoStartHelper;
import unnamed.UsaLegislationBottomSheet;

/**
 * Stand-in for the caller-ID SDK's public API that the host app calls (the SDK is not in the
 * tree). What the host accepts is kept; start initialises the SDK once the EULA is accepted; the
 * after-call view the host hands over is shown by the after-call screen (CallerIdActivity).
 */
public class Calldorado {

    public enum Condition { EULA, PRIVACY_POLICY }

    public interface OnPhoneReadyCallback {
        void onPhoneReady(String phoneNumber);
    }

    public interface USALegislationDialogResult {
        void onResult(boolean allowSellData);
    }

    private static SharedPreferences conditions(Context context) {
        return context.getSharedPreferences("cdo_conditions", Context.MODE_PRIVATE);
    }

    /**
     * Starts the SDK for the host. Without an accepted EULA it is not activated; on phones that
     * need autostart for the app, the permission screen asks for it.
     */
    public static void start(Context context) {
        ClientConfig clientConfig = CalldoradoApplication.getInstance(context).getConfigs().getClientConfig();
        clientConfig.setHasCalldoradoStartBeenCalled(true);
        if (clientConfig.isEulaAccepted()) {
            CalldoradoPermissionHandler.startInitService(context, "start");
            if (AutoStartHelper.shouldCheckAutoStart(context)) {
                context.startActivity(new Intent(context, PermissionCheckActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }

    /** Keeps each condition given; the EULA and privacy policy together make the terms accepted. */
    public static void acceptConditions(Context context, Map<Condition, Boolean> accepted) {
        SharedPreferences.Editor editor = conditions(context).edit();
        for (Map.Entry<Condition, Boolean> entry : accepted.entrySet()) {
            editor.putBoolean(entry.getKey().name(), Boolean.TRUE.equals(entry.getValue()));
        }
        editor.commit();
        Map<Condition, Boolean> all = getAcceptedConditions(context);
        CalldoradoApplication.getInstance(context).getConfigs().getClientConfig()
                .setTermsAccepted(all.get(Condition.EULA) && all.get(Condition.PRIVACY_POLICY));
    }

    /** Every condition, with whether it has been accepted. */
    public static Map<Condition, Boolean> getAcceptedConditions(Context context) {
        Map<Condition, Boolean> result = new HashMap<>();
        for (Condition condition : Condition.values()) {
            result.put(condition, conditions(context).getBoolean(condition.name(), false));
        }
        return result;
    }

    /** The US state privacy-rights entry is offered to users in the United States. */
    public static boolean shouldShowUSALegislationDialog(Context context) {
        return "us".equalsIgnoreCase(CalldoradoApplication.getInstance(context).getCountryIso(context));
    }

    /**
     * Shows the list of states; the picked state's screen answers the host's callback, kept here.
     */
    public static void showUSALegislationDialog(Context context, FragmentManager fragmentManager,
                                                USALegislationDialogResult result) {
        CalldoradoApplication.getInstance(context).usaLegislationResult = result;
        new UsaLegislationBottomSheet(LegislationUtil.USALegislationUser.USA_LEGISLATION_STATE)
                .show(fragmentManager, "UsaLegislationBottomSheet");
    }

    /** Opens the after-call settings. */
    public static void createSettingsActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }

    public static void setAftercallCustomView(Context context, CalldoradoCustomView view) {
        CalldoradoApplication.getInstance(context).aftercallCustomView = view;
    }

    /** The window shown during a call here holds only the number (WicLayoutBase), so the view is not kept. */
    public static void setWicActionCustomView(Context context, CalldoradoCustomView view) {
    }
}

/*
 * Static permission helpers: runtime grant checks through PermissionChecker, manifest declaration
 * checks through the package's requestedPermissions, an overlay check, and expansion of a request
 * list with companion permissions. isPermissionGranted builds on getPermissionStatus, and
 * hasLocationPermission on isPermissionRequested.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.core.content.PermissionChecker;

import java.util.ArrayList;

public abstract class PermissionUtils {

    public static final String TAG = "z0W";

    public static boolean isPermissionGranted(Context context, String permission) {

        if (getPermissionStatus(context, permission) == PackageManager.PERMISSION_GRANTED) {
            FileLogger.info(TAG, "GRANTED " + permission);
            return true;
        } else {
            FileLogger.error(TAG, "DENIED " + permission);
            return false;
        }
    }

    /**
     * True when either location permission is declared in the manifest; this checks declaration,
     * not whether the user granted it.
     */
    public static boolean hasLocationPermission(Context context) {
        return (isPermissionRequested(context, Manifest.permission.ACCESS_COARSE_LOCATION) ||
                isPermissionRequested(context, Manifest.permission.ACCESS_FINE_LOCATION));
    }

    public static boolean isPermissionRequested(Context context, String permission) {
        PackageInfo packageInfo = null;
        try {
            // A NameNotFoundException leaves packageInfo null, which makes the method return
            // false.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (packageInfo != null && packageInfo.requestedPermissions != null) {
            for (String p : packageInfo.requestedPermissions) {
                // The match is exact string equality on the full permission name.
                if (p.equals(permission)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int getPermissionStatus(Context context, String permission) {
        try {
            // If the PermissionChecker class cannot be loaded at runtime, the NoClassDefFoundError
            // is caught and the permission is reported as granted.
            return PermissionChecker.checkSelfPermission(context, permission);

        } catch (NoClassDefFoundError e) {
            return PackageManager.PERMISSION_GRANTED;

        }
    }

    public static boolean hasOverlayPermission(Context context) {
        try {
            // Any Exception from the overlay check is swallowed and reported as false.
            return Settings.canDrawOverlays(context);
        } catch (Exception e) {
        }

        return false;

    }

    /**
     * Edits the list in place. Only READ_CALL_LOG is guarded against duplicates; the other
     * additions are appended even if already present. Example: [READ_PHONE_STATE] becomes
     * [READ_PHONE_STATE, CALL_PHONE, ANSWER_PHONE_CALLS, READ_CALL_LOG].
     */
    public static void addImpliedPermissions(ArrayList<String> permissions) {
        //ask for permission for phone call too when doing a 'phone state' request.
        if (permissions.contains(Manifest.permission.READ_PHONE_STATE)) {
            permissions.add(Manifest.permission.CALL_PHONE);
            permissions.add(Manifest.permission.ANSWER_PHONE_CALLS);

            if (!permissions.contains(Manifest.permission.READ_CALL_LOG)) {
                permissions.add(Manifest.permission.READ_CALL_LOG);
            }
        }

        //ask for read contacts together with write contacts
        if (permissions.contains(Manifest.permission.WRITE_CONTACTS)) {
            permissions.add(Manifest.permission.READ_CONTACTS);
        }

        //ask for fine location together with coarse location
        if (permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }
}

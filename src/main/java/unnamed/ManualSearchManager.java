/*
 * Relays the outcome of a manual number search to a registered CDOSearchProcessListener and, after
 * success or an "ERROR_SERVER_NO_RESULT" failure, may open CallerIdActivity for the searched
 * number. getInstance keeps one static instance, so searchNumber, the listener and
 * shouldOpenActivity set for one search stay in place for later ones until replaced. Both result
 * paths end with configs.PdM().LIX(false), whether or not a listener is set.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.Configs;
import com.calldorado.search.manual_search.CDOSearchProcessListener;
import com.calldorado.ui.aftercall.CallerIdActivity;

public class ManualSearchManager {

    public static final String TAG = "xES";
    public static ManualSearchManager instance = null;
    public CDOSearchProcessListener searchListener;
    public String searchNumber;
    public boolean shouldOpenActivity = true;
    public Context context;
    public Configs configs;

    public ManualSearchManager(Context context) {
        this.context = context;
        // configs is fetched once here and reused by every notify call.
        configs = CalldoradoApplication.Cai(context).KpA();
    }

    /**
     * The first call's context is kept for the life of the instance; contexts passed to later
     * calls are ignored.
     */
    public static ManualSearchManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ManualSearchManager.class) {
                if (instance == null) {
                    instance = new ManualSearchManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * Starts CallerIdActivity for searchNumber only when KoI().getPhoneState() returns 0. NEW_TASK is
     * required to start an activity from a non-activity context. An IllegalArgumentException is
     * only logged.
     */
    public final void openCallerIdActivity() {

        FileLogger.info(TAG, "Starting activity after manual search");

        Intent intent2 = new Intent(context, CallerIdActivity.class);
        intent2.putExtra("from", "SearchManager");
        intent2.putExtra("manualSearch", true);
        // searchNumber is passed as set, so it is null if setSearchNumber was never called.
        intent2.putExtra("searchNumber", searchNumber);
        intent2.putExtra("triggerAcFromHost", true);
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                | Intent.FLAG_FROM_BACKGROUND);

        if (CalldoradoApplication.Cai(context.getApplicationContext()).KoI().getPhoneState() == 0) {
            try {
                FileLogger.debug(TAG, "Starting calleridactivity");
                context.startActivity(intent2);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            FileLogger.debug(TAG, "Skipping start of activity");
        }
    }

    public void setSearchNumber(String searchNumber) {
        this.searchNumber = searchNumber;
    }

    public void setShouldOpenActivity(boolean activity) {
        this.shouldOpenActivity = activity;
    }

    public void setSearchListener(CDOSearchProcessListener searchListener) {
        this.searchListener = searchListener;
    }

    public void notifySearchSent() {
        if (searchListener != null) {
            searchListener.onSearchSent();
        }
    }

    /**
     * The activity opens only when a listener is registered, the error equals
     * "ERROR_SERVER_NO_RESULT" exactly and shouldOpenActivity is true; any other error just
     * reaches the listener.
     */
    public void notifySearchFailed(String error) {
        if (searchListener != null) {
            searchListener.onSearchFailed(error);

            if (error.equals("ERROR_SERVER_NO_RESULT") && shouldOpenActivity) {
                openCallerIdActivity();
            }
        }

        // Runs even with no listener, so the reset happens on every failure.
        configs.PdM().LIX(false);
        FileLogger.error(TAG, "onSearchFailed - bypassing set to false " + error);
    }

    /**
     * Opens the activity only when a listener is registered and shouldOpenActivity is true; cached
     * is passed to the listener unchanged.
     */
    public void notifySearchSuccess(boolean cached) {
        if (searchListener != null) {
            searchListener.onSearchSuccess(cached);


            if (shouldOpenActivity) {
                openCallerIdActivity();
            }
        }

        configs.PdM().LIX(false);
        FileLogger.debug(TAG, "onSearchSuccess - bypassing set to false");
    }
}

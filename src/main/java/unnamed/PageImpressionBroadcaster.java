/*
 * Sends a fixed action as an explicit broadcast to each receiver that declares it, one send per
 * match, and logs each send.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public abstract class PageImpressionBroadcaster {
    
    public static final String TAG = "SQO";
    
    public static void broadcastImpressions(Context context){
        try {
            String projection = "com.cdo.page.impression";
            Intent impressionIntent = new Intent(projection);

            List<ResolveInfo> matches = context.getPackageManager().queryBroadcastReceivers(impressionIntent, 0);
            for (ResolveInfo resolveInfo : matches) {
                // The same Intent is reused, and each pass replaces its component, so every send
                // reaches exactly one matched receiver.
                impressionIntent.setComponent(new ComponentName( resolveInfo.activityInfo.applicationInfo.packageName
                                , resolveInfo.activityInfo.name));
                FileLogger.info(TAG, "broadcastPageImpression");
                context.sendBroadcast(impressionIntent);
            }
        } catch (Exception e) {
            // Any exception stops the loop, so receivers after the failing one get no broadcast.
            e.printStackTrace();
        }
    }
    
}

package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.calldorado.CalldoradoApplication;
import com.calldorado.android.R;
import com.calldorado.configs.Configs;
import com.calldorado.ui.data_models.ColorCustomization;
import com.calldorado.ui.news.db.NewsDatabaseKotlin;
import com.calldorado.util.CustomizationUtil;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.Calendar;

/**
 * Static helper utilities for the Live News feature.
 */
public abstract class LiveNewsUtil {
    /**
     * Helper method to return drawable resource ID for given news category.
     *
     * @param category String news category.
     * @return Integer drawable resource ID.
     */
    public static int iconResForCategory(String category) {
        switch (category) {
            case "i2-d29d00c2-1c01-4412-b121-f11fa7e811ff":
                return R.drawable.cdo_ic_livenews_world;
            case "i2-a580f59c-6e1f-4c1e-8a2c-3af7546f8b95":
                return R.drawable.cdo_ic_livenews_health;
            case "i2-ec2166ba-0285-4b6f-99dd-703ab6a563a2":
                return R.drawable.cdo_ic_livenews_science;
            case "i2-58dad5b0-556f-4154-a8f2-2fc8f34cad60":
                return R.drawable.cdo_ic_livenews_nation;
            case "i2-72d05a7d-c5be-428c-99fb-e2caddc6a885":
                return R.drawable.cdo_ic_livenews_technology;
            case "i2-5d899265-3db3-42a9-aa2f-00ad81516a6e":
                return R.drawable.cdo_ic_livenews_entertainment;
            case "i2-b2ab57ab-9059-4949-9cc3-1284081b187c":
                return R.drawable.cdo_ic_livenews_business;
            case "i2-e92ffb9c-98a8-48c6-ae50-2c277b0d0a1c":
                return R.drawable.cdo_ic_livenews_sport;
            default:
                return R.drawable.cdo_ic_cdo_ic_livenews_generic;
        }
    }

    /**
     * Helper method to check if all news should be refreshed or not.
     *
     * @param c Application context.
     * @return Boolean true if refresh. False, otherwise.
     */
    public static boolean isRefreshDue(final Context c) {
        Configs configs = CalldoradoApplication.getInstance(c).getConfigs();
        long lastRefresh = configs.getGeneralConfig().getLastNewsRefresh();

        // Converts minutes to milliseconds, e.g. 30 minutes gives 1,800,000 ms.
        long useCacheFor = configs.getGeneralConfig().getNewsCacheMinutes() * 60000;

        // clearNewsCache stores 0 as lastRefresh, so the whole epoch time counts as elapsed and a
        // refresh is reported due.
        return System.currentTimeMillis() - lastRefresh > useCacheFor;
    }

    /**
     * Helper method to translate human-readable date string into milliseconds.
     *
     * @param humanTime String to convert into time.
     * @return Long timestamp result.
     */
    public static long parseTimestamp(final String humanTime) {
        Calendar mCal = Calendar.getInstance();
        // Expects six colon-separated integers: year:month:day:hour:minute:second. Fewer fields
        // throw ArrayIndexOutOfBoundsException and non-numeric fields throw NumberFormatException.
        // formatTimeOrRaw relies on these exceptions to keep the raw text.
        String[] parsedDate = humanTime.split(":", -1);
        mCal.set(Calendar.YEAR, Integer.parseInt(parsedDate[0]));
        // Calendar months are zero-based, so 1 becomes JANUARY.
        mCal.set(Calendar.MONTH, Integer.parseInt(parsedDate[1]) - 1);
        mCal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(parsedDate[2]));
        // Milliseconds keep the value from getInstance().
        mCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parsedDate[3]));
        mCal.set(Calendar.MINUTE, Integer.parseInt(parsedDate[4]));
        mCal.set(Calendar.SECOND, Integer.parseInt(parsedDate[5]));
        return mCal.getTimeInMillis();
    }

    /**
     * Helper method to return relative human-readable distance from now.
     *
     * @param c    Context context to get locale strings.
     * @param time Long timestamp result.
     * @return String human-readable distance from now or null if source out of range.
     */
    public static String formatRelativeTime(Context c, long time) {
        // values below this are taken as seconds and converted to milliseconds
        if (time < 1000000000000L) {
            // For example, 1,600,000,000 seconds becomes 1,600,000,000,000 ms.
            time *= 1000L;
        }
        long now = System.currentTimeMillis();
        // Times in the future, zero or negative times return null, not a string.
        if (time <= now && time > 0) {

            AppLegislationText.StringResources stringResources = AppLegislationText.getInstance(c);
            long timeDifMillis = now - time;
            // The buckets are: under 1 min, 1–2 min, 2–50 min, 50–90 min, 90 min–24 h, 24–48 h,
            // then whole days.
            if (timeDifMillis < 60000L) {
                return stringResources.justNow;
            } else if (timeDifMillis < 120000L) {
                return stringResources.oneMinuteAgo;
            } else if (timeDifMillis < 3000000L) {
                // Truncating division gives 2 to 49 here; 2,999,999 ms shows 49.
                return stringResources.minutesAgo.replace("XXX",
                        String.valueOf(timeDifMillis / 60000L));
            } else if (timeDifMillis < 5400000L) {
                return stringResources.oneHourAgo;
            } else if (timeDifMillis < 86400000L) {
                // Truncating division gives 1 for 90 to 119 minutes, so hoursAgo can show 1.
                return stringResources.hoursAgo.replace("XXX",
                        String.valueOf(timeDifMillis / 3600000L));
            } else if (timeDifMillis < 172800000L) {
                return stringResources.oneDayAgo;
            } else {
                return stringResources.daysAgo.replace("XXX",
                        String.valueOf(timeDifMillis / 86400000L));
            }
        }
        return null;
    }

    /**
     * Deletes all locally cached live news from db immediately.
     *
     * @param c Application context.
     */
    public static void clearNewsCache(Context c) {
        NewsDatabaseKotlin.Companion.getInstance(c).clearAllTables();
        // With the stamp at 0, the next isRefreshDue check returns true.
        CalldoradoApplication.getInstance(c).getConfigs().getGeneralConfig().setLastNewsRefresh(0L);
    }

    /**
     * Returns "time ago string" if raw input is human timestamp.
     * Returns raw input unmodified in no human timestamp could be parsed.
     *
     * @param c      Context context to get locale strings.
     * @param rawInp String timestamp to check and format if is human timestamp.
     * @return String raw or "time ago string"
     */
    public static String formatTimeOrRaw(Context c, String rawInp) {
        String humanTimestamp = rawInp;
        try {
            // Any exception from parsing or formatting leaves rawInp. A parsed time that is in the
            // future or not positive yields null, not rawInp.
            humanTimestamp = formatRelativeTime(c, parseTimestamp(rawInp));
        } catch (Exception e) {
            // not a parsable timestamp, keep the raw input
        }
        return humanTimestamp;
    }

    /**
     * Utility method to apply generic fallback icon.
     *
     * @param c     App context.
     * @param image Target image view.
     */
    public static void setFallbackIcon(final Context c,
                                       final ImageView image) {
        try {
            int pad = CustomizationUtil.convertDpToPixel(20, c);
            image.setPadding(pad, pad, pad, pad);
            // The generic icon is drawn with 20 dp padding; onSuccess resets the padding to 0 for
            // real images.
            image.setImageResource(R.drawable.cdo_ic_cdo_ic_livenews_generic);
        } catch (Exception e) {
            // ignored, the image view keeps its current state
        }
    }

    /**
     * Helper method to load news image.
     *
     * @param c        App context.
     * @param imageUrl News image URL.
     * @param image    Target image view.
     * @param shimmer  Loading shimmer shown over the image.
     * @param category News category used for fallback icon.
     */
    public static void loadNewsImage(final Context c,
                                     final String imageUrl,
                                     final AppCompatImageView image,
                                     final ShimmerFrameLayout shimmer,
                                     final String category) {
        // The shimmer is hidden before the request starts, not on completion.
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);

        ColorCustomization cc = CalldoradoApplication.getInstance(c).getColorCustomization();

        if (CalldoradoApplication.getInstance(c).getConfigs().getGeneralConfig().isCustomColorEnabled()) {
            image.setBackgroundColor(cc.getBackgroundColor(false));
        } else {
            image.setBackgroundColor(Color.parseColor("#e8e8e8"));
        }


        // A null or empty URL is replaced by a non-empty placeholder, so the request still runs
        // and completes through the callback.
        final String url = TextUtils.isEmpty(imageUrl) ? "randomUrl" : imageUrl;
        try {
            Picasso.get().load(url)
                    .resize(1080, 720)
                    .centerCrop().into(image, new Callback() {
                @Override
                public void onSuccess() {
                    try {
                        // Clears any padding left from an earlier fallback icon, so the loaded
                        // image fills the view.
                        image.setPadding(0, 0, 0, 0);
                        shimmer.stopShimmer();
                        shimmer.setVisibility(View.GONE);
                    } catch (Exception e) {
                        LiveNewsUtil.setFallbackIcon(c, image);
                    }
                }

                @Override
                public void onError(Exception e) {
                    try {
                        shimmer.stopShimmer();
                        shimmer.setVisibility(View.GONE);
                        int id = LiveNewsUtil.iconResForCategory(category);
                        // Only the generic icon gets padding; category icons keep the view's
                        // current padding.
                        if (id == R.drawable.cdo_ic_cdo_ic_livenews_generic) {
                            int pad = CustomizationUtil.convertDpToPixel(20, c);
                            image.setPadding(pad, pad, pad, pad);
                        }
                        image.setImageResource(id);
                    } catch (Exception ex) {
                        LiveNewsUtil.setFallbackIcon(c, image);
                    }
                }
            });
        } catch (Exception e) {
            // An exception while building or starting the request shows the generic icon instead
            // of a category icon.
            LiveNewsUtil.setFallbackIcon(c, image);
        }
    }
}
